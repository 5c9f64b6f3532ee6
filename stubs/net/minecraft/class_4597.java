// Stand-in for Minecraft's MultiBufferSource.
package net.minecraft;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public interface class_4597 {

    // Stand-in for MultiBufferSource.BufferSource: one vertex consumer per render type until the batch
    // ends; ended batches are kept in drawn so a reader can see what was drawn.
    class class_4598 implements class_4597 {
        private final Map<class_1921, class_4588> pending = new LinkedHashMap<>();
        public final List<class_4588> drawn = new ArrayList<>();

        public class_4588 method_73477(class_1921 renderType) {
            return pending.computeIfAbsent(renderType, class_4588::new);
        }

        public void method_22993() {
            drawn.addAll(pending.values());
            pending.clear();
        }
    }
}
