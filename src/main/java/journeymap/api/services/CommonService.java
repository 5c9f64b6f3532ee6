package journeymap.api.services;

/**
 * What the mod asks of the loader it runs on.
 */
public interface CommonService {
    /**
     * True when the loader reports this mod id as loaded.
     */
    boolean isModLoaded(String modId);
}
