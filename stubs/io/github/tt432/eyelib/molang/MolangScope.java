// Stand-in for the maker's eyelib library: MolangScope.
package io.github.tt432.eyelib.molang;

import io.github.tt432.eyelib.molang.mapping.api.HostRole;
import java.util.HashMap;
import java.util.Map;
import java.util.Optional;

public record MolangScope(HostContext getHostContext, Map<String, Float> variables) {
    public MolangScope(Object host) { this(new HostContext(host), new HashMap<>()); }

    public MolangValue get(String name) { return new MolangValue(variables.getOrDefault(name, 0.0F)); }

    public record HostContext(Object host) {
        /** The host, when it has the role's type. */
        public <T> Optional<T> get(HostRole<T> role) { return Optional.ofNullable(host).filter(role.type()::isInstance).map(role.type()::cast); }
    }

    public record MolangValue(float asFloat) {}
}
