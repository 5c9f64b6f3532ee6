package journeymap.client.ui;

import journeymap.client.ui.minimap.MiniMap;

public enum UIManager {
    INSTANCE;

    private MiniMap miniMap;

    public synchronized MiniMap getMiniMap() {
        if (miniMap == null) {
            miniMap = new MiniMap();
        }
        return miniMap;
    }
}
