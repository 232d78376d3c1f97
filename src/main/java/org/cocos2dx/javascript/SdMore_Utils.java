/*
 * Loads, shows and reacts to rewarded, interstitial, splash and native ads for the game activity,
 * keeping every ad object and the activity in static fields that all methods share. init must run
 * first, because every load and show call passes the stored activity. Load methods create a fresh
 * ad object, attach logging listeners and start loading. Show methods display a ready ad or start
 * a load so that a later call can show it. Results reach the game through AppActivity calls and
 * through JavaScript evaluated on the GL thread, and the splash handling reads and sets
 * AppActivity's flags.
 */
package org.cocos2dx.javascript;

import android.util.Log;
import android.widget.Toast;

import app.ad.config.AdAvailability;
import app.ad.config.RewardInfo;
import app.ad.mediation.AdCallbacks;
import app.ad.mediation.DefaultAd;
import app.ad.mediation.InterstitialAd;
import app.ad.mediation.NativeAd;
import app.ad.mediation.RewardAdWrapper;
import app.ad.mediation.SplashAdWrapper;

import java.util.HashMap;

import org.cocos2dx.lib.Cocos2dxHelper;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

public class SdMore_Utils {
    public static String  TAG ="SdMore_Utils";
    /**
     * Activity passed to every loadAd and showAd call and used for toasts and UI-thread posts; it
     * is null until init runs.
     */
    public static AppActivity app;

    public static boolean isPlay;
    public static String nativeAdId= "YOUR_NATIVE_AD_ID", screenAdId = "YOUR_SCREEN_AD_ID", rewardAdId = "YOUR_REWARD_AD_ID";
    public static String splashAdId = "YOUR_SPLASH_AD_ID";
    public static RewardAdWrapper rewardAd;
    public static InterstitialAd screenAd;
    public static SplashAdWrapper splashAd;
    public static NativeAd ad;

    public static NativeAd.NativeAdItem nativeAd;
    public static DefaultAd mBannerViewAd;


    /**
     * eCPM of the last granted reward, rounded down; it stays 0 until a reward is granted.
     */
    public static int VIDEO_ECPM=0;
    public static void init(AppActivity activity){
        // Must be set before the loads below, since each one hands app to loadAd.
        app=activity;

        loadRewardAd();

        loadScreenAd();

        loadSplashAd();

        loadNativeAd();

    }

    public static void loadNativeAd(){

        // Replaces any earlier native ad object, so items already loaded into the old one are no
        // longer reachable through ad.
        ad = new NativeAd(nativeAdId, new HashMap<String, Object>());

        ad.setListener(new AdCallbacks() {
            @Override
            public void onAdLoadSuccess(String s) {
              Log.d(TAG,"load  onAdLoadNativeAdSuccess msg:" + s);
            }

            @Override
            public void onAdLoadError(int type, Throwable throwable) {
                Log.d(TAG,"onError type:"+ type+  " " + throwable);
            }
        });
        ad.loadAd(app);
    }

