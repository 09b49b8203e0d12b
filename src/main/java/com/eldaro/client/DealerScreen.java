package com.eldaro.client;

import com.eldaro.catalog.CatalogEntry;
import com.eldaro.catalog.CatalogManager;
import com.eldaro.catalog.DealerCategory;
import com.eldaro.config.EldaRoConfig;
import com.eldaro.menu.DealerMenu;
import com.eldaro.network.BuyPacket;
import com.eldaro.network.ModNetwork;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

import net.minecraft.ChatFormatting;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;
import net.minecraftforge.fml.ModList;

/**
 * Catalogue screen: a 5x4 grid of entries beside a category tab strip. Clicking a cell only sends
 * a BuyPacket; stock and progress change here only when the server resyncs.
 */
public class DealerScreen extends AbstractContainerScreen<DealerMenu> {
    private static final int COLS = 5;
    private static final int ROWS = 4;
    /**
     * Cell pitch including a 4 px gap: each drawn cell is 40 px square, and the grid spans 5*44-4
     * = 216 px.
     */
    private static final int CELL = 44;
    private static final int HEADER_H = 18;
    // Toolbar holds the search box and the quantity button on a single row.
    private static final int TOOLBAR_H = 24;
    // Vertical category tab strip on the left edge. Tabs are opaque colour blocks with
    // a 16x16 emblem icon, coloured by the active category.
    private static final int TAB_W = 28;
    private static final int TAB_H = 30;
    /**
     * Wider than TAB_W so the tabs, drawn at x+2, leave a 2 px gap before the header band.
     */
    private static final int TAB_STRIP_W = 32;
    /** Per-category emblem icon, registered as a textured sprite. */
    private static final Map<DealerCategory, ResourceLocation> EMBLEMS =
            new EnumMap<>(DealerCategory.class);
    static {
        for (DealerCategory c : DealerCategory.values()) {
            // Every category needs a texture named emblem_<id>.png, or its tab draws a missing
            // texture.
            EMBLEMS.put(c, new ResourceLocation("eldaro", "textures/gui/emblem_" + c.id() + ".png"));
        }
    }

    private DealerCategory currentCategory;
    private List<CatalogEntry> view = new ArrayList<>();
    // Active subcategory filter for the current main category; null = "All".
    private String activeSub = null;
    private int scroll = 0;
    private EditBox search;
    private Button qtyButton;
    private int buyQty = 1;
    private int hoverIdx = -1;
    private int hoverTabIdx = -1;

    public DealerScreen(DealerMenu menu, Inventory inv, Component title) {
        super(menu, inv, title);
        // Initial value only; m_7856_ replaces it with the remembered session category if there is
        // one.
        this.currentCategory = menu.category();
        // Fixed panel size, wider than vanilla to fit the tab strip.
        this.f_97726_ = 284;
        this.f_97727_ = 230;
    }

    /** Left edge (game-absolute x) of the icon grid, clear of the tab strip. */
    private int gridLeft() {
        return this.f_97735_ + TAB_STRIP_W + 12;
    }

    @Override
    protected void m_7856_() {
        super.m_7856_();
        // Resume the category the player had open this session.
        DealerCategory remembered = ClientProgress.lastCategory();
        // The remembered category wins even when the menu was opened for another category.
        if (remembered != null) currentCategory = remembered;
        // The first build runs before the search box exists, so its query is empty; on a resize the
        // old box still holds the query, which the new box takes over below.
        String query = search == null ? "" : search.m_94155_();
        rebuildView();
        // Search box spans the toolbar, leaving room for the quantity button at the right.
        int searchX = gridLeft();
        // Centre the search box vertically in the toolbar strip.
        int searchW = this.f_97726_ - TAB_STRIP_W - 12 - 80;
        search = new EditBox(this.f_96547_, searchX, this.f_97736_ + HEADER_H + 4, searchW, 16,
                Component.m_237115_("gui.eldaro.search"));
        search.m_257771_(Component.m_237115_("gui.eldaro.search"));
        search.m_94144_(query);
        // Any edit refilters and jumps back to the first row.
        search.m_94151_(s -> { scroll = 0; rebuildView(); });
        this.m_142416_(search);

        qtyButton = Button.m_253074_(qtyLabel(), b -> {
                    // Cycles 1 -> 16 -> 64 -> 1, and the button label is refreshed to match.
                    buyQty = buyQty == 1 ? 16 : buyQty == 16 ? 64 : 1;
                    b.m_93666_(qtyLabel());
                })
                .m_252987_(this.f_97735_ + this.f_97726_ - 70, this.f_97736_ + HEADER_H + 2, 62, 20)
                .m_253136_();
        this.m_142416_(qtyButton);
    }

