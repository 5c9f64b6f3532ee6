/*
 * A region index on the x and z axes. Two coords are equal when both indexes match, and the cache
 * key joins the two with a comma.
 */
package journeymap.client.model.region;

/**
 * A region: 512 by 512 blocks, 32 by 32 chunks.
 */
public class RegionCoord {
    public static final int REGION_BLOCKS = 512;

    public final int regionX;
    public final int regionZ;

    public RegionCoord(int regionX, int regionZ) {
        this.regionX = regionX;
        this.regionZ = regionZ;
    }

    public static RegionCoord fromBlockPos(double blockX, double blockZ) {
        // Floors and then floor-divides, so negative blocks go to the lower region: block -1 is
        // region -1, block 511 is region 0 and block 512 is region 1.
        return new RegionCoord(Math.floorDiv((int) Math.floor(blockX), REGION_BLOCKS), Math.floorDiv((int) Math.floor(blockZ), REGION_BLOCKS));
    }

    public String cacheKey() {
        return regionX + "," + regionZ;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof RegionCoord other && regionX == other.regionX && regionZ == other.regionZ;
    }

    @Override
    public int hashCode() {
        return 31 * regionX + regionZ;
    }

    @Override
    public String toString() {
        return "RegionCoord[" + cacheKey() + "]";
    }
}
