/*
 * Wraps a WindMill rewarded-video ad for one placement and forwards each SDK event to an
 * AdCallbacks listener under fixed numeric codes. loadAd checks the inherited adId and options,
 * builds a fresh WMRewardAd from a request, attaches a listener adapter and starts loading. showAd
 * plays the ad only once the SDK reports it ready. setListener stores the callback and, if an ad
 * already exists, registers a matching adapter on it. Bad input reports 102, load failure 101,
 * playback failure 100 (both through onAdLoadError) and a close 200, with SDK data converted by
 * AdInfoAdapter and RewardInfoAdapter.
 */
package app.ad.mediation;

import android.app.Activity;
import android.text.TextUtils;

import com.windmill.sdk.WindMillError;
import com.windmill.sdk.models.AdInfo;
import com.windmill.sdk.reward.WMRewardAd;
import com.windmill.sdk.reward.WMRewardAdListener;
import com.windmill.sdk.reward.WMRewardAdRequest;
import com.windmill.sdk.reward.WMRewardInfo;

import app.alretro.AlreTroLogger;

import java.util.HashMap;
import java.util.Map;

public class RewardAdWrapper extends AdBase {
    /**
     * Null until loadAd runs; each loadAd call replaces it with a new instance, so isReady and
     * showAd act on the latest one.
     */
    private WMRewardAd rewardAd;
    /**
     * The adapter that loadAd installs reads this field at each event, so a listener set after
     * loadAd still gets that ad's events.
     */
    private AdCallbacks rewardListener;

    public RewardAdWrapper(String posId, Map<String, Object> options) {
        super(posId, options);
    }

    @Override
    public void setListener(AdCallbacks listener) {
        // The field is updated first so the loadAd adapter also sees the new listener. The adapter
        // below captures the parameter instead, and is installed only when an ad object already
        // exists, replacing the adapter loadAd attached.
        this.rewardListener = listener;
        if (rewardAd != null) {
            rewardAd.setRewardedAdListener(new WMRewardAdListener() {
                @Override
                public void onVideoAdLoadSuccess(String placementId) {
                    AlreTroLogger.log(" onVideoAdLoadSuccess :" + placementId);
                    if (listener != null) {
                        listener.onAdLoadSuccess(placementId);
                    }

                }

                @Override
                public void onVideoAdLoadError(WindMillError error, String placementId) {
                    AlreTroLogger.log(" onAdLoadError :" + error.getMessage());
                    if (listener != null) {
                        // A load failure reaches onAdLoadError with code 101, and the message has
                        // no space between the code and msg.
                        listener.onAdLoadError(101, new Throwable("code:" + error.getErrorCode() + "msg:" + error.getMessage()));
                    }
                }

                @Override
                public void onVideoAdPlayStart(AdInfo info) {
                    if (listener != null) {
                        listener.onAdShow(AdInfoAdapter.wrap(info));
                    }
                }

                @Override
                public void onVideoAdPlayEnd(AdInfo info) {
                    AlreTroLogger.log("onAdPlayEnd" + (info == null ? "" : " ecpm:" + info.geteCPM()));
                    if (listener != null) {
                        listener.onAdPlayEnd(AdInfoAdapter.wrap(info));
                    }

                }

                @Override
                public void onVideoAdPlayError(WindMillError error, String placementId) {
                    AlreTroLogger.log(" onAdPlayError :" + error.getMessage());
                    if (listener != null) {
                        listener.onAdLoadError(100, new Throwable("code:" + error.getErrorCode() + " msg:" + error.getMessage()));
                    }
                }

                @Override
                public void onVideoAdClosed(AdInfo info) {
                    AlreTroLogger.log(" onAdClosed :" + (info == null ? "" : " ecpm:" + info.geteCPM()));
                    if (listener != null) {
                        listener.onAdClosed(200, AdInfoAdapter.wrap(info));
                    }
                }

                @Override
                public void onVideoAdClicked(AdInfo info) {
                    if (listener != null) {
                        listener.onAdClicked(AdInfoAdapter.wrap(info));
                    }

                }

                @Override
                public void onVideoRewarded(AdInfo info, WMRewardInfo rewardInfo) {
                    // When info is null the log line leaves out the ecpm part; both wrapped
                    // objects go to onAdReward together.
                    AlreTroLogger.log("onRewardArrived " + "arrived:" + rewardInfo.isReward() + (info == null ? "" : " ecpm:" + info.geteCPM()));
                    if (listener != null) {
                        listener.onAdReward(RewardInfoAdapter.wrap(rewardInfo), AdInfoAdapter.wrap(info));
                    }
                }
            });
        }

    }

