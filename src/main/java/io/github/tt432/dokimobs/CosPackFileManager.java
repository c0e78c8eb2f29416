package io.github.tt432.dokimobs;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.mojang.serialization.JsonOps;

import java.io.File;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;

import lombok.experimental.UtilityClass;

import net.minecraft.client.Minecraft;

/**
 * Picks the codec of a pack by its "version" field, and writes exported packs to the game directory.
 */
@UtilityClass
public class CosPackFileManager {
    private static final DateTimeFormatter FILE_NAME = DateTimeFormatter.ofPattern("yyyy-MM-dd_HH.mm.ss.SSS");

    /**
     * Version "1", as a string, decodes as CosPackFileV1. A missing or other version, or a pack
     * the codec refuses, throws IllegalArgumentException.
     */
    public static CosPackFile load(JsonObject json) {
        JsonElement version = json.get("version");

        if (new JsonPrimitive("1").equals(version)) {
            return CosPackFileV1.CODEC.parse(JsonOps.INSTANCE, json).getOrThrow(IllegalArgumentException::new);
        }

        throw new IllegalArgumentException("Unknown cospack version: " + version);
    }

    /**
     * Writes the file to cospack/<time of export>.cospack under the game directory and returns
     * that path.
     */
    public static String export(CosPackFile file) {
        File folder = new File(Minecraft.getInstance().gameDirectory, "cospack");
        folder.mkdirs();
        String path = new File(folder, LocalDateTime.now().format(FILE_NAME) + ".cospack").getPath();
        file.export(path);
        return path;
    }
}
