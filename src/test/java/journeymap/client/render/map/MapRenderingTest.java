/*
 * Drives map rendering headless: client entrypoints run once, the game dir points at a temp dir,
 * and regions are written as blank 512 by 512 PNGs where the map reads them. Tiles load in the
 * background, so tests poll frames until a tile of the expected texture width is drawn. They then
 * check what went into the buffers: tile quads, grid line and quad colors, the scissor area, LOD
 * closing, and render-target overrides.
 */
package journeymap.client.render.map;

import static org.junit.jupiter.api.Assertions.*;

import com.mojang.blaze3d.systems.RenderSystem;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Path;
import java.util.List;

import javax.imageio.ImageIO;

import journeymap.api.v2.client.display.Context;
import journeymap.client.JourneymapClient;
import journeymap.client.model.map.MapState;
import journeymap.client.model.map.MapType;
import journeymap.client.model.region.ImageHolder;
import journeymap.client.model.region.LodRegionCache;
import journeymap.client.model.region.RegionCoord;
import journeymap.client.render.GuiRenderToTexture;
import journeymap.client.texture.LodTexture;
import journeymap.client.ui.UIManager;
import journeymap.client.waypoint.ClientWaypointImpl;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.*;

import org.joml.Matrix3x2fStack;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class MapRenderingTest {
    @TempDir
    static Path gameDir;
    static final class_5321<class_1937> OVERWORLD = class_5321.method_29179(class_7924.field_41223, class_2960.method_60654("overworld"));
    static final MapType DAY = MapType.day(OVERWORLD);
    /**
     * One per test instance and used by frame; the minimap and fullscreen tests poll the client's
     * own buffers instead.
     */
    final class_4597.class_4598 buffers = new class_4597.class_4598();

    @BeforeAll
    static void boot() {
        FabricLoader.getInstance().getEntrypoints("client", ClientModInitializer.class).forEach(ClientModInitializer::onInitializeClient);
        class_310 mc = class_310.method_1551();
        mc.field_1697 = gameDir.toFile();
        // 427 by 240 at scale 1; the minimap scissor check and the render-to-texture reset rely on
        // this size.
        mc.method_22683().setGuiSize(427, 240, 1.0);
    }

    static void writeRegion(int rx, int rz) throws Exception {
        File png = ImageHolder.imageFile(new RegionCoord(rx, rz), DAY);
        png.getParentFile().mkdirs();
        // A blank ARGB image, since the tests check that a tile is drawn, not its pixels.
        ImageIO.write(new BufferedImage(512, 512, BufferedImage.TYPE_INT_ARGB), "png", png);
    }

    /** Frames until a tile this wide is drawn, as a tile loads in the background and keeps its old texture meanwhile. */
    static List<class_4588> tilesDrawn(class_4597.class_4598 buffers, Runnable frame, int width, int frames) throws Exception {
        // Sleeping 10 ms per frame, 300 frames allow about three seconds of loading.
        for (int i = 0; i < frames; i++, Thread.sleep(10)) {
            buffers.drawn.clear();
            frame.run();
            List<class_4588> tiles = drawn(buffers, "journeymap:region_tile");
            // The width picks the level: 512 for full detail, 512 >> 3 = 64 for LOD 3.
            if (!tiles.isEmpty() && tiles.get(0).renderType.texture().texture().getWidth(0) == width) {
                return tiles;
            }
        }
        return List.of();
    }

    static List<class_4588> drawn(class_4597.class_4598 buffers, String type) {
        return buffers.drawn.stream().filter(b -> b.renderType.name().equals(type)).toList();
    }

    Runnable frame(int region, int zoom, boolean grid) {
        MapRenderer renderer = new MapRenderer(new MapState(DAY));
        // Block at the centre of the region, e.g. region 41 gives 41 * 512 + 256 = 21248 on both
        // axes.
        double block = region * 512 + 256;
        return () -> {
            renderer.render(new class_332(), buffers, new Matrix3x2fStack(4), Context.UI.Fullscreen, block, block, zoom, 0, 0, 32, 32, 1.0F, grid);
            buffers.method_22993();
        };
    }

    @Test
    void minimapFrameDrawsTheFullDetailTileFromItsPng() throws Exception {
        writeRegion(0, 0);
        class_310 mc = class_310.method_1551();
        mc.field_1687 = new class_1937(OVERWORLD);
        mc.field_1724 = new class_1657(new class_243(100, 64, 100));
        class_332 graphics = new class_332();

        List<class_4588> tiles = tilesDrawn(mc.method_22940().method_23000(), () -> UIManager.INSTANCE.getMiniMap().drawMap(graphics), 512, 300);

        assertEquals(4, tiles.get(0).vertices.size());
        class_11241 blit = graphics.jm$GuiRenderStateAccessor().blits.get(0);
        // Matches a 128-pixel minimap 4 pixels in from the top right of the 427-wide GUI: 427 -
        // 128 - 4 = 295.
        assertEquals(new class_8030(295, 4, 128, 128), blit.scissorArea());
    }

    @Test
    void scrolledFullscreenMapDrawsLodTilesAndGridLinesAndClosesDisplacedOnes() throws Exception {
        writeRegion(0, 0);
        UIManager.INSTANCE.openFullscreenMap(new ClientWaypointImpl());
        class_437 map = class_310.method_1551().field_1755;
        class_4597.class_4598 mcBuffers = class_310.method_1551().method_22940().method_23000();
        Runnable frame = () -> map.method_25394(new class_332(), 0, 0, 0);
        for (int step = 0; step < 3; step++) {
            // Three scroll steps out reach LOD 3, whose tile is 512 >> 3 = 64 wide.
            map.method_25401(0, 0, 0, -1);
        }
        assertFalse(tilesDrawn(mcBuffers, frame, 512 >> 3, 300).isEmpty());
        assertFalse(drawn(mcBuffers, "journeymap:grid_lines").isEmpty());
        assertTrue(drawn(mcBuffers, "journeymap:grid_quad").isEmpty());
        LodTexture lod3 = LodRegionCache.INSTANCE.get(new RegionCoord(0, 0), DAY, 3);

        // A fourth step moves to LOD 4, 32 wide, and the LOD 3 texture no longer shown must have
        // been closed.
        map.method_25401(0, 0, 0, -1);
        assertFalse(tilesDrawn(mcBuffers, frame, 512 >> 4, 300).isEmpty());
        assertTrue(lod3.isDefunct());

        // With LODs off, the same view must fall back to the full 512 tile; finally restores the
        // shared flag for later tests.
        JourneymapClient.getInstance().getCoreProperties().lodsEnabled.set(false);
        try {
            assertFalse(tilesDrawn(mcBuffers, frame, 512, 300).isEmpty());
        } finally {
            JourneymapClient.getInstance().getCoreProperties().lodsEnabled.set(true);
        }
    }

    @Test
    void regionWithoutPngDrawsNoTile() throws Exception {
        // Region 40 never gets a PNG, so neither zoom draws a tile; 30 frames keep the wait short.
        assertTrue(tilesDrawn(buffers, frame(40, 512, false), 512, 30).isEmpty());
        assertTrue(tilesDrawn(buffers, frame(40, 64, false), 64, 30).isEmpty());
    }

    /** Colours for the default grid: grey at half alpha, region lines tinted toward red. */
    @Test
    void gridLinesFollowTheZoom() {
        for (int zoom : new int[]{128, 256}) {
            buffers.drawn.clear();
            frame(41, zoom, true).run();
            List<class_4588.Vertex> vertices = drawn(buffers, "journeymap:grid_lines").get(0).vertices;
            // Chunk alpha halves from 0x55 at zoom 256 to 0x2A at 128. At two vertices per line,
            // 31 lines each way give 31 * 2 * 2 = 124 vertices, and the two region edges give 4.
            int chunkColor = zoom == 256 ? 0x55808080 : 0x2A808080;
            // One region in view: 31 chunk lines each way, plus its two region edges.
            assertEquals(124, vertices.stream().filter(v -> v.color == chunkColor).count());
            assertEquals(4, vertices.stream().filter(v -> v.color == 0x80BF4040).count());
        }

        buffers.drawn.clear();
        frame(41, 16, true).run();
        List<class_4588.Vertex> vertices = drawn(buffers, "journeymap:grid_lines").get(0).vertices;
        // At zoom 16 the area sees 3 by 3 regions: 3 lines each way, fainter, and no chunk lines.
        assertEquals(12, vertices.size());
        // The 12 above is 3 lines each way at 2 vertices each; region lines drop here to 0x55
        // alpha from 0x80.
        assertTrue(vertices.stream().allMatch(v -> v.color == 0x55BF4040));

        buffers.drawn.clear();
        frame(41, 512, true).run();
        // At zoom 512 the grid is one grey quad of 4 vertices instead of lines.
        List<class_4588> quad = drawn(buffers, "journeymap:grid_quad");
        assertEquals(4, quad.get(0).vertices.size());
        assertEquals(0x80808080, quad.get(0).vertices.get(0).color);
        assertTrue(drawn(buffers, "journeymap:grid_lines").isEmpty());
    }

    @Test
    void renderToTextureSizesByRoundedScaleAndResetsOverridesWhenTheCallbackThrows() {
        // Scale 2.6 rounds to 3, so the target is 320 * 3 = 960 by 180 * 3 = 540.
        class_310.method_1551().method_22683().setGuiSize(320, 180, 2.6);
        try (GuiRenderToTexture rtt = new GuiRenderToTexture("test")) {
            assertThrows(IllegalStateException.class, () -> rtt.render(new class_332(), ctx -> {
                assertEquals(960, ctx.renderTarget().field_1482);
                assertEquals(540, ctx.renderTarget().field_1481);
                assertEquals(ctx.renderTarget().method_71639(), RenderSystem.outputColorTextureOverride);
                throw new IllegalStateException("callback failed");
            }));
        } finally {
            class_310.method_1551().method_22683().setGuiSize(427, 240, 1.0);
        }
        // The overrides set for the callback must be cleared even though it threw.
        assertNull(RenderSystem.outputColorTextureOverride);
        assertNull(RenderSystem.outputDepthTextureOverride);
    }

    @Test
    void lodCacheClosesTheEntryItEvicts() throws Exception {
        writeRegion(5, 5);
        writeRegion(6, 6);
        // Capacity 1: fetching a second region evicts the first, which must be closed.
        LodRegionCache cache = new LodRegionCache(1);
        LodTexture first = cache.get(new RegionCoord(5, 5), DAY, 2);
        LodTexture second = cache.get(new RegionCoord(6, 6), DAY, 2);
        assertTrue(first.isDefunct());
        assertFalse(second.isDefunct());
    }
}
