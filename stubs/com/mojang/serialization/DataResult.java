// Stand-in for Mojang's serialization library: DataResult.
package com.mojang.serialization;

import java.util.function.Function;
import java.util.function.Supplier;

public record DataResult<R>(R result, String error) {
    /**
     * A RuntimeException thrown by a codec becomes the error here, whereas Mojang's codecs report
     * errors as results without throwing.
     */
    static <R> DataResult<R> of(Supplier<R> supplier) {
        try {
            return new DataResult<>(supplier.get(), null);
        } catch (RuntimeException e) {
            return new DataResult<>(null, String.valueOf(e));
        }
    }

    public <E extends Throwable> R getOrThrow(Function<String, E> exceptionSupplier) throws E {
        if (error != null) throw exceptionSupplier.apply(error);
        return result;
    }
}
