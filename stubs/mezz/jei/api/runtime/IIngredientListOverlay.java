// Stand-in for the JEI API (mezz.jei.api.runtime.IIngredientListOverlay): not JEI's code.
package mezz.jei.api.runtime;

import java.util.Optional;

import mezz.jei.api.ingredients.ITypedIngredient;

/** JEI's ingredient list beside an open screen, with its search box. */
public interface IIngredientListOverlay {
    Optional<ITypedIngredient<?>> getIngredientUnderMouse();

    /** True while the search box has the keyboard. */
    boolean hasKeyboardFocus();
}
