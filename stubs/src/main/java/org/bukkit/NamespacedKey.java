// Stand-in for the Bukkit API's NamespacedKey.
package org.bukkit;

import java.util.Locale;

import org.bukkit.plugin.java.JavaPlugin;

public class NamespacedKey {

    private final String key;

    public NamespacedKey(JavaPlugin plugin, String key) {
        this.key = plugin.getDescription().getName().toLowerCase(Locale.ROOT) + ":" + key.toLowerCase(Locale.ROOT);
    }
}
