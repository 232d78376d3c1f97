/*
 * Wraps a WindMill splash ad for one placement and relays its events to the listener inherited
 * from the base class. loadAd checks adId and options, builds a request carrying the auto-hide
 * flag, creates the WMSplashAd with an inline listener and only fetches it. Display happens
 * separately through showAd. Codes match the rewarded wrapper: 102 for bad input, 101 for load
 * failure, 200 on close.
 */
package app.ad.mediation;

import android.app.Activity;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.windmill.sdk.WindMillError;
import com.windmill.sdk.models.AdInfo;
import com.windmill.sdk.splash.IWMSplashEyeAd;
import com.windmill.sdk.splash.WMSplashAd;
import com.windmill.sdk.splash.WMSplashAdListener;
import com.windmill.sdk.splash.WMSplashAdRequest;

import app.alretro.AlreTroLogger;

import java.util.Map;

public class SplashAdWrapper extends AdBase {
    private WMSplashAd splashAd;
    /**
     * Read only when loadAd builds a request, so a change after loading does not affect the ad
     * already created.
     */
    private boolean disableAutoHide = false;

    public SplashAdWrapper(String posId, Map<String, Object> options) {
        super(posId, options);
    }

    public boolean isReady() {
        if (splashAd != null) {
            return splashAd.isReady();
        } else {
            return false;
        }
    }

    public void loadAd(Activity activity) {
        if (TextUtils.isEmpty(adId) || options == null) {
            // Errors from these checks go to the inherited listener field, as do all later events;
            // there is no separate listener field here.
            if (listener != null) {
                String text = "";
                if (TextUtils.isEmpty(adId)) {
                    text += "广告id为空";
                }
                if (options == null) {
                    text += " 配置options不能为空";
                }
                listener.onAdLoadError(102, new Throwable(text));
            }
            return;
        }
        String userID;
        // A user_id value that is not a String throws ClassCastException; without the key an empty
        // id is sent.
        if (options.containsKey("user_id")) {
            userID = (String) options.get("user_id");
        } else {
            userID = "";
        }
        WMSplashAdRequest request = new WMSplashAdRequest(adId, userID, options);
        request.setDisableAutoHideAd(disableAutoHide);
        // The listener is passed to the constructor, so this class has no way to swap it on an
        // existing ad.
        splashAd = new WMSplashAd(activity, request, new WMSplashAdListener() {
            @Override
            public void onSplashAdSuccessLoad(String placementId) {
                AlreTroLogger.log(" onSplashAdSuccessLoad :" + placementId);
                if (listener != null) {
                    listener.onAdLoadSuccess(placementId);
                }
            }

            @Override
            public void onSplashAdFailToLoad(WindMillError error, String placementId) {
                AlreTroLogger.log(" onAdLoadError :" + error.getMessage());
                if (listener != null) {
                    listener.onAdLoadError(101, new Throwable("code:" + error.getErrorCode() + "msg:" + error.getMessage()));
                }
            }

            @Override
            public void onSplashAdSuccessPresent(AdInfo info) {
                AlreTroLogger.log(" onSplashAdSuccessPresent ");
                if (listener != null) {
                    listener.onAdShow(AdInfoAdapter.wrap(info));
                }
            }

            @Override
            public void onSplashClosed(AdInfo info, IWMSplashEyeAd ad) {
                AlreTroLogger.log(" onAdClosed :" + (info == null ? "" : " ecpm:" + info.geteCPM()));
                if (listener != null) {
                    listener.onAdClosed(200, AdInfoAdapter.wrap(info));
                }
            }

            @Override
            public void onSplashAdClicked(AdInfo info) {
                AlreTroLogger.log(" onAdClicked " + (info == null ? "" : " ecpm:" + info.geteCPM()));
                if (listener != null) {
                    listener.onAdClicked(AdInfoAdapter.wrap(info));
                }
            }
        });
        // Fetches without displaying; showAd must be called later to present the ad.
        splashAd.loadAdOnly();
    }

    public void showAd(boolean showInAct, ViewGroup container) {
        if (splashAd == null) {
            return;
        }
        // With showInAct true, the container is ignored and null is passed to the SDK; otherwise
        // the given container is used. Before loadAd has created the ad, nothing happens.
        if (showInAct) {
            splashAd.showAd(null);
        } else {
            splashAd.showAd(container);
        }
    }
}
