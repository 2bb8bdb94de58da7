// Stand-in for the Bukkit API's Material.
package org.bukkit;

public enum Material {
    AIR, DRAGON_HEAD, DIAMOND_SWORD, BOW
}
