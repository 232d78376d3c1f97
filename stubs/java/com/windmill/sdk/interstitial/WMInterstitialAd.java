package com.windmill.sdk.interstitial;

import android.app.Activity;

import com.windmill.sdk.WindMillError;
import com.windmill.sdk.models.AdInfo;
import com.windmill.sdk.models.WMAdBase;

import java.util.HashMap;

/**
 * Stand-in for the WindMill SDK's interstitial: events come at once on the calling thread.
 */
public class WMInterstitialAd extends WMAdBase<WMInterstitialAdRequest> {
    private WMInterstitialAdListener listener;

    public WMInterstitialAd(Activity activity, WMInterstitialAdRequest request) {
        super(request);
    }

    public void setInterstitialAdListener(WMInterstitialAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        load();
    }

    @Override
    protected void onLoaded(AdInfo info) {
        listener.onInterstitialAdLoadSuccess(request.getPlacementId());
    }

    @Override
    protected void onLoadError(WindMillError error) {
        listener.onInterstitialAdLoadError(error, request.getPlacementId());
    }

    /** A play needs a loaded ad and an activity that is not finishing. */
    public void show(Activity activity, HashMap<String, String> options) {
        AdInfo info = activity == null || activity.isFinishing() ? null : take();
        if (info == null) {
            listener.onInterstitialAdPlayError(notReady(), request.getPlacementId());
            return;
        }
        listener.onInterstitialAdPlayStart(info);
        listener.onInterstitialAdPlayEnd(info);
        listener.onInterstitialAdClosed(info);
    }
}
