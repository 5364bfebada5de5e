package com.jalrodex.jalrodex.registry;

import com.jalrodex.jalrodex.block.UniversalCropBlock;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.material.MapColor;
import net.minecraft.world.level.material.PushReaction;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModBlocks {

    public static final DeferredRegister<Block> BLOCKS = DeferredRegister.create(ForgeRegistries.BLOCKS, "jalrodex");

    /**
     * Registered as jalrodex:universal_crop, the same path as its block entity type. The crop seed
     * item places this block. PushReaction.DESTROY makes pistons break the crop instead of pushing
     * it.
     */
    public static final RegistryObject<UniversalCropBlock> UNIVERSAL_CROP =
            BLOCKS.register("universal_crop", () -> new UniversalCropBlock(BlockBehaviour.Properties.m_284310_().m_284180_(MapColor.f_283915_).m_60910_()
                    .m_60977_().m_60966_().m_60918_(SoundType.f_56758_).m_60955_().m_278166_(PushReaction.DESTROY)));

}
