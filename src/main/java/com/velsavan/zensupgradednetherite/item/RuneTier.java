/*
 * Five rune tiers with levels 1 to 5, each holding a numeral, a rarity and a color. Declaration
 * order matches level order, which both next and higher-tier comparisons in RuneArmorHelper rely
 * on.
 */
package com.velsavan.zensupgradednetherite.item;

import com.velsavan.zensupgradednetherite.registry.ModRarities;

import net.minecraft.world.item.Rarity;

public enum RuneTier {
    TIER_1(1, "I", Rarity.UNCOMMON, 0xFFFF55),
    TIER_2(2, "II", Rarity.RARE, 0x55FFFF),
    TIER_3(3, "III", Rarity.EPIC, 0xFF55FF),
    TIER_4(4, "IV", ModRarities.legendary(), 0xAA00AA),
    TIER_5(5, "V", ModRarities.infernal(), 0xFF5555);

    private final int level;
    private final String romanNumeral;
    private final Rarity rarity;
    private final int color;

    RuneTier(final int level, final String romanNumeral, final Rarity rarity, final int color) {
        this.level = level;
        this.romanNumeral = romanNumeral;
        this.rarity = rarity;
        this.color = color;
    }

    public int level() {
        return this.level;
    }

    public String romanNumeral() {
        return this.romanNumeral;
    }

    public Rarity rarity() {
        return this.rarity;
    }

    public int color() {
        return this.color;
    }

    /**
     * Steps by ordinal: TIER_3 has ordinal 2, so it returns values()[3], which is TIER_4. TIER_5
     * returns null.
     */
    public RuneTier next() {
        return this.level < TIER_5.level ? values()[this.ordinal() + 1] : null;
    }

    /**
     * Linear lookup. Levels outside 1 to 5, such as 0, return null.
     */
    public static RuneTier byLevel(final int level) {
        for (final RuneTier tier : values()) {
            if (tier.level == level) {
                return tier;
            }
        }
        return null;
    }
}