    private Component qtyLabel() {
        return Component.m_237110_("gui.eldaro.buy_qty", buyQty);
    }

    private void rebuildView() {
        int tier = ClientProgress.tier(currentCategory);
        List<CatalogEntry> all = CatalogManager.get().visibleFor(currentCategory, tier);
        // Case-insensitive substring match on the display name; an empty query keeps everything.
        String q = search == null ? "" : search.m_94155_().toLowerCase();
        this.view = new ArrayList<>();
        for (CatalogEntry e : all) {
            // Category tab is implicit by membership; only filter by active subcategory + name search.
            if (activeSub != null && (e.subcategory() == null || !e.subcategory().equals(activeSub))) continue;
            if (!q.isEmpty() && !e.name().toLowerCase().contains(q)) continue;
            this.view.add(e);
        }
        // Every rebuild returns to the top, so a shorter list can never leave scroll beyond
        // maxScroll().
        this.scroll = 0;
    }

    @Override
    protected void m_7286_(GuiGraphics g, float pt, int mx, int my) {
        g.m_280509_(this.f_97735_, this.f_97736_, this.f_97735_ + this.f_97726_, this.f_97736_ + this.f_97727_, 0xF0202024);
        int headerX0 = this.f_97735_ + TAB_STRIP_W; // header band stops where the tab strip starts
        // OR-ing in the alpha byte makes the band opaque whatever alpha the accent value carries.
        g.m_280509_(headerX0, this.f_97736_, this.f_97735_ + this.f_97726_, this.f_97736_ + HEADER_H, currentCategory.accent() | 0xFF000000);
        // separator line under the toolbar strip (search box + quantity button)
        g.m_280509_(headerX0, this.f_97736_ + HEADER_H + TOOLBAR_H - 1,
                this.f_97735_ + this.f_97726_, this.f_97736_ + HEADER_H + TOOLBAR_H, 0xFF11141A);
        drawTabs(g, mx, my);

        int gx = gridLeft();
        int gy = this.f_97736_ + HEADER_H + TOOLBAR_H + 4;
        // Scroll counts rows: scroll 2 starts the grid at entry 10.
        int start = scroll * COLS;
        // Reset every frame; the foreground tooltip pass reads the hovered index set here.
        hoverIdx = -1;
        int unlockedTier = ClientProgress.tier(currentCategory);
        for (int i = 0; i < COLS * ROWS; i++) {
            int idx = start + i;
            int cx = gx + (i % COLS) * CELL;
            int cy = gy + (i / COLS) * CELL;
            int x2 = cx + CELL - 4;
            int y2 = cy + CELL - 4;
            // Half-open bounds that exclude the 4 px gap, so at most one cell is hovered.
            boolean hovered = mx >= cx && mx < x2 && my >= cy && my < y2;
            int cellColor = hovered ? 0xFF3A3A48 : 0xFF2E2E34;
            g.m_280509_(cx, cy, x2, y2, cellColor);

            if (idx < view.size()) {
                CatalogEntry e = view.get(idx);
                ClientStock.Entry cached = ClientStock.get(e.entityId());
                int stockCount;
                int restockSec = 0;
                if (cached != null) {
                    stockCount = cached.count;
                    // With no world loaded, no countdown is computed.
                    long left = Minecraft.m_91087_().f_91073_ == null ? 0L
                            : cached.restockAt - Minecraft.m_91087_().f_91073_.m_46467_();
                    if (cached.count <= 0 && left > 0) restockSec = (int) Math.ceil(left / 20.0);
                } else {
                    // An unsynced species shows as in stock.
                    stockCount = 1;
                }
                boolean soldOut = stockCount <= 0;
                boolean locked = e.tier() > unlockedTier;
                // entity preview centred in the cell
                EntityPreview.render(g, e, cx + (CELL - 4) / 2, cy + CELL - 8, 30);
                // Shared dim for a cell that can't currently be bought — sold out OR locked
                // above the buyer's tier — so both visibly disable the cell.
                if (soldOut || locked) {
                    // Translucent black over the preview, shared by sold-out and locked cells.
                    g.m_280509_(cx, cy, x2, y2, 0xC0000000);
                }
                // Price in the bottom-left corner (mirrors the stock count top-right).
                // Colour reflects discount vs base, so green means the buyer's tier is
                // saving them money on this item right now.
                int price = CatalogEntry.priceFor(e, unlockedTier);
                // Locked grey takes precedence over sold-out orange, which takes precedence over
                // the discount green.
                int color = locked ? 0xAAAAAA
                        : (soldOut ? 0xCC8855
                        : (price < e.buy() ? 0x9FE36A : 0xE8E8E8));
                String priceStr = price + "E";
                int sx = cx + 2;
                int sy = cy + CELL - 14;
                // Four black copies offset by 1 px form an outline behind the coloured price.
                g.m_280056_(f_96547_, priceStr, sx + 1, sy, 0xFF000000, false);
                g.m_280056_(f_96547_, priceStr, sx - 1, sy, 0xFF000000, false);
                g.m_280056_(f_96547_, priceStr, sx, sy + 1, 0xFF000000, false);
                g.m_280056_(f_96547_, priceStr, sx, sy - 1, 0xFF000000, false);
                g.m_280056_(f_96547_, priceStr, sx, sy, color, false);
                // T4: a small gold corner badge signalling the tier.
                if (e.tier() >= 4) {
                    g.m_280056_(f_96547_, "T4", cx + 2, cy + 2, 0xFF000000, false);
                    g.m_280056_(f_96547_, "T4", cx + 1, cy + 2, 0xFFD24A, false);
                }
                // Stock indicator (top-right, with shadow): an "xN" count when in stock,
                // or a stopwatch when sold out; nothing when locked (the blackout
                // already conveys it).
                if (soldOut) {
                    drawStopwatch(g, x2 - 11, cy + 2);
                } else if (!locked) {
                    String stockStr = "x" + stockCount;
                    int sw = f_96547_.m_92895_(stockStr);
                    int stx = x2 - sw - 2;
                    int sty = cy + 2;
                    g.m_280056_(f_96547_, stockStr, stx + 1, sty, 0xFF000000, false);
                    g.m_280056_(f_96547_, stockStr, stx, sty + 1, 0xFF000000, false);
                    g.m_280056_(f_96547_, stockStr, stx, sty, 0xFFB8E8FF, false);
                }
                if (hovered) hoverIdx = idx;
            }
        }
        drawScrollbar(g);
    }

