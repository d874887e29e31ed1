package com.example.level;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.scores.PlayerTeam;
import net.minecraft.world.scores.Scoreboard;

/**
 * Shows the player's level in front of the name, above the head and in the player list, through a
 * scoreboard team of the player's own.
 */
public class NameTagManager {
    public static void updateNameTag(ServerPlayer player) {
        Scoreboard scoreboard = player.getServer().getScoreboard();
        String name = player.getScoreboardName();
        PlayerTeam team = scoreboard.getPlayerTeam(name);
        if (team == null) team = scoreboard.addPlayerTeam(name);
        team.setPlayerPrefix(Component.literal("§7[Lv " + PlayerStats.getLevel(player) + "] "));
        scoreboard.addPlayerToTeam(name, team);
    }
}
