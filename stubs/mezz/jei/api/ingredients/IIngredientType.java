// Stand-in for the JEI API (mezz.jei.api.ingredients.IIngredientType): not JEI's code.
package mezz.jei.api.ingredients;

/** A kind of ingredient JEI lists (item stacks, fluids...). */
public interface IIngredientType<T> {
}
