/*
 * Wraps the SDK interstitial ad. loadAd builds a request from adId and options, creates a fresh
 * SDK ad, and attaches a listener that logs each SDK event and forwards it to the AdCallbacks.
 * That listener maps errors to codes: 101 for load, 100 for play and 102 for missing input. Closes
 * are reported with 200. isReady and showAd act only after loadAd has created the SDK ad; before
 * that, isReady is false and showAd does nothing.
 */
package app.ad.mediation;

import android.app.Activity;
import android.text.TextUtils;

import app.alretro.AlreTroLogger;

import com.windmill.sdk.WindMillError;
import com.windmill.sdk.interstitial.WMInterstitialAd;
import com.windmill.sdk.interstitial.WMInterstitialAdListener;
import com.windmill.sdk.interstitial.WMInterstitialAdRequest;
import com.windmill.sdk.models.AdInfo;

import java.util.HashMap;
import java.util.Map;

public class InterstitialAd extends AdBase {
    /**
     * Null until loadAd passes its input check; each later loadAd replaces it with a new SDK
     * instance and listener.
     */
    private WMInterstitialAd ad;

    public InterstitialAd(String adId, Map<String, Object> options) {
        super(adId, options);
    }


    /**
     * Inside this anonymous listener, "listener" is the method parameter, which shadows the field,
     * so events go to the callbacks passed to this call. If ad is still null, only the field is
     * set, and loadAd's own listener picks it up.
     */
    @Override
    public void setListener(AdCallbacks listener) {
        super.setListener(listener);
        if(ad!=null) {
            ad.setInterstitialAdListener(new WMInterstitialAdListener() {
                @Override
                public void onInterstitialAdClicked(AdInfo adInfo) {
                    AlreTroLogger.log(" onAdClicked "+(adInfo == null ?"":" ecpm:"+adInfo.geteCPM()));
                    if(listener != null) listener.onAdClicked(AdInfoAdapter.wrap(adInfo));
                }

                @Override
                public void onInterstitialAdClosed(AdInfo adInfo) {
                    AlreTroLogger.log(" onAdClosed :"+(adInfo == null ?"":" ecpm:"+adInfo.geteCPM()));
                    if(listener != null) listener.onAdClosed(200, AdInfoAdapter.wrap(adInfo));
                }

                @Override
                public void onInterstitialAdLoadError(WindMillError windMillError, String placementId) {
                    AlreTroLogger.log(" onAdLoadError :"+windMillError.getMessage());
                    // The text after "msg:" is the SDK error message.
                    if(listener != null) listener.onAdLoadError(101, new Throwable("code:"+windMillError.getErrorCode()+" msg:"+windMillError.getMessage()));
                }

                @Override
                public void onInterstitialAdLoadSuccess(String placementId) {
                    AlreTroLogger.log(" onAdLoadSuccess :"+placementId);
                    if(listener != null) listener.onAdLoadSuccess(placementId);
                }

                @Override
                public void onInterstitialAdPlayEnd(AdInfo adInfo) {
                  AlreTroLogger.log("onAdPlayEnd"+(adInfo == null ?"":" ecpm:"+adInfo.geteCPM()));
                  if(listener != null) listener.onAdPlayEnd( AdInfoAdapter.wrap(adInfo));
                }

                @Override
                public void onInterstitialAdPlayError(WindMillError windMillError, String placementId) {
                    AlreTroLogger.log(" onAdPlayerError :"+windMillError.getMessage());
                    // Play failures are reported through onAdLoadError too, so listeners tell them
                    // apart from load failures only by code 100 versus 101.
                    if(listener != null) listener.onAdLoadError(100, new Throwable("code:"+windMillError.getErrorCode()+" msg:"+windMillError.getMessage()));
                }

                @Override
                public void onInterstitialAdPlayStart(AdInfo adInfo) {
                    AlreTroLogger.log(" onAdShow "+(adInfo == null ?"":" ecpm:"+adInfo.geteCPM()));
                    if(listener != null) listener.onAdShow( AdInfoAdapter.wrap(adInfo));
                }
            });
        }
    }

