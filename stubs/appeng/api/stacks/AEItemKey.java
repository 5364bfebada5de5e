// Stand-in for AE2 (appeng.api.stacks.AEItemKey): not AE2's code.
package appeng.api.stacks;

import java.util.Objects;

import javax.annotation.Nullable;

import net.minecraft.world.item.ItemStack;

/** An item with its NBT, count left out: what the network stores amounts of. */
public final class AEItemKey {
    private final ItemStack stack;

    private AEItemKey(ItemStack stack) {
        this.stack = stack;
    }

    /** The key of a stack, null for an empty one. */
    @Nullable
    public static AEItemKey of(ItemStack stack) {
        return stack.m_41619_() ? null : new AEItemKey(stack.m_255036_(1));
    }

    /** Same item and NBT as the stack. */
    public boolean matches(ItemStack stack) {
        return !stack.m_41619_() && ItemStack.m_150942_(this.stack, stack);
    }

    public ItemStack toStack(int count) {
        return stack.m_255036_(count);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof AEItemKey other && ItemStack.m_150942_(stack, other.stack);
    }

    @Override
    public int hashCode() {
        return Objects.hash(stack.m_41720_(), stack.m_41783_());
    }
}
