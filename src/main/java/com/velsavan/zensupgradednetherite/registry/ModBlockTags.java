/*
 * Declares one block tag key under the mod's namespace. Its members come from a data-pack tag file
 * with the same path.
 */
package com.velsavan.zensupgradednetherite.registry;

import com.velsavan.zensupgradednetherite.ZensUpgradedNetherite;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.tags.TagKey;
import net.minecraft.world.level.block.Block;

public final class ModBlockTags {
    public static final TagKey<Block> UNSAFE_VOID_TOTEM_FLOOR = TagKey.create(
            Registries.BLOCK,
            Identifier.fromNamespaceAndPath(ZensUpgradedNetherite.MOD_ID, "unsafe_void_totem_floor")
    );

    private ModBlockTags() {
    }
}
