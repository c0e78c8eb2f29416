// Stand-in for Minecraft's Tesselator: draws nothing.
package com.mojang.blaze3d.vertex;

public class Tesselator {}
