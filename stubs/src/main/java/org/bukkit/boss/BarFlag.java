// Stand-in for the Bukkit API's BarFlag.
package org.bukkit.boss;

public enum BarFlag {
    PLAY_BOSS_MUSIC
}
