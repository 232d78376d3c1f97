package com.windmill.sdk.reward;

import android.app.Activity;

import com.windmill.sdk.WindMillAd;
import com.windmill.sdk.WindMillError;
import com.windmill.sdk.models.AdInfo;
import com.windmill.sdk.models.WMAdBase;

import java.util.HashMap;

/**
 * Stand-in for the WindMill SDK's reward video: events come at once on the calling thread, and a
 * play is rewarded unless a test made the next one skipped.
 */
public class WMRewardAd extends WMAdBase<WMRewardAdRequest> {
    private WMRewardAdListener listener;

    public WMRewardAd(Activity activity, WMRewardAdRequest request) {
        super(request);
    }

    public void setRewardedAdListener(WMRewardAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        load();
    }

    @Override
    protected void onLoaded(AdInfo info) {
        listener.onVideoAdLoadSuccess(request.getPlacementId());
    }

    @Override
    protected void onLoadError(WindMillError error) {
        listener.onVideoAdLoadError(error, request.getPlacementId());
    }

    /** A play needs a loaded ad and an activity that is not finishing. */
    public void show(Activity activity, HashMap<String, String> options) {
        AdInfo info = activity == null || activity.isFinishing() ? null : take();
        if (info == null) {
            listener.onVideoAdPlayError(notReady(), request.getPlacementId());
            return;
        }
        WindMillAd ads = WindMillAd.sharedAds();
        boolean rewarded = !ads.skipNextPlay;
        ads.skipNextPlay = false;
        listener.onVideoAdPlayStart(info);
        listener.onVideoRewarded(info, new WMRewardInfo(rewarded));
        listener.onVideoAdPlayEnd(info);
        listener.onVideoAdClosed(info);
    }
}
