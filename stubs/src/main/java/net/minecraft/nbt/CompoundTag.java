// Stands in for the host's CompoundTag: named values, nested tags among them.
package net.minecraft.nbt;

import java.util.HashMap;
import java.util.Map;

public class CompoundTag {
    private final Map<String, Object> values = new HashMap<>();

    public boolean contains(String key) { return values.containsKey(key); }
    public void put(String key, CompoundTag tag) { values.put(key, tag); }

    public CompoundTag getCompound(String key) {
        return values.get(key) instanceof CompoundTag tag ? tag : new CompoundTag();
    }

    public void putInt(String key, int value) { values.put(key, value); }
    public int getInt(String key) { return values.get(key) instanceof Integer value ? value : 0; }
    public void putBoolean(String key, boolean value) { values.put(key, value); }
    /**
     * Only putBoolean values read true; the host stores booleans as bytes, so any nonzero number
     * reads true there.
     */
    public boolean getBoolean(String key) { return values.get(key) instanceof Boolean value && value; }

    public CompoundTag copy() {
        CompoundTag copy = new CompoundTag();
        values.forEach((key, value) -> copy.values.put(key, value instanceof CompoundTag tag ? tag.copy() : value));
        return copy;
    }
}
