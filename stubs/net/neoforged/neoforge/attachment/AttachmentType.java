// Stand-in for NeoForge's AttachmentType: nothing is saved here.
package net.neoforged.neoforge.attachment;

import com.mojang.serialization.Codec;
import java.util.function.Supplier;

public record AttachmentType<T>(Supplier<T> defaultValue) {
    public static <T> Builder<T> builder(Supplier<T> defaultValue) { return new Builder<>(defaultValue); }

    public record Builder<T>(Supplier<T> defaultValue) {
        /**
         * The codec is dropped here, while NeoForge keeps it.
         */
        public Builder<T> serialize(Codec<T> codec) { return this; }
        public AttachmentType<T> build() { return new AttachmentType<>(defaultValue); }
    }
}
