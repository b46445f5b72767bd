// Stand-in for Minecraft's EntityEvent; the game is not available here.
package net.minecraft.world.entity;

public final class EntityEvent {
    public static final byte PROTECTED_FROM_DEATH = 35;

    private EntityEvent() {
    }
}
