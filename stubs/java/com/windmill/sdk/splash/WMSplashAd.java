package com.windmill.sdk.splash;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.windmill.sdk.WindMillError;
import com.windmill.sdk.models.AdInfo;
import com.windmill.sdk.models.WMAdBase;

/**
 * Stand-in for the WindMill SDK's splash: showing puts a plain solid view in the container (the
 * activity's content when null), which closes after SHOW_MILLIS on the main looper.
 */
public class WMSplashAd extends WMAdBase<WMSplashAdRequest> {
    public static final long SHOW_MILLIS = 3000;

    private final Activity activity;
    private final WMSplashAdListener listener;

    public WMSplashAd(Activity activity, WMSplashAdRequest request, WMSplashAdListener listener) {
        super(request);
        this.activity = activity;
        this.listener = listener;
    }

    public void loadAdOnly() {
        load();
    }

    @Override
    protected void onLoaded(AdInfo info) {
        listener.onSplashAdSuccessLoad(request.getPlacementId());
    }

    @Override
    protected void onLoadError(WindMillError error) {
        listener.onSplashAdFailToLoad(error, request.getPlacementId());
    }

    public void showAd(ViewGroup container) {
        final AdInfo info = take();
        if (info == null) {
            return;
        }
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
