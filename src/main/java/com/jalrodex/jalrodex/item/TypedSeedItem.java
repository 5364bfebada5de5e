package com.jalrodex.jalrodex.item;

import com.jalrodex.jalrodex.blockentity.UniversalCropBlockEntity;
import com.jalrodex.jalrodex.client.JalrodexClientItemExtensions;
import com.jalrodex.jalrodex.util.TargetHelper;

import java.util.List;
import java.util.function.Consumer;

import javax.annotation.Nullable;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemNameBlockItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.client.extensions.common.IClientItemExtensions;

/**
 * Crop seed item that knows its target. When placed, it copies its target
 * onto the crop's block entity on the server side.
 */
public class TypedSeedItem extends ItemNameBlockItem {

    public TypedSeedItem(Block block, Properties props) {
        super(block, props);
    }

    @Override
    public void initializeClient(Consumer<IClientItemExtensions> consumer) {
        consumer.accept(JalrodexClientItemExtensions.INSTANCE);
    }

    @Override
    public boolean m_5812_(ItemStack stack) {
        // Enchantment glint read from the target stack
        return TargetHelper.targetHasFoil(stack);
    }

    @Override
    public Component m_7626_(ItemStack stack) {
        // Named after the target, or plain if none set yet.
        return TargetHelper.displayName(stack, "item.jalrodex.universal_crop_seed.named", "item.jalrodex.universal_crop_seed");
    }

    @Override
    public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> tooltip, TooltipFlag flag) {
        super.m_7373_(stack, level, tooltip, flag);
        String id = TargetHelper.getTargetId(stack);
        // A missing or empty id and an id that resolves to null or Items.f_41852_ both give the
        // same blank line and nothing else.
        if (id == null || id.isEmpty()) {
            tooltip.add(Component.m_237115_("tooltip.jalrodex.seed_blank").m_130940_(ChatFormatting.GRAY));
            return;
        }
        Item target = TargetHelper.getTargetItem(id);
        if (target == null || target == Items.f_41852_) {
            tooltip.add(Component.m_237115_("tooltip.jalrodex.seed_blank").m_130940_(ChatFormatting.GRAY));
            return;
        }
        // Show the target's hover name.
        Component targetName = TargetHelper.targetHoverName(stack);
        tooltip.add(Component.m_237110_("tooltip.jalrodex.seed_target", targetName).m_130940_(ChatFormatting.GRAY));
        // Detail lines of the target stack.
        try {
            // Detail lines are best-effort. Null or empty lines are skipped, and an exception ends
            // the list without hiding the light line below.
            for (String line : TargetHelper.detailLabels(TargetHelper.getTargetStack(stack))) {
                if (line != null && !line.isEmpty()) tooltip.add(Component.m_237113_(line).m_130940_(ChatFormatting.DARK_GRAY));
            }
        } catch (Exception ignored) {
        }
        // Light level the target emits, when it does.
        try {
            // This has its own try, so a failure here only drops the light line. Zero or negative
            // values add nothing.
            int light = TargetHelper.lightLevelOf(TargetHelper.getTargetStack(stack));
            if (light > 0) {
                tooltip.add(Component.m_264642_("tooltip.jalrodex.seed_light", "Emits light: %s", light)
                        .m_130940_(ChatFormatting.GOLD));
            }
        } catch (Exception ignored) {
        }
    }

    @Override
    protected boolean m_7274_(BlockPos pos, Level level, Player player, ItemStack stack, BlockState state) {
        // The base placement runs first on both sides, so the block and its entity exist before
        // the target is copied.
        boolean placed = super.m_7274_(pos, level, player, stack, state);
        if (level.m_5776_()) return placed; // the target is only set on the server

        String id = TargetHelper.getTargetId(stack);
        // With no target, the seed places a plain crop and nothing is copied.
        if (id == null || id.isEmpty()) return placed;

        BlockEntity be = level.m_7702_(pos);
        if (be instanceof UniversalCropBlockEntity cropBE) {
            // Use the full target stack so its NBT (e.g. enchantments, custom data) is preserved.
            ItemStack targetStack = TargetHelper.getTargetStack(stack);
            // If the target stack is empty, only the id can be stored.
            if (targetStack.m_41619_()) {
                // fallback to id only
                cropBE.setTargetId(id);
            } else {
                cropBE.setTarget(targetStack);
            }
            // Reports true whenever the crop entity received a target, whatever the base call
            // returned.
            return true;
        }
        // If the entity at this position isn't a universal crop, the target is not copied and the
        // base result stands.
        return placed;
    }
}
