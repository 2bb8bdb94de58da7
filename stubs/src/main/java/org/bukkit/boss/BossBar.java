// Stand-in for the Bukkit API's BossBar.
package org.bukkit.boss;

import java.util.LinkedHashSet;
import java.util.Set;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

public class BossBar {

    private String title;
    private BarColor color;
    private BarStyle style;
    private boolean visible = true;
    private final Set<Player> players = new LinkedHashSet<>();

    public BossBar(String title, BarColor color, BarStyle style) {
        this.title = title;
        this.color = color;
        this.style = style;
        Bukkit.getServer().bossBars.add(this);
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setColor(BarColor color) {
        this.color = color;
    }

    public void setStyle(BarStyle style) {
        this.style = style;
    }

    public void addPlayer(Player player) {
        players.add(player);
    }

    public void removeAll() {
        players.clear();
    }

    /**
     * This returns the live set, so changes to it reach the bar; Bukkit returns a list copy.
     */
    public Set<Player> getPlayers() {
        return players;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    @Override
    public String toString() {
        return title + " " + color + " " + style;
    }
}
