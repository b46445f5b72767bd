/*
 * Decides from a block's registry path and the c:ores tag whether a state is an ore and which ore
 * family it belongs to; isOre is only a non-null check on familyKey, so both always agree.
 */
package com.velsavan.zensupgradednetherite.util;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.tags.TagKey;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

public final class OreBlockHelper {
    private static final TagKey<Block> COMMON_ORES = TagKey.create(Registries.BLOCK, Identifier.fromNamespaceAndPath("c", "ores"));

    private OreBlockHelper() {
    }

    public static boolean isOre(BlockState state) {
        return familyKey(state) != null;
    }

    // Names one ore across its stone, deepslate and nether variants ("deepslate_iron_ore" -> "iron"), null for a non-ore block
    public static String familyKey(BlockState state) {
        if (state.isAir()) {
            return null;
        }

        Identifier id = BuiltInRegistries.BLOCK.getKey(state.getBlock());
        if (id == null) {
            return null;
        }

        String path = id.getPath();
        if ("ancient_debris".equals(path)) {
            return "netherite";
        }
        // A block counts if its path ends in _ore or it is in c:ores; a tagged block without the
        // suffix keeps its whole path apart from a listed prefix.
        if (!path.endsWith("_ore") && !state.is(COMMON_ORES)) {
            return null;
        }

        // Only one leading prefix is removed: nether_gold_ore gives nether_gold, then gold.
        return path.replaceFirst("_ore$", "")
                .replaceFirst("^(deepslate|nether|end|netherrack|blackstone|stone)_", "");
    }
}
