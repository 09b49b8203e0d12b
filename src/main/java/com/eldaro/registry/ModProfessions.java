/*
 * Registers the license dealer profession. Both its held and acquirable job-site predicates test
 * the holder against the stand POI key, and it has empty requested-item and secondary-POI sets
 * plus a work sound.
 */
package com.eldaro.registry;

import com.google.common.collect.ImmutableSet;

import net.minecraft.core.registries.Registries;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.entity.npc.VillagerProfession;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.RegistryObject;

/** Custom villager profession bound to our Licensing Stand POI. */
public class ModProfessions {
    public static final DeferredRegister<VillagerProfession> PROFESSIONS =
            DeferredRegister.create(Registries.f_256749_, "eldaro");

    /**
     * DealerTrades compares a villager's profession with this object's get() to decide whether to
     * rebuild license offers.
     */
    public static final RegistryObject<VillagerProfession> LICENSE_DEALER =
            PROFESSIONS.register("license_dealer", () ->
                    new VillagerProfession("license_dealer",
                            h -> h.m_203565_(ModPoiTypes.standKey()),
                            h -> h.m_203565_(ModPoiTypes.standKey()),
                            ImmutableSet.of(),
                            ImmutableSet.of(),
                            SoundEvents.f_12571_));
}
