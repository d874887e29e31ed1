/*
 * Runs the mod end to end on one shared server start: each test builds a fresh player named Alex,
 * sends commands or posts events, and checks chat lines, stats, attributes and health. These
 * players never join the server's online list, so a server tick only runs queued tasks and player
 * ticks are posted by hand. The expected numbers rest on one cost rule: nextCost gives 1, 2, 2, 3,
 * 3 for points 0 to 4, and free levels are experience levels minus levels spent, floored at 0.
 */
package com.example.level;

import static org.junit.jupiter.api.Assertions.*;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import java.util.List;
import java.util.stream.IntStream;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.Main;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.RegisterCommandsEvent;
import net.neoforged.neoforge.event.entity.living.LivingDeathEvent;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** The commands and handlers through the mod as the server console loads it, then the rules they rest on. */
class LevelUpRPGTest {
    static final String ANNOUNCE_2 = "§e✨ Hai nuovi punti statistica disponibili!(2)";

    @BeforeAll
    static void load() {
        // Guarded because start may already have run in this JVM; it also logs in Steve, the only
        // player the server ticks itself.
        if (Main.server == null) Main.start("Steve");
    }

    static ServerPlayer player(int levels) {
        // Every player made here shares the name Alex, and with it one scoreboard team, but is
        // never put online.
        ServerPlayer p = new ServerPlayer(Main.server, "Alex");
        p.experienceLevel = levels;
        return p;
    }

    static void run(ServerPlayer p, String command) {
        // Failures come back to p as chat, since performPrefixedCommand turns a syntax error into
        // sendFailure.
        Main.server.getCommands().performPrefixedCommand(p.createCommandSourceStack(), command);
    }

    /** One tick of this player, as the server posts it. */
    static void tick(ServerPlayer p) {
        NeoForge.EVENT_BUS.post(new PlayerTickEvent.Post(p));
    }

    static List<String> said(ServerPlayer p) {
        return p.messages.stream().map(Component::getString).toList();
    }

    @Test
    void loadingRegistersTheBlockItemsTabAndConfig() {
        assertNotNull(LevelUpRPG.EXAMPLE_BLOCK.get());
        assertNotNull(LevelUpRPG.EXAMPLE_BLOCK_ITEM.get());
        assertEquals(List.of(LevelUpRPG.EXAMPLE_ITEM.get()), LevelUpRPG.EXAMPLE_TAB.get().getDisplayItems());
        assertSame(Config.SPEC, Main.container.getConfig(ModConfig.Type.COMMON));
    }

    @Test
    void statsShowsTheLevelsAndAButtonWhereThePointIsAffordable() {
        ServerPlayer p = player(2);
        PlayerStats.forceAddVit(p, 1);
        run(p, "/stats");
        // Level 2 minus the 1 spent on one VIT point leaves 1 free; indices 1 and 2 are the
        // panel's second and third lines.
        assertEquals(List.of("§ePower Level: 1", "§b✨ XP disponibili: 1"), said(p).subList(1, 3));
        assertEquals("/levelup str", p.messages.get(3).getSiblings().get(0).getStyle().getClickEvent().getValue());
        assertEquals(List.of(), p.messages.get(6).getSiblings());
    }

    @Test
    void levelupBuysOnePointHealsAndShowsThePanelAfterwards() {
        ServerPlayer p = player(3);
        PlayerStats.forceAddVit(p, 1);
        p.setHealth(5);
        // VIT 1 to 2 costs nextCost(1) = 2, so 1 + 2 = 3 levels are spent; max health becomes 24
        // and health 5 is raised to it.
        run(p, "/levelup vit");
        assertEquals(2, PlayerStats.getVit(p));
        assertEquals(24, p.getHealth());
        assertEquals("§a+1 VIT §7(costo: §f2§7 livelli, prossimo: §f2§7)", said(p).get(0));
        assertEquals("§b✨ XP disponibili: 0", said(p).get(3));

        run(p, "/levelup str");
        assertEquals(0, PlayerStats.getStr(p));
        // No level is free and STR's first point costs 1; the refusal lands at index 8, after the
        // reply and the seven panel lines.
        assertEquals("§cNon hai abbastanza XP! Il prossimo §eSTR §ccosta §f1 §clivelli.", said(p).get(8));
    }

    @Test
    void levelAddNeedsPermissionAndAddsWithoutCostOrHeal() {
        ServerPlayer p = player(0);
        p.setHealth(10);
        // Without permission the add branch is hidden, so this fails as an unknown command; with
        // permission, 0 is refused by the minimum of 1.
        run(p, "/level add vit 2");
        p.permissionLevel = 2;
        run(p, "/level add vit 0");
        assertEquals(0, PlayerStats.getVit(p));
        run(p, "/level add vit 2");
        assertEquals(List.of("Unknown or incomplete command", "Integer must not be less than 1, found 0"), said(p));
        // Two VIT points lift the maximum from 20 to 24 without healing, and count as 1 + 2 = 3
        // spent levels although the level is 0.
        assertEquals(24, p.getMaxHealth());
        assertEquals(10, p.getHealth());
        assertEquals(3, PlayerStats.getUsedXP(p));
    }

