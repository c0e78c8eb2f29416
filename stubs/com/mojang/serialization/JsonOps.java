// Stand-in for Mojang's serialization library (not served here): names gson JSON, the one format here.
package com.mojang.serialization;

public enum JsonOps { INSTANCE }
