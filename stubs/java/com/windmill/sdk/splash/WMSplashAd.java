package com.windmill.sdk.splash;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.windmill.sdk.WindMillAd;
import com.windmill.sdk.WindMillError;
import com.windmill.sdk.models.AdInfo;

/**
 * Stand-in for the WindMill SDK's splash: showing puts a plain solid view in the container (the
 * activity's content when null), which closes after SHOW_MILLIS on the main looper.
 */
public class WMSplashAd {
    public static final long SHOW_MILLIS = 3000;

    private final Activity activity;
    private final WMSplashAdRequest request;
    private final WMSplashAdListener listener;
    private AdInfo loaded;

    public WMSplashAd(Activity activity, WMSplashAdRequest request, WMSplashAdListener listener) {
        this.activity = activity;
        this.request = request;
        this.listener = listener;
    }

    public boolean isReady() {
        return loaded != null;
    }

    public void loadAdOnly() {
        WindMillAd ads = WindMillAd.sharedAds();
        WindMillError error = ads.loadError(request.getPlacementId());
        if (error != null) {
            listener.onSplashAdFailToLoad(error, request.getPlacementId());
            return;
        }
        loaded = ads.newAdInfo(request.getPlacementId());
        listener.onSplashAdSuccessLoad(request.getPlacementId());
    }

    public void showAd(ViewGroup container) {
        final AdInfo info = loaded;
        if (info == null) {
            return;
        }
        loaded = null;
        final ViewGroup parent = container != null ? container : (ViewGroup) activity.findViewById(android.R.id.content);
        final View splash = new View(activity);
        splash.setBackgroundColor(Color.rgb(255, 140, 0));
        splash.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onSplashAdClicked(info);
            }
        });
        parent.addView(splash, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        listener.onSplashAdSuccessPresent(info);
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!request.disableAutoHideAd) {
                    parent.removeView(splash);
                }
                listener.onSplashClosed(info, null);
            }
        }, SHOW_MILLIS);
    }
}
