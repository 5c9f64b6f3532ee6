/*
 * Holds the mod id and one log4j logger named by it, shared through getLogger.
 */
package journeymap.common;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class Journeymap {
    public static final String MOD_ID = "journeymap";

    private static final Logger LOGGER = LogManager.getLogger(MOD_ID);

    public static Logger getLogger() {
        return LOGGER;
    }
}
