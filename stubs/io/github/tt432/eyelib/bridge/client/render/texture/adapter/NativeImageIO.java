// Stand-in for the maker's eyelib library: NativeImageIO.
package io.github.tt432.eyelib.bridge.client.render.texture.adapter;

import com.mojang.blaze3d.platform.NativeImage;
import java.util.HashMap;
import java.util.Map;
import java.util.function.Function;

public final class NativeImageIO {
    private static final Map<String, NativeImage> TEXTURES = new HashMap<>();

    public static void upload(String name, NativeImage image) { TEXTURES.put(name, image); }

    /** Null when no texture has that name. */
    public static <T> T download(String name, Function<NativeImage, T> reader) {
        NativeImage image = TEXTURES.get(name);
        return image == null ? null : reader.apply(image);
    }
}
