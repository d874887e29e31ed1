// Stands in for the host's Item.
package net.minecraft.world.item;

import net.minecraft.world.food.FoodProperties;

public class Item {
    public Item(Properties properties) {
    }

    public ItemStack getDefaultInstance() { return new ItemStack(this); }

    /** Food and the other properties matter to the game alone: none is kept. */
    public static class Properties {
        public Properties food(FoodProperties food) { return this; }
    }
}
