// Stand-in for the maker's eyelib library: the client tick count, taken from the clock at the client's 20 ticks a second.
package io.github.tt432.eyelib.bridge.client;

public final class ClientTickHandler {
    public static int getTick() { return (int) (System.currentTimeMillis() / 50); }
}