    // ---------- vertical scrollbar (right edge of the grid) ----------

    /** Total number of grid rows across all (filtered) entries. */
    private int totalRows() { return (view.size() + COLS - 1) / COLS; }
    /** The furthest the grid can scroll (0 when everything fits). */
    private int maxScroll() { return Math.max(0, totalRows() - ROWS); }

    /** Scrollbar track placement, just right of the grid's right edge. */
    private int scrollbarX() { return gridLeft() + COLS * CELL - 4 + 2; }
    private int scrollbarTop() { return this.f_97736_ + HEADER_H + TOOLBAR_H + 4; }
    private int scrollbarHeight() { return ROWS * CELL - 4; }

    /** Draws the scrollbar track and (when scrolling is possible) the proportional thumb. */
    private void drawScrollbar(GuiGraphics g) {
        int max = maxScroll();
        int x = scrollbarX(), top = scrollbarTop(), h = scrollbarHeight();
        g.m_280509_(x, top, x + 5, top + h, 0xFF14141A); // track
        if (max <= 0) {
            // everything fits: inert full-length thumb so the bar still reads as a control
            g.m_280509_(x, top, x + 5, top + h, 0xFF2E2E34);
            return;
        }
        // Thumb length is the visible fraction of the track, at least 12 px: 172 px track and 10
        // rows give 68 px.
        int thumbH = Math.max(12, h * ROWS / totalRows());
        int travel = h - thumbH;
        // Maps scroll 0..max linearly onto top..top+travel.
        int thumbY = top + (int) ((long) travel * scroll / max);
        g.m_280509_(x, thumbY, x + 5, thumbY + thumbH, 0xFF6A6A78);
    }

