/*
 * Bundles Bedrock-style client entities, together with the animations, render controllers, models
 * and textures they reference, into one version-1 pack, and turns such a pack back into
 * registrations. from() collects each entity's assets from the client managers and registries at
 * call time, storing textures as Base64 PNG text. export() strips null map values and writes the
 * pack as JSON through CODEC. A decoded pack's onLoad() puts each entry's assets into the same
 * managers and uploads its textures. export() removes map entries in place, so it changes the pack
 * it is called on.
 */
package io.github.tt432.dokimobs;

import com.google.gson.Gson;
import com.mojang.blaze3d.platform.NativeImage;
import com.mojang.serialization.Codec;
import com.mojang.serialization.JsonOps;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import io.github.tt432.eyelib.animation.Animation;
import io.github.tt432.eyelib.animation.AnimationRegistries;
import io.github.tt432.eyelib.animation.bedrock.BrAnimationEntry;
import io.github.tt432.eyelib.animation.bedrock.controller.BrAnimationController;
import io.github.tt432.eyelib.bridge.client.render.texture.adapter.NativeImageIO;
import io.github.tt432.eyelib.client.manager.ClientEntityManager;
import io.github.tt432.eyelib.client.manager.ModelManager;
import io.github.tt432.eyelib.client.manager.RenderControllerManager;
import io.github.tt432.eyelib.client.render.controller.RenderControllerEntry;
import io.github.tt432.eyelib.importer.animation.bedrock.controller.BrAnimationControllerSchema;
import io.github.tt432.eyelib.importer.entity.BrClientEntity;
import io.github.tt432.eyelib.model.Model;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import lombok.extern.slf4j.Slf4j;

