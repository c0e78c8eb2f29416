// Stand-in for the maker's eyelib library: HostRole.
package io.github.tt432.eyelib.molang.mapping.api;

public record HostRole<T>(String name, Class<T> type) {
    public static <T> HostRole<T> of(String name, Class<T> type) { return new HostRole<>(name, type); }
}
