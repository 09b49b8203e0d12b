// Stand-in for Forge's EntityRenderersEvent: renderer registration, which this stand-in never fires.
package net.minecraftforge.client.event;

import net.minecraftforge.eventbus.api.Event;

public class EntityRenderersEvent extends Event {
    public static class RegisterRenderers extends EntityRenderersEvent {
    }
}
