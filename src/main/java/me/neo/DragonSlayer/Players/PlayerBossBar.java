/*
 * Gives players boss bars while a dragon is alive and bars are enabled. On join or world change, a
 * player who ends up in the dragon location's world gets a new bar from CreateBossBar. The bar is
 * stored in the plugin's shared map under the player's UUID.
 */
package me.neo.DragonSlayer.Players;

import me.neo.DragonSlayer.BossBar.CreateBossBar;
import me.neo.DragonSlayer.DragonSlayer;

import org.bukkit.World;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerChangedWorldEvent;
import org.bukkit.event.player.PlayerJoinEvent;

public class PlayerBossBar implements Listener {

    private DragonSlayer ds = DragonSlayer.getInstance();

    @EventHandler
    public void onPlayerJoin(PlayerJoinEvent e) {
        Player p = e.getPlayer();
        // All four conditions must hold, and the null check on location comes before the world
        // comparison that dereferences it.
        if(ds.dragonAlive && ds.useBar && ds.location != null && ds.enderDragon != null) {
            World world = p.getWorld();
            if (world.equals(ds.location.getWorld())) {
                if(!ds.dragonAlive)
                    return;
                // put replaces any bar already stored for this UUID, so a repeated join keeps one
                // entry per player.
                ds.bossBarMap.put(p.getUniqueId(),new CreateBossBar(p).createBar());
            }
        }
    }

    @EventHandler
    public void onWorldSwitch(PlayerChangedWorldEvent e) {
        Player p = e.getPlayer();
        if(ds.dragonAlive && ds.useBar && ds.location != null && ds.enderDragon != null) {
            World w = p.getWorld();
            // Only the world the player arrives in is checked; this handler adds bars and removes
            // none.
            if(w.equals(ds.location.getWorld()))
                ds.bossBarMap.put(p.getUniqueId(),new CreateBossBar(p).createBar());
        }
    }
}
