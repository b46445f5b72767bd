package com.velsavan.zensupgradednetherite.registry;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.tags.TagKey;
import net.minecraft.world.level.block.Block;

public final class ModBlockTags {
    public static final TagKey<Block> UNSAFE_VOID_TOTEM_FLOOR = TagKey.create(
            Registries.BLOCK,
            Identifier.fromNamespaceAndPath("zens_upgraded_netherite", "unsafe_void_totem_floor")
    );

    private ModBlockTags() {
    }
}
