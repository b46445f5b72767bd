// Stand-in for JEI's IRecipeSlotsView; the game is not available here.
package mezz.jei.api.gui.ingredient;

public interface IRecipeSlotsView {
}
