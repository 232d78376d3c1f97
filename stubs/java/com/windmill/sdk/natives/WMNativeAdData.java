package com.windmill.sdk.natives;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import com.windmill.sdk.WindMillError;
import com.windmill.sdk.models.AdInfo;

/**
 * Stand-in for one WindMill native ad: rendering makes a plain solid view that reports clicks.
 * It plays no video and offers no dislike dialog, so those listeners are never called.
 */
public class WMNativeAdData {
    public static final int RENDER_HEIGHT = 300;

    private final Activity activity;
    private final AdInfo info;
    private final boolean express;
    private NativeAdInteractionListener interactionListener;

    WMNativeAdData(Activity activity, AdInfo info, boolean express) {
        this.activity = activity;
        this.info = info;
        this.express = express;
    }

    public interface NativeAdInteractionListener {
        void onADClicked(AdInfo adInfo);

        void onADError(AdInfo adInfo, WindMillError windMillError);

        void onADExposed(AdInfo adInfo);

        void onADRenderSuccess(AdInfo adInfo, View rendView, float width, float height);
    }

    public interface NativeADMediaListener {
        void onVideoCompleted();

        void onVideoError(WindMillError windMillError);

        void onVideoLoad();

        void onVideoPause();

        void onVideoResume();

        void onVideoStart();
    }

    public interface DislikeInteractionCallback {
        void onCancel();

        void onSelected(int position, String value, boolean enforce);

        void onShow();
    }

    public boolean isExpressAd() {
        return express;
    }

    public void setInteractionListener(NativeAdInteractionListener listener) {
        interactionListener = listener;
    }

    public void setMediaListener(NativeADMediaListener listener) {
    }

    public void setDislikeInteractionCallback(Activity activity, DislikeInteractionCallback callback) {
    }

    public void render() {
        View view = new View(activity);
        view.setBackgroundColor(Color.rgb(30, 144, 255));
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, RENDER_HEIGHT));
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                interactionListener.onADClicked(info);
            }
        });
        interactionListener.onADRenderSuccess(info, view, ViewGroup.LayoutParams.MATCH_PARENT, RENDER_HEIGHT);
        interactionListener.onADExposed(info);
    }
}
