/*
 * Builds a boss bar for one player showing the plugin's dragon name, and refreshes it once per
 * second on the server thread. The refresh stops when the dragon is flagged dead or the player is
 * in a world other than the respawn location's world. createBar makes the bar and passes it to
 * updateBar, which schedules the repeating task. The task id is stored in a field so the task can
 * cancel itself and remove the player's entry from the plugin's bossBarMap.
 */
package me.neo.DragonSlayer.BossBar;

import me.neo.DragonSlayer.DragonSlayer;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.NamespacedKey;
import org.bukkit.boss.BarColor;
import org.bukkit.boss.BarStyle;
import org.bukkit.boss.BossBar;
import org.bukkit.entity.EnderDragon;
import org.bukkit.entity.Player;

public class CreateBossBar {
    private DragonSlayer ds = DragonSlayer.getInstance();
    /**
     * Read once when the object is built, so a dragon the plugin records later is not seen here.
     */
    private EnderDragon dragon = ds.enderDragon;
    private Player p;
    private int task;

    public CreateBossBar(Player p) {
        this.p = p;
    }

    public CreateBossBar createBar(){
        NamespacedKey key = new NamespacedKey(this.ds, "bcdragon");
        // The health text is only the first title, because the task's first run, with no delay,
        // replaces it with the colour-translated name alone.
        BossBar bar = Bukkit.createBossBar(key, this.ds.dragonName + " Health: " + this.dragon.getHealth(),
                BarColor.BLUE, BarStyle.SOLID);

        updateBar(bar);
        return this;

    }

    private void updateBar(BossBar bar) {

        // Starts at once and repeats every 20 ticks; the id is kept in task so run() can cancel
        // this same task.
        this.task = Bukkit.getServer().getScheduler().scheduleSyncRepeatingTask(ds,
                new Runnable() {
                    @Override
                    public void run() {
                        bar.setTitle(Color(ds.dragonName));
                        bar.setColor(BarColor.BLUE);
                        bar.setStyle(BarStyle.SEGMENTED_20);
                        bar.addPlayer(p);
                        bar.setVisible(true);
                        // Hides the bar, drops every viewer, forgets this player's bar and stops
                        // the task, so the bar is not shown again on the next run.
                        if (!ds.dragonAlive || !p.getWorld().equals(ds.location.getWorld())) {
                            bar.setVisible(false);
                            bar.removeAll();
                            ds.bossBarMap.remove(p.getUniqueId());
                            Bukkit.getScheduler().cancelTask(task);
                        }
                    }
                },
                0L, 20);
    }


    private String Color(String dragonName) {
        return ChatColor.translateAlternateColorCodes('&', dragonName);
    }
}
