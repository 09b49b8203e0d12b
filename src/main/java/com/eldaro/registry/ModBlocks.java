/*
 * Declares the block register in the "eldaro" namespace and puts the licensing stand block on it;
 * the supplier runs only when Forge fires the block registry event, so the block object exists
 * only after that.
 */
package com.eldaro.registry;

import com.eldaro.block.LicensingStandBlock;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.material.MapColor;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModBlocks {
    public static final DeferredRegister<Block> REGISTER = DeferredRegister.create(ForgeRegistries.BLOCKS, "eldaro");

    /**
     * ModItems and ModPoiTypes call get() on this object inside their own suppliers, which works
     * only once this block has been registered.
     */
    public static final RegistryObject<Block> LICENSING_STAND =
            REGISTER.register("licensing_stand", () -> new LicensingStandBlock(
                    BlockBehaviour.Properties.m_284310_().m_284180_(MapColor.f_283825_).m_60955_()));
}
