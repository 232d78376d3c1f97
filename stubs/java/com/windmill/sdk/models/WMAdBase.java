package com.windmill.sdk.models;

import com.windmill.sdk.WindMillAd;
import com.windmill.sdk.WindMillError;

/**
 * Stand-in for what the WindMill SDK's ads share: a load, checked by WindMillAd, that keeps one
 * AdInfo until a play takes it.
 */
public abstract class WMAdBase<R extends WMAdRequest> {
    protected final R request;
    private AdInfo loaded;

    protected WMAdBase(R request) {
        this.request = request;
    }

    protected abstract void onLoaded(AdInfo info);

    protected abstract void onLoadError(WindMillError error);

    public boolean isReady() {
        return loaded != null;
    }

    protected void load() {
        WindMillAd ads = WindMillAd.sharedAds();
        WindMillError error = ads.loadError(request.getPlacementId());
        if (error != null) {
            onLoadError(error);
            return;
        }
        loaded = ads.newAdInfo(request.getPlacementId());
        onLoaded(loaded);
    }

    /** The loaded ad, taken for a play: null when none is loaded. */
    protected AdInfo take() {
        AdInfo info = loaded;
        loaded = null;
        return info;
    }

    protected static WindMillError notReady() {
        return new WindMillError(WindMillAd.ERROR_NOT_READY, "ad is not ready to play");
    }
}