    private boolean draggingScrollbar = false;

    /** Maps a mouse Y within the grid span onto the scroll offset. */
    private void scrollToMouse(double my) {
        int max = maxScroll();
        // Nothing to scroll, so the drag is ignored.
        if (max <= 0) return;
        int top = scrollbarTop(), h = scrollbarHeight();
        double frac = (my - top) / h;
        // Rounded to the nearest row and clamped, so dragging past either end pins to 0 or max.
        this.scroll = Math.max(0, Math.min(max, (int) Math.round(frac * max)));
    }

    /**
     * Draws the vertical category strip: active tab is a solid accent-coloured block,
     * hovered is a dimmed accent-tinted block, idle is a muted block — each with a
     * centred 16x16 emblem.
     */
    private void drawTabs(GuiGraphics g, int mx, int my) {
        hoverTabIdx = -1;
        DealerCategory[] cats = DealerCategory.values();
        int x = this.f_97735_ + 2;
        int y0 = this.f_97736_ + HEADER_H + 2;
        for (int i = 0; i < cats.length; i++) {
            DealerCategory c = cats[i];
            // 32 px pitch (30 px tab plus 2 px gap); the click handler repeats this geometry and
            // must stay in step.
            int y = y0 + i * (TAB_H + 2);
            boolean active = c == currentCategory;
            boolean hovered = mx >= x && mx < x + TAB_W && my >= y && my < y + TAB_H;
            if (hovered) hoverTabIdx = i;
            int bg = active ? (c.accent() | 0xFF000000)
                    : hovered ? 0xFF202024 | (c.accent() & 0x808080)
                    : 0xFF2A2A30;
            g.m_280509_(x, y, x + TAB_W, y + TAB_H, bg);
            // bright edge on the active tab so it reads as "selected"
            if (active) g.m_280509_(x + TAB_W - 2, y, x + TAB_W, y + TAB_H, 0xFFFFFFFF);
            // 16x16 emblem centred; blit the native-size texture 1:1
            int ix = x + (TAB_W - 16) / 2;
            int iy = y + 7;
            // Texture size is given as 16x16, so the emblem is blitted 1:1.
            g.m_280163_(EMBLEMS.get(c), ix, iy, 0, 0, 16, 16, 16, 16);
        }
    }

    /**
     * One-line tagline shown in the hovered tab tooltip. Purely cosmetic flavour;
     * kept in code rather than as a lang key.
     */
    private static String taglineFor(DealerCategory c) {
        // The switch has no default, so a new category fails to compile until it has a tagline
        // here.
        return switch (c) {
            case AQUARIST -> "Wonders from the deep";
            case RANCHER -> "Hardy beasts of pasture and plain";
            case AVIARIST -> "Sky-bound, song-bound, spirited";
            case HERPETOLOGIST -> "Scaled, slick, and slithering";
            case ENTOMOLOGIST -> "Six legs and counting";
            case EXOTIC -> "Rare beasts, rarer prices";
        };
    }

