// Stand-in for Minecraft's LootContextParamSets; the game is not available here.
package net.minecraft.world.level.storage.loot.parameters;

import java.util.Set;

public final class LootContextParamSets {
    public static final LootContextParamSet CHEST = new LootContextParamSet("chest", Set.of(LootContextParams.ORIGIN));
    public static final LootContextParamSet BLOCK = new LootContextParamSet("block", Set.of(LootContextParams.ORIGIN));

    private LootContextParamSets() {
    }
}
