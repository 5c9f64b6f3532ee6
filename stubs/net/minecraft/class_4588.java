// Stand-in for Minecraft's VertexConsumer: keeps the vertices given to it.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

import org.joml.Matrix3x2f;
import org.joml.Vector2f;

public class class_4588 {
    public final class_1921 renderType;
    public final List<Vertex> vertices = new ArrayList<>();

    public static class Vertex {
        public float x, y, u, v;
        public int color;
    }

    public class_4588(class_1921 renderType) {
        this.renderType = renderType;
    }

    private Vertex last() {
        return vertices.get(vertices.size() - 1);
    }

    public class_4588 method_70815(Matrix3x2f pose, float x, float y) {
        Vector2f p = pose.transformPosition(x, y, new Vector2f());
        Vertex vertex = new Vertex();
        vertex.x = p.x;
        vertex.y = p.y;
        vertices.add(vertex);
        return this;
    }

    public class_4588 method_22913(float u, float v) {
        last().u = u;
        last().v = v;
        return this;
    }

    public class_4588 method_39415(int argb) {
        last().color = argb;
        return this;
    }

    /**
     * The normal is dropped, while Minecraft's vertex consumer writes it into the vertex.
     */
    public class_4588 method_22914(float nx, float ny, float nz) {
        return this;
    }
}
