/*
 * Registers the mod's command tree and limits bone meal on universal crop blocks. A bonemeal event
 * on such a block is cancelled unless the config allows bone meal or the stack is one of two
 * accepted fertilizer ids.
 */
package com.jalrodex.jalrodex.event;

import com.jalrodex.jalrodex.Config;
import com.jalrodex.jalrodex.block.UniversalCropBlock;
import com.jalrodex.jalrodex.command.JalrodexCommand;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.event.entity.player.BonemealEvent;
import net.neoforged.bus.api.SubscribeEvent;

public class CommonEvents {

    @SubscribeEvent
    public static void onRegisterCommands(RegisterCommandsEvent event) {
        JalrodexCommand.register(event.getDispatcher());
    }

    /**
     * An empty stack or a failed registry lookup counts as not a fertilizer.
     */
    private static boolean isMysticalFertilizer(ItemStack stack) {
        if (stack == null || stack.m_41619_()) return false;
        String id;
        try {
            id = BuiltInRegistries.f_257033_.m_7981_(stack.m_41720_()).toString();
        } catch (Exception e) {
            return false;
        }
        // Mystical Agriculture fertilizer item ids
        return id.equals("mysticalagriculture:mystical_fertilizer")
                || id.equals("mysticalagriculture:fertilized_essence");
    }

    @SubscribeEvent
    public static void onBonemeal(BonemealEvent event) {
        // Events on any other block are left untouched.
        if (!(event.getBlock().m_60734_() instanceof UniversalCropBlock)) return;

        // Allow when config enabled
        try {
            // If reading the config throws, the handler returns early, so bone meal is allowed.
            if (Config.ALLOW_BONE_MEAL.get()) return;
        } catch (Exception e) {
            return;
        }

        // Allow if player is applying Mystical Agriculture fertilizer
        if (isMysticalFertilizer(event.getStack())) return;

        // Otherwise block bone meal / other sources
        try {
            event.setCanceled(true);
        } catch (Exception ignored) {
        }
    }
}
