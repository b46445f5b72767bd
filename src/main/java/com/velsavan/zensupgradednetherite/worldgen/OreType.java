/*
 * Lists the configurable ores, each with its serialized name and default veins per chunk, vein
 * size and height range. CODEC reads and writes an ore by that name. fromGeneratedBlock maps a
 * placed ore block back to its type by its registry id. Rarer ores default to fewer but larger
 * veins, all between Y -64 and 16.
 */
package com.velsavan.zensupgradednetherite.worldgen;

import com.mojang.serialization.Codec;
import com.velsavan.zensupgradednetherite.ZensUpgradedNetherite;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.util.StringRepresentable;
import net.minecraft.world.level.block.Block;

public enum OreType implements StringRepresentable {

    EMERALD("emerald", 14, 6, -64, 16),
    TOPAZ("topaz", 12, 6, -64, 16),
    FLUORITE("fluorite", 10, 6, -64, 16),
    AMBER("amber", 8, 6, -64, 16),
    RUBY("ruby", 6, 7, -64, 16),
    SAPPHIRE("sapphire", 4, 8, -64, 16),
    ONYX("onyx", 3, 10, -64, 16);

    /**
     * fromEnum matches on getSerializedName, so data refers to ores by lowercase names such as
     * "ruby".
     */
    public static final Codec<OreType> CODEC =
            StringRepresentable.fromEnum(OreType::values);

    private final String serializedName;
    private final int defaultVeinsPerChunk;
    private final int defaultVeinSize;
    private final int defaultMinHeight;
    private final int defaultMaxHeight;

    OreType(
            String serializedName,
            int defaultVeinsPerChunk,
            int defaultVeinSize,
            int defaultMinHeight,
            int defaultMaxHeight
    ) {
        this.serializedName = serializedName;
        this.defaultVeinsPerChunk = defaultVeinsPerChunk;
        this.defaultVeinSize = defaultVeinSize;
        this.defaultMinHeight = defaultMinHeight;
        this.defaultMaxHeight = defaultMaxHeight;
    }

    @Override
    public String getSerializedName() {
        return serializedName;
    }

    public int defaultVeinsPerChunk() {
        return defaultVeinsPerChunk;
    }

    public int defaultVeinSize() {
        return defaultVeinSize;
    }

    public int defaultMinHeight() {
        return defaultMinHeight;
    }

    public int defaultMaxHeight() {
        return defaultMaxHeight;
    }

    /**
     * Returns null when no type matches, which callers treat as not configurable.
     */
    public static OreType fromGeneratedBlock(Block block) {
        Identifier key =
                BuiltInRegistries.BLOCK.getKey(block);

        String path = key.getPath();

        // Emerald ores are vanilla blocks; the other ores belong to this mod
        if ("minecraft".equals(key.getNamespace())
                && path.endsWith("emerald_ore")) {
            return EMERALD;
        }

        for (OreType oreType : values()) {
            // EMERALD is skipped so that a mod block whose path ends in "emerald_ore" does not map
            // to it.
            if (oreType == EMERALD) {
                continue;
            }

            // A mod block such as "deepslate_ruby_ore" ends in "ruby_ore" and maps to RUBY. The
            // first match in declaration order wins.
            if (ZensUpgradedNetherite.MOD_ID.equals(key.getNamespace())
                    && path.endsWith(oreType.serializedName + "_ore")) {
                return oreType;
            }
        }

        return null;
    }
}
