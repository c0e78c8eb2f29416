// Stand-in for Minecraft's RenderSystem: a renderer is not rebuilt here, so these draw state calls do nothing.
package com.mojang.blaze3d.systems;

public final class RenderSystem {
    public static void enableBlend() {}
    public static void disableBlend() {}
    public static void setShaderColor(float red, float green, float blue, float alpha) {}
}
