// Stand-in for Minecraft's RenderSystem: draws nothing.
package com.mojang.blaze3d.systems;

public final class RenderSystem {
    public static void enableBlend() {}
    public static void disableBlend() {}
    public static void setShaderColor(float red, float green, float blue, float alpha) {}
}
