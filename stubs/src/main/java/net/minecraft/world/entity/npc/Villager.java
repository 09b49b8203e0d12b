// Stand-in for Minecraft's Villager: its profession and its trade list.
package net.minecraft.world.entity.npc;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.trading.MerchantOffers;
import net.minecraft.world.level.Level;

public class Villager extends LivingEntity {
    private VillagerData data;
    private final MerchantOffers offers = new MerchantOffers();

    public Villager(Level level, VillagerProfession profession) {
        // No entity type here, so size calls throw; a Minecraft villager has one.
        super(null, level);
        this.data = new VillagerData(profession);
    }

    public VillagerData m_7141_() { return data; }
    public void setVillagerData(VillagerData data) { this.data = data; }
    public MerchantOffers m_6616_() { return offers; }
}
