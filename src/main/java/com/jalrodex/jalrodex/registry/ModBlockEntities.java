/*
 * Registers the block entity type for the universal crop under the jalrodex namespace.
 */
package com.jalrodex.jalrodex.registry;

import com.jalrodex.jalrodex.blockentity.UniversalCropBlockEntity;

import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModBlockEntities {

    public static final DeferredRegister<BlockEntityType<?>> BLOCK_ENTITIES = DeferredRegister.create(ForgeRegistries.BLOCK_ENTITY_TYPES, "jalrodex");

    /**
     * The supplier looks up the crop block when the type is built, so blocks must already be
     * registered. The type is valid only on that one block.
     */
    public static final RegistryObject<BlockEntityType<UniversalCropBlockEntity>> UNIVERSAL_CROP_BE =
            BLOCK_ENTITIES.register("universal_crop", () -> BlockEntityType.Builder.m_155273_(UniversalCropBlockEntity::new, ModBlocks.UNIVERSAL_CROP.get()).m_58966_(null));

}
