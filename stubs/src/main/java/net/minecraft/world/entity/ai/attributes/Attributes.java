// Stands in for the host's Attributes, with a player's base values.
package net.minecraft.world.entity.ai.attributes;

import net.minecraft.core.Holder;

public class Attributes {
    public static final Holder<Attribute> ATTACK_DAMAGE = new Holder<>(new Attribute("attack_damage", 1));
    public static final Holder<Attribute> ARMOR = new Holder<>(new Attribute("armor", 0));
    public static final Holder<Attribute> MOVEMENT_SPEED = new Holder<>(new Attribute("movement_speed", 0.1));
    public static final Holder<Attribute> MAX_HEALTH = new Holder<>(new Attribute("max_health", 20));
}
