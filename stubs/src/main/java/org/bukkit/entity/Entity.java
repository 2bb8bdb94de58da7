// Stand-in for the Bukkit API's Entity.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.World;

public class Entity {

    private Location location;
    private String customName;
    protected boolean dead;

    public Entity(Location location) {
        this.location = location;
    }

    public Location getLocation() {
        return location;
    }

    public World getWorld() {
        return location.getWorld();
    }

    /**
     * This returns nothing; Bukkit's teleport returns whether it succeeded.
     */
    public void teleport(Location location) {
        this.location = location;
    }

    public String getCustomName() {
        return customName;
    }

    public void setCustomName(String customName) {
        this.customName = customName;
    }

    public boolean isDead() {
        return dead;
    }
}
