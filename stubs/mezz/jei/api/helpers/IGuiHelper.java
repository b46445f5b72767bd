// Stand-in for JEI's IGuiHelper; the game is not available here.
package mezz.jei.api.helpers;

import mezz.jei.api.gui.drawable.IDrawable;
import net.minecraft.world.level.ItemLike;

public interface IGuiHelper {
    IDrawable createDrawableItemLike(ItemLike itemLike);

    IDrawable getRecipePlusSign();

    IDrawable getRecipeArrow();
}
