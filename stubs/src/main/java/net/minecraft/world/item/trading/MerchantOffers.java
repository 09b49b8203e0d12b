// Stand-in for Minecraft's MerchantOffers: a villager's trade list.
package net.minecraft.world.item.trading;

import java.util.ArrayList;

public class MerchantOffers extends ArrayList<MerchantOffer> {
}
