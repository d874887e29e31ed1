/*
 * Turns the four stored stat values into additive attribute modifiers on the player, removing any
 * earlier modifier with the same id first so repeated calls never stack.
 */
package com.example.level;

import net.minecraft.core.Holder;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;

public class StatApplier {
    private static final ResourceLocation STR = ResourceLocation.fromNamespaceAndPath("leveluprpg", "str");
    private static final ResourceLocation DEF = ResourceLocation.fromNamespaceAndPath("leveluprpg", "def");
    private static final ResourceLocation AGI = ResourceLocation.fromNamespaceAndPath("leveluprpg", "agi");
    private static final ResourceLocation VIT = ResourceLocation.fromNamespaceAndPath("leveluprpg", "vit");

    public static void updateAll(Player p) {
        apply(p, Attributes.ATTACK_DAMAGE, STR, PlayerStats.getStr(p) * 0.25);    // +0.25 dmg/punto
        apply(p, Attributes.ARMOR,         DEF, PlayerStats.getDef(p) * 0.5);     // +0.5 armor/punto
        apply(p, Attributes.MOVEMENT_SPEED,AGI, PlayerStats.getAgi(p) * 0.002);   // +0.002 speed/punto
        // With VIT at 3 the bonus is 6, so a player with the default 20 maximum health gets 26.
        apply(p, Attributes.MAX_HEALTH,    VIT, PlayerStats.getVit(p) * 2.0);     // +2 HP/punto
        // Lowering VIT would otherwise leave current health above the new maximum.
        if (p.getHealth() > p.getMaxHealth()) p.setHealth(p.getMaxHealth());
    }

    public static void updateAllAndHeal(Player p) {
        updateAll(p);
        p.setHealth(p.getMaxHealth());
    }

    private static void apply(Player p, Holder<Attribute> attribute, ResourceLocation id, double value) {
        AttributeInstance inst = p.getAttribute(attribute);
        if (inst == null) return;
        inst.removeModifier(id);
        // A zero stat leaves no modifier at all rather than a zero-valued one.
        if (value > 0) inst.addPermanentModifier(
                new AttributeModifier(id, value, AttributeModifier.Operation.ADD_VALUE));
    }
}
