// Stand-in for Minecraft's SoundEvent; the game is not available here.
package net.minecraft.sounds;

import net.minecraft.resources.Identifier;

public record SoundEvent() {
    // The sound's location matters to the game's sound engine alone.
    public static SoundEvent createVariableRangeEvent(Identifier location) {
        return new SoundEvent();
    }
}
