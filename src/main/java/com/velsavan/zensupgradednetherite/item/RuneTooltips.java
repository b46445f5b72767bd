/*
 * Builds the tooltip lines that describe a rune's tier and the effects that tier unlocks,
 * appending styled text components to a list the caller supplies. Both public entry points share
 * the same tier line and effect section. The armor variant first reads the rune type and tier from
 * an item stack, then adds a blank separator and a bold type heading. The effect section switches
 * on the rune type to a method that adds one translated line per effect, gated by tier level
 * thresholds. Some effect lines pass a coloured amount into the translation as an argument.
 */
package com.velsavan.zensupgradednetherite.item;

import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;

public final class RuneTooltips {
    /**
     * Colors are 0xRRGGBB values handed to Style.withColor; some names share a value (HEALTH and
     * DARK_RED, STRENGTH and PERCENT).
     */
    private static final int LABEL_COLOR = 0xAAAAAA;
    private static final int WHITE = 0xFFFFFF;
    private static final int LUCK = 0x55FF55;
    private static final int HEALTH = 0xAA0000;
    private static final int HERO = 0x00AA00;
    private static final int REGENERATION = 0xFF55FF;
    private static final int IMMUNITY = 0xAA00AA;
    private static final int HASTE = 0xFFFF55;
    private static final int JUMP = 0xAAFF55;
    private static final int SPEED = 0x55FFFF;
    private static final int STRENGTH = 0xFF5555;
    private static final int FIRE = 0xFFAA00;
    private static final int WATER = 0x00AAFF;
    private static final int NIGHT = 0x5555FF;
    private static final int PERCENT = 0xFF5555;
    private static final int DARK_BLUE = 0x0000AA;
    private static final int CYAN = 0x00FFFF;
    private static final int DARK_RED = 0xAA0000;

    private RuneTooltips() {
    }

    /**
     * Used when the type and tier are already known, so no blank line or type heading is added:
     * the output is the tier line, the effects heading, then the effect lines.
     */
    public static void appendRuneTooltip(RuneType type, RuneTier tier, List<Component> tooltip) {
        appendTierLine(tier, tooltip);
        appendEffects(type, tier, tooltip);
    }

    public static void appendArmorRuneTooltip(ItemStack stack, List<Component> tooltip) {
        RuneType type = RuneArmorHelper.getRuneType(stack);
        RuneTier tier = RuneArmorHelper.getRuneTier(stack);
        // Armor without both a rune type and a tier gets no rune section at all, not even the
        // blank separator.
        if (type == null || tier == null) return;
        tooltip.add(Component.empty());
        tooltip.add(Component.translatable(type.translationKey()).withStyle(style ->
                style.withBold(true).withColor(PERCENT)));
        appendTierLine(tier, tooltip);
        appendEffects(type, tier, tooltip);
    }

    /**
     * Appended parts inherit the parent's style, so bold is cleared explicitly on the space and
     * the numeral; otherwise the whole line would render bold. The numeral takes the tier's own
     * color.
     */
    private static void appendTierLine(RuneTier tier, List<Component> tooltip) {
        tooltip.add(Component.translatable("tooltip.zens_upgraded_netherite.rune.tier").withStyle(style ->
                style.withBold(true).withColor(LABEL_COLOR))
                .append(Component.literal(" ").withStyle(style -> style.withBold(false).withColor(LABEL_COLOR)))
                .append(Component.literal(tier.romanNumeral()).withStyle(style ->
                        style.withBold(false).withColor(tier.color()))));
    }

    private static void appendEffects(RuneType type, RuneTier tier, List<Component> tooltip) {
        tooltip.add(Component.translatable("tooltip.zens_upgraded_netherite.rune.effects").withStyle(style ->
                style.withBold(true).withColor(LABEL_COLOR)));
        // The switch has no default, so a type without a case here gets only the effects heading.
        switch (type) {
            case VITALITY -> appendVitality(tier, tooltip);
            case TELLURIC -> appendTelluric(tier, tooltip);
            case EMBER -> appendEmber(tier, tooltip);
            case ABYSSAL -> appendAbyssal(tier, tooltip);
        }
    }

    private static void appendVitality(RuneTier tier, List<Component> tooltip) {
        // Luck steps up every two tiers: levels 1–2 give "luck_i", levels 3–4 give "luck_ii", and
        // level 5 or higher gives "luck_iii".
        add(tooltip, "luck_" + (tier.level() >= 5 ? "iii" : tier.level() >= 3 ? "ii" : "i"), LUCK);
        // The numeral follows the tier level and is capped at 5, so level 2 gives
        // "health_boost_ii" and any level above 5 still gives "health_boost_v".
        if (tier.level() >= 2) add(tooltip, "health_boost_" + toRoman(Math.min(tier.level(), 5)), HEALTH);
        if (tier.level() >= 3) add(tooltip, "hero_of_the_village_" + toRoman(Math.min(tier.level(), 5)), HERO);
        if (tier.level() >= 4) add(tooltip, "regeneration_i", REGENERATION);
        if (tier.level() >= 4) add(tooltip, "poison_immunity", IMMUNITY);
        if (tier.level() >= 5) add(tooltip, "no_crop_trample", JUMP);
        if (tier.level() >= 5) addHighlighted(tooltip, "reduced_hunger", "50%", JUMP);
    }

