// Stand-in for the Bukkit API's AsyncPlayerChatEvent.
package org.bukkit.event.player;

import org.bukkit.entity.Player;

public class AsyncPlayerChatEvent {

    private final Player player;
    private final String message;
    private String format;
    /**
     * No setCancelled or recipients here, so the flag stays false.
     */
    private boolean cancelled;

    public AsyncPlayerChatEvent(Player player, String format, String message) {
        this.player = player;
        this.format = format;
        this.message = message;
    }

    public Player getPlayer() {
        return player;
    }

    public String getMessage() {
        return message;
    }

    public String getFormat() {
        return format;
    }

    public void setFormat(String format) {
        this.format = format;
    }

    public boolean isCancelled() {
        return cancelled;
    }
}
