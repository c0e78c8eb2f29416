// Stand-in for Minecraft's ServerLevel: keeps the particles sent to it.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.world.level.Level;

public class ServerLevel extends Level {
    public final List<ParticleOptions> sentParticles = new ArrayList<>();

    public ServerLevel() { super(false); }

    /**
     * Returns count here, while Minecraft returns the number of players reached.
     */
    public int sendParticles(ParticleOptions type, double x, double y, double z, int count, double xDist, double yDist, double zDist, double speed) {
        sentParticles.addAll(Collections.nCopies(count, type));
        return count;
    }
}
