// Stand-in for NeoForge's RenderFrameEvent: posted on the game bus around each rendered frame.
package net.neoforged.neoforge.client.event;

import net.neoforged.bus.api.Event;

public abstract class RenderFrameEvent extends Event {
    public static class Post extends RenderFrameEvent {}
}
