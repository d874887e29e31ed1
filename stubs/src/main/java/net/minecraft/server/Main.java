// Stands in for the host's dedicated server start-up (net.minecraft.server.Main) and NeoForge's loader: loads
// the mod, starts the server and plays one player's part from standard input, a line at a time (see README.md).
package net.minecraft.server;

import com.example.level.LevelUpRPG;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.scores.PlayerTeam;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.living.LivingDeathEvent;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.RegisterEvent;

public class Main {
    public static ModContainer container;
    public static MinecraftServer server;
    public static ServerPlayer player;

    public static void main(String[] args) throws IOException {
        start(args.length > 0 ? args[0] : "Steve");
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null; ) {
            System.out.println("> " + line);
            input(line.trim());
        }
    }

    /**
     * Creates the mod as the loader does, runs the registration step, starts the server and logs one
     * player in. Once per JVM: the mod's handlers go on the static NeoForge.EVENT_BUS.
     */
    public static void start(String name) {
        IEventBus modBus = BusBuilder.builder().build();
        container = new ModContainer();
        new LevelUpRPG(modBus, container);
        RegisterEvent registration = modBus.post(new RegisterEvent());
        for (DeferredHolder<?, ?> entry : registration.registered) {
            System.out.println("Registered " + entry.getId() + " (" + entry.get().getClass().getSimpleName() + ")");
            if (!(entry.get() instanceof CreativeModeTab tab)) continue;
            System.out.println("  title " + tab.title().getString() + ", icon " + idOf(registration, tab.icon().get().item()));
            for (Item item : tab.getDisplayItems()) System.out.println("  lists " + idOf(registration, item));
        }
        server = new MinecraftServer();
        player = new ServerPlayer(server, name);
        // Going through input also runs one server tick at once, so tasks the login handler queues
        // are done before start returns; the host logs no player in at start-up.
        input("login");
    }

    private static Object idOf(RegisterEvent registration, Object value) {
        return registration.registered.stream().filter(entry -> entry.get() == value).findFirst().map(DeferredHolder::getId).orElse(null);
    }

    /** Plays one line of input, then one server tick. */
    public static void input(String line) {
        String[] words = line.split(" ");
        switch (words[0]) {
            case "xp" -> player.experienceLevel = Math.max(0, player.experienceLevel + Integer.parseInt(words[1]));
            case "kill" -> NeoForge.EVENT_BUS.post(new LivingDeathEvent(new LivingEntity("Zombie"), new DamageSource(player)));
            case "die" -> {
                ServerPlayer dead = player;
                player = new ServerPlayer(server, dead.getScoreboardName());
                // Copied by hand, since the host takes permission from its ops list, not from the
                // player object.
                player.permissionLevel = dead.permissionLevel;
                server.players.remove(dead);
                server.players.add(player);
                NeoForge.EVENT_BUS.post(new PlayerEvent.Clone(player, dead, true));
                NeoForge.EVENT_BUS.post(new PlayerEvent.PlayerRespawnEvent(player));
            }
            case "logout" -> {
                server.players.remove(player);
                NeoForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedOutEvent(player));
            }
            case "login" -> {
                server.players.add(player);
                NeoForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(player));
            }
            case "op" -> player.permissionLevel = 4;
            case "status" -> {
                PlayerTeam team = server.getScoreboard().getPlayersTeam(player.getScoreboardName());
                String prefix = team == null ? "" : team.getPlayerPrefix().getString().replaceAll("§.", "");
                System.out.println(prefix + player.getScoreboardName() + ": health " + player.getHealth() + "/" + player.getMaxHealth()
                        + ", level " + player.experienceLevel
                        + ", attack damage " + player.getAttribute(Attributes.ATTACK_DAMAGE).getValue()
                        + ", armor " + player.getAttribute(Attributes.ARMOR).getValue()
                        + ", speed " + player.getAttribute(Attributes.MOVEMENT_SPEED).getValue());
            }
            default -> server.getCommands().performPrefixedCommand(
                    line.startsWith("/") ? player.createCommandSourceStack() : new CommandSourceStack(null, 4), line);
        }
        // One tick per input line, where the host ticks on its own clock.
        server.tick();
    }
}
