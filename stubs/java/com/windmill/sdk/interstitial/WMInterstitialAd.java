package com.windmill.sdk.interstitial;

import android.app.Activity;

import com.windmill.sdk.WindMillAd;
import com.windmill.sdk.WindMillError;
import com.windmill.sdk.models.AdInfo;

import java.util.HashMap;

/**
 * Stand-in for the WindMill SDK's interstitial: events come at once on the calling thread.
 */
public class WMInterstitialAd {
    private final WMInterstitialAdRequest request;
    private WMInterstitialAdListener listener;
    private AdInfo loaded;

    public WMInterstitialAd(Activity activity, WMInterstitialAdRequest request) {
        this.request = request;
    }

    public void setInterstitialAdListener(WMInterstitialAdListener listener) {
        this.listener = listener;
    }

    public boolean isReady() {
        return loaded != null;
    }

    public void loadAd() {
        WindMillAd ads = WindMillAd.sharedAds();
        WindMillError error = ads.loadError(request.getPlacementId());
        if (error != null) {
            listener.onInterstitialAdLoadError(error, request.getPlacementId());
            return;
        }
        loaded = ads.newAdInfo(request.getPlacementId());
        listener.onInterstitialAdLoadSuccess(request.getPlacementId());
    }

    /** A play needs a loaded ad and an activity that is not finishing. */
    public void show(Activity activity, HashMap<String, String> options) {
        AdInfo info = loaded;
        if (info == null || activity == null || activity.isFinishing()) {
            listener.onInterstitialAdPlayError(new WindMillError(WindMillAd.ERROR_NOT_READY, "ad is not ready to play"), request.getPlacementId());
            return;
        }
        loaded = null;
        listener.onInterstitialAdPlayStart(info);
        listener.onInterstitialAdPlayEnd(info);
        listener.onInterstitialAdClosed(info);
    }
}