    private static void appendTelluric(RuneTier tier, List<Component> tooltip) {
        add(tooltip, tier.level() >= 5 ? "haste_ii" : "haste_i", HASTE);
        // These use exact-level checks, so at most one fall-damage line appears: 25% at level 2,
        // 50% at 3, 75% at 4, and from level 5 the "no_fall_damage" line. Level 1 shows none.
        if (tier.level() == 2) addReduction(tooltip, "fall_damage_25", "25%", DARK_BLUE);
        if (tier.level() == 3) addReduction(tooltip, "fall_damage_50", "50%", DARK_BLUE);
        if (tier.level() == 4) addReduction(tooltip, "fall_damage_75", "75%", DARK_BLUE);
        if (tier.level() >= 5) add(tooltip, "no_fall_damage", DARK_BLUE);
        if (tier.level() == 3) add(tooltip, "jump_boost_i", JUMP);
        if (tier.level() >= 4) add(tooltip, "jump_boost_ii", JUMP);
        if (tier.level() >= 4) add(tooltip, "slow_falling", CYAN);
        if (tier.level() >= 4) add(tooltip, "blindness_immunity", IMMUNITY);
        if (tier.level() >= 5) add(tooltip, "darkness_immunity", IMMUNITY);
        if (tier.level() >= 5) addHighlighted(tooltip, "crop_growth", "x2", JUMP);
        if (tier.level() >= 5) addHighlighted(tooltip, "xp_gain", "+80%", HERO);
    }

    private static void appendEmber(RuneTier tier, List<Component> tooltip) {
        add(tooltip, tier.level() >= 4 ? "speed_ii" : "speed_i", SPEED);
        if (tier.level() >= 2) add(tooltip, "strength_i", STRENGTH);
        if (tier.level() >= 3) add(tooltip, "fire_resistance", FIRE);
        if (tier.level() >= 4) add(tooltip, "wither_immunity", IMMUNITY);
        if (tier.level() >= 5) add(tooltip, "auto_smelt", DARK_RED);
        if (tier.level() >= 5) add(tooltip, "lava_walk", DARK_RED);
    }

    private static void appendAbyssal(RuneTier tier, List<Component> tooltip) {
        // Every Abyssal tier, level 1 included, lists underwater mining.
        add(tooltip, "underwater_mining", SPEED);
        if (tier.level() >= 2) add(tooltip, "water_breathing", WATER);
        if (tier.level() >= 3) add(tooltip, "night_vision", NIGHT);
        if (tier.level() >= 4) add(tooltip, "aquatic_vision", NIGHT);
        if (tier.level() >= 4) addReduction(tooltip, "trident_damage_reduction", "50%", WATER);
        if (tier.level() >= 4) addReduction(tooltip, "guardian_damage_reduction", "50%", WATER);
        if (tier.level() >= 5) add(tooltip, "dolphins_grace", SPEED);
        if (tier.level() >= 5) add(tooltip, "mining_fatigue_immunity", IMMUNITY);
        if (tier.level() >= 5) add(tooltip, "slowness_immunity", IMMUNITY);
    }

    /**
     * The key is appended to the shared prefix; for example, "haste_i" becomes
     * "tooltip.zens_upgraded_netherite.rune.effect.haste_i".
     */
    private static void add(List<Component> tooltip, String effectKey, int color) {
        tooltip.add(Component.translatable("tooltip.zens_upgraded_netherite.rune.effect." + effectKey)
                .withStyle(style -> style.withColor(color)));
    }

    private static void addHighlighted(List<Component> tooltip, String effectKey, String highlightedText, int color) {
        // The highlighted text is a translation argument, so the translated string decides where
        // it appears. It keeps the PERCENT color while the rest of the line uses the given color.
        Component highlighted = Component.literal(highlightedText).withStyle(style -> style.withColor(PERCENT));
        tooltip.add(Component.translatable("tooltip.zens_upgraded_netherite.rune.effect." + effectKey, highlighted)
                .withStyle(style -> style.withColor(color)));
    }

    private static void addReduction(List<Component> tooltip, String effectKey, String percent, int color) {
        // Shown as "- " followed by the amount, for example "- 50%", in the PERCENT color inside
        // the effect line.
        Component reduction = Component.literal("- " + percent).withStyle(style -> style.withColor(PERCENT));
        tooltip.add(Component.translatable("tooltip.zens_upgraded_netherite.rune.effect." + effectKey, reduction)
                .withStyle(style -> style.withColor(color)));
    }

    /**
     * Only 1–4 get their own numeral; every other value falls to "v", which is why callers cap
     * levels at 5.
     */
    private static String toRoman(int level) {
        return switch (level) {
            case 1 -> "i";
            case 2 -> "ii";
            case 3 -> "iii";
            case 4 -> "iv";
            default -> "v";
        };
    }
}
