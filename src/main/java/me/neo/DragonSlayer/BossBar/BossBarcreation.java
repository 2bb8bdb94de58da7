/*
 * Shows a player their dragon's health on a boss bar and refreshes it every 20 ticks.
 * CreateDragonBar registers a bar keyed by the player's lowercased name, and clearBar removes it
 * later. checkIfAlive then rebuilds it with current health, looping until the dragon dies.
 */
package me.neo.DragonSlayer.BossBar;

import java.util.Locale;

import me.neo.DragonSlayer.DragonSlayer;

import org.bukkit.ChatColor;
import org.bukkit.NamespacedKey;
import org.bukkit.boss.BarColor;
import org.bukkit.boss.BarStyle;
import org.bukkit.boss.BossBar;
import org.bukkit.entity.EnderDragon;
import org.bukkit.entity.Player;
import org.bukkit.scheduler.BukkitRunnable;

public class BossBarcreation {
    private DragonSlayer slayer = DragonSlayer.getInstance();

    public void CreateDragonBar(Player p, double health, EnderDragon dragon) {
        // Namespaced keys only accept lowercase characters
        NamespacedKey namespacedKey = new NamespacedKey(slayer, p.getName().toLowerCase(Locale.ROOT));
        // Health is cast to int, so 12.9 displays as 12.
        BossBar bar = slayer.getServer().createBossBar(namespacedKey, Color(slayer.dragonName + " &cHealth: &4" + (int) health), BarColor.BLUE, BarStyle.SEGMENTED_6);
        bar.addPlayer(p);
        bar.setVisible(true);
        clearBar(namespacedKey, bar, p, dragon);
    }
    private String Color(String s) {
        return ChatColor.translateAlternateColorCodes('&', s);
    }
    private void clearBar(NamespacedKey key, BossBar bar, Player p, EnderDragon dragon) {
        slayer.getServer().getScheduler().runTaskLater(slayer, new BukkitRunnable() {
            @Override
            public void run() {
                bar.removeAll();
                bar.setVisible(false);
                // Unregistering the key first lets the next CreateDragonBar register the same key
                // again.
                slayer.getServer().removeBossBar(key);
                checkIfAlive(dragon, p);
            }
        }, 20l);
    }
    private void checkIfAlive(EnderDragon dragon, Player p) {
        // Once the dragon is dead, no new bar is created and the refresh chain ends.
        if (!dragon.isDead()) {
            CreateDragonBar(p, dragon.getHealth(), dragon);
        }
    }

}
