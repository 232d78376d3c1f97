package com.windmill.sdk.natives;

import android.app.Activity;

import com.windmill.sdk.WindMillAd;
import com.windmill.sdk.WindMillError;
import com.windmill.sdk.models.AdInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the WindMill SDK's native ad: a load makes as many items as the request asks for,
 * express ones unless a test asked for feed items.
 */
public class WMNativeAd {
    private final Activity activity;
    private final WMNativeAdRequest request;
    private List<WMNativeAdData> dataList;

    public interface NativeAdLoadListener {
        void onError(WindMillError windMillError, String placementId);

        void onFeedAdLoad(String placementId);
    }

    public WMNativeAd(Activity activity, WMNativeAdRequest request) {
        this.activity = activity;
        this.request = request;
    }

    public List<WMNativeAdData> getNativeADDataList() {
        return dataList;
    }

    public void loadAd(NativeAdLoadListener listener) {
        WindMillAd ads = WindMillAd.sharedAds();
        WindMillError error = ads.loadError(request.getPlacementId());
        if (error != null) {
            listener.onError(error, request.getPlacementId());
            return;
        }
        AdInfo info = ads.newAdInfo(request.getPlacementId());
        dataList = new ArrayList<>();
        for (int i = 0; i < request.adCount; i++) {
            dataList.add(new WMNativeAdData(activity, info, !ads.nativeFeedOnly));
        }
        listener.onFeedAdLoad(request.getPlacementId());
    }
}
