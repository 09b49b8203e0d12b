// Stand-in for Minecraft's SoundEvents: the one sound the mod names.
package net.minecraft.sounds;

import net.minecraft.resources.ResourceLocation;

public final class SoundEvents {
    public static final SoundEvent f_12571_ = new SoundEvent(new ResourceLocation("entity.villager.work_librarian"));

    private SoundEvents() {}
}
