/*
 * Mod entry point that wires together registration, event listeners and chat commands for a
 * stat-point system. Deferred registers for one block, its block item, one food item and a
 * creative tab are attached to the mod bus in the constructor, while XpEvents, onKill and this
 * instance go on the game bus. /stats prints each stat with its next cost through StatsUI, whose
 * clickable [+1] runs /levelup. /levelup spends points through PlayerStats, which reapplies
 * attributes via StatApplier and reruns /stats, while operators can grant levels with /level add
 * without a cost check.
 */
package com.example.level;

import com.mojang.brigadier.arguments.IntegerArgumentType;
import com.mojang.logging.LogUtils;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.material.MapColor;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.RegisterCommandsEvent;
import net.neoforged.neoforge.registries.DeferredBlock;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredItem;
import net.neoforged.neoforge.registries.DeferredRegister;

import org.slf4j.Logger;

/**
 * The annotation value must equal MODID so NeoForge constructs this class for that mod id, which
 * is also the namespace of every object registered below.
 */
@Mod(LevelUpRPG.MODID)
public class LevelUpRPG {
    public static final String MODID = "leveluprpg";
    public static final Logger LOGGER = LogUtils.getLogger();
    /**
     * These registers only collect entries here; nothing reaches the game registries until each is
     * attached to the mod bus in the constructor.
     */
    public static final DeferredRegister.Blocks BLOCKS = DeferredRegister.createBlocks(MODID);
    public static final DeferredRegister.Items ITEMS = DeferredRegister.createItems(MODID);
    public static final DeferredRegister<CreativeModeTab> CREATIVE_MODE_TABS = DeferredRegister.create(Registries.CREATIVE_MODE_TAB, MODID);
    /**
     * Registered as leveluprpg:example_block with default block properties apart from a stone map
     * colour.
     */
    public static final DeferredBlock<Block> EXAMPLE_BLOCK = BLOCKS.registerSimpleBlock("example_block", BlockBehaviour.Properties.of().mapColor(MapColor.STONE));
    /**
     * Shares the block's id so the item places EXAMPLE_BLOCK; it is not listed in the creative tab
     * below.
     */
    public static final DeferredItem<BlockItem> EXAMPLE_BLOCK_ITEM = ITEMS.registerSimpleBlockItem("example_block", EXAMPLE_BLOCK);
    /**
     * A food item with nutrition 1 and saturation modifier 2 that can be eaten even when hunger is
     * full.
     */
    public static final DeferredItem<Item> EXAMPLE_ITEM = ITEMS.registerSimpleItem("example_item", new Item.Properties().food(new FoodProperties.Builder()
            .alwaysEdible().nutrition(1).saturationModifier(2f).build()));
    /**
     * The icon is a supplier because EXAMPLE_ITEM cannot be resolved with get() until item
     * registration has run; the tab sits after the vanilla combat tab.
     */
    public static final DeferredHolder<CreativeModeTab, CreativeModeTab> EXAMPLE_TAB = CREATIVE_MODE_TABS.register("example_tab", () -> CreativeModeTab.builder()
            .title(Component.translatable("itemGroup.leveluprpg"))
            .withTabsBefore(CreativeModeTabs.COMBAT)
            .icon(() -> EXAMPLE_ITEM.get().getDefaultInstance())
            .displayItems((parameters, output) -> {
                output.accept(EXAMPLE_ITEM.get());
            }).build());

    /**
     * NeoForge passes the mod bus and container when it builds the class; the registers must be
     * attached here, before registry events fire, or their entries are never created.
     */
    public LevelUpRPG(IEventBus modEventBus, ModContainer modContainer) {
        // XpEvents declares instance methods with SubscribeEvent, so an instance rather than the
        // class has to be registered.
        NeoForge.EVENT_BUS.register(new XpEvents());
        // onKill reminds the killer of unspent levels after every kill.
        NeoForge.EVENT_BUS.register(new onKill());

        BLOCKS.register(modEventBus);

        ITEMS.register(modEventBus);

        CREATIVE_MODE_TABS.register(modEventBus);

        // Register ourselves for server and other game events we are interested in.
        // Note that this is necessary if and only if we want *this* class (LevelUpRPG) to respond directly to events.
        NeoForge.EVENT_BUS.register(this);
        // Register our mod's ModConfigSpec so that FML can create and load the config file for us
        modContainer.registerConfig(ModConfig.Type.COMMON, Config.SPEC);
    }

