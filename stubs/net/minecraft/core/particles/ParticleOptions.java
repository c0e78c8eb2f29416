// Stand-in for Minecraft's ParticleOptions: what kind of particle to send.
package net.minecraft.core.particles;

public interface ParticleOptions {}
