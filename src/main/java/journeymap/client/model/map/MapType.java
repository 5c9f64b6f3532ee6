/*
 * A map kind's name and dimension; as a record, equal pairs are equal keys. Its cache key is the
 * name, a bar and the dimension id.
 */
package journeymap.client.model.map;

import com.mojang.blaze3d.pipeline.RenderPipeline;

import journeymap.client.render.JMRenderTypes;

import net.minecraft.class_1937;
import net.minecraft.class_5321;

/**
 * A kind of map (day, night, ...) of one dimension.
 */
public record MapType(String name, class_5321<class_1937> dimension) {

    public static MapType day(class_5321<class_1937> dimension) {
        return new MapType("day", dimension);
    }

    /**
     * Every map type returns the same region-tile pipeline, whatever its name.
     */
    public RenderPipeline getShader() {
        return JMRenderTypes.REGION_TILE_PIPELINE;
    }

    public String toCacheKey() {
        return name + "|" + dimension.method_29177();
    }
}
