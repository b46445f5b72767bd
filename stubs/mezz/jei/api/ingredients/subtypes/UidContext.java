// Stand-in for JEI's UidContext; the game is not available here.
package mezz.jei.api.ingredients.subtypes;

public enum UidContext {
    Ingredient,
    Recipe
}
