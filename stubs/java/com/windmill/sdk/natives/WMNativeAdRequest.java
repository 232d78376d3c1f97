package com.windmill.sdk.natives;

import com.windmill.sdk.models.WMAdRequest;

import java.util.Map;

/**
 * Stand-in for the WindMill SDK's native request: how many ads one load asks for.
 */
public class WMNativeAdRequest extends WMAdRequest {
    final int adCount;

    public WMNativeAdRequest(String placementId, String userId, int adCount, Map<String, Object> options) {
        super(placementId, userId, options);
        this.adCount = adCount;
    }
}
