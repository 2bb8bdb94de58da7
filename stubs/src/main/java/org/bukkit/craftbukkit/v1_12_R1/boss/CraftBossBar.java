// Stand-in for CraftBukkit's CraftBossBar: the server's own boss bar.
package org.bukkit.craftbukkit.v1_12_R1.boss;

import org.bukkit.boss.BarColor;
import org.bukkit.boss.BarFlag;
import org.bukkit.boss.BarStyle;
import org.bukkit.boss.BossBar;

public class CraftBossBar extends BossBar {

    public CraftBossBar(String title, BarColor color, BarStyle style, BarFlag... flags) {
        super(title, color, style);
    }
}
