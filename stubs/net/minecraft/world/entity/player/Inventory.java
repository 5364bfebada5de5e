// Stand-in for Minecraft 1.20.1 (net.minecraft.world.entity.player.Inventory): not the game's code.
package net.minecraft.world.entity.player;

import net.minecraft.core.NonNullList;
import net.minecraft.world.Container;
import net.minecraft.world.ContainerHelper;
import net.minecraft.world.item.ItemStack;

/** The player's 36 main slots: 0-8 hotbar, 9-35 the rest (armour and offhand are left out). */
public class Inventory implements Container {
    public final NonNullList<ItemStack> f_35974_ = NonNullList.m_122780_(36, ItemStack.f_41583_);
    public final Player f_35978_;

    public Inventory(Player player) {
        this.f_35978_ = player;
    }

    /** add: merges into stacks of the same item and tags, then fills empty slots; shrinks the stack. True if any was added. */
    public boolean m_36054_(ItemStack stack) {
        if (stack.m_41619_()) return false;
        int before = stack.m_41613_();
        for (int pass = 0; pass < 2 && !stack.m_41619_(); pass++) {
            for (int i = 0; i < f_35974_.size() && !stack.m_41619_(); i++) {
                ItemStack here = f_35974_.get(i);
                int limit = Math.min(m_6893_(), stack.m_41741_());
                if (pass == 0 && !here.m_41619_() && ItemStack.m_150942_(here, stack) && here.m_41613_() < limit) {
                    int n = Math.min(limit - here.m_41613_(), stack.m_41613_());
                    here.m_41769_(n);
                    stack.m_41774_(n);
                } else if (pass == 1 && here.m_41619_()) {
                    f_35974_.set(i, stack.m_41620_(Math.min(limit, stack.m_41613_())));
                }
            }
        }
        m_6596_();
        return stack.m_41613_() < before;
    }

    @Override
    public int m_6643_() {
        return f_35974_.size();
    }

    @Override
    public ItemStack m_8020_(int slot) {
        return slot >= 0 && slot < f_35974_.size() ? f_35974_.get(slot) : ItemStack.f_41583_;
    }

    @Override
    public ItemStack m_7407_(int slot, int count) {
        return ContainerHelper.m_18969_(f_35974_, slot, count);
    }

    @Override
    public void m_6836_(int slot, ItemStack stack) {
        f_35974_.set(slot, stack);
    }

    @Override
    public void m_6596_() {
    }
}
