// Stand-in for the maker's eyelib library: ClientFrameTimePort, partial tick from the clock.
package io.github.tt432.eyelib.bridge.client;

public final class ClientFrameTimePort {
    public static float getGameTimeDeltaPartialTick() { return System.currentTimeMillis() % 50 / 50.0F; }
}
