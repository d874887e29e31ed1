package com.example.level;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;

/**
 * Stores the four stats and the checkTick announce flag in one compound in the player's persistent
 * data. Levels are never deducted. Spent XP is recomputed from the stat values, so available =
 * experienceLevel minus that total.
 */
public class PlayerStats {
    private static final String KEY = "leveluprpg_stats";

    /**
     * Creates the compound with every stat at 0 on first access. Callers write into the returned
     * tag and rely on the changes landing in persistent data.
     */
    public static CompoundTag getData(Player p) {
        CompoundTag root = p.getPersistentData();
        if (!root.contains(KEY)) {
            CompoundTag t = new CompoundTag();
            t.putInt("strength", 0);
            t.putInt("defense", 0);
            t.putInt("agility", 0);
            t.putInt("vitality", 0);
            t.putBoolean("checkTick", false);
            root.put(KEY, t);
        }
        return root.getCompound(KEY);
    }

    // --- Bonus stats ---
    public static int getStr(Player p) { return getData(p).getInt("strength"); }
    public static int getDef(Player p) { return getData(p).getInt("defense"); }
    public static int getAgi(Player p) { return getData(p).getInt("agility"); }
    public static int getVit(Player p) { return getData(p).getInt("vitality"); }

    public static boolean getCheck(Player p) { return getData(p).getBoolean("checkTick"); }

    // --- Power level comodo (somma delle stats) ---
    public static int getPowerLevel(Player p) {
        CompoundTag t = getData(p);
        return t.getInt("strength") + t.getInt("defense") + t.getInt("agility") + t.getInt("vitality");
    }


    // --- XP spending logic ---
    // Ogni stat consuma XP. Il costo parte da 1 e cresce ogni livello:
    // costo = 1 + (livelloAttuale * 0.5) arrotondato per eccesso
    // STR/DEF/VIT/AGI partono tutti da 1 e crescono uguale → eque fin dall'inizio
    public static int nextCost(int currentStatLevel) {
        // Worked values: level 0 costs 1, level 1 costs 2, level 2 costs 2, level 3 costs 3, level
        // 4 costs 3.
        return (int) Math.ceil(1.0 + currentStatLevel * 0.5);
    }

    /** XP totalmente speso su tutte le stats */
    public static int getUsedXP(Player p) {
        CompoundTag t = getData(p);
        return totalCostFor(t.getInt("strength"))
                + totalCostFor(t.getInt("defense"))
                + totalCostFor(t.getInt("agility"))
                + totalCostFor(t.getInt("vitality"));
    }

    /** Somma dei costi per raggiungere un dato livello stat (da 0 a n-1) */
    private static int totalCostFor(int n) {
        // Sum of nextCost over levels 0..n-1. For example, n=4 gives 1+2+2+3 = 8. It is recomputed
        // for all four stats on every call, including once per tick through onXPChanged.
        int total = 0;
        for (int i = 0; i < n; i++) total += nextCost(i);
        return total;
    }

    /** XP Vanilla disponibile = totalLevels - XP già spesa (mai negativo) */
    public static int getAvailableXP(Player p) {
        // Clamped at 0 because experienceLevel can fall below what is already spent, for example
        // after death or enchanting.
        return Math.max(0, p.experienceLevel - getUsedXP(p));
    }

    // --- Comandi giocatore /levelup: aggiungono con controllo costo XP ---
    public static void addStr(Player p, int amount) {
        add(p, "strength", amount, "STR");
    }
    public static void addDef(Player p, int amount) {
        add(p, "defense", amount, "DEF");
    }
    public static void addAgi(Player p, int amount) {
        add(p, "agility", amount, "AGI");
    }
    public static void addVit(Player p, int amount) {
        add(p, "vitality", amount, "VIT");
    }

    // Versione admin: aggiunge senza controllo costo (solo da comandi /level add)
    public static void forceAddStr(Player p, int amount) {
        // No cost check and no heal. Health is only clamped if max health dropped.
        CompoundTag t = getData(p);
        t.putInt("strength", t.getInt("strength") + amount);
        if (p instanceof ServerPlayer sp) StatApplier.updateAll(sp);
    }
    public static void forceAddDef(Player p, int amount) {
        CompoundTag t = getData(p);
        t.putInt("defense", t.getInt("defense") + amount);
        if (p instanceof ServerPlayer sp) StatApplier.updateAll(sp);
    }
    public static void forceAddAgi(Player p, int amount) {
        CompoundTag t = getData(p);
        t.putInt("agility", t.getInt("agility") + amount);
        if (p instanceof ServerPlayer sp) StatApplier.updateAll(sp);
    }
    public static void forceAddVit(Player p, int amount) {
        CompoundTag t = getData(p);
        t.putInt("vitality", t.getInt("vitality") + amount);
        if (p instanceof ServerPlayer sp) StatApplier.updateAll(sp);
    }

    public static void onXPChanged(ServerPlayer p) {
        CompoundTag t = getData(p);
        int available = getAvailableXP(p);
        // checkTick latches the announcement. The message goes out once when points appear. It is
        // sent again only after available reaches 0 or another handler clears the flag.
        if (available >= 1 && !getCheck(p)) {
            t.putBoolean("checkTick", true);
            p.sendSystemMessage(Component.literal("§e✨ Hai nuovi punti statistica disponibili!("+ available +")"));
        } else if (available <= 0) {
            t.putBoolean("checkTick", false);
        }
    }

    // --- Helper privato: comando giocatore /levelup str ecc. ---
    // Ogni punto aggiunto costa XP secondo la formula crescente.
    private static void add(Player p, String key, int amount, String label) {
        CompoundTag t = getData(p);

        int current = t.getInt(key);
        int cost = nextCost(current);

        // The check prices a single step from the current level. The /levelup commands always pass
        // amount 1.
        if (p.experienceLevel - getUsedXP(p) < cost) {
            p.sendSystemMessage(Component.literal(
                    "§cNon hai abbastanza XP! Il prossimo §e" + label + " §ccosta §f" + cost + " §clivelli."
            ));
            return;
        }

        t.putInt(key, current + amount);
        p.sendSystemMessage(Component.literal(
                "§a+" + amount + " " + label
                        + " §7(costo: §f" + cost + "§7 livelli, prossimo: §f" + nextCost(current + amount) + "§7)"
        ));

        // A successful purchase also restores full health.
        if (p instanceof ServerPlayer sp) StatApplier.updateAllAndHeal(sp);

        // The /stats panel is printed once the purchase is done, so it shows the new values.
        if (p instanceof ServerPlayer sp) {
            sp.getServer().getCommands()
                    .performPrefixedCommand(
                            sp.createCommandSourceStack(),
                            "stats"
                    );
        }
    }

    // --- Costo prossimo livello di una stat specifica, per la UI ---
    public static int getNextCost(Player p, String key) {
        return nextCost(getData(p).getInt(key));
    }

    // --- Level (somma delle stats) ---
    public static int getLevel(Player p) {
        return getPowerLevel(p);
    }
}
