// Stand-in for Minecraft's Rarity (an extensible enum there; a class here so EnumProxy can add values); the game is not available here.
package net.minecraft.world.item;

import java.util.function.UnaryOperator;
import net.minecraft.network.chat.Style;

public final class Rarity {
    public static final Rarity COMMON = new Rarity("common", null);
    public static final Rarity UNCOMMON = new Rarity("uncommon", null);
    public static final Rarity RARE = new Rarity("rare", null);
    public static final Rarity EPIC = new Rarity("epic", null);

    private final String name;

    // The style modifier colours the name in the game's renderer; nothing here reads it.
    public Rarity(String name, UnaryOperator<Style> styleModifier) {
        this.name = name;
    }

    /**
     * Lowercase here; the game's enum gives COMMON.
     */
    @Override
    public String toString() {
        return name;
    }
}
