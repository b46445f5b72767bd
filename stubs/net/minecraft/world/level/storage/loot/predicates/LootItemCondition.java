// Stand-in for Minecraft's LootItemCondition (JSON "condition" types: minecraft:random_chance, neoforge:loot_table_id); the game is not available here.
package net.minecraft.world.level.storage.loot.predicates;

import com.google.gson.JsonObject;
import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import java.util.function.Predicate;
import net.minecraft.resources.Identifier;
import net.minecraft.world.level.storage.loot.LootContext;
import net.neoforged.neoforge.common.loot.LootTableIdCondition;

public interface LootItemCondition extends Predicate<LootContext> {
    /**
     * Decodes only these two condition types, while Minecraft's codec dispatches over every
     * registered condition type.
     */
    Codec<LootItemCondition> DIRECT_CODEC = Codec.of(json -> {
        if (json == null || !json.isJsonObject() || !json.getAsJsonObject().has("condition")) {
            return DataResult.error(() -> "Not a loot condition: " + json);
        }
        JsonObject o = json.getAsJsonObject();
        return switch (o.get("condition").getAsString()) {
            case "minecraft:random_chance" -> DataResult.success(new LootItemRandomChanceCondition(o.get("chance").getAsFloat()));
            case "neoforge:loot_table_id" ->
                    DataResult.success(new LootTableIdCondition(Identifier.parse(o.get("loot_table_id").getAsString())));
            default -> DataResult.error(() -> "Unknown loot condition " + o.get("condition"));
        };
    }, condition -> DataResult.success(condition.toJson()));

    JsonObject toJson();
}
