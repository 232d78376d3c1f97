package com.windmill.sdk.splash;

import com.windmill.sdk.models.WMAdRequest;

import java.util.Map;

/**
 * Stand-in for the WindMill SDK's splash request.
 */
public class WMSplashAdRequest extends WMAdRequest {
    boolean disableAutoHideAd;

    public WMSplashAdRequest(String placementId, String userId, Map<String, Object> options) {
        super(placementId, userId, options);
    }

    public void setDisableAutoHideAd(boolean disable) {
        disableAutoHideAd = disable;
    }
}