    /**
     * Small stopwatch icon for sold-out cells: a rounded ring with a crown on top and
     * a hand in the centre, about 9x10 pixels with its top-left ring corner at (x, y).
     */
    private void drawStopwatch(GuiGraphics g, int x, int y) {
        // The icon is 9 px wide. Callers place it at x2-11, so it ends 2 px inside the cell; the
        // crown sits 1 px above y.
        final int rim = 0xFFD8E8FF;   // pale blue
        final int hand = 0xFFFF8888;  // light red

        // ring
        g.m_280509_(x + 2, y,     x + 7, y + 1, rim);   // top
        g.m_280509_(x + 2, y + 8, x + 7, y + 9, rim);   // bottom
        g.m_280509_(x,     y + 2, x + 1, y + 7, rim);   // left
        g.m_280509_(x + 8, y + 2, x + 9, y + 7, rim);   // right
        g.m_280509_(x + 1, y + 1, x + 2, y + 2, rim);   // corners
        g.m_280509_(x + 7, y + 1, x + 8, y + 2, rim);
        g.m_280509_(x + 1, y + 7, x + 2, y + 8, rim);
        g.m_280509_(x + 7, y + 7, x + 8, y + 8, rim);
        // crown
        g.m_280509_(x + 4, y - 1, x + 5, y, rim);
        // hands
        g.m_280509_(x + 4, y + 3, x + 5, y + 5, hand);
        g.m_280509_(x + 4, y + 4, x + 6, y + 5, hand);
    }

    @Override
    protected void m_280003_(GuiGraphics g, int mx, int my) {
        // Coordinates in this pass are relative to the panel, hence 38 to clear the tab strip and
        // mouse minus panel origin for tooltips.
        int titleX = 38;
        g.m_280614_(this.f_96547_, Component.m_237115_("category.eldaro." + currentCategory.id()), titleX, 5, 0xFFFFFF, false);
        // Bounds-checked because the view can shrink between frames.
        if (hoverIdx >= 0 && hoverIdx < view.size()) {
            renderEntryTooltip(g, view.get(hoverIdx), mx - this.f_97735_, my - this.f_97736_);
        }
        if (hoverTabIdx >= 0) {
            // Indexes values() in the same order drawTabs used.
            DealerCategory c = DealerCategory.values()[hoverTabIdx];
            List<Component> lines = new ArrayList<>();
            lines.add(Component.m_237115_("category.eldaro." + c.id())
                    .m_130940_(ChatFormatting.BOLD).m_130940_(ChatFormatting.WHITE));
            lines.add(Component.m_237113_(taglineFor(c))
                    .m_130940_(ChatFormatting.ITALIC).m_130940_(ChatFormatting.GRAY));
            g.m_280666_(this.f_96547_, lines, mx - this.f_97735_, my - this.f_97736_);
        }
    }

    /** Resolves the mod id of an entity id to the mod's display name (id fallback). */
    private String modDisplayName(String entityId) {
        // An id without a colon is shown as-is; an unknown mod id falls back to the id itself.
        int colon = entityId.indexOf(':');
        if (colon < 0) return entityId;
        String modId = entityId.substring(0, colon);
        return ModList.get().getModContainerById(modId)
                .map(m -> m.getModInfo().getDisplayName())
                .orElse(modId);
    }

