// Stands in for the host's CreativeModeTab: a title, an icon and the items it lists.
package net.minecraft.world.item;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BiConsumer;
import java.util.function.Consumer;
import java.util.function.Supplier;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;

public record CreativeModeTab(Component title, Supplier<ItemStack> icon, BiConsumer<Object, Consumer<Item>> displayItems) {
    public static Builder builder() { return new Builder(); }

    public List<Item> getDisplayItems() {
        List<Item> items = new ArrayList<>();
        // Passes `null` as the display parameters and reruns the generator on every call. The game
        // instead returns the items that `buildContents` stored.
        displayItems.accept(null, items::add); // (parameters, output)
        return items;
    }

    public static class Builder {
        private Component title;
        private Supplier<ItemStack> icon;
        private BiConsumer<Object, Consumer<Item>> displayItems;

        public Builder title(Component title) { this.title = title; return this; }
        /** Where the tab stands matters to the client alone. */
        public Builder withTabsBefore(ResourceKey<CreativeModeTab> tab) { return this; }
        public Builder icon(Supplier<ItemStack> icon) { this.icon = icon; return this; }
        public Builder displayItems(BiConsumer<Object, Consumer<Item>> items) { displayItems = items; return this; }
        public CreativeModeTab build() { return new CreativeModeTab(title, icon, displayItems); }
    }
}
