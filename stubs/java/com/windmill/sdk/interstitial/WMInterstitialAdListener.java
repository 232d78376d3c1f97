package com.windmill.sdk.interstitial;

import com.windmill.sdk.WindMillError;
import com.windmill.sdk.models.AdInfo;

/**
 * Stand-in for the WindMill SDK's interstitial events.
 */
public interface WMInterstitialAdListener {
    void onInterstitialAdClicked(AdInfo adInfo);

    void onInterstitialAdClosed(AdInfo adInfo);

    void onInterstitialAdLoadError(WindMillError windMillError, String placementId);

    void onInterstitialAdLoadSuccess(String placementId);

    void onInterstitialAdPlayEnd(AdInfo adInfo);

    void onInterstitialAdPlayError(WindMillError windMillError, String placementId);

    void onInterstitialAdPlayStart(AdInfo adInfo);
}
