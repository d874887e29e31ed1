/*
 * Builds one chat line showing a stat's value and next cost, appending a clickable green [+1] that
 * runs the given command only when the player can afford it.
 */
package com.example.level;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.ClickEvent;
import net.minecraft.network.chat.Component;

public class StatsUI {

    public static Component statLine(String name, int value, int nextCost, String addOneCommand, boolean canAfford) {
        Component base = Component.literal("§e" + name + "§7: §f" + value + " §8(prossimo: §7" + nextCost + " lv§8) ");
        if (!canAfford) return base;
        Component add1 = Component.literal("[+1]").withStyle(s -> s
                .withColor(ChatFormatting.GREEN)
                .withClickEvent(new ClickEvent(ClickEvent.Action.RUN_COMMAND, addOneCommand)));
        return base.copy().append(add1);
    }
}
