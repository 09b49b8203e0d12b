// Stand-in for Minecraft's Inventory: 36 slots, the selected one in the main hand.
package net.minecraft.world.entity.player;

import net.minecraft.world.item.ItemStack;

public class Inventory {
    public final Player f_35978_;
    private final ItemStack[] items = new ItemStack[36];
    public int selected;

    public Inventory(Player player) {
        this.f_35978_ = player;
        java.util.Arrays.fill(items, ItemStack.f_41583_);
    }

    /**
     * Counts only the 36 main slots; Minecraft's inventory also holds armor and the off hand, 41
     * slots in all.
     */
    public int m_6643_() { return items.length; }

    public ItemStack m_8020_(int slot) { return items[slot]; }

    public void setItem(int slot, ItemStack stack) { items[slot] = stack; }

    /** Merges into matching stacks, then fills empty slots; false when some is left in the stack passed in. */
    public boolean m_36054_(ItemStack stack) {
        int max = stack.m_41720_().getMaxStackSize();
        for (int i = 0; i < items.length && !stack.m_41619_(); i++) {
            ItemStack s = items[i];
            if (!s.m_41619_() && s.m_41720_() == stack.m_41720_() && java.util.Objects.equals(s.getTag(), stack.getTag())) {
                int move = Math.min(stack.m_41613_(), max - s.m_41613_());
                if (move > 0) {
                    s.setCount(s.m_41613_() + move);
                    stack.m_41774_(move);
                }
            }
        }
        for (int i = 0; i < items.length && !stack.m_41619_(); i++) {
            if (items[i].m_41619_()) {
                int move = Math.min(stack.m_41613_(), max);
                items[i] = stack.copy();
                items[i].setCount(move);
                stack.m_41774_(move);
            }
        }
        return stack.m_41619_();
    }
}
