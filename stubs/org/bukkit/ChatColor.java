// Stands in for Bukkit's ChatColor: each colour prints as its Minecraft colour code.
package org.bukkit;

public enum ChatColor {
    DARK_PURPLE('5'), YELLOW('e'), RED('c');

    private final char code;

    ChatColor(char code) {
        this.code = code;
    }

    @Override
    public String toString() {
        return "\u00a7" + code;
    }
}
