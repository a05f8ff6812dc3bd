// Stands in for a Minecraft server running Bukkit, played from standard input.
package org.bukkit;

import java.io.File;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Scanner;

import org.bukkit.command.Command;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server {
    public final File pluginFolder;
    public final Map<String, Command> commands = new HashMap<>();
    final Map<String, Player> players = new HashMap<>();
    private final List<String> operators;
    private final PluginManager pluginManager = new PluginManager();

    public Server(File folder, List<String> operators) throws ReflectiveOperationException {
        this.operators = operators;
        Map<String, Object> description = new Yaml().load(Server.class.getResourceAsStream("/plugin.yml"));
        pluginFolder = new File(folder, "plugins/" + description.get("name"));
        for (Object name : ((Map<?, ?>) description.get("commands")).keySet()) {
            commands.put((String) name, new Command());
        }
        Bukkit.server = this;
        ((JavaPlugin) Class.forName((String) description.get("main")).getDeclaredConstructor().newInstance()).onEnable();
    }

    public static void main(String[] args) throws ReflectiveOperationException {
        Server server = new Server(new File("."), List.of(args));
        Scanner input = new Scanner(System.in);
        while (input.hasNextLine()) {
            String[] parts = input.nextLine().trim().split(" ", 2);
            server.chat(parts[0], parts.length > 1 ? parts[1] : "");
        }
    }

    public PluginManager getPluginManager() {
        return pluginManager;
    }

    public void chat(String name, String line) throws ReflectiveOperationException {
        Player player = players.computeIfAbsent(name, key -> new Player(key, operators.contains(key)));
        if (!line.startsWith("/")) {
            return;
        }
        PlayerCommandPreprocessEvent event = new PlayerCommandPreprocessEvent(player, line);
        for (Listener listener : pluginManager.listeners) {
            for (Method method : listener.getClass().getMethods()) {
                // Every handler that takes the event runs, in registration and reflection order;
                // Bukkit orders handlers by EventPriority and skips cancelled events for handlers
                // marked ignoreCancelled.
                if (method.isAnnotationPresent(EventHandler.class) && method.getParameterTypes()[0].isInstance(event)) {
                    method.invoke(listener, event);
                }
            }
        }
        if (event.isCancelled()) {
            return;
        }
        System.out.println(name + " issued server command: " + line);
        String[] words = line.substring(1).split(" ");
        // Only the lowercased name is looked up, so a plugin-prefixed label finds no command here,
        // whereas Bukkit also resolves labels that carry a plugin prefix.
        Command command = commands.get(words[0].toLowerCase());
        if (command != null) {
            command.execute(player, words[0], Arrays.copyOfRange(words, 1, words.length));
        }
    }

    public static class PluginManager {
        private final List<Listener> listeners = new ArrayList<>();

        public void registerEvents(Listener listener, JavaPlugin plugin) {
            listeners.add(listener);
        }
    }
}