    /**
     * Runs on the game bus whenever the server builds its command tree, which is why this instance
     * is registered there.
     */
    @SubscribeEvent
    public void onRegisterCommands(RegisterCommandsEvent event) {
        event.getDispatcher().register(
                Commands.literal("stats")
                        .executes(ctx -> {
                            // Throws a command exception when the source is not a player, so
                            // /stats from the console or a command block fails instead of
                            // printing.
                            ServerPlayer player = ctx.getSource().getPlayerOrException();

                            int str = PlayerStats.getStr(player);
                            int def = PlayerStats.getDef(player);
                            int agi = PlayerStats.getAgi(player);
                            int vit = PlayerStats.getVit(player);

                            // Available points are the vanilla experience level minus the summed
                            // cost of every stat level held, clamped at zero; buying a stat never
                            // lowers experienceLevel, it only raises that used total.
                            int available = PlayerStats.getAvailableXP(player);
                            int power = PlayerStats.getPowerLevel(player);

                            player.sendSystemMessage(Component.literal("§6=== STATS ==="));
                            player.sendSystemMessage(Component.literal("§ePower Level: " + power));
                            player.sendSystemMessage(Component.literal("§b✨ XP disponibili: " + available));

                            // Each cost is ceil(1 + level * 0.5) for that stat alone, so levels 0,
                            // 1, 2 and 3 cost 1, 2, 2 and 3.
                            int costStr = PlayerStats.getNextCost(player, "strength");
                            int costDef = PlayerStats.getNextCost(player, "defense");
                            int costAgi = PlayerStats.getNextCost(player, "agility");
                            int costVit = PlayerStats.getNextCost(player, "vitality");

                            // Matches the check in PlayerStats.add: at experience level 10 with
                            // only STR at 3, used XP is 1+2+2 = 5, available is 5 and the next STR
                            // cost is 3, so the green [+1] appears.
                            player.sendSystemMessage(StatsUI.statLine("🗡 STR", str, costStr, "/levelup str", available >= costStr));
                            player.sendSystemMessage(StatsUI.statLine("🛡 DEF", def, costDef, "/levelup def", available >= costDef));
                            player.sendSystemMessage(StatsUI.statLine("⚡ AGI", agi, costAgi, "/levelup agi", available >= costAgi));
                            player.sendSystemMessage(StatsUI.statLine("❤ VIT", vit, costVit, "/levelup vit", available >= costVit));

                            return 1;
                        })
        );


        // Open to every player with no permission check; each branch buys exactly one level, and
        // the cost check, attribute update, full heal and follow-up /stats output all happen
        // inside PlayerStats.
        event.getDispatcher().register(
                Commands.literal("levelup")
                        .then(Commands.literal("str").executes(ctx -> {
                            ServerPlayer p = ctx.getSource().getPlayerOrException();
                            PlayerStats.addStr(p, 1);
                            // Returns 1 even when the purchase is refused for lack of points,
                            // since that failure is reported only as a chat message.
                            return 1;
                        }))
                        .then(Commands.literal("def").executes(ctx -> {
                            ServerPlayer p = ctx.getSource().getPlayerOrException();
                            PlayerStats.addDef(p, 1);
                            return 1;
                        }))
                        .then(Commands.literal("agi").executes(ctx -> {
                            ServerPlayer p = ctx.getSource().getPlayerOrException();
                            PlayerStats.addAgi(p, 1);
                            return 1;
                        }))
                        .then(Commands.literal("vit").executes(ctx -> {
                            ServerPlayer p = ctx.getSource().getPlayerOrException();
                            PlayerStats.addVit(p, 1);
                            return 1;
                        }))
        );

        // Only the add branch requires permission level 2; about and updates are open to any
        // player source.
        event.getDispatcher().register(
                Commands.literal("level")
                        .then(Commands.literal("add")
                                .requires(src -> src.hasPermission(2))
                                .then(Commands.literal("str")
                                        .then(Commands.argument("amount", IntegerArgumentType.integer(1))
                                                .executes(ctx -> {
                                                    // Acts on the player who runs the command, not on a
                                                    // named target.
                                                    ServerPlayer p = ctx.getSource().getPlayerOrException();
                                                    // integer(1) rejects zero and negative amounts at
                                                    // parse time. The force path skips the cost check
                                                    // and does not heal, yet getUsedXP still counts
                                                    // these levels, so granted levels lower the player's
                                                    // available points.
                                                    PlayerStats.forceAddStr(p, IntegerArgumentType.getInteger(ctx, "amount"));
                                                    return 1;
                                                })))
                                .then(Commands.literal("def")
                                        .then(Commands.argument("amount", IntegerArgumentType.integer(1))
                                                .executes(ctx -> {
                                                    ServerPlayer p = ctx.getSource().getPlayerOrException();
                                                    PlayerStats.forceAddDef(p, IntegerArgumentType.getInteger(ctx, "amount"));
                                                    return 1;
                                                })))
                                .then(Commands.literal("agi")
                                        .then(Commands.argument("amount", IntegerArgumentType.integer(1))
                                                .executes(ctx -> {
                                                    ServerPlayer p = ctx.getSource().getPlayerOrException();
                                                    PlayerStats.forceAddAgi(p, IntegerArgumentType.getInteger(ctx, "amount"));
                                                    return 1;
                                                })))
                                .then(Commands.literal("vit")
                                        .then(Commands.argument("amount", IntegerArgumentType.integer(1))
                                                .executes(ctx -> {
                                                    ServerPlayer p = ctx.getSource().getPlayerOrException();
                                                    PlayerStats.forceAddVit(p, IntegerArgumentType.getInteger(ctx, "amount"));
                                                    return 1;
                                                })))
                        )
                        .then(Commands.literal("about")
                                .executes(ctx -> {
                                    ServerPlayer p = ctx.getSource().getPlayerOrException();
                                    p.sendSystemMessage(Component.literal("§aLevelRPG by ExampleAuthor - sistema stats RPG"));
                                    return 1;
                                })
                        )
                        .then(Commands.literal("updates")
                                .executes(ctx -> {
                                    ServerPlayer p = ctx.getSource().getPlayerOrException();
                                    p.sendSystemMessage(Component.literal("§aProssimi update:"));
                                    p.sendSystemMessage(Component.literal("§7- GUI migliorata"));
                                    p.sendSystemMessage(Component.literal("§7- Sistema rank"));
                                    p.sendSystemMessage(Component.literal("§7- Rework morte/recupero XP"));
                                    return 1;
                                })
                        )
        );
    }

}
