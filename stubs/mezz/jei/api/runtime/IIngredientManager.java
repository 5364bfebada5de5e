// Stand-in for the JEI API (mezz.jei.api.runtime.IIngredientManager): not JEI's code.
package mezz.jei.api.runtime;

import java.util.Collection;

import mezz.jei.api.ingredients.IIngredientType;

/** The ingredients JEI knows and lists. */
public interface IIngredientManager {
    <V> Collection<V> getAllIngredients(IIngredientType<V> ingredientType);

    /** Takes the given ingredients out of JEI's list while the game runs. */
    <V> void removeIngredientsAtRuntime(IIngredientType<V> ingredientType, Collection<V> ingredients);
}
