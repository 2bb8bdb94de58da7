// Stand-in for the Bukkit API's NamespacedKey.
package org.bukkit;

import java.util.Locale;

import org.bukkit.plugin.java.JavaPlugin;

public class NamespacedKey {

    private final String key;

    public NamespacedKey(JavaPlugin plugin, String key) {
        if (!key.matches("[a-z0-9/._-]+"))
            throw new IllegalArgumentException("Invalid key " + key);
        this.key = plugin.getDescription().getName().toLowerCase(Locale.ROOT) + ":" + key;
    }

    @Override
    public String toString() {
        return key;
    }
}
