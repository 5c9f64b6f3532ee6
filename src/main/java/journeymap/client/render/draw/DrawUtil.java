/*
 * Drawing helpers: quads written vertex by vertex into a buffer, and filled rectangles through
 * class_332. Every color goes through RGB.toArgb, so alpha is clamped to 0..1 and stored in the
 * top byte.
 */
package journeymap.client.render.draw;

import journeymap.client.cartography.color.RGB;

import net.minecraft.class_332;
import net.minecraft.class_4588;

import org.joml.Matrix3x2d;
import org.joml.Matrix3x2f;
import org.joml.Vector2d;

public final class DrawUtil {

    private DrawUtil() {
    }

    /**
     * A quad with the whole texture.
     */
    public static void drawQuad(Matrix3x2f pose, class_4588 buffer, int color, float alpha, double x, double y, double width,
                                double height, double rotation, boolean flip) {
        // Texture coordinates 0,0 to 1,1 cover the whole texture.
        drawQuad(pose, buffer, color, alpha, x, y, width, height, 0, 0, 1, 1, rotation, flip);
    }

    /**
     * A quad with the given texture coordinates, turned by rotation degrees about its centre;
     * flip mirrors the texture left to right.
     */
    public static void drawQuad(Matrix3x2f pose, class_4588 buffer, int color, float alpha, double x, double y, double width,
                                double height, double minU, double minV, double maxU, double maxV, double rotation, boolean flip) {
        int argb = RGB.toArgb(color, alpha);
        // Flipping swaps the u of the left and right edges; v is left alone.
        double left = flip ? maxU : minU;
        double right = flip ? minU : maxU;
        // Corners go bottom-left, bottom-right, top-right, top-left, with maxV on the bottom edge.
        double[][] corners = {
                {x, y + height, left, maxV},
                {x + width, y + height, right, maxV},
                {x + width, y, right, minV},
                {x, y, left, minV}};
        // For x=0, y=0 and a 10 by 10 quad, the turn is about the point 5,5; rotation 0 leaves the
        // corners where they are.
        Matrix3x2d turn = new Matrix3x2d().rotateAbout(Math.toRadians(rotation), x + width / 2, y + height / 2);
        for (double[] c : corners) {
            // The rotation is applied to the corner here, and pose is passed on with the turned
            // point.
            Vector2d p = turn.transformPosition(c[0], c[1], new Vector2d());
            buffer.method_70815(pose, (float) p.x, (float) p.y).method_22913((float) c[2], (float) c[3]).method_39415(argb);
        }
    }

    public static void drawRectangle(class_332 graphics, double x, double y, double width, double height, int color, float alpha) {
        // Edges are cast to int, so x=1.7 and width 2.6 fill from 1 up to 4.
        graphics.method_25294((int) x, (int) y, (int) (x + width), (int) (y + height), RGB.toArgb(color, alpha));
    }
}
