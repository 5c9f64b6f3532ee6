/*
 * Answers whether a mod id is loaded by asking the Fabric loader.
 */
package journeymap.common.services;

import journeymap.api.services.CommonService;

import net.fabricmc.loader.api.FabricLoader;

public class FabricCommonService implements CommonService {
    @Override
    public boolean isModLoaded(String modId) {
        return FabricLoader.getInstance().isModLoaded(modId);
    }
}
