// Stand-in for the Bukkit API's PlayerInventory.
package org.bukkit.inventory;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.bukkit.Material;

public class PlayerInventory {

    private ItemStack itemInMainHand = new ItemStack(Material.AIR);
    public final List<ItemStack> items = new ArrayList<>();

    public ItemStack getItemInMainHand() {
        return itemInMainHand;
    }

    public void setItemInMainHand(ItemStack item) {
        this.itemInMainHand = item;
    }

    /**
     * This stores stacks unmerged and returns no leftover map, unlike Bukkit.
     */
    public void addItem(ItemStack... items) {
        this.items.addAll(Arrays.asList(items));
    }
}