    @Test
    void aboutAndUpdatesSayTheirLines() {
        ServerPlayer p = player(0);
        run(p, "/level about");
        run(p, "/level updates");
        assertEquals(List.of("§aLevelRPG by ExampleAuthor - sistema stats RPG", "§aProssimi update:",
                "§7- GUI migliorata", "§7- Sistema rank", "§7- Rework morte/recupero XP"), said(p));
    }

    @Test
    void theConsoleCannotRunPlayerCommands() {
        CommandDispatcher<CommandSourceStack> dispatcher = new CommandDispatcher<>();
        NeoForge.EVENT_BUS.post(new RegisterCommandsEvent(dispatcher));
        Exception e = assertThrows(CommandSyntaxException.class, () -> dispatcher.execute("stats", new CommandSourceStack(null, 4)));
        assertEquals("A player is required to run this command here", e.getMessage());
    }

    @Test
    void newPointsAreAnnouncedOnceThenAgainAfterAKillALogoutOrSpendingAll() {
        ServerPlayer p = player(2);
        // Tick one announces the 2 free levels and tick two stays silent; the kill sends its own
        // line and the next tick announces again.
        tick(p);
        tick(p);
        NeoForge.EVENT_BUS.post(new LivingDeathEvent(new LivingEntity("Zombie"), new DamageSource(p)));
        tick(p);
        // The logout likewise makes the next tick announce; the server tick here only runs queued
        // tasks, as p is not online.
        NeoForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedOutEvent(p));
        Main.server.tick();
        tick(p);
        // Level 0 gives a silent tick, and back at level 2 it announces once more: five lines in
        // all.
        p.experienceLevel = 0;
        tick(p);
        p.experienceLevel = 2;
        tick(p);
        assertEquals(List.of(ANNOUNCE_2, "§a✨ Hai XP disponibile! Puoi potenziare le tue stats!", ANNOUNCE_2, ANNOUNCE_2, ANNOUNCE_2), said(p));
    }

    @Test
    void deathKeepsTheStatsAndRespawnReappliesThem() {
        ServerPlayer dead = player(1);
        PlayerStats.forceAddDef(dead, 2);
        PlayerStats.forceAddVit(dead, 1);
        ServerPlayer p = player(0);
        // Clone with wasDeath true carries DEF 2 and VIT 1 over to the fresh p, and respawn
        // applies them: armor 1, and health raised with the maximum to 22.
        NeoForge.EVENT_BUS.post(new PlayerEvent.Clone(p, dead, true));
        NeoForge.EVENT_BUS.post(new PlayerEvent.PlayerRespawnEvent(p));
        assertEquals(2, PlayerStats.getDef(p));
        assertEquals(1, p.getAttribute(Attributes.ARMOR).getValue());
        assertEquals(22, p.getHealth());
    }

    @Test
    void loginReappliesTheStatsTagsTheLevelAndAnnounces() {
        ServerPlayer p = player(7);
        // Three agility points cost 1 + 2 + 2 = 5 of the 7 levels, so 2 are announced though
        // checkTick starts true; speed ends 0.006 above the base 0.1.
        PlayerStats.getData(p).putInt("agility", 3);
        PlayerStats.getData(p).putBoolean("checkTick", true);
        NeoForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(p));
        Main.server.tick();
        assertEquals(0.106, p.getAttribute(Attributes.MOVEMENT_SPEED).getValue(), 1e-9);
        // The prefix shows 3, the stat points bought, not experience level 7.
        assertEquals("§7[Lv 3] ", Main.server.getScoreboard().getPlayersTeam("Alex").getPlayerPrefix().getString());
        assertEquals(List.of(ANNOUNCE_2), said(p));
    }

    @Test
    void costsAndSpentLevelsFollowTheWorkedValues() {
        assertArrayEquals(new int[] {1, 2, 2, 3, 3}, IntStream.range(0, 5).map(PlayerStats::nextCost).toArray());
        ServerPlayer p = player(0);
        PlayerStats.forceAddStr(p, 4);
        PlayerStats.forceAddDef(p, 1);
        // STR 1 + 2 + 2 + 3 = 8 plus DEF 1 gives 9; at level 0 the free count is 0, not -9.
        assertEquals(9, PlayerStats.getUsedXP(p));
        assertEquals(0, PlayerStats.getAvailableXP(p));
    }

    @Test
    void statApplierReplacesModifiersLeavesNoneAtZeroAndClampsHealth() {
        ServerPlayer p = player(0);
        PlayerStats.forceAddVit(p, 2);
        StatApplier.updateAllAndHeal(p);
        assertEquals(24, p.getHealth());
        // Zeroing vitality in the data must drop the leveluprpg:vit modifier entirely and pull
        // health from 24 down to the maximum of 20.
        PlayerStats.getData(p).putInt("vitality", 0);
        StatApplier.updateAll(p);
        assertFalse(p.getAttribute(Attributes.MAX_HEALTH).hasModifier(ResourceLocation.fromNamespaceAndPath("leveluprpg", "vit")));
        assertEquals(20, p.getHealth());
    }
}
