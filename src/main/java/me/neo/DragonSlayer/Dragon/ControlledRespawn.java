/*
 * Spawns an ender dragon at a given location, sets its custom name and health from the plugin's
 * settings, and stores it as the plugin's current dragon, so other code can reach it through the
 * shared plugin instance.
 */
package me.neo.DragonSlayer.Dragon;

import me.neo.DragonSlayer.DragonSlayer;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.attribute.Attribute;
import org.bukkit.attribute.AttributeInstance;
import org.bukkit.entity.EnderDragon;
import org.bukkit.entity.EntityType;

public class ControlledRespawn {

    private DragonSlayer ds = DragonSlayer.getInstance();

    public void spawnDragon(Location loc) {
        EnderDragon dragon = (EnderDragon)Bukkit.getWorld(loc.getWorld().getName()).spawnEntity(loc, EntityType.ENDER_DRAGON);
        dragon.setPhase(EnderDragon.Phase.CIRCLING);
        dragon.setCustomName(Color(ds.dragonName));
        AttributeInstance health = dragon.getAttribute(Attribute.GENERIC_MAX_HEALTH);
        // Max health is raised before current health is set, because setHealth rejects values
        // above the entity's maximum.
        health.setBaseValue(ds.dragonHealth);
        dragon.setHealth(ds.dragonHealth);
        setDragon(dragon);
    }

    private String Color(String dragonName) {
        return ChatColor.translateAlternateColorCodes('&', dragonName);
    }

    public void setDragon(EnderDragon dragon) {
        ds.enderDragon = dragon;
    }
}
