/*
 * Server-side game-bus listeners that keep stat data and its attribute bonuses across death,
 * respawn and login, and drive a one-shot chat notice about spendable points. The notice relies on
 * the checkTick flag in the stats tag: onXPChanged, called every player tick, announces points
 * once and sets the flag, then clears it when nothing is available. Clearing the flag on kill,
 * join and logout re-arms the notice, so the next tick repeats it if points remain.
 */
package com.example.level;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.neoforge.event.entity.living.LivingDeathEvent;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;

public class XpEvents {

    // ─────────────────────────────────────────────────────────────────────────
    // MORTE
    // PlayerEvent.Clone → chiamato quando il player viene ricreato.
    // wasDeath() = true solo da morte.
    //
    // Copiamo il NBT "leveluprpg_stats" (stats e checkTick) nel nuovo player.
    // ─────────────────────────────────────────────────────────────────────────

    @SubscribeEvent
    public void onPlayerClone(PlayerEvent.Clone event) {
        // Controllo sulla morte
        if (!event.isWasDeath()) return;

        Player newP = event.getEntity();
        Player oldP = event.getOriginal();

        // Solo player lato server
        if (!(newP instanceof ServerPlayer newPlayer) || !(oldP instanceof ServerPlayer oldPlayer)) return;

        // Copia NBT persistente delle stats dal vecchio player al nuovo
        CompoundTag newRoot    = newPlayer.getPersistentData();
        // Only death clones reach here; clones from other causes, such as leaving the End, return
        // early above.
        CompoundTag oldRoot    = oldPlayer.getPersistentData();

        if (oldRoot.contains("leveluprpg_stats")) {
            // copy() gives the new player its own tag, so later edits do not reach the discarded
            // entity's data.
            newRoot.put("leveluprpg_stats", oldRoot.getCompound("leveluprpg_stats").copy());
        }
    }

    // ─────────────────────────────────────────────────────────────────────────
    // RESPAWN
    // ─────────────────────────────────────────────────────────────────────────
    @SubscribeEvent
    public void onRespawn(PlayerEvent.PlayerRespawnEvent event) {
        // Controllo sul Server
        if(!(event.getEntity() instanceof ServerPlayer player)) return;

        // Server player update delle stats del player, a piena vita col massimo nuovo
        StatApplier.updateAllAndHeal(player);
        // Aggiorna pure il checkTick
        PlayerStats.onXPChanged(player);
    }

    // ─────────────────────────────────────────────────────────────────────────
    // TICK PLAYER
    // ─────────────────────────────────────────────────────────────────────────
    @SubscribeEvent
    public void onPlayerTick(PlayerTickEvent.Post event) {
        // Runs for each server player every tick, which makes the available-points notice appear
        // soon after the player's level rises.
        if(!(event.getEntity() instanceof ServerPlayer player)) return;

        PlayerStats.onXPChanged(player);
    }

    // ─────────────────────────────────────────────────────────────────────────
    // LEAVE
    // ─────────────────────────────────────────────────────────────────────────
    @SubscribeEvent
    public void onLeft(PlayerEvent.PlayerLoggedOutEvent event) {
        if (!(event.getEntity() instanceof ServerPlayer player)) return;

        // Handed to server.execute, which runs the flag reset as a task on the server thread.
        player.getServer().execute(() -> {
            CompoundTag t = PlayerStats.getData(player);
            t.putBoolean("checkTick", false);
        });

    }

    // ─────────────────────────────────────────────────────────────────────────
    // KILL ENTITY
    // ─────────────────────────────────────────────────────────────────────────
    @SubscribeEvent
    public void onKill(LivingDeathEvent event) {
        if (!(event.getSource().getEntity() instanceof ServerPlayer player)) return;

        CompoundTag t = PlayerStats.getData(player);
        // Clearing the flag here makes the next tick's onXPChanged repeat the points notice after
        // any kill by a player who still has points.
        t.putBoolean("checkTick", false);

        System.out.println(player.getName().getString() + " ha ucciso qualcosa");
    }

    // ─────────────────────────────────────────────────────────────────────────
    // JOIN
    // ─────────────────────────────────────────────────────────────────────────
    @SubscribeEvent
    public void onJoin(PlayerEvent.PlayerLoggedInEvent event) {
        if (!(event.getEntity() instanceof ServerPlayer player)) return;

        // Order matters: attributes are reapplied from stored stats, and the flag is cleared
        // before onXPChanged so a player who logs in with unspent points is told again.
        player.getServer().execute(() -> {
            CompoundTag t = PlayerStats.getData(player);
            t.putBoolean("checkTick", false);
            StatApplier.updateAll(player);
            NameTagManager.updateNameTag(player);
            PlayerStats.onXPChanged(player);
        });

    }
}
