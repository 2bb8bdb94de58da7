// Stand-in for the Bukkit API's LivingEntity.
package org.bukkit.entity;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.attribute.Attribute;
import org.bukkit.attribute.AttributeInstance;
import org.bukkit.event.entity.EntityDeathEvent;

public class LivingEntity extends Entity {

    private final AttributeInstance maxHealth;
    private double health;
    public Player killer;

    public LivingEntity(Location location, double health) {
        super(location);
        this.maxHealth = new AttributeInstance(health);
        this.health = health;
    }

    public double getHealth() {
        return health;
    }

    /**
     * This takes any value, even below zero or above the maximum, where Bukkit throws
     * IllegalArgumentException.
     */
    public void setHealth(double health) {
        this.health = health;
        if (health <= 0 && !dead) {
            dead = true;
            Bukkit.getPluginManager().callEvent(new EntityDeathEvent(this));
        }
    }

    public double getMaxHealth() {
        return maxHealth.getBaseValue();
    }

    public void setMaxHealth(double health) {
        maxHealth.setBaseValue(health);
    }

    // GENERIC_MAX_HEALTH is the only attribute
    public AttributeInstance getAttribute(Attribute attribute) {
        return maxHealth;
    }

    public Player getKiller() {
        return killer;
    }
}
