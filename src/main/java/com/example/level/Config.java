package com.example.level;

import net.neoforged.neoforge.common.ModConfigSpec;

/**
 * The COMMON config that LevelUpRPG registers. It defines no values yet.
 */
public class Config {
    private static final ModConfigSpec.Builder BUILDER = new ModConfigSpec.Builder();

    static final ModConfigSpec SPEC = BUILDER.build();
}
