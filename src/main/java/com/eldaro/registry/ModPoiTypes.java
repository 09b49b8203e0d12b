/*
 * Registers a point of interest covering the licensing stand, and exposes a key built from the
 * same namespace and path so other code can refer to it without calling get().
 */
package com.eldaro.registry;

import java.util.HashSet;
import java.util.Set;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.ai.village.poi.PoiType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.RegistryObject;

/**
 * POI type for the Licensing Stand block.
 */
public class ModPoiTypes {
    public static final DeferredRegister<PoiType> POI_TYPES =
            DeferredRegister.create(Registries.f_256805_, "eldaro");

    public static final RegistryObject<PoiType> STAND_POI =
            POI_TYPES.register("licensing_stand_poi", () -> {
                // The stand block's states are copied into a new HashSet, so the POI holds its own
                // set.
                Set<BlockState> states =
                        new HashSet<>(ModBlocks.LICENSING_STAND.get().m_49965_().m_61056_());
                // The two 1s are the POI's ticket count and valid range.
                return new PoiType(states, 1, 1);
            });

    /**
     * The path must match the name registered above, since the profession's job-site predicates
     * compare against this key.
     */
    public static ResourceKey<PoiType> standKey() {
        return ResourceKey.m_135785_(Registries.f_256805_,
                new ResourceLocation("eldaro", "licensing_stand_poi"));
    }
}
