// Stand-in for Minecraft's LootContext; the game is not available here.
package net.minecraft.world.level.storage.loot;

import net.minecraft.resources.Identifier;
import net.minecraft.util.RandomSource;

/**
 * Holds only a random source and table id, without Minecraft's level and parameters.
 */
public class LootContext {
    private final RandomSource random;
    private Identifier queriedLootTableId;

    public LootContext(RandomSource random, Identifier queriedLootTableId) {
        this.random = random;
        this.queriedLootTableId = queriedLootTableId;
    }

    public RandomSource getRandom() {
        return random;
    }

    public Identifier getQueriedLootTableId() {
        return queriedLootTableId;
    }

}
