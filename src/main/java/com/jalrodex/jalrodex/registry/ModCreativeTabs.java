package com.jalrodex.jalrodex.registry;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.RegistryObject;

public class ModCreativeTabs {

    public static final DeferredRegister<CreativeModeTab> TABS = DeferredRegister.create(Registries.f_279569_, "jalrodex");

    /**
     * The tab label needs an itemGroup.jalrodex translation, and the icon is Rainbow Essence. Only
     * Rainbow Essence and Universal Seed are listed; the crop seed and essence items do not appear
     * in this tab.
     */
    public static final RegistryObject<CreativeModeTab> MAIN = TABS.register("main", () -> CreativeModeTab.builder()
            .m_257941_(Component.m_237115_("itemGroup.jalrodex"))
            .m_257737_(() -> new ItemStack(ModItems.RAINBOW_ESSENCE.get()))
            .m_257501_((params, output) -> {
                output.m_246326_(ModItems.RAINBOW_ESSENCE.get());
                output.m_246326_(ModItems.UNIVERSAL_SEED.get());
            })
            .m_257652_());

}
