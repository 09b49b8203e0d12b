package com.eldaro.client;

import com.eldaro.catalog.CatalogEntry;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.inventory.InventoryScreen;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * Vanilla-inventory-style rendering of a catalog entity inside a dealer row.
 * Uses the vanilla inventory entity-preview helper. Living entities get
 * a scaled-to-fit model; anything that isn't a living entity or misbehaves
 * falls back to the result egg sprite.
 */
public final class EntityPreview {

    /**
     * One preview entity is kept per id and reused every frame. A null from the creation lambda is
     * not stored by computeIfAbsent, so a failed creation is retried on the next call.
     */
    private static final Map<String, Entity> CACHE = new HashMap<>();
    /**
     * Only true is ever stored. A marked id keeps drawing the egg until clear() runs.
     */
    private static final Map<String, Boolean> BAD = new HashMap<>();

    /** Renders the entity preview (or egg fallback) into the box bottom-centered at (cx, cyBottom), sized to the cell. */
    public static void render(GuiGraphics g, CatalogEntry e, int cx, int cyBottom, int cellPx) {
        if (!Boolean.TRUE.equals(BAD.get(e.entityId()))) {
            try {
                Entity ent = cached(e.entityId());
                // A null or non-living entity falls through to the egg without being marked, so it
                // is tried again next frame.
                if (ent instanceof LivingEntity living) {
                    // Catch registry mismatches (created entity's type isn't the requested id)
                    ResourceLocation actual = ForgeRegistries.ENTITY_TYPES.getKey(living.m_6095_());
                    ResourceLocation expected = new ResourceLocation(e.entityId());
                    if (actual == null || !actual.equals(expected)) {
                        BAD.put(e.entityId(), true);
                    } else {
                        float w = living.m_20205_(), h = living.m_20206_();
                        // Skip broken/degenerate or giant models that produce a
                        // zero/overflow render scale
                        if (w <= 0.01f || h <= 0.01f || Float.isNaN(w) || Float.isNaN(h)
                                || w > 64 || h > 64) {
                            BAD.put(e.entityId(), true);
                        } else {
                            // Long/horizontal animals render in side profile (yaw 90°)
                            // so length fills the cell; upright ones face the camera.
                            boolean wide = w > h * 1.4f;
                            float sizeAxis = wide ? w : Math.max(w, h);
                            float targetPx = cellPx * (wide ? 0.9f : 0.75f);
                            int minScale = wide ? 8 : 4, maxScale = wide ? 30 : 18;
                            // Worked example with cellPx 40. A wide model with w 1.0 and h 0.5
                            // gives 36 / 1.0 = 36, clamped to 30. An upright model with w 0.6 and
                            // h 1.8 gives 30 / 1.8 ≈ 16.7, which rounds to 17 and stays inside
                            // 4..18.
                            int scale = Math.max(minScale, Math.min(maxScale, Math.round(targetPx / sizeAxis)));
                            // Zero the pitches so tall animals don't tilt up, set body+head yaw = facing.
                            float bodyYaw = wide ? 90f : 20f;
                            living.m_146922_(bodyYaw);
                            living.f_19859_ = bodyYaw;
                            living.f_20884_ = living.f_20883_ = bodyYaw;
                            living.f_20886_ = living.f_20885_ = bodyYaw;
                            living.m_146926_(0f);
                            living.f_19860_ = 0f;
                            // Wide animals (sheep) read low; bias them up a bit
                            int anchorY = wide ? (cyBottom - Math.round(cellPx * 0.30f)) : cyBottom;
                            InventoryScreen.m_274545_(
                                    g, cx, anchorY, scale, 0f, 0f, living);
                            // Returning here skips the egg; every other path reaches the fallback.
                            return;
                        }
                    }
                }
            } catch (Throwable t) {
                // Throwable also catches errors, and the mark lasts until clear(), so one failure
                // disables that id's model for good.
                BAD.put(e.entityId(), true);   // any render/math fault → egg for good
            }
        }
        // Fallback: result egg sprite, centered so icons line up across rows
        fallbackEgg(g, e, cx, cyBottom, cellPx);
    }

    private static Entity cached(String id) {
        return CACHE.computeIfAbsent(id, k -> {
            try {
                EntityType<?> type =
                        ForgeRegistries.ENTITY_TYPES.getValue(new ResourceLocation(k));
                if (type == null || Minecraft.m_91087_().f_91073_ == null) return null;
                return type.m_20615_(Minecraft.m_91087_().f_91073_);
            } catch (Throwable t) { return null; }
        });
    }

    private static void fallbackEgg(GuiGraphics g, CatalogEntry e, int cx, int cyBottom, int cellPx) {
        ItemStack egg = e.resultStack();
        if (!egg.m_41619_()) {
            // cx - 8 centres a 16 px item icon. The top sits 4 px below the top of the cell.
            g.m_280480_(egg, cx - 8, cyBottom - cellPx + 4);
        }
    }

    /** Drops cached preview entities and failure marks. */
    public static void clear() { CACHE.clear(); BAD.clear(); }

    private EntityPreview() {}
}