    private void renderEntryTooltip(GuiGraphics g, CatalogEntry e, int mx, int my) {
        int unlockedTier = ClientProgress.tier(currentCategory);
        int price = CatalogEntry.priceFor(e, unlockedTier);
        int discount = EldaRoConfig.CFG.discountPercent(unlockedTier);
        ClientStock.Entry cached = ClientStock.get(e.entityId());
        int stockCount;
        int restockTicks = 0;
        if (cached != null) {
            stockCount = cached.count;
            long left = Minecraft.m_91087_().f_91073_ == null ? 0L
                    : cached.restockAt - Minecraft.m_91087_().f_91073_.m_46467_();
            // Set only when sold out with the restock still ahead. Once that time passes without a
            // resync, no restock line appears.
            if (cached.count <= 0 && left > 0) restockTicks = (int) left;
        } else {
            stockCount = 1;
        }

        List<Component> tip = new ArrayList<>();
        tip.add(Component.m_237113_(e.name()).m_130940_(ChatFormatting.WHITE)); // species name
        tip.add(Component.m_237113_("from " + modDisplayName(e.entityId())).m_130940_(ChatFormatting.DARK_GRAY)); // origin mod, small
        tip.add(Component.m_237110_("gui.eldaro.tooltip.tier", e.tier()).m_130940_(ChatFormatting.GOLD));
        // Locked entries can't be bought. Spell that out and, below the top tier, show
        // how close the buyer is to the next license (yellow = purchases still needed;
        // green = done, ready to return to a dealer).
        if (e.tier() > unlockedTier) {
            tip.add(Component.m_237115_("gui.eldaro.tooltip.locked").m_130940_(ChatFormatting.RED));
            // Tier 4 is treated as the top, so no progress line is shown there.
            if (unlockedTier < DealerCategory.MAX_TIER) {
                int required = EldaRoConfig.CFG.thresholdFor(unlockedTier);
                int bought = ClientProgress.purchases(currentCategory);
                if (bought < required) {
                    tip.add(Component.m_237113_("Progress: " + bought + " / " + required + " bought — " + (required - bought) + " more to unlock the next license").m_130940_(ChatFormatting.YELLOW));
                } else {
                    tip.add(Component.m_237113_("Next license available from a dealer").m_130940_(ChatFormatting.GREEN));
                }
            }
        }
        // Base price, then the discount line when the tier discount applies.
        tip.add(Component.m_237110_("gui.eldaro.tooltip.base", e.buy()).m_130940_(ChatFormatting.GRAY));
        // Shown only when the price actually differs from base, so an entry that gets no discount
        // shows no discount line.
        if (price != e.buy()) {
            tip.add(Component.m_237110_("gui.eldaro.tooltip.discount", discount).m_130940_(ChatFormatting.GREEN));
        }
        // Shown for every tier-4-or-above entry while the config flag is on.
        if (e.tier() >= 4 && EldaRoConfig.CFG.tier4NeverDiscounted.get()) {
            tip.add(Component.m_237115_("gui.eldaro.tooltip.t4_no_discount").m_130940_(ChatFormatting.YELLOW));
        }
        tip.add(Component.m_237110_("gui.eldaro.tooltip.price", price).m_130940_(ChatFormatting.AQUA));
        if (stockCount > 0) {
            // An unsynced species reads "1 / cap" here.
            tip.add(Component.m_237113_("Stock: " + stockCount + " / " + e.stockCap()).m_130940_(ChatFormatting.LIGHT_PURPLE));
        } else if (restockTicks > 0) {
            tip.add(Component.m_237113_("Out of stock — restocks in " + formatTicks(restockTicks)).m_130940_(ChatFormatting.RED));
        }
        // breathing room before the control hints
        tip.add(Component.m_237119_());
        tip.add(Component.m_237115_("gui.eldaro.tooltip.right_click").m_130940_(ChatFormatting.DARK_GRAY));
        // 64 must match the shift-click quantity in the click handler.
        tip.add(Component.m_237110_("gui.eldaro.tooltip.shift_click", 64).m_130940_(ChatFormatting.DARK_GRAY));
        g.m_280666_(this.f_96547_, tip, mx, my);
    }

    /** Renders a remaining-ticks span as {@code 3d 5h 12m} / {@code 14m}. */
    private static String formatTicks(int ticks) {
        // 20 ticks per second. Zero units are skipped and seconds appear only under a minute:
        // 1,300,000 ticks gives "18h 3m".
        int totalSeconds = ticks / 20;
        int days = totalSeconds / 86400;
        int hours = (totalSeconds % 86400) / 3600;
        int minutes = (totalSeconds % 3600) / 60;
        int seconds = totalSeconds % 60;
        StringBuilder sb = new StringBuilder();
        if (days > 0) sb.append(days).append("d ");
        if (hours > 0) sb.append(hours).append("h ");
        if (minutes > 0) sb.append(minutes).append("m ");
        if (sb.length() == 0) sb.append(seconds).append("s");
        return sb.toString().trim();
    }

