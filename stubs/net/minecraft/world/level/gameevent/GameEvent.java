// Stand-in for Minecraft's GameEvent; the game is not available here.
package net.minecraft.world.level.gameevent;

import net.minecraft.core.Holder;

public record GameEvent() {
    public static final Holder<GameEvent> ITEM_INTERACT_FINISH = Holder.direct(new GameEvent());
}
