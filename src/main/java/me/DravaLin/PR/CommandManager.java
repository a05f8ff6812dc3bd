/*
 * Handles the /pr command, letting a sender with pr.use add or remove a command in a player's ban
 * list, stored under Player.<name> in the banned-players YAML. With no argument, or a lone 1 or 2,
 * it only prints prompts. With three or more arguments it edits the list through
 * Main.plugin.BPlayer, saves the file at once, and tells the sender and, if online, the target.
 * The listener reads the same list to block commands.
 */
package me.DravaLin.PR;

import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class CommandManager implements CommandExecutor {
    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        CommandSender player = sender;

        // Any other label, or a sender lacking pr.use, falls straight through to return true, so
        // nothing is shown.
        if (label.equalsIgnoreCase("pr") && player.hasPermission("pr.use")) {

            if (args.length == 0) {

                player.sendMessage(ChatColor.DARK_PURPLE + "[PrivilegeRestriction] Please select a ban type: (type 1 or 2 to select type)");
                player.sendMessage(ChatColor.YELLOW + "1 : ban");
                player.sendMessage(ChatColor.YELLOW + "2 : unBan");
                player.sendMessage(ChatColor.YELLOW + "Temp ban coming soon!");

            }

            String select1 = "1";
            String select2 = "2";

            // A lone 1 or 2 only explains the full form, such as /pr 1 /tpa Steve; nothing is
            // stored.
            if (args.length == 1 && args[0].equalsIgnoreCase(select1)) {

                player.sendMessage(ChatColor.DARK_PURPLE + "[PrivilegeRestriction] please input command you wish to ban.");
                player.sendMessage(ChatColor.YELLOW + "Example: /pr 1 /tpa [PlayerName]");


            }
            if (args.length == 1 && args[0].equalsIgnoreCase(select2)) {

                player.sendMessage(ChatColor.DARK_PURPLE + "[PrivilegeRestriction] please input command you wish to unBan.");
                player.sendMessage(ChatColor.YELLOW + "Example: /pr 2 /tpa [PlayerName]");


            }
            if (args.length  >=2) {

               // A ban needs 1 in args[0], a command starting with / in args[1] and the player
               // name in args[2], and any later words are ignored. For /pr 1 /tpa Steve, /tpa is
               // appended to Player.Steve even if it is already listed.
               if (args.length  >=3 && args[0].equalsIgnoreCase(select1) && args[1].startsWith("/")){

                   String target = args [2];
                   String command = args[1];
                   // getStringList gives an empty list when the key is absent, so a first ban
                   // creates the entry.
                   List<String> CommandList = Main.plugin.BPlayer.getStringList("Player." + target);
                   CommandList.add(command);
                   Main.plugin.BPlayer.set("Player." + target, CommandList);
                   // Saved right away so the ban outlasts a restart.
                   Main.plugin.saveBannedPlayersConfig();
                   // Looks up an online player by the typed name; offline targets are still banned
                   // but not messaged.
                   Player targeter = Bukkit.getPlayer(args[2]);
                   if (targeter != null) {
                       targeter.sendMessage(ChatColor.RED + "[PrivilegeRestriction] You have been permanently banned from using the command" + " " + args[1]);
                   }
                   player.sendMessage(ChatColor.RED + "[PrivilegeRestriction] You have permanently banned " + target + " from using the command" + " " + args[1]);
               }

               if (args.length  >=3 && args[0].equalsIgnoreCase(select2) && args[1].startsWith("/")) {

                   String target = args[2];
                   Player targeter = Bukkit.getPlayer(args[2]);
                   String command = args[1];
                   List<String> CommandList = Main.plugin.BPlayer.getStringList("Player." + target);
                   // removeIf drops every equal entry. When the command was not listed, the file
                   // is left untouched, yet both messages below are still sent.
                   if (CommandList.contains(command)){
                       CommandList.removeIf(command::equals);
                       Main.plugin.BPlayer.set("Player." + target, CommandList);
                       Main.plugin.saveBannedPlayersConfig();

                   }

                   if (targeter != null) {
                       targeter.sendMessage(ChatColor.RED +"[PrivilegeRestriction] You have been un-banned from using the command"+ " " + args[1]);
                   }
                   player.sendMessage(ChatColor.RED +"[PrivilegeRestriction] You have un-banned "+ target + " from using the command"+ " " + args[1]);

               } else if (!args[1].startsWith("/")) {

                   player.sendMessage(ChatColor.RED + "[PrivilegeRestriction] Sorry the command you wish to ban did not start with /");

               }




            }
        }
        // Returning true even when nothing matched keeps Bukkit from printing the command's usage
        // text.
        return true;
    }
}
