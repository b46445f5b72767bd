// Stand-in for Minecraft's Rarity (an extensible enum there; a class here so EnumProxy can add values); the game is not available here.
package net.minecraft.world.item;

import java.util.function.UnaryOperator;
import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Style;

public final class Rarity {
    public static final Rarity COMMON = new Rarity("common", style -> style.withColor(ChatFormatting.WHITE));
    public static final Rarity UNCOMMON = new Rarity("uncommon", style -> style.withColor(ChatFormatting.YELLOW));
    public static final Rarity RARE = new Rarity("rare", style -> style.withColor(ChatFormatting.AQUA));
    public static final Rarity EPIC = new Rarity("epic", style -> style.withColor(ChatFormatting.LIGHT_PURPLE));

    private final String name;
    private final UnaryOperator<Style> styleModifier;

    public Rarity(String name, UnaryOperator<Style> styleModifier) {
        this.name = name;
        this.styleModifier = styleModifier;
    }

    public String getSerializedName() {
        return name;
    }

    public Style getStyle() {
        return styleModifier.apply(Style.EMPTY);
    }

    @Override
    public String toString() {
        return name;
    }
}
