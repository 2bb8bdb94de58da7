/*
 * Runs the dragon command for players and silently ignores any other sender. With no arguments it
 * sends the help lines from the messages file. Otherwise the first argument, in any case, picks
 * version, reload, respawn, setspawn or kill. Each of these except version first needs the
 * permission "dragon." plus its own name. An unknown subcommand does nothing, and every path
 * returns true, so Bukkit never prints the command's usage text.
 */
package me.neo.DragonSlayer.Commands;

import me.neo.DragonSlayer.DragonSlayer;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class DragonCommand implements CommandExecutor{

    private DragonSlayer ds = DragonSlayer.getInstance();

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        if (!(sender instanceof Player))
            return true;

        Player p = (Player) sender;
        if (args.length == 0) {
            help(p);
            return true;
        }
        // Lower-casing lets "Reload" or "RESPAWN" match the cases below.
        switch (args[0].toLowerCase()) {

            case "version":
                p.sendMessage(ChatColor.BLUE + "Version: " + ChatColor.GOLD + this.ds.getDescription().getVersion());
                p.sendMessage(ChatColor.BLUE + "Developer: " + ChatColor.GOLD + "Example|Dev");
                p.sendMessage(ChatColor.BLUE + "Ment for: " + ChatColor.GOLD + "1.13 Spigot");
                break;

            case "reload":
                if (!hasPermission(p, "reload")) {
                    ds.sendConfigMessage(p, "no-permission");
                    return true;
                }
                this.ds.reloadSettings();
                this.ds.sendConfigMessage(p, "reloaded");
                break;

            case "respawn":
                if (!hasPermission(p, "respawn")) {
                    ds.sendConfigMessage(p, "no-permission");
                    return true;
                }
                // Respawning needs a saved spawn point and a dragon not flagged alive; only then
                // is the dragon spawned, flagged alive and announced to all players.
                if (this.ds.location == null) {
                    this.ds.sendConfigMessage(p, "no-location");
                    return true;
                }
                if (this.ds.dragonAlive) {
                    this.ds.sendConfigMessage(p, "dragon-alive");
                    return true;
                }

                this.ds.getControlledRespawn().spawnDragon(this.ds.location);
                this.ds.dragonAlive = true;
                this.ds.broadcastMessage("dragon-respawned");
                break;

            case "setspawn":
                if (!hasPermission(p, "setspawn")) {
                    this.ds.sendConfigMessage(p, "no-permission");
                    return true;
                }
                // Saved to the dragon file at once so reloadSettings can deserialize it back into
                // location after a restart; the in-memory field is set too so respawn works
                // without a reload.
                this.ds.getDragonFile().set("respawnLocation", p.getLocation().serialize());
                this.ds.saveDragon();
                this.ds.location = p.getLocation();
                // The world name fills the {0} placeholder of the "spawn-set" message through
                // MessageFormat.
                this.ds.sendConfigMessage(p, "spawn-set", p.getWorld().getName());
                break;

            case "kill":
                if (!hasPermission(p, "kill")) {
                    this.ds.sendConfigMessage(p, "no-permission");
                    return true;
                }
                this.ds.respawnDragonClass().KillDragons(ds.location);
                this.ds.sendConfigMessage(p, "dragon-kill-command");
                break;
        }

        return true;
    }


    private void help(Player p) {
        // Each entry of the "Help" list is sent as its own chat line after & colour codes are
        // translated.
        for (String h : this.ds.getMsgs().getStringList("Help"))
            p.sendMessage(Color(h));
    }

    private String Color(String h) {
        return ChatColor.translateAlternateColorCodes('&', h);
    }

    /**
     * For example "kill" checks the node "dragon.kill".
     */
    private boolean hasPermission(Player p, String command) {
        return p.hasPermission("dragon." + command);
    }

}