    /**
     * False before loadAd has created the SDK ad; after that, the SDK's readiness decides.
     */
    public boolean isReady(){
        if(ad != null)
            return  ad.isReady();
        else
            return false;
    }

    /**
     * Needs a non-empty adId and non-null options; otherwise it reports 102 if a listener is set,
     * and loads nothing. A user_id value that is not a String makes the cast throw
     * ClassCastException, and a missing key sends an empty user id.
     */
    public void loadAd(Activity context) {
        if(!TextUtils.isEmpty(adId) && options!=null ){
            String user_id = "";
            if(options.containsKey("user_id"))
                user_id = (String)options.get("user_id");
            // The whole options map, including any user_id entry, is handed to the SDK request.
            final WMInterstitialAdRequest request = new WMInterstitialAdRequest(adId, user_id, options);
            ad = new WMInterstitialAd(context, request);
            // This listener reads the listener field at each event, so callbacks set before or
            // after loadAd are used.
            ad.setInterstitialAdListener(new WMInterstitialAdListener() {
              @Override
              public void onInterstitialAdClicked(AdInfo adInfo) {
                  AlreTroLogger.log(" onAdClicked "+(adInfo == null ?"":" ecpm:"+adInfo.geteCPM()));
                  if(listener != null) listener.onAdClicked( AdInfoAdapter.wrap(adInfo));
              }

              @Override
              public void onInterstitialAdClosed(AdInfo adInfo) {
                  AlreTroLogger.log(" onAdClosed :"+(adInfo == null ?"":" ecpm:"+adInfo.geteCPM()));
                  if(listener != null) listener.onAdClosed( 200,AdInfoAdapter.wrap(adInfo));
              }

              @Override
              public void onInterstitialAdLoadError(WindMillError windMillError, String placementId) {
                  AlreTroLogger.log(" onAdLoadError :"+windMillError.getMessage());
                  if(listener != null) listener.onAdLoadError(101, new Throwable("code:"+windMillError.getErrorCode()+" msg:"+windMillError.getMessage()));
              }

              @Override
              public void onInterstitialAdLoadSuccess(String placementId) {
                  AlreTroLogger.log(" onInterstitialAdLoadSuccess :"+placementId);
                  if(listener != null) listener.onAdLoadSuccess( placementId);
              }

              @Override
              public void onInterstitialAdPlayEnd(AdInfo adInfo) {
                  AlreTroLogger.log("onAdPlayEnd"+(adInfo == null ?"":" ecpm:"+adInfo.geteCPM()));
                  if(listener != null) listener.onAdPlayEnd( AdInfoAdapter.wrap(adInfo));
              }

              @Override
              public void onInterstitialAdPlayError(WindMillError windMillError, String placementId) {
                  AlreTroLogger.log(" onAdPlayError :"+windMillError.getMessage());
                  if(listener != null) listener.onAdLoadError(100, new Throwable("code:"+windMillError.getErrorCode()+" msg:"+windMillError.getMessage()));
              }

              @Override
              public void onInterstitialAdPlayStart(AdInfo adInfo) {
                AlreTroLogger.log(" onAdShow "+(adInfo == null ?"":" ecpm:"+adInfo.geteCPM()));
                if(listener != null) listener.onAdShow( AdInfoAdapter.wrap(adInfo));
              }
          } );

          // Load results come back only through the listener attached above.
          ad.loadAd();
        }else {
            if(listener != null){
                // Example: an empty adId with null options joins both messages, and the second
                // starts with a space. Null options alone gives a reason with a leading space.
                String reason ="";
                if(TextUtils.isEmpty(adId)) reason +="广告id为空";
                if(options == null) reason +=" 配置options不能为空";
                listener.onAdLoadError(102, new Throwable(reason));
            }
        }
    }

    /**
     * Silently does nothing if loadAd has not run or the ad is not ready. This options parameter
     * shadows the field and goes straight to the SDK's show.
     */
    public void showAd( Activity activity, HashMap<String,String> options){
        if(ad != null && ad.isReady()) {
            ad.show(activity, options);
        }
    }


}
