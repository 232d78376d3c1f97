package com.windmill.sdk.models;

import java.util.Map;

/**
 * Stand-in for what the WindMill SDK's ad requests share: placement, user and options.
 */
public class WMAdRequest {
    private final String placementId;
    public final String userId;
    public final Map<String, Object> options;

    public WMAdRequest(String placementId, String userId, Map<String, Object> options) {
        this.placementId = placementId;
        this.userId = userId;
        this.options = options;
    }

    public String getPlacementId() {
        return placementId;
    }
}
