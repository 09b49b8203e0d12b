// Stand-in for Minecraft's Level: its side and a game time the host advances; a client level reads its server's time.
package net.minecraft.world.level;

public class Level implements BlockGetter {
    public final boolean f_46443_;
    private final Level timeSource;
    private long gameTime;

    public Level(boolean isClientSide, Level timeSource) {
        this.f_46443_ = isClientSide;
        this.timeSource = timeSource;
    }

    public long m_46467_() { return timeSource != null ? timeSource.m_46467_() : gameTime; }

    public void setGameTime(long time) { gameTime = time; }
}
