/*
 * Handles an ender dragon killed by a player. It records the name of the item the killer held and
 * may give or drop a configured dragon head. It then marks the dragon dead in the stored dragon
 * file, may start the respawn timer and broadcast the kill, and adds the killer to the shared
 * slayer list. The itemUsed field carries the item name between these steps and falls back to the
 * configured no-item text.
 */
package me.neo.DragonSlayer.DragonListener;

import java.util.ArrayList;
import java.util.List;

import me.neo.DragonSlayer.DragonSlayer;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.EnderDragon;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDeathEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class DragonDeath implements Listener {

    private String itemUsed = null;
    private DragonSlayer pl = DragonSlayer.getInstance();

    public DragonDeath() {
        setItemUsed();
    }

    @EventHandler
    public void onDragonDeath(EntityDeathEvent e) {
        if(!(e.getEntity() instanceof EnderDragon)) return;
        EnderDragon dragon = (EnderDragon)e.getEntity();
        // Deaths with no player killer are ignored, so nothing is saved, broadcast or recorded for
        // them.
        if( dragon.getKiller() == null) return;
        Player killer = e.getEntity().getKiller();
        String killerName = killer.getName();
        ItemStack stack = killer.getInventory().getItemInMainHand();
        // An empty hand resets itemUsed to the configured no-item text, so a name from an earlier
        // kill is not reused.
        if (stack == null || stack.getType().equals(Material.AIR))
            setItemUsed();
        else if(stack.hasItemMeta() && stack.getItemMeta().hasDisplayName()) {
            ItemMeta meta = stack.getItemMeta();
            itemUsed = meta.getDisplayName();
        } else {
            // Turn the material name into words, e.g. DIAMOND_SWORD -> "DIAMOND SWORD "
            String[] word = stack.getType().toString().split("_");
            StringBuilder sb = new StringBuilder();
            for (String w : word)
                sb.append(w).append(" ");
            itemUsed = sb.toString();
        }
        if(pl.giveSkull)
            createSkull(killer, dragon.getLocation());
        setAlive(false);
        if(pl.respawnDragon)
            pl.respawnDragonClass().Timer(pl.respawnTime);
        if(pl.broadcast)
            pl.broadcastMessage("dragon-kill-message", killerName, itemUsed);
        // Unless multiple slayers are allowed, the list is emptied first so that only the latest
        // killer keeps the title.
        if(!pl.multiSlayer)
            pl.slayerList.clear();
        // The contains check stops the same UUID from being listed twice when one player kills the
        // dragon again.
        if(!pl.slayerList.contains(killer.getUniqueId().toString()))
            pl.slayerList.add(killer.getUniqueId().toString());
    }

    private void createSkull(Player killer, Location location) {
        ItemStack dragonSkull = new ItemStack(Material.DRAGON_HEAD);
        ItemMeta meta = dragonSkull.getItemMeta();
        meta.setDisplayName(Color(pl.getConfig().getString("DragonSkull.name")));
        List<String> loreList = pl.getConfig().getStringList("DragonSkull.lore");
        meta.setLore(Lore(loreList));
        dragonSkull.setItemMeta(meta);
        // dropSkull chooses between dropping the head at the dragon's death location and adding it
        // to the killer's inventory.
        if(pl.dropSkull)
            location.getWorld().dropItemNaturally(location, dragonSkull);
        else
            killer.getInventory().addItem(dragonSkull);
    }

    private List<String> Lore(List<String> loreList) {
        List<String> lore = new ArrayList<String>();
        for(String s:loreList) {
            lore.add(Color(s));
        }
        return lore;
    }

    private String Color(String s) {
        return ChatColor.translateAlternateColorCodes('&', s);
    }

    /**
     * Updates both the in-memory flag and the dragon file, then saves, so the two values stay in
     * agreement.
     */
    private void setAlive(boolean b) {
        FileConfiguration dragonFile = pl.getDragonFile();
        pl.dragonAlive = b;
        dragonFile.set("dragonAlive", b);
        pl.saveDragon();
    }

    public void setItemUsed() {
        itemUsed = pl.getConfig().getString("Settings.no-item");
    }
}
