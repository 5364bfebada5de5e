// Stand-in for the JEI API (mezz.jei.api.runtime.IJeiRuntime): not JEI's code.
package mezz.jei.api.runtime;

/** What JEI hands its plugins once it runs. */
public interface IJeiRuntime {
    IIngredientManager getIngredientManager();

    IIngredientListOverlay getIngredientListOverlay();

    IBookmarkOverlay getBookmarkOverlay();
}