    /**
     * False before any loadAd; after that, whatever the SDK object reports.
     */
    public boolean isReady() {
        if (rewardAd != null) {
            return rewardAd.isReady();
        } else {
            return false;
        }
    }

    public void loadAd(Activity activity) {
        // Rejects an empty adId or null options before any SDK object is made, reporting code 102
        // with text for each failed check: 广告id为空 (ad id is empty), then 配置options不能为空 (options
        // must not be null). With no listener set, the call just returns.
        if (TextUtils.isEmpty(adId) || options == null) {
            if (rewardListener != null) {
                String text = "";
                if (TextUtils.isEmpty(adId)) {
                    text += "广告id为空";
                }
                if (options == null) {
                    text += " 配置options不能为空";
                }
                rewardListener.onAdLoadError(102, new Throwable(text));
            }
            return;
        }
        String userID;
        // The user id is read from options under user_id and defaults to an empty string; a value
        // that is not a String throws ClassCastException at the cast.
        if (options.containsKey("user_id")) {
            userID = (String) options.get("user_id");
        } else {
            userID = "";
        }

        // The whole options map also goes into the request, so user_id travels there as well.
        WMRewardAdRequest request = new WMRewardAdRequest(adId, userID, options);
        rewardAd = new WMRewardAd(activity, request);
        // Registered before loadAd is called; unlike the setListener adapter, it reads
        // rewardListener at each event rather than capturing it.
        rewardAd.setRewardedAdListener(new WMRewardAdListener() {
            @Override
            public void onVideoAdLoadSuccess(String placementId) {
                AlreTroLogger.log(" onVideoAdLoadSuccess :" + placementId);
                if (rewardListener != null) {
                    rewardListener.onAdLoadSuccess(placementId);
                }

            }

            @Override
            public void onVideoAdLoadError(WindMillError error, String placementId) {
                AlreTroLogger.log(" onAdLoadError :" + error.getMessage());
                if (rewardListener != null) {
                    // For error code 4000 and error message "m1", this message reads
                    // "code:4000msg:m1".
                    rewardListener.onAdLoadError(101, new Throwable("code:" + error.getErrorCode() + "msg:" + error.getMessage()));
                }
            }

            @Override
            public void onVideoAdPlayStart(AdInfo info) {
                if (rewardListener != null) {
                    rewardListener.onAdShow(AdInfoAdapter.wrap(info));
                }
            }

            @Override
            public void onVideoAdPlayEnd(AdInfo info) {
                AlreTroLogger.log("onAdPlayEnd" + (info == null ? "" : " ecpm:" + info.geteCPM()));
                if (rewardListener != null) {
                    rewardListener.onAdPlayEnd(AdInfoAdapter.wrap(info));
                }

            }

            @Override
            public void onVideoAdPlayError(WindMillError error, String placementId) {
                AlreTroLogger.log(" onAdPlayError :" + error.getMessage());
                if (rewardListener != null) {
                    // A playback error also arrives through onAdLoadError and differs from a load
                    // failure only by code 100 and the space before msg.
                    rewardListener.onAdLoadError(100, new Throwable("code:" + error.getErrorCode() + " msg:" + error.getMessage()));
                }
            }

            @Override
            public void onVideoAdClosed(AdInfo info) {
                AlreTroLogger.log(" onAdClosed :" + (info == null ? "" : " ecpm:" + info.geteCPM()));
                if (rewardListener != null) {
                    // Closing always reports code 200 with the wrapped info.
                    rewardListener.onAdClosed(200, AdInfoAdapter.wrap(info));
                }
            }

            @Override
            public void onVideoAdClicked(AdInfo info) {
                AlreTroLogger.log(" onAdClicked " + (info == null ? "" : " ecpm:" + info.geteCPM()));
                if (rewardListener != null) {
                    rewardListener.onAdClicked(AdInfoAdapter.wrap(info));
                }

            }

            @Override
            public void onVideoRewarded(AdInfo info, WMRewardInfo rewardInfo) {
                AlreTroLogger.log("onRewardArrived " + "arrived:" + rewardInfo.isReward() + (info == null ? "" : " ecpm:" + info.geteCPM()));
                if (rewardListener != null) {
                    rewardListener.onAdReward(RewardInfoAdapter.wrap(rewardInfo), AdInfoAdapter.wrap(info));
                }
            }
        });
        rewardAd.loadAd();
    }

    /**
     * Does nothing and fires no callback when no ad has been loaded or the SDK says it is not
     * ready; this options map goes to show and is separate from the constructor options.
     */
    public void showAd(Activity activity, HashMap<String, String> options) {
        if (rewardAd != null && rewardAd.isReady()) {
            rewardAd.show(activity, options);
        }
    }
}
