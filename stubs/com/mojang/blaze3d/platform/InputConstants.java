// Stand-in for Minecraft's InputConstants: a key is its input type and key code.
package com.mojang.blaze3d.platform;

public final class InputConstants {
    public record Key(Type type, int value) {}

    public enum Type {
        KEYSYM;

        public Key getOrCreate(int keyCode) { return new Key(this, keyCode); }
    }
}
