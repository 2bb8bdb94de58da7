/*
 * Kills every ender dragon in a location's world and records the dragon as dead in the plugin's
 * flag and dragon file. If respawning is enabled, it then schedules a delayed task. That task
 * marks the dragon alive and saves that state before asking the controlled respawn to spawn one at
 * the plugin's stored location.
 */
package me.neo.DragonSlayer.Utils;

import java.util.Collection;

import me.neo.DragonSlayer.DragonSlayer;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.EnderDragon;

public class RespawnDragonClass {

    private DragonSlayer pl = DragonSlayer.getInstance();


    /**
     * The task runs once on the main server thread; for example, respawnTime 300 becomes a delay
     * of 6000 ticks.
     */
    public void Timer(int respawnTime) {
        // respawnTime is in seconds; the scheduler delay is in ticks
        Bukkit.getScheduler().scheduleSyncDelayedTask(DragonSlayer.getInstance(), new Runnable() {
            public void run() {
                // Skips the respawn if a dragon was marked alive during the wait, so overlapping
                // timers spawn only one dragon.
                if(pl.dragonAlive)
                    return;
                FileConfiguration dragonFile = pl.getDragonFile();
                pl.dragonAlive = true;
                dragonFile.set("dragonAlive", true);
                pl.saveDragon();
                pl.getControlledRespawn().spawnDragon(pl.location);
            }
        }, respawnTime*20);
    }

    public void KillDragons(Location location) {
        // Covers the whole world of the location, not just dragons near it.
        Collection<EnderDragon> dragons = location.getWorld().getEntitiesByClass(EnderDragon.class);
        for(EnderDragon dragon:dragons)
            dragon.setHealth(0);
        FileConfiguration dragonFile = pl.getDragonFile();
        pl.dragonAlive = false;
        dragonFile.set("dragonAlive", false);
        pl.saveDragon();
        // The flag is cleared and saved before scheduling, so the timer's alive check starts from
        // false.
        if(pl.respawnDragon)
            Timer(pl.respawnTime);
    }
}
