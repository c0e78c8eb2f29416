// Stand-in for Mojang's serialization library: JsonOps, gson JSON is the one format.
package com.mojang.serialization;

public enum JsonOps { INSTANCE }
