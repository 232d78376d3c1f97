package com.windmill.sdk.models;

/**
 * Stand-in for the WindMill SDK's ad info: what one load gave.
 */
public class AdInfo {
    private final String placementId;
    private final String loadId;
    private final String eCPM;
    private final String networkName;

    public AdInfo(String placementId, String loadId, String eCPM, String networkName) {
        this.placementId = placementId;
        this.loadId = loadId;
        this.eCPM = eCPM;
        this.networkName = networkName;
    }

    public String getPlacementId() {
        return placementId;
    }

    public String getLoadId() {
        return loadId;
    }

    public String geteCPM() {
        return eCPM;
    }

    public String getNetworkName() {
        return networkName;
    }
}
