// Stands in for the host's Scoreboard: teams by name, and each player's team.
package net.minecraft.world.scores;

import java.util.HashMap;
import java.util.Map;

public class Scoreboard {
    private final Map<String, PlayerTeam> teams = new HashMap<>();
    private final Map<String, PlayerTeam> teamsByPlayer = new HashMap<>();

    public PlayerTeam getPlayerTeam(String name) { return teams.get(name); }

    public PlayerTeam addPlayerTeam(String name) {
        if (teams.containsKey(name)) throw new IllegalArgumentException("A team with the name '" + name + "' already exists!");
        PlayerTeam team = new PlayerTeam();
        teams.put(name, team);
        return team;
    }

    /**
     * The team keeps no member list here, unlike the game's `PlayerTeam`.
     */
    public boolean addPlayerToTeam(String player, PlayerTeam team) { return teamsByPlayer.put(player, team) != team; }
    public PlayerTeam getPlayersTeam(String player) { return teamsByPlayer.get(player); }
}