    public static void loadRewardAd() {
        // A new wrapper is created on every call, replacing the previous one together with its
        // listener.
        rewardAd = new RewardAdWrapper(rewardAdId, new HashMap<String, Object>());

        rewardAd.setListener(new AdCallbacks() {
            @Override
            public void onAdLoadSuccess(String s) {
                Log.d(TAG,"onAdLoadRewardAdSuccess msg:" + s);
            }

            @Override
            public void onAdLoadError(int type, Throwable throwable) {
                Log.d(TAG,"onError type:"+ type+  " " + throwable);
            }

            @Override
            public void onAdShow(RewardInfo rewardInfo) {
                Log.d(TAG,"onAdShow ");
            }

            @Override
            public void onAdPlayEnd(RewardInfo rewardInfo) {
                Log.d(TAG,"onAdPlayEnd ");
            }

            @Override
            public void onAdClosed(int type, RewardInfo rewardInfo) {

                Log.d(TAG,"onAdClose type:"+type);
            }
            @Override
            public void onAdReward(AdAvailability availability, RewardInfo rewardInfo) {
                // A reward counts only when info is present and the SDK reports it as rewarded; a
                // null rewardInfo short-circuits before availability is read.
                if (rewardInfo != null && availability.isRewarded()) {

                    // The eCPM arrives as a string and is floored, so "12.7" becomes 12.
                    int ecpm = (int) Math.floor(Double.parseDouble(rewardInfo.getEcpm()));
                    VIDEO_ECPM = ecpm;

                    System.out.println("SdMore_Utils 激励 ECPM: "+VIDEO_ECPM);

                    // In multi-window mode the price is never reported to AppActivity, and the
                    // player only sees a toast.
                    if (!app.isInMultiWindowMode()) {
                        AppActivity.call_ad_price(ecpm,rewardInfo.getLoadId(),rewardInfo.getNetworkName());

                    } else {
                        // The toast is posted with runOnUiThread, so it does not depend on which
                        // thread the SDK callback arrives on.
                        app.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(app,"小窗模式观看广告不下发奖励!",Toast.LENGTH_SHORT).show();
                            }
                        });

                    }

                } else {
                    // Covers both a null rewardInfo and a view that the SDK did not mark as
                    // rewarded.
                    app.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(app,"未完整观看广告不下发奖励!",Toast.LENGTH_SHORT).show();
                        }
                    });
                }
            }
        });

        rewardAd.loadAd(app);

    }

    public static void loadScreenAd(){

        screenAd = new InterstitialAd(screenAdId, new HashMap<String, Object>());

        screenAd.setListener(new AdCallbacks() {
            @Override
            public void onAdLoadSuccess(String s) {
                Log.d(TAG,"onAdLoadScreenAdSuccess :" + s);

            }

            @Override
            public void onAdLoadError(int type, Throwable throwable) {
                Log.d(TAG,"onError type:"+ type+  " " + throwable);
            }

           @Override
           public void onAdShow(RewardInfo rewardInfo) {
               Log.d(TAG,"onScreenAdShow " + rewardInfo.getEcpm());

           }
            @Override
            public void onAdPlayEnd(RewardInfo rewardInfo) {
                Log.d(TAG,"onAdPlayEnd ");
            }
            @Override
            public void onAdClosed(int type, RewardInfo rewardInfo) {
                Log.d(TAG,"onAdClose type:"+type);
            }
        });
        screenAd.loadAd(app);

    }

    public static void loadSplashAd() {
        splashAd = new SplashAdWrapper(splashAdId, new HashMap<String, Object>());

        splashAd.setListener(new AdCallbacks() {
            @Override
            public void onAdLoadSuccess(String s) {
                Log.d(TAG,"loadSplashAdSuccess:"+s);
                // kaipinFlag records that the splash loaded. The splash is shown right away only
                // if AppActivity.resLoadFlag is already true; otherwise this callback shows
                // nothing.
                AppActivity.kaipinFlag=true;
                if(AppActivity.resLoadFlag){
                    splashAd.showAd(true, AppActivity.splashAlreTro);
                }
            }

            @Override
            public void onAdLoadError(int type, Throwable throwable) {
                Log.d(TAG,"onError type:"+ type+  throwable);
                // On failure the game enters its home screen here only when resources are already
                // loaded; otherwise only loadErrorFlag is set.
                AppActivity.loadErrorFlag=true;
                if(AppActivity.resLoadFlag){
                    // The script is evaluated through runOnGLThread because it targets the Cocos
                    // JavaScript engine.
                    Cocos2dxHelper.runOnGLThread(new Runnable() {
                        @Override
                        public void run() {
                            Cocos2dxJavascriptJavaBridge.evalString(AppActivity.enterHomeMain);

                        }
                    });

                }
            }

            @Override
            public void onAdShow(RewardInfo rewardInfo) {
                Log.d(TAG,"onAdShow " + rewardInfo.getEcpm());
            }

            @Override
            public void onAdPlayEnd(RewardInfo rewardInfo) {
                super.onAdPlayEnd(rewardInfo);
                Log.d(TAG,"onAdPlayEnd");

            }

            @Override
            public void onAdClosed(int type, RewardInfo rewardInfo) {
                super.onAdClosed(type, rewardInfo);
                Log.d(TAG,"onAdClose type:"+type);
                // Closing the splash always sends the game on to enterHomeMain, whatever the close
                // type.
                Cocos2dxHelper.runOnGLThread(new Runnable() {
                    @Override
                    public void run() {
                        Cocos2dxJavascriptJavaBridge.evalString(AppActivity.enterHomeMain);
                    }
                });
            }
        });
        splashAd.loadAd(app);
    }

    //显示 原生模板
    public static void showNativeAd(){
        // Does nothing if loadNativeAd has not run, since ad is still null.
        if (ad!=null) {
            //原生模板

            if (ad.getItems().size()>0) {

                // remove(0) takes the first loaded item out of the list, so each item is rendered
                // at most once from here.
                nativeAd = ad.getItems().remove(0);
                nativeAd.render(app, AppActivity.nativeAlreTro, new AdCallbacks() {
                    @Override
                    public void onAdLoadSuccess(String s) {
                        Log.d(TAG,"onAdLoadNativeAdSuccess show" + s);
                    }

                    @Override
                    public void onAdLoadError(int type, Throwable throwable) {
                        Log.d(TAG,"onError type:"+ type+  " " + throwable);
                    }

                    @Override
                    public void onAdShow(RewardInfo rewardInfo) {
                        Log.d(TAG,"onAdShow" + rewardInfo.getEcpm());

                    }

                    @Override
                    public void onVideoPause() {
                        super.onVideoPause();
                        Log.d(TAG,"onVideoPause");
                    }


                    @Override
                    public void onVideoResume() {
                        super.onVideoResume();
                        Log.d(TAG,"onVideoResume");
                    }
                    @Override
                    public void onAdPlayEnd(RewardInfo rewardInfo) {
                        Log.d(TAG,"onAdPlayEnd");
                    }

                    @Override
                    public void onAdClosed(int type, RewardInfo rewardInfo) {
                        Log.d(TAG,"onAdClose type:"+type);
                    }
                });

            }else {
                // With no item available, nothing is shown on this call; a new load starts so that
                // a later call can render one.
                ad.loadAd(app);
            }

        }

    }

    public static void showRewardAd(){
        // Shows only a ready ad; otherwise it starts a load, so this call shows nothing and a
        // later call can succeed. A null wrapper, before init, is ignored.
        if (rewardAd != null && rewardAd.isReady()) {
            rewardAd.showAd(app,  new HashMap<String, String>());

        } else if (rewardAd != null) {
            rewardAd.loadAd(app);
        }


    }

    public static void showScreenAd() {
        // Same ready-or-reload pattern as showRewardAd.
        if (screenAd != null && screenAd.isReady()) {
            screenAd.showAd(app, new HashMap<String, String>());
        } else if (screenAd != null) {
            screenAd.loadAd(app);
        }


    }
    public static void showSplashAd(){
      // Unlike the other show methods, no reload is started when the splash is not ready.
      if (splashAd.isReady()) {
          splashAd.showAd(true, AppActivity.splashAlreTro);
      }

  }


}
