// Stands in for the host's PlayerTeam: the prefix its members' names show.
package net.minecraft.world.scores;

import net.minecraft.network.chat.Component;

public class PlayerTeam {
    private Component playerPrefix = Component.literal("");

    public void setPlayerPrefix(Component playerPrefix) { this.playerPrefix = playerPrefix; }
    public Component getPlayerPrefix() { return playerPrefix; }
}
