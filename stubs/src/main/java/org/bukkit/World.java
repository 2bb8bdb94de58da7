// Stand-in for the Bukkit API's World.
package org.bukkit;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.function.Consumer;

import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.event.entity.EntitySpawnEvent;
import org.bukkit.inventory.ItemStack;

public class World {

    private final String name;
    public final List<Entity> entities = new ArrayList<>();
    public final List<ItemStack> items = new ArrayList<>();

    public World(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public Entity spawnEntity(Location location, EntityType type) {
        return spawn(location, type.getEntityClass(), null);
    }

    public <T extends Entity> T spawn(Location location, Class<T> clazz, Consumer<T> function) {
        T entity;
        try {
            entity = clazz.getConstructor(Location.class).newInstance(location);
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException(e);
        }
        if (function != null)
            function.accept(entity);
        entities.add(entity);
        Bukkit.getPluginManager().callEvent(new EntitySpawnEvent(entity));
        return entity;
    }

    public <T extends Entity> Collection<T> getEntitiesByClass(Class<T> clazz) {
        List<T> found = new ArrayList<>();
        for (Entity entity : entities) {
            if (clazz.isInstance(entity) && !entity.isDead())
                found.add(clazz.cast(entity));
        }
        return found;
    }

    /**
     * This ignores the location and only records the stack in items; Bukkit spawns an Item entity
     * near the location and returns it.
     */
    public void dropItemNaturally(Location location, ItemStack item) {
        items.add(item);
    }
}
