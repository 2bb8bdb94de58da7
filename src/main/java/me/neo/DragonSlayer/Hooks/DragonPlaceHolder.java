/*
 * Registers a PlaceholderAPI hook under the "Dragon" identifier that resolves the "prefix"
 * placeholder to the plugin's prefix for players whose UUID string appears in the slayer list.
 */
package me.neo.DragonSlayer.Hooks;

import me.clip.placeholderapi.external.EZPlaceholderHook;
import me.neo.DragonSlayer.DragonSlayer;

import org.bukkit.entity.Player;

public class DragonPlaceHolder extends EZPlaceholderHook {

    private DragonSlayer ds;

    public DragonPlaceHolder(DragonSlayer dragonSlayer) {
        super(dragonSlayer, "Dragon");
        ds = dragonSlayer;
    }

    @Override
    public String onPlaceholderRequest(Player player, String identifier) {
        if(player==null) return "";
        if(identifier.equals("prefix")) {
            String uuid = player.getUniqueId().toString();
            if(ds.slayerList.contains(uuid))
                return ds.prefix;
        }
        // Any other identifier, or a player not in the slayer list, yields null; a null player
        // yields an empty string instead.
        return null;
    }
}
