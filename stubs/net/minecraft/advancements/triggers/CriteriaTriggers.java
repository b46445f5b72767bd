// Stand-in for Minecraft's CriteriaTriggers; the game is not available here.
package net.minecraft.advancements.triggers;

public final class CriteriaTriggers {
    public static final UsedTotemTrigger USED_TOTEM = new UsedTotemTrigger();

    private CriteriaTriggers() {
    }
}
