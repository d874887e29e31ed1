// Stands in for the host's Item.
package net.minecraft.world.item;

import net.minecraft.world.food.FoodProperties;

public class Item {
    public Item(Properties properties) {
    }

    public ItemStack getDefaultInstance() { return new ItemStack(this); }

    /** What makes an item food, or any else of its kind, matters to the game alone. */
    public static class Properties {
        public Properties food(FoodProperties food) { return this; }
    }
}
