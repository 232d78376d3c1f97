/*
 * Loads SDK native ads and keeps the express ones as NativeAdItem objects that a caller renders
 * into a ViewGroup. loadAd checks adId and options, starts an SDK load, and on feed load rebuilds
 * the items list. It reports success to the listener field only if at least one item exists. Each
 * item's render attaches interaction, video and dislike listeners that report to the callbacks
 * passed to render, not to the listener field, and then starts SDK rendering.
 */
package app.ad.mediation;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import app.alretro.AlreTroLogger;

import com.windmill.sdk.WindMillError;
import com.windmill.sdk.models.AdInfo;
import com.windmill.sdk.natives.WMNativeAd;
import com.windmill.sdk.natives.WMNativeAdData;
import com.windmill.sdk.natives.WMNativeAdRequest;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class NativeAd extends AdBase {
    private WMNativeAd nativeAd;
    /**
     * The same list object for the life of this NativeAd; it is cleared and refilled, never
     * replaced, so references obtained from getItems see later loads.
     */
    private List<NativeAdItem> items = new ArrayList<NativeAdItem>();

    public NativeAd(String adId, Map<String, Object> options) {
        super(adId, options);
    }


    /**
     * Returns the live list, not a copy; it is empty before the first feed load that yields
     * express ads.
     */
    public List<NativeAdItem>  getItems() {
        return this.items;
    }

    /**
     * A missing adId or null options gives 102 with the joined reason, a user_id value must be a
     * String, and SDK load errors become 101.
     */
    public void  loadAd(Activity context){
        if(!TextUtils.isEmpty(adId) && options!=null ){
            String user_id = "";
            if(options.containsKey("user_id"))
                user_id = (String)options.get("user_id");
            final WMNativeAdRequest request = new WMNativeAdRequest(adId, user_id,3, options);
            nativeAd = new WMNativeAd(context, request);
            nativeAd.loadAd(new WMNativeAd.NativeAdLoadListener() {
                @Override
                public void onError(WindMillError windMillError, String placementId) {
                    if(listener != null) listener.onAdLoadError(101, new Throwable("code:"+windMillError.getErrorCode()+" msg:"+windMillError.getMessage()));

                }

                @Override
                public void onFeedAdLoad(String placementId) {
                    // If the SDK list is null or empty, items is left as it was, so items from an
                    // earlier load still decide the success check below.
                    if(nativeAd != null && nativeAd.getNativeADDataList() != null && nativeAd.getNativeADDataList().size()>0) {
                        NativeAd.this.items.clear();
                        for(WMNativeAdData ad: nativeAd.getNativeADDataList() ){
                            // Only express ads are kept. Example: a feed of three ads with one
                            // express ad yields one item and success; with no express ads, items
                            // ends empty.
                            if(ad.isExpressAd()){
                                NativeAd.this.items.add(new NativeAdItem(ad));
                            }
                        }
                    }
                    AlreTroLogger.log(" onAdLoadSuccess :"+placementId+" size:"+items.size());

                    // An empty items list turns a successful SDK load into a 101 error.
                    if(listener != null ){
                        if(items.size()>0)
                        listener.onAdLoadSuccess(placementId);
                        else
                          listener.onAdLoadError(101, new Throwable("drawAds is Empty"));

                    }

                }
            });


        }else {
            if(listener != null){
                String reason ="";
                if(TextUtils.isEmpty(adId)) reason +="广告id为空";
                if(options == null) reason +=" 配置options不能为空";
                listener.onAdLoadError(102, new Throwable(reason));
            }
        }
    }

    /**
     * Inner class holding one SDK ad; its private constructor means only the feed handler above
     * creates items.
     */
    public class NativeAdItem{
        private WMNativeAdData adData;

        private NativeAdItem( WMNativeAdData adData){
            this.adData = adData;
        }

      /**
       * Does nothing beyond the log if the ad is not express or the container is null. The three
       * listeners are attached first and adData.render() is called last. The callbacks argument,
       * which may be null, receives every event; the NativeAd listener field does not.
       */
      public void render( Activity context, ViewGroup container, AdCallbacks callbacks){
          AlreTroLogger.log("native render");
          if(adData != null && adData.isExpressAd() && container != null ){
              adData.setInteractionListener(new WMNativeAdData.NativeAdInteractionListener() {
                  @Override
                  public void onADClicked(AdInfo adInfo) {
                      AlreTroLogger.log(" onAdClicked "+(adInfo == null ?"":" ecpm:"+adInfo.geteCPM()));
                      if(callbacks != null) callbacks.onAdClicked( AdInfoAdapter.wrap(adInfo));
                  }

                  // Render and video errors use code 104, distinct from the 101 load errors.
                  @Override
                  public void onADError(AdInfo adInfo, WindMillError windMillError) {
                      AlreTroLogger.log(" onAdError :"+windMillError.getMessage());
                      // Like the load errors, this message carries the SDK error text.
                      if(callbacks != null) callbacks.onAdLoadError(104, new Throwable("code:"+windMillError.getErrorCode()+" msg:"+windMillError.getMessage()));

                  }

                  @Override
                  public void onADExposed(AdInfo adInfo) {
                      AlreTroLogger.log(" onADExposed AdShow:"+adInfo.getPlacementId());
                      if(callbacks != null) callbacks.onAdShow(AdInfoAdapter.wrap(adInfo));
                  }

                  @Override
                  public void onADRenderSuccess(AdInfo adInfo, View rendView, float width , float height) {
                      AlreTroLogger.log("onADRenderSuccess :"+adInfo.getPlacementId()+" express?"+adData.isExpressAd()+" w:"+width+ " h:"+height);
                      if(callbacks != null) callbacks.onAdRenderSuccess(AdInfoAdapter.wrap(adInfo));
                      if(container !=null) {
                          container.removeAllViews();
                          container.addView(rendView);
                      }
                  }
              });
              //设置视频监听
              adData.setMediaListener(new WMNativeAdData.NativeADMediaListener() {

                  @Override
                  public void onVideoCompleted() {
                      AlreTroLogger.log("onVideoCompleted");
                      // Video events carry no ad info, so the RewardInfo argument is null here and
                      // in the dislike handlers below.
                      if(callbacks != null) callbacks.onAdPlayEnd( null);
                  }

                  @Override
                  public void onVideoError(WindMillError windMillError) {
                      AlreTroLogger.log(" onVideoError :"+windMillError.getMessage());
                      if(callbacks != null) callbacks.onAdLoadError(104, new Throwable("code:"+windMillError.getErrorCode()+" msg:"+windMillError.getMessage()));
                  }

                  @Override
                  public void onVideoLoad() {
                      AlreTroLogger.log(" onVideoLoad :");
                      // A video load is reported as onAdLoadSuccess with an empty placement id.
                      if(callbacks != null) callbacks.onAdLoadSuccess("");
                  }

                  @Override
                  public void onVideoPause() {
                      AlreTroLogger.log("onVideoPause");
                      if(callbacks != null) callbacks.onVideoPause();
                  }

                  @Override
                  public void onVideoResume() {
                      AlreTroLogger.log("onVideoResume");
                      if(callbacks != null) callbacks.onVideoResume();
                  }

                  @Override
                  public void onVideoStart() {
                      AlreTroLogger.log("onVideoStart");
                      // Video start, dislike cancel and dislike dialog show all report
                      // onAdShow(null).
                      if(callbacks != null) callbacks.onAdShow( null);
                  }
              });
              //设置dislike弹窗
              adData.setDislikeInteractionCallback(context, new WMNativeAdData.DislikeInteractionCallback() {
                  @Override
                  public void onCancel() {
                      AlreTroLogger.log("onCancel");
                      if(callbacks != null) callbacks.onAdShow( null);
                  }

                  @Override
                  public void onSelected(int i, String s, boolean b) {
                      AlreTroLogger.log("onSelected " +i+" s:"+s+" b:"+b);
                      // Choosing a dislike reason closes with code 203 and empties the container.
                      if(callbacks != null) callbacks.onAdClosed( 203, null);
                      if(container !=null) {
                          container.removeAllViews();
                      }
                  }

                  @Override
                  public void onShow() {
                      AlreTroLogger.log("onShow");
                      if(callbacks != null) callbacks.onAdShow( null);
                  }
              });
              adData.render();
          }
      }

    }
}
