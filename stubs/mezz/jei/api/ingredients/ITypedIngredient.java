// Stand-in for JEI's ITypedIngredient; the game is not available here.
package mezz.jei.api.ingredients;

public interface ITypedIngredient<T> {
    T getIngredient();
}
