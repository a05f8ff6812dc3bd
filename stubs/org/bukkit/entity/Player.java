// Stands in for Bukkit's online player: an operator has every permission, any other player none.
package org.bukkit.entity;

import org.bukkit.command.CommandSender;

public class Player implements CommandSender {
    private final String name;
    private final boolean operator;

    public Player(String name, boolean operator) {
        this.name = name;
        this.operator = operator;
    }

    public String getName() {
        return name;
    }

    @Override
    public void sendMessage(String message) {
        System.out.println("[to " + name + "] " + message);
    }

    @Override
    public boolean hasPermission(String permission) {
        return operator;
    }
}
