// Stand-in for JEI's IRecipeType; the game is not available here.
package mezz.jei.api.recipe.types;

import net.minecraft.resources.Identifier;

public interface IRecipeType<T> {
    Identifier getUid();

    static <T> IRecipeType<T> create(Identifier uid, Class<? extends T> recipeClass) {
        record Type<T>(Identifier getUid) implements IRecipeType<T> {
        }
        return new Type<>(uid);
    }
}
