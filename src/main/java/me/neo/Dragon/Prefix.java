/*
 * Bukkit plugin that remembers the last player to kill an Ender Dragon, stores that name in
 * prefix.yml and adds a configured prefix to that player's chat. onEnable reads the Settings
 * strings and the stored killer into fields that the event handlers later read. The death handler
 * updates the in-memory killer and the file together. Spawned dragons get the configured name and
 * health, and the dragon command offers a first-come rename claim and a test spawn with boss bars.
 */
package me.neo.Dragon;

import java.io.File;
import java.io.IOException;
import java.text.MessageFormat;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.World;
import org.bukkit.boss.BarColor;
import org.bukkit.boss.BarFlag;
import org.bukkit.boss.BarStyle;
import org.bukkit.boss.BossBar;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.craftbukkit.v1_12_R1.boss.CraftBossBar;
import org.bukkit.entity.EnderDragon;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDeathEvent;
import org.bukkit.event.entity.EntitySpawnEvent;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.plugin.java.JavaPlugin;

public class Prefix extends JavaPlugin implements Listener {
    File prefixFile;
    FileConfiguration prefix;


    /**
     * Color-translated Settings.ingameprefix, added to the current killer's chat.
     */
    public String playerprefix;

    /**
     * Most recent killer's name, compared by exact equality with player names; it holds "hello"
     * until prefix.yml or a kill sets it.
     */
    public String current;



    public String messagePrefix;

    public String name;



    /**
     * Name of the first player who ran rename; null means nobody has claimed it yet.
     */
    String namechange;

    int health;

    public void onEnable() {
        getConfig().options().copyDefaults();
        saveDefaultConfig();
        getServer().getPluginManager().registerEvents(this, this);
        prefixFile = new File(getDataFolder(), "prefix.yml");
        prefix = YamlConfiguration.loadConfiguration(prefixFile);
        // Writes the loaded contents straight back, so prefix.yml exists on disk after the first
        // enable.
        savePrefix();
        getCommand("dragon").setExecutor(this);
        namechange = null;
        messagePrefix = ChatColor.translateAlternateColorCodes('&', this.getConfig().getString("Settings.prefix"));
        playerprefix = ChatColor.translateAlternateColorCodes('&', this.getConfig().getString("Settings.ingameprefix"));
        name = ChatColor.translateAlternateColorCodes('&', this.getConfig().getString("Settings.dragonname"));
        health = this.getConfig().getInt("Settings.maxhealth");
        current = "hello";

        if (prefix.getString("killer") != null) {
            current = prefix.getString("killer");
        }






    }
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        if (!(sender instanceof Player)) {
            return true;
        }
        final Player p = (Player)sender;
        if (args.length == 0) {
            return true;
        }
        if (args[0].equals("rename")) {
            if (p.hasPermission("dragon.rename")) {
                // The first caller is recorded. Any later caller gets the renameerror message with
                // {0} filled by the recorded name.
                if (namechange == null) {
                    namechange = p.getName();
                    sendConfigMessage(p, "rename");
                    return true;
                }
                sendConfigMessage(p, "renameerror", namechange);
                return true;
            }
            else {
                sendConfigMessage(p, "nopermission");
                return true;
            }
        }


        if (args[0].equals("test")) {
            final World world = p.getWorld();

            // The consumer sets a phase before the dragon joins the world. The setPhase calls
            // below run in order, so the dragon is left in LEAVE_PORTAL.
            EnderDragon enderDragon = world.spawn(p.getLocation(), EnderDragon.class, d -> d.setPhase(EnderDragon.Phase.CIRCLING));
            enderDragon.setPhase(EnderDragon.Phase.SEARCH_FOR_BREATH_ATTACK_TARGET);
            enderDragon.setPhase(EnderDragon.Phase.CHARGE_PLAYER);
            enderDragon.setPhase(EnderDragon.Phase.FLY_TO_PORTAL);
            enderDragon.setPhase(EnderDragon.Phase.LAND_ON_PORTAL);
            enderDragon.setPhase(EnderDragon.Phase.LEAVE_PORTAL);
            for (Player op : Bukkit.getServer().getOnlinePlayers()) {
                bossbar(op);
            }

        }

        return true;
    }




    private void bossbar(Player op) {
        // Each test run builds a fresh bar for each player: blue, six segments, with boss music.
        BossBar bar = new CraftBossBar("EnderDragon", BarColor.BLUE, BarStyle.SEGMENTED_6, BarFlag.PLAY_BOSS_MUSIC);
        bar.setVisible(true);
        bar.addPlayer(op);
    }



    private void savePrefix() {
        try {
            prefix.save(this.prefixFile);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }



    @EventHandler
    public void onDragonDeath(final EntityDeathEvent e) {
        if (e.getEntity() instanceof EnderDragon) {
            final Player killer = e.getEntity().getKiller();
            if (killer == null) {
                return;
            }
            final String killername = killer.getName();
            System.out.println("Killer is " + killername);
            System.out.println("Current is " + current);
            // A repeat kill by the stored player, for example "Alex" again, sends nothing and does
            // not touch the file. A different killer triggers the broadcast, updates current and
            // saves the file.
            if (!current.equals(killername)) {
                for (final Player p : Bukkit.getOnlinePlayers()) {
                    sendConfigMessage(p, "killer", killername);
                    current = killername;
                }
               prefix.set("killer", killername);
               savePrefix();
            }
        }
    }

    @EventHandler
    public void onDragonSpawn(final EntitySpawnEvent e) {
        if (e.getEntity() instanceof EnderDragon) {
            final EnderDragon dragon = (EnderDragon)e.getEntity();
            dragon.setCustomName(name);
            // Max health is raised first because health cannot be set above the current maximum.
            dragon.setMaxHealth(health);
            dragon.setHealth(health);
        }
    }
    @EventHandler
    public void onPlayerChat(AsyncPlayerChatEvent e) {
        final Player p = e.getPlayer();
        if (current.equals(p.getName())) {
            // The prefix goes in front of the whole format, so it appears before the sender's
            // name.
            e.setFormat(playerprefix + e.getFormat());
        }

    }
    private void sendConfigMessage(final CommandSender toSend, final String text, final String... args) {
        // The config text is a MessageFormat pattern: {0} takes args[0], and single quotes act as
        // escapes. The & color codes are translated after formatting, so they work in both the
        // pattern and the arguments.
        final MessageFormat format = new MessageFormat(this.getConfig().getString("Settings." + text));
        final String message = format.format(args);
        toSend.sendMessage(messagePrefix + " " + ChatColor.translateAlternateColorCodes('&', message));
    }

}
