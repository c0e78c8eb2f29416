// Stand-in for the maker's eyelib library: ClientTickHandler, ticks from the clock.
package io.github.tt432.eyelib.bridge.client;

public final class ClientTickHandler {
    public static int getTick() { return (int) (System.currentTimeMillis() / 50); }
}
