// Stand-in for the Bukkit API's BarStyle.
package org.bukkit.boss;

public enum BarStyle {
    SOLID, SEGMENTED_6, SEGMENTED_20
}
