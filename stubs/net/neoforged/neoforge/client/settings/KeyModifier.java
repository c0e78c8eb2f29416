// Stand-in for NeoForge's KeyModifier: the key held with a key mapping's key.
package net.neoforged.neoforge.client.settings;

public enum KeyModifier { CONTROL, SHIFT, ALT, NONE }
