// Stand-in for the maker's eyelib library: ClientEntityManager.
package io.github.tt432.eyelib.client.manager;

import io.github.tt432.eyelib.importer.entity.BrClientEntity;
import java.util.HashMap;

public final class ClientEntityManager extends HashMap<String, BrClientEntity> {
    public static final ClientEntityManager INSTANCE = new ClientEntityManager();
}