    @Override
    public boolean m_6375_(double mx, double my, int btn) {
        // Tab clicks first; switching also remembers the category for the next open.
        int tx = this.f_97735_ + 2;
        int y0 = this.f_97736_ + HEADER_H + 2;
        DealerCategory[] cats = DealerCategory.values();
        for (int i = 0; i < cats.length; i++) {
            int y = y0 + i * (TAB_H + 2);
            if (mx >= tx && mx < tx + TAB_W && my >= y && my < y + TAB_H) {
                // Clicking the active tab is consumed without a rebuild.
                if (cats[i] != currentCategory) {
                    currentCategory = cats[i];
                    ClientProgress.setLastCategory(currentCategory);
                    rebuildView();
                }
                return true;
            }
        }
        // Scrollbar: grab the thumb/track to drag. Start is swallowed so a click on the
        // bar never falls through to a catalogue cell behind it.
        if (maxScroll() > 0) {
            int sx = scrollbarX(), st = scrollbarTop(), sh = scrollbarHeight();
            // The hit zone reaches 1 px left of the 5 px track.
            if (mx >= sx - 1 && mx < sx + 6 && my >= st && my < st + sh) {
                draggingScrollbar = true;
                scrollToMouse(my);
                return true;
            }
        }
        int gx = gridLeft();
        int gy = this.f_97736_ + HEADER_H + TOOLBAR_H + 4;
        int start = scroll * COLS;
        for (int i = 0; i < COLS * ROWS; i++) {
            int idx = start + i;
            // Slots past the end of the view are empty, so later ones cannot match.
            if (idx >= view.size()) break;
            int cx = gx + (i % COLS) * CELL, cy = gy + (i / COLS) * CELL;
            int x2 = cx + CELL - 4, y2 = cy + CELL - 4;
            if (mx >= cx && mx < x2 && my >= cy && my < y2) {
                CatalogEntry e = view.get(idx);
                int qty = buyQty;
                // Right-click always buys 1 and ignores shift; shift overrides the toggled
                // quantity only for other buttons.
                if (btn == 1) qty = 1;                                // right-click: buy one
                else if (Screen.m_96638_()) qty = 64;                 // shift-click: buy a stack
                ModNetwork.CHANNEL.sendToServer(new BuyPacket(e.entityId(), qty));
                return true;
            }
        }
        return super.m_6375_(mx, my, btn);
    }

    @Override
    public boolean m_6050_(double mx, double my, double delta) {
        // One row per wheel notch whatever the delta magnitude, clamped to 0..max; the event is
        // always consumed.
        scroll = Math.max(0, Math.min(maxScroll(), scroll - (int) Math.signum(delta)));
        return true;
    }

    // Dragging the scrollbar thumb tracks the mouse for smooth free-scrolling.
    @Override
    public boolean m_7979_(double mx, double my, int btn, double dx, double dy) {
        if (draggingScrollbar) {
            scrollToMouse(my);
            return true;
        }
        return super.m_7979_(mx, my, btn, dx, dy);
    }

    @Override
    public boolean m_6348_(double mx, double my, int btn) {
        if (draggingScrollbar) {
            // Releasing ends the drag and consumes the release.
            draggingScrollbar = false;
            return true;
        }
        return super.m_6348_(mx, my, btn);
    }

    @Override
    public boolean m_7933_(int key, int scan, int mods) {
        // While the search box has focus it keeps every key but Escape (256), so the letter of the
        // inventory key is typed there instead of closing the screen.
        if (key != 256 && this.m_7222_() == search) {
            search.m_7933_(key, scan, mods);
            return true;
        }
        return super.m_7933_(key, scan, mods);
    }

    @Override
    public void m_88315_(GuiGraphics g, int mx, int my, float pt) {
        m_280273_(g);
        super.m_88315_(g, mx, my, pt);
    }

    @Override
    public void m_7861_() {
        super.m_7861_();
        // After close, every species reads as in stock until the server resyncs.
        ClientStock.clear();
    }
}
