// Stand-in for Minecraft's loot context parameter key; the game is not available here.
package net.minecraft.world.level.storage.loot.parameters;

import net.minecraft.resources.Identifier;

public record LootContextParam<T>(Identifier name) {
    static <T> LootContextParam<T> create(String name) {
        return new LootContextParam<>(Identifier.withDefaultNamespace(name));
    }
}
