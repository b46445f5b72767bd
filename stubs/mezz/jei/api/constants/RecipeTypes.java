// Stand-in for JEI's RecipeTypes; the game is not available here.
package mezz.jei.api.constants;

import mezz.jei.api.recipe.types.IRecipeType;
import mezz.jei.api.recipe.vanilla.IJeiAnvilRecipe;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.crafting.SmithingRecipe;

public final class RecipeTypes {
    public static final IRecipeType<SmithingRecipe> SMITHING =
            IRecipeType.create(Identifier.withDefaultNamespace("smithing"), SmithingRecipe.class);
    public static final IRecipeType<IJeiAnvilRecipe> ANVIL =
            IRecipeType.create(Identifier.withDefaultNamespace("anvil"), IJeiAnvilRecipe.class);

    private RecipeTypes() {
    }
}
