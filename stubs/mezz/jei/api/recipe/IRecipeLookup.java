// Stand-in for JEI's IRecipeLookup; the game is not available here.
package mezz.jei.api.recipe;

import java.util.stream.Stream;

public interface IRecipeLookup<R> {
    Stream<R> get();
}
