// Stand-in for Minecraft's ResourceLocationException: an id that breaks the naming rules.
package net.minecraft;

public class ResourceLocationException extends RuntimeException {
    public ResourceLocationException(String message) {
        super(message);
    }
}
