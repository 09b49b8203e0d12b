// Stand-in for Forge's ModContainer: a loaded mod and the folder its resources lie in.
package net.minecraftforge.fml;

import java.nio.file.Path;

import net.minecraftforge.forgespi.language.IModInfo;

public class ModContainer {
    private final String modId;
    private final String displayName;
    private final Path root;

    public ModContainer(String modId, String displayName, Path root) {
        this.modId = modId;
        this.displayName = displayName;
        this.root = root;
    }

    public String getModId() { return modId; }

    /** The root of the mod's own classes and resources; null for the game and Forge. */
    public Path getRoot() { return root; }

    public IModInfo getModInfo() {
        return new IModInfo() {
            @Override public String getModId() { return modId; }
            @Override public String getDisplayName() { return displayName; }
        };
    }
}
