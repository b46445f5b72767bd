/*
 * Lists the four rune kinds, each with a short id and an item translation key; the id builds each
 * tier's item name and resolves a type back from text.
 */
package com.velsavan.zensupgradednetherite.item;

public enum RuneType {
    VITALITY("vitality", "item.zens_upgraded_netherite.rune.vitality"),
    TELLURIC("telluric", "item.zens_upgraded_netherite.rune.telluric"),
    EMBER("ember", "item.zens_upgraded_netherite.rune.ember"),
    ABYSSAL("abyssal", "item.zens_upgraded_netherite.rune.abyssal");

    private final String id;
    private final String translationKey;

    RuneType(String id, String translationKey) {
        this.id = id;
        this.translationKey = translationKey;
    }

    public String id() {
        return id;
    }

    public String translationKey() {
        return translationKey;
    }

    /**
     * For example, EMBER with a level-3 tier gives "rune_ember_tier_3".
     */
    public String itemId(RuneTier tier) {
        return "rune_" + id + "_tier_" + tier.level();
    }

    /**
     * Returns null for an unknown id, so callers must check.
     */
    public static RuneType byId(String id) {
        for (RuneType type : values()) {
            if (type.id.equals(id)) return type;
        }
        return null;
    }
}
