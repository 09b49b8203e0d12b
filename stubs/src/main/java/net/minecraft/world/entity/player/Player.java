// Stand-in for Minecraft's Player: inventory, abilities, and what it was told or dropped.
package net.minecraft.world.entity.player;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class Player extends LivingEntity {
    private final String name;
    private final Inventory inventory = new Inventory(this);
    private final Abilities abilities = new Abilities();
    public final List<Component> messages = new ArrayList<>();
    public final List<ItemStack> dropped = new ArrayList<>();
    public AbstractContainerMenu containerMenu;

    public Player(Level level, String name) {
        super(null, level);
        this.name = name;
    }

    @Override
    public Component m_7755_() { return Component.m_237113_(name); }

    public Inventory m_150109_() { return inventory; }
    public Abilities m_150110_() { return abilities; }

    @Override
    public ItemStack m_21120_(InteractionHand hand) {
        // The off hand is always empty here; Minecraft returns its offhand slot.
        return hand == InteractionHand.MAIN_HAND ? inventory.m_8020_(inventory.selected) : ItemStack.f_41583_;
    }

    public void m_5661_(Component message, boolean actionBar) { messages.add(message); }

    /**
     * Records a copy instead of spawning an item entity.
     */
    public void m_36176_(ItemStack stack, boolean includeThrowerName) { dropped.add(stack.copy()); }
}
