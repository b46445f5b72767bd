// Stand-in for Minecraft's Consumables; the game is not available here.
package net.minecraft.world.item.component;

public final class Consumables {
    private Consumables() {
    }

    public static Consumable.Builder defaultFood() {
        return Consumable.builder().consumeSeconds(1.6F);
    }
}
