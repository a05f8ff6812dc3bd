/*
 * Cancels a player's command before it runs when its label matches any entry in that player's list
 * under Player.<name> in the banned-players config held by Main. Both the typed message and each
 * stored entry pass through commandLabel, so arguments, case and a plugin prefix do not affect the
 * match.
 */
package me.DravaLin.PR;

import java.util.List;
import java.util.Locale;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;

public class EventListener implements Listener {

    @EventHandler
    public void onCommand (PlayerCommandPreprocessEvent event){

        Player player = event.getPlayer();
        String RawMessage = event.getMessage();

        List<String> bannedCommands = Main.plugin.BPlayer.getStringList("Player."+ player.getName());
        String label = commandLabel(RawMessage);
        boolean banned = false;
        for (String bannedCommand : bannedCommands) {
            // An empty label, as from a lone slash, never matches.
            if (bannedCommand != null && !label.isEmpty() && commandLabel(bannedCommand).equals(label)) {
                banned = true;
                break;
            }
        }

        if (banned) {
            event.setCancelled(true);
            player.sendMessage(ChatColor.RED + "[PrivilegeRestriction] You have been permanently banned from using that command");
        }

    }

    /**
     * Reduces a command line to its bare lowercase label. For example, /Essentials:TPA Steve is
     * trimmed, loses the slash, keeps only its first word lowercased as essentials:tpa, and ends
     * as tpa after the last colon.
     */
    private static String commandLabel(String message) {
        String label = message.trim();
        if (label.startsWith("/")) {
            label = label.substring(1).trim();
        }
        label = label.split("\\s+", 2)[0].toLowerCase(Locale.ROOT);
        int colon = label.lastIndexOf(':');
        if (colon >= 0) {
            label = label.substring(colon + 1);
        }
        return label;
    }

}
