/*
 * Sends a chat hint to a server player who kills any living entity while holding at least one
 * unspent stat point.
 */
package com.example.level;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.neoforge.event.entity.living.LivingDeathEvent;

public class onKill {
    @SubscribeEvent
    public void onKill(LivingDeathEvent event) {
        // Deaths with no player as the damage source, such as environmental ones, are ignored.
        if (!(event.getSource().getEntity() instanceof ServerPlayer player)) return;
        if(PlayerStats.getAvailableXP(player) >= 1){
            player.sendSystemMessage(
                    Component.literal("§a✨ Hai XP disponibile! Puoi potenziare le tue stats!")
            );
        }
    }
}
