/*
 * Defines four extra Rarity values through NeoForge enum extension proxies and exposes accessors
 * that return the resulting constants. Each proxy passes the same int argument, a namespaced name
 * and a style operator that only changes the text color.
 */
package com.velsavan.zensupgradednetherite.registry;

import java.util.function.UnaryOperator;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Style;
import net.minecraft.world.item.Rarity;
import net.neoforged.fml.common.asm.enumextension.EnumProxy;

public final class ModRarities {
    /**
     * Upgraded item names are colored aqua; the proxies below use blue, red and dark purple.
     */
    public static final EnumProxy<Rarity> UPGRADED_ENUM_PROXY = new EnumProxy<>(
        Rarity.class,
        -1,
        "zens_upgraded_netherite:upgraded",
        (UnaryOperator<Style>) style -> style.withColor(ChatFormatting.AQUA));

    public static final EnumProxy<Rarity> DIVIN_ENUM_PROXY = new EnumProxy<>(
        Rarity.class,
        -1,
        "zens_upgraded_netherite:divin",
        (UnaryOperator<Style>) style -> style.withColor(ChatFormatting.BLUE));

    public static final EnumProxy<Rarity> INFERNAL_ENUM_PROXY = new EnumProxy<>(
        Rarity.class,
        -1,
        "zens_upgraded_netherite:infernal",
        (UnaryOperator<Style>) style -> style.withColor(ChatFormatting.RED));

    public static final EnumProxy<Rarity> LEGENDARY_ENUM_PROXY = new EnumProxy<>(
        Rarity.class,
        -1,
        "zens_upgraded_netherite:legendary",
        (UnaryOperator<Style>) style -> style.withColor(ChatFormatting.DARK_PURPLE));

    private ModRarities() {
    }

    /**
     * Each accessor asks its proxy for the constant on every call rather than storing it in a
     * field here.
     */
    public static Rarity upgraded() {
        return UPGRADED_ENUM_PROXY.getValue();
    }

    public static Rarity divin() {
        return DIVIN_ENUM_PROXY.getValue();
    }

    public static Rarity infernal() {
        return INFERNAL_ENUM_PROXY.getValue();
    }

    public static Rarity legendary() {
        return LEGENDARY_ENUM_PROXY.getValue();
    }
}
