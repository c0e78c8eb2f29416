// Stand-in for the maker's eyelib library: ClientTickHandler, ticks from the clock.
package io.github.tt432.eyelib.bridge.client;

public final class ClientTickHandler {
    private static final long START = System.currentTimeMillis();

    public static int getTick() { return (int) ((System.currentTimeMillis() - START) / 50); }
}
