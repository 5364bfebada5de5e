/*
 * Essence item whose name, glint and tooltip come from the target stored on the stack through
 * TargetHelper. The tooltip shows a blank line when there is no usable target. Otherwise it shows
 * the target's hover name followed by its detail labels.
 */
package com.jalrodex.jalrodex.item;

import com.jalrodex.jalrodex.client.JalrodexClientItemExtensions;
import com.jalrodex.jalrodex.util.TargetHelper;

import java.util.List;
import java.util.function.Consumer;

import javax.annotation.Nullable;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;
import net.minecraftforge.client.extensions.common.IClientItemExtensions;

/**
 * Essence item whose name, glint and tooltip follow its target.
 */
public class TypedEssenceItem extends Item {

    public TypedEssenceItem(Properties props) {
        super(props);
    }

    @Override
    public void initializeClient(Consumer<IClientItemExtensions> consumer) {
        consumer.accept(JalrodexClientItemExtensions.INSTANCE);
    }

    @Override
    public boolean m_5812_(ItemStack stack) {
        // The glint appears only when TargetHelper reports foil for the target.
        return TargetHelper.targetHasFoil(stack);
    }

    @Override
    public Component m_7626_(ItemStack stack) {
        // TargetHelper picks between the named key, used with a target, and the plain key.
        return TargetHelper.displayName(stack, "item.jalrodex.universal_essence.named", "item.jalrodex.universal_essence");
    }

    @Override
    public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> tooltip, TooltipFlag flag) {
        // Calling super first keeps the base tooltip lines above the target lines.
        super.m_7373_(stack, level, tooltip, flag);
        String id = TargetHelper.getTargetId(stack);
        if (id == null || id.isEmpty()) {
            tooltip.add(Component.m_237115_("tooltip.jalrodex.essence_blank").m_130940_(ChatFormatting.GRAY));
            return;
        }
        Item target = TargetHelper.getTargetItem(id);
        // An id that resolves to null or to Items.f_41852_ shows the same blank line as a missing
        // id.
        if (target == null || target == Items.f_41852_) {
            tooltip.add(Component.m_237115_("tooltip.jalrodex.essence_blank").m_130940_(ChatFormatting.GRAY));
            return;
        }
        // Show the target's hover name.
        tooltip.add(Component.m_237110_("tooltip.jalrodex.essence_target", TargetHelper.targetHoverName(stack)).m_130940_(ChatFormatting.GRAY));
        // Detail lines of the target stack.
        try {
            // Null or empty labels are skipped. Any exception stops the loop but keeps the lines
            // already added.
            for (String line : TargetHelper.detailLabels(TargetHelper.getTargetStack(stack))) {
                if (line != null && !line.isEmpty()) tooltip.add(Component.m_237113_(line).m_130940_(ChatFormatting.DARK_GRAY));
            }
        } catch (Exception ignored) {
        }
    }
}
