// Stands in for the host's Entity.
package net.minecraft.world.entity;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;

public class Entity {
    private final String name;
    private final CompoundTag persistentData = new CompoundTag();

    public Entity(String name) { this.name = name; }
    public CompoundTag getPersistentData() { return persistentData; }
    /**
     * The constructor string, with no custom-name lookup.
     */
    public Component getName() { return Component.literal(name); }
}
