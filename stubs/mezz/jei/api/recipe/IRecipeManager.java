// Stand-in for JEI's IRecipeManager; the game is not available here.
package mezz.jei.api.recipe;

import java.util.Collection;

import mezz.jei.api.recipe.types.IRecipeType;

public interface IRecipeManager {
    <R> IRecipeLookup<R> createRecipeLookup(IRecipeType<R> recipeType);

    <T> void hideRecipes(IRecipeType<T> recipeType, Collection<T> recipes);
}
