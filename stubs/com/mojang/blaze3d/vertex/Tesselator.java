// Stand-in for Minecraft's Tesselator: a renderer is not rebuilt here, so it holds nothing.
package com.mojang.blaze3d.vertex;

public class Tesselator {}
