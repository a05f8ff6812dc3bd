/*
 * Plugin entry point that loads the banned-player and temp-player YAML files when the object is
 * built, stores itself in the static plugin field, and registers the listener and the pr executor.
 * The other classes reach the ban data only through Main.plugin.BPlayer, so onEnable must run
 * before any command or event is handled. saveBannedPlayersConfig writes the in-memory ban data
 * back to disk after each change.
 */
package me.DravaLin.PR;

import java.io.File;
import java.io.IOException;
import java.util.logging.Level;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin {

    public static Main plugin;
    /**
     * Holds, under Player.<name>, the list of command strings each player may not use.
     */
    File bannedPlayer = new File(getDataFolder(), "bannedPlayers.yml");
    FileConfiguration BPlayer = YamlConfiguration.loadConfiguration(bannedPlayer);

    File tempPlayer = new File(getDataFolder(), "tempPlayers.yml");
    FileConfiguration TPlayer = YamlConfiguration.loadConfiguration(tempPlayer);

    @Override
    public void onEnable(){

        // Set before registering so the listener and executor can find this instance.
        plugin = this;

        getServer().getPluginManager().registerEvents(new EventListener(), this);

        getCommand("pr").setExecutor(new CommandManager());

        plugin.getConfig();

        File config = new File(getDataFolder(), "config.yml");

            if (config.exists() && bannedPlayer.exists() && tempPlayer.exists()){
                System.out.println("[PrivilegeRestriction]Config files already generated!");
            }

            // Default files are copied only when all three are missing: saveResource with true
            // overwrites bannedPlayers.yml from the plugin jar, and saveDefaultConfig writes
            // config.yml.
            if (!config.exists() && !bannedPlayer.exists() && !tempPlayer.exists()){
                System.out.println("[PrivilegeRestriction] Config files already generated!");
                saveResource("bannedPlayers.yml", true);
                saveDefaultConfig();
            }
    }


    /**
     * Skips saving when either field is null. An IOException is logged at SEVERE and not rethrown,
     * so the caller's edit then stays only in memory.
     */
    public void saveBannedPlayersConfig () {
        if (plugin.bannedPlayer == null || plugin.BPlayer == null) {
            return;
        } try {
            plugin.BPlayer.save(bannedPlayer);
        } catch (IOException ex) {
            getLogger().log(Level.SEVERE, "Could not save config to " + BPlayer, ex);
        }
    }

    public void saveTempPlayersConfig () {
        if (plugin.tempPlayer == null || plugin.TPlayer == null) {
            return;
        } try {
            plugin.TPlayer.save(tempPlayer);
        } catch (IOException ex) {
            getLogger().log(Level.SEVERE, "Could not save config to " + TPlayer, ex);
        }
    }


}
