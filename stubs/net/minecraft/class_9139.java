// Stand-in for Minecraft's StreamCodec.
package net.minecraft;

import java.util.function.BiConsumer;
import java.util.function.Function;

public interface class_9139<B, V> {

    V decode(B buf);

    void encode(B buf, V value);

    /** A codec whose encoder is a member of the value: value.encode(buf). */
    static <B, V> class_9139<B, V> method_56438(BiConsumer<V, B> memberEncoder, Function<B, V> decoder) {
        return new class_9139<>() {
            @Override
            public V decode(B buf) {
                return decoder.apply(buf);
            }

            @Override
            public void encode(B buf, V value) {
                memberEncoder.accept(value, buf);
            }
        };
    }
}
