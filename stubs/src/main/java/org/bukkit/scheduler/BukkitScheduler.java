// Stand-in for the Bukkit API's BukkitScheduler.
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Runs tasks only when tick advances its clock, keyed by Runnable so scheduling one again replaces
 * it; unlike Bukkit's, scheduleSyncDelayedTask returns no task id.
 */
public class BukkitScheduler {

    // each task's next tick, period (0 runs once) and id
    private final Map<Runnable, long[]> tasks = new LinkedHashMap<>();
    private long currentTick;
    private int lastId;

    public void scheduleSyncDelayedTask(JavaPlugin plugin, Runnable task, long delay) {
        tasks.put(task, new long[] {currentTick + Math.max(1, delay), 0, 0});
    }

    public int scheduleSyncRepeatingTask(JavaPlugin plugin, Runnable task, long delay, long period) {
        tasks.put(task, new long[] {currentTick + Math.max(1, delay), period, ++lastId});
        return lastId;
    }

    public void cancelTask(int taskId) {
        tasks.values().removeIf(time -> time[2] == taskId);
    }

    public void runTaskLater(JavaPlugin plugin, BukkitRunnable task, long delay) {
        scheduleSyncDelayedTask(plugin, task, delay);
    }

    public void tick(int ticks) {
        for (int i = 0; i < ticks; i++) {
            currentTick++;
            for (Map.Entry<Runnable, long[]> task : new ArrayList<>(tasks.entrySet())) {
                long[] time = task.getValue();
                if (time[0] != currentTick)
                    continue;
                if (time[1] > 0)
                    time[0] += time[1];
                else
                    tasks.remove(task.getKey());
                Bukkit.getServer().safely(task.getKey());
            }
        }
    }
}
