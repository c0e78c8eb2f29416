// Stand-in for Minecraft's InputConstants.
package com.mojang.blaze3d.platform;

public final class InputConstants {
    public record Key(Type type, int value) {}

    public enum Type {
        KEYSYM;

        /**
         * Builds a new Key on every call, whereas Minecraft caches one Key per code.
         */
        public Key getOrCreate(int keyCode) { return new Key(this, keyCode); }
    }
}
