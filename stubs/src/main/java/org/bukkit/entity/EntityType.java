// Stand-in for the Bukkit API's EntityType.
package org.bukkit.entity;

public enum EntityType {
    /**
     * Only the ender dragon exists here.
     */
    ENDER_DRAGON(EnderDragon.class);

    private final Class<? extends Entity> entityClass;

    EntityType(Class<? extends Entity> entityClass) {
        this.entityClass = entityClass;
    }

    public Class<? extends Entity> getEntityClass() {
        return entityClass;
    }
}
