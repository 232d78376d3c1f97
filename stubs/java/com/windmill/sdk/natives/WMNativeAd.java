package com.windmill.sdk.natives;

import android.app.Activity;

import com.windmill.sdk.WindMillAd;
import com.windmill.sdk.WindMillError;
import com.windmill.sdk.models.AdInfo;
import com.windmill.sdk.models.WMAdBase;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the WindMill SDK's native ad: a load makes as many items as the request asks for,
 * express ones unless a test asked for feed items.
 */
public class WMNativeAd extends WMAdBase<WMNativeAdRequest> {
    private final Activity activity;
    private NativeAdLoadListener listener;
    private List<WMNativeAdData> dataList;

    public interface NativeAdLoadListener {
        void onError(WindMillError windMillError, String placementId);

        void onFeedAdLoad(String placementId);
    }

    public WMNativeAd(Activity activity, WMNativeAdRequest request) {
        super(request);
        this.activity = activity;
    }

    public List<WMNativeAdData> getNativeADDataList() {
        return dataList;
    }

    public void loadAd(NativeAdLoadListener listener) {
        this.listener = listener;
        load();
    }

    @Override
    protected void onLoaded(AdInfo info) {
        dataList = new ArrayList<>();
        for (int i = 0; i < request.adCount; i++) {
            dataList.add(new WMNativeAdData(activity, info, !WindMillAd.sharedAds().nativeFeedOnly));
        }
        listener.onFeedAdLoad(request.getPlacementId());
    }

    @Override
    protected void onLoadError(WindMillError error) {
        listener.onError(error, request.getPlacementId());
    }
}