@Slf4j
public record CosPackFileV1(
        String version,
        List<FileEntry> entries
) implements CosPackFile {
    /**
     * Serialises as an object with a "version" string and an "entries" array; from() always writes
     * "1" as the version, while decoding keeps whatever string the JSON holds.
     */
    public static final Codec<CosPackFileV1> CODEC = RecordCodecBuilder.create(ins -> ins.group(
            Codec.STRING.fieldOf("version").forGetter(CosPackFileV1::version),
            FileEntry.CODEC.listOf().fieldOf("entries").forGetter(CosPackFileV1::entries)
    ).apply(ins, CosPackFileV1::new));

    @Override
    public Collection<String> identifiers() {
        // Reads each id from the entry's entity rather than from the entry's own identifier field,
        // so if the two differ only the entity's id is reported; one id per entry, with duplicates
        // kept, in an unmodifiable list.
        return entries.stream().map(e -> e.entity().identifier()).toList();
    }

    private static byte[] toPngBytes(NativeImage ni) throws IOException {
        // NativeImage.asByteArray encodes the image as PNG, so a texture found under a .tga path
        // is still stored as PNG bytes.
        return ni.asByteArray();
    }

    /**
     * One entity plus the assets it references, each map keyed by the name the entity uses for
     * that asset; textureBase64s is read from and written to the JSON field "textures".
     */
    record FileEntry(
            String identifier,
            BrClientEntity entity,
            Map<String, Animation> animations,
            Map<String, RenderControllerEntry> renderControllers,
            List<Model> models,
            Map<String, String> textureBase64s
    ) {
        /**
         * Chooses the codec per map key. A key starting with "animation", such as
         * "animation.cow.walk", is read as a plain animation entry. Any other key, such as
         * "controller.animation.cow", is read as a controller schema and converted to and from a
         * controller built under that key.
         */
        private static Codec<Animation> animationEntryCodec(String name) {
            if (name.startsWith("animation"))
                return BrAnimationEntry.codec(name);

            return BrAnimationControllerSchema.CODEC
                    .xmap(schema -> BrAnimationController.fromSchema(name, schema), BrAnimationController::toSchema);
        }

        /**
         * dispatchedMap lets each animation value's codec depend on its key. Field order must
         * match the record components, because apply passes the decoded values to the constructor
         * by position.
         */
        public static final Codec<FileEntry> CODEC = RecordCodecBuilder.create(ins -> ins.group(
                Codec.STRING.fieldOf("identifier")
                        .forGetter(FileEntry::identifier),
                BrClientEntity.CODEC.fieldOf("entity")
                        .forGetter(FileEntry::entity),
                Codec.dispatchedMap(Codec.STRING, FileEntry::animationEntryCodec)
                        .fieldOf("animations")
                        .forGetter(it -> it.animations),
                Codec.unboundedMap(Codec.STRING, RenderControllerEntry.CODEC)
                        .fieldOf("renderControllers")
                        .forGetter(FileEntry::renderControllers),
                Model.CODEC.listOf()
                        .fieldOf("models")
                        .forGetter(FileEntry::models),
                Codec.unboundedMap(Codec.STRING, Codec.STRING)
                        .fieldOf("textures")
                        .forGetter(FileEntry::textureBase64s)
        ).apply(ins, FileEntry::new));

        /**
         * Registers the entity under its own id, each animation, render controller and texture
         * under its map key, and each model under the model's name. Textures come last, so a
         * texture that fails to decode throws after everything else in the entry is already
         * registered.
         */
        public void onLoad() {
            ClientEntityManager.INSTANCE.put(entity.identifier(), entity);
            animations.forEach((k, v) -> AnimationRegistries.animation().put(k, v));
            models.forEach(m -> ModelManager.INSTANCE.put(m.name(), m));
            renderControllers.forEach((k, v) -> RenderControllerManager.INSTANCE.put(k, v));

            textureBase64s.forEach((k, v) -> {
                try {
                    // Invalid Base64 makes the decoder throw IllegalArgumentException, and
                    // unreadable image bytes make NativeImage.read throw IOException; either way
                    // an unchecked exception stops the remaining textures of this entry.
                    var ni = NativeImage.read(Base64.getDecoder().decode(v));
                    NativeImageIO.upload(k, ni);
                } catch (IOException e) {
                    throw new RuntimeException(e);
                }
            });
        }

        /**
         * from() stores null for animations and render controllers missing from their managers,
         * and encoding a null value fails. export() therefore calls this before encoding. It
         * mutates the maps in place, which from()'s HashMaps allow.
         */
        public void onExport() {
            animations.entrySet().removeIf(e -> e.getValue() == null);
            renderControllers.entrySet().removeIf(e -> e.getValue() == null);
        }
    }

    /**
     * Null entities are skipped, so calling it with no arguments or only nulls gives a pack with
     * an empty entries list.
     */
    public static CosPackFileV1 from(BrClientEntity... entities) {
        List<FileEntry> entries = new ArrayList<>();

        for (BrClientEntity entity : entities) {
            if (entity != null) {
                Map<String, Animation> animations = new HashMap<>();
                for (String value : entity.animations().values()) {
                    animations.put(value, AnimationRegistries.animation().get(value));
                }

                List<Model> models = new ArrayList<>();
                for (String value : entity.geometry().values()) {
                    // Missing models are dropped here instead of being stored as null, unlike
                    // animations and render controllers.
                    var m = ModelManager.INSTANCE.get(value);

                    if (m != null) models.add(m);
                }

                Map<String, RenderControllerEntry> renderControllers = new HashMap<>();
                for (String renderController : entity.render_controllers()) {
                    renderControllers.put(renderController, RenderControllerManager.INSTANCE.get(renderController));
                }

                Map<String, String> textureBase64s = new HashMap<>();
                for (String value : entity.textures().values()) {
                    // A null result from download is treated as not found and triggers the .tga
                    // retry below.
                    var base64 = NativeImageIO.download(value, ni -> {
                        try {
                            return Base64.getEncoder().encodeToString(toPngBytes(ni));
                        } catch (IOException e) {
                            throw new RuntimeException(e);
                        }
                    });


                    if (base64 == null) {
                        // Retries with the last ".png" swapped for ".tga", so
                        // "textures/entity/cow.png" becomes "textures/entity/cow.tga". The map key
                        // stays the original path either way, so onLoad uploads the image back
                        // under the .png name.
                        base64 = NativeImageIO.download(replacePng(value, ".png", ".tga"), ni -> {
                            try {
                                return Base64.getEncoder().encodeToString(toPngBytes(ni));
                            } catch (IOException e) {
                                throw new RuntimeException(e);
                            }
                        });
                    }

                    // A texture found under neither path is left out of the pack and no error is
                    // raised.
                    if (base64 != null) {
                        textureBase64s.put(value, base64);
                    }
                }

                entries.add(new FileEntry(entity.identifier(), entity, animations, renderControllers, models, textureBase64s));
            }
        }

        return new CosPackFileV1("1", entries);
    }

    /**
     * Replaces the last occurrence of old and drops everything after it: with ".png" and ".tga",
     * "a.png.meta" gives "a.tga". A string that does not contain old comes back unchanged.
     */
    static String replacePng(String originalString, String old, String newStr) {
        int lastIndex = originalString.lastIndexOf(old);

        if (lastIndex != -1) {
            return originalString.substring(0, lastIndex) + newStr;
        } else {
            return originalString;
        }
    }

    @Override
    public void export(String path) {
        // A createNewFile failure escapes as an unchecked exception before anything is stripped or
        // written, unlike the encode and write failures below, which are only logged.
        if (!new File(path).exists()) {
            try {
                new File(path).createNewFile();
            } catch (IOException e) {
                throw new RuntimeException(e);
            }
        }

        // Must run before encoding, because null values cannot be encoded.
        entries.forEach(FileEntry::onExport);

        // Opening the stream truncates an existing file, so if encoding then fails the file is
        // left empty.
        try (FileOutputStream fos = new FileOutputStream(path)) {
            // getOrThrow logs the codec's error message and throws it as an
            // IllegalArgumentException, which the catch below logs again with its stack trace.
            var json = CODEC.encodeStart(JsonOps.INSTANCE, this).getOrThrow(s -> {
                log.error(s);
                return new IllegalArgumentException(s);
            });
            // Gson without pretty printing writes the whole pack as one compact UTF-8 line.
            fos.write(new Gson().toJson(json).getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            log.error("", e);
        }
    }

    @Override
    public void onLoad() {
        // Entries load in list order; an exception in one stops the rest, and earlier entries stay
        // registered.
        entries.forEach(FileEntry::onLoad);
    }
}
