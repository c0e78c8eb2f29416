// Stand-in for the maker's eyelib library: MolangMapping.
package io.github.tt432.eyelib.molang.mapping.api;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface MolangMapping {
    String value();
}
