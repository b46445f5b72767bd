// Stand-in for Minecraft's PlacementModifier (JSON: {"type": placement type id, ...}); the game is not available here.
package net.minecraft.world.level.levelgen.placement;

import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import java.util.stream.Stream;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.util.RandomSource;

/**
 * Base for modifiers that turn one position into a stream of positions, decoded by the registered
 * type's codec. Encoding always fails here.
 */
public abstract class PlacementModifier {
    public static final Codec<PlacementModifier> CODEC = Codec.of(json -> {
        if (json == null || !json.isJsonObject() || !json.getAsJsonObject().has("type")) {
            return DataResult.error(() -> "Not a placement modifier: " + json);
        }
        PlacementModifierType<?> type = BuiltInRegistries.PLACEMENT_MODIFIER_TYPE.getValue(Identifier.parse(json.getAsJsonObject().get("type").getAsString()));
        return type == null ? DataResult.error(() -> "Unknown placement modifier type in " + json)
                : type.codec().decode(json.getAsJsonObject()).map(p -> (PlacementModifier) p);
    }, modifier -> DataResult.error(() -> "Placement modifiers are not encoded here"));

    public abstract Stream<BlockPos> getPositions(PlacementContext context, RandomSource random, BlockPos origin);

    public abstract PlacementModifierType<?> type();
}
