// Stand-in for Minecraft's BlockBehaviour and its Properties.
package net.minecraft.world.level.block.state;

import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.material.MapColor;

public abstract class BlockBehaviour {
    protected final Properties properties;

    protected BlockBehaviour(Properties properties) { this.properties = properties; }

    public static class Properties {
        public MapColor mapColor;
        /**
         * Null unless set; Minecraft's block properties default to the stone sound.
         */
        public SoundType soundType;
        public float strength;
        public boolean canOcclude = true;

        public static Properties m_284310_() { return new Properties(); }

        public Properties m_284180_(MapColor color) { this.mapColor = color; return this; }
        public Properties m_60918_(SoundType sound) { this.soundType = sound; return this; }
        public Properties m_60978_(float strength) { this.strength = strength; return this; }
        public Properties m_60955_() { this.canOcclude = false; return this; }
    }
}
