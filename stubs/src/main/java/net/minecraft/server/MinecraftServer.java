// Stands in for the host's MinecraftServer: commands, scoreboard, task queue and ticks.
package net.minecraft.server;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.List;
import java.util.Queue;
import net.minecraft.commands.Commands;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.scores.Scoreboard;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;

public class MinecraftServer {
    public final List<ServerPlayer> players = new ArrayList<>(); // those online
    private final Queue<Runnable> tasks = new ArrayDeque<>();
    private final Scoreboard scoreboard = new Scoreboard();
    private final Commands commands = new Commands();

    public Commands getCommands() { return commands; }
    public Scoreboard getScoreboard() { return scoreboard; }

    /** Queued: runs at the start of the next tick. */
    public void execute(Runnable task) { tasks.add(task); }

    /** One server tick: the queued tasks, then each online player's tick. */
    public void tick() {
        for (Runnable task; (task = tasks.poll()) != null; ) task.run();
        for (ServerPlayer player : List.copyOf(players)) NeoForge.EVENT_BUS.post(new PlayerTickEvent.Post(player));
    }
}
