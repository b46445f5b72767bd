/*
 * Defines eight tool materials that all share netherite's block tag for which blocks drop nothing,
 * and differ in durability, mining speed, attack damage bonus, enchantability and repair item tag.
 * From one tier to the next, durability rises by 394 (2437 up to 5195), speed by 1.0 and
 * enchantability by 1. The damage bonus rises by 0.25 per step, except the last step, which adds
 * 1.0.
 */
package com.velsavan.zensupgradednetherite.registry;

import net.minecraft.tags.BlockTags;
import net.minecraft.world.item.ToolMaterial;

public final class ModToolTiers {

    /**
     * Because every tier reuses the netherite incorrect-for-drops tag, all tiers harvest the same
     * blocks as netherite and differ only in their numbers.
     */
    public static final ToolMaterial EMERALDITE = new ToolMaterial(
            BlockTags.INCORRECT_FOR_NETHERITE_TOOL,
            2437,
            10.0F,
            4.25F,
            18,
            ModItemTags.REPAIRS_EMERALDITE
    );

    public static final ToolMaterial TOPAZITE = new ToolMaterial(
            BlockTags.INCORRECT_FOR_NETHERITE_TOOL,
            2831,
            11.0F,
            4.5F,
            19,
            ModItemTags.REPAIRS_TOPAZITE
    );

    public static final ToolMaterial FLUORISITE = new ToolMaterial(
            BlockTags.INCORRECT_FOR_NETHERITE_TOOL,
            3225,
            12.0F,
            4.75F,
            20,
            ModItemTags.REPAIRS_FLUORISITE
    );

    public static final ToolMaterial AMBERITE = new ToolMaterial(
            BlockTags.INCORRECT_FOR_NETHERITE_TOOL,
            3619,
            13.0F,
            5.0F,
            21,
            ModItemTags.REPAIRS_AMBERITE
    );

    public static final ToolMaterial RUBYCITE = new ToolMaterial(
            BlockTags.INCORRECT_FOR_NETHERITE_TOOL,
            4013,
            14.0F,
            5.25F,
            22,
            ModItemTags.REPAIRS_RUBYCITE
    );

    public static final ToolMaterial SAPPHENITE = new ToolMaterial(
            BlockTags.INCORRECT_FOR_NETHERITE_TOOL,
            4407,
            15.0F,
            5.5F,
            23,
            ModItemTags.REPAIRS_SAPPHENITE
    );

    public static final ToolMaterial ONYXERITE = new ToolMaterial(
            BlockTags.INCORRECT_FOR_NETHERITE_TOOL,
            4801,
            16.0F,
            5.75F,
            24,
            ModItemTags.REPAIRS_ONYXERITE
    );

    /**
     * The damage bonus jumps from 5.75 to 6.75 here instead of the usual 0.25 step.
     */
    public static final ToolMaterial SINGULARITE = new ToolMaterial(
            BlockTags.INCORRECT_FOR_NETHERITE_TOOL,
            5195,
            17.0F,
            6.75F,
            25,
            ModItemTags.REPAIRS_SINGULARITE
    );

    /**
     * The constructor is private, so the class only holds the constants.
     */
    private ModToolTiers() {
    }
}
