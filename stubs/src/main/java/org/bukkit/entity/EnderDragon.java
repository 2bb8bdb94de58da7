// Stand-in for the Bukkit API's EnderDragon.
package org.bukkit.entity;

import org.bukkit.Location;

public class EnderDragon extends LivingEntity {

    private Phase phase;

    public EnderDragon(Location location) {
        super(location, 200);
    }

    public Phase getPhase() {
        return phase;
    }

    public void setPhase(Phase phase) {
        this.phase = phase;
    }

    /**
     * This lacks Bukkit's STRAFING, DYING, HOVER and other phases.
     */
    public enum Phase {
        CIRCLING, SEARCH_FOR_BREATH_ATTACK_TARGET, CHARGE_PLAYER, FLY_TO_PORTAL, LAND_ON_PORTAL, LEAVE_PORTAL
    }
}
