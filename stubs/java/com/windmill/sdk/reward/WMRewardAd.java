package com.windmill.sdk.reward;

import android.app.Activity;

import com.windmill.sdk.WindMillAd;
import com.windmill.sdk.WindMillError;
import com.windmill.sdk.models.AdInfo;

import java.util.HashMap;

/**
 * Stand-in for the WindMill SDK's reward video: events come at once on the calling thread, and a
 * play is rewarded unless a test made the next one skipped.
 */
public class WMRewardAd {
    private final WMRewardAdRequest request;
    private WMRewardAdListener listener;
    private AdInfo loaded;

    public WMRewardAd(Activity activity, WMRewardAdRequest request) {
        this.request = request;
    }

    public void setRewardedAdListener(WMRewardAdListener listener) {
        this.listener = listener;
    }

    public boolean isReady() {
        return loaded != null;
    }

    public void loadAd() {
        WindMillAd ads = WindMillAd.sharedAds();
        WindMillError error = ads.loadError(request.getPlacementId());
        if (error != null) {
            listener.onVideoAdLoadError(error, request.getPlacementId());
            return;
        }
        loaded = ads.newAdInfo(request.getPlacementId());
        listener.onVideoAdLoadSuccess(request.getPlacementId());
    }

    /** A play needs a loaded ad and an activity that is not finishing. */
    public void show(Activity activity, HashMap<String, String> options) {
        AdInfo info = loaded;
        if (info == null || activity == null || activity.isFinishing()) {
            listener.onVideoAdPlayError(new WindMillError(WindMillAd.ERROR_NOT_READY, "ad is not ready to play"), request.getPlacementId());
            return;
        }
        loaded = null;
        WindMillAd ads = WindMillAd.sharedAds();
        boolean rewarded = !ads.skipNextPlay;
        ads.skipNextPlay = false;
        listener.onVideoAdPlayStart(info);
        listener.onVideoRewarded(info, new WMRewardInfo(rewarded));
        listener.onVideoAdPlayEnd(info);
        listener.onVideoAdClosed(info);
    }
}
