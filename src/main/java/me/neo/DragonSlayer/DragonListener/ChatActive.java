/*
 * Puts the plugin's prefix in front of the chat format for players whose UUID string is in the
 * shared slayer list.
 */
package me.neo.DragonSlayer.DragonListener;

import me.neo.DragonSlayer.DragonSlayer;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;

public class ChatActive implements Listener {

    private DragonSlayer pl = DragonSlayer.getInstance();

    @EventHandler
    public void onPlayerDragonChat(AsyncPlayerChatEvent e) {
        // Skips messages that another listener has already cancelled.
        if(e.isCancelled()) return;
        Player p = e.getPlayer();
        if(pl.slayerList.contains(p.getUniqueId().toString()))
            e.setFormat(pl.prefix+e.getFormat());
    }
}
