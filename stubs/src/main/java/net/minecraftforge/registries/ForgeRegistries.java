// Stand-in for Forge's ForgeRegistries: every registry, by key, in the order the loader fills them.
package net.minecraftforge.registries;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.village.poi.PoiType;
import net.minecraft.world.entity.npc.VillagerProfession;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntityType;

public final class ForgeRegistries {
    private static final Map<ResourceKey<?>, ForgeRegistry<?>> ALL = new LinkedHashMap<>();

    public static final ForgeRegistry<Block> BLOCKS = registry(Registries.BLOCK);
    public static final ForgeRegistry<Item> ITEMS = registry(Registries.ITEM);
    public static final IForgeRegistry<EntityType<?>> ENTITY_TYPES = registry(Registries.ENTITY_TYPE);
    public static final IForgeRegistry<BlockEntityType<?>> BLOCK_ENTITY_TYPES = registry(Registries.BLOCK_ENTITY_TYPE);
    public static final IForgeRegistry<MenuType<?>> MENU_TYPES = registry(Registries.MENU);
    public static final IForgeRegistry<VillagerProfession> VILLAGER_PROFESSIONS = registry(Registries.f_256749_);
    public static final IForgeRegistry<PoiType> POI_TYPES = registry(Registries.f_256805_);

    @SuppressWarnings("unchecked")
    public static <T> ForgeRegistry<T> registry(ResourceKey<? extends Registry<T>> key) {
        // Only the item registry gets a default key here, but Minecraft's block, entity type and
        // villager profession registries also fall back, to air, pig and none, so in this stub an
        // unknown id in those gives null.
        return (ForgeRegistry<T>) ALL.computeIfAbsent(key, k -> new ForgeRegistry<>(key,
                key.equals(Registries.ITEM) ? new ResourceLocation("air") : null));
    }

    public static Collection<ForgeRegistry<?>> all() { return ALL.values(); }

    private ForgeRegistries() {}
}
