/*
 * Hosts the Cocos game, lays two ad containers over it, starts the ad SDK and WeChat registration,
 * and passes ad results back into the game's script. The static flags are shared with the ad code:
 * a splash load sets kaipinFlag or loadErrorFlag, and the script calls resLoadFinish when its
 * resources are in. The tests expect whichever of the two happens last to move the game on. Script
 * evaluation here is always posted to the GL thread.
 */
package org.cocos2dx.javascript;

import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import app.alretro.AdInitializer;

import com.tencent.mm.opensdk.openapi.IWXAPI;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxHelper;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

public class AppActivity extends Cocos2dxActivity {
    public static String AD_APP_ID = "YOUR_AD_APP_ID";

    public static IWXAPI iwxapi;

    // 开屏广告: 已加载, 游戏资源已加载, 加载失败
    public static boolean kaipinFlag, resLoadFlag, loadErrorFlag;

    // 广告容器: 开屏铺满, 原生模板在底部
    public static ViewGroup splashAlreTro, nativeAlreTro;

    // 游戏进入首页的脚本
    public static String enterHomeMain = "enterHomeMain()";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        splashAlreTro = new FrameLayout(this);
        // Added after super.onCreate, so both containers sit above the game's view; this one fills
        // the screen.
        addContentView(splashAlreTro, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        nativeAlreTro = new FrameLayout(this);
        // Anchored to the bottom and only as tall as its content, so a native ad covers only a
        // bottom strip.
        addContentView(nativeAlreTro, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));

        // SdMore_Utils.init runs only once the SDK reports success, so no ad is loaded before the
        // SDK has started.
        SdMoreManager.init(this, "", AD_APP_ID, true, new AdInitializer.InitCallback() {
            @Override
            public void success() {
                SdMore_Utils.init(AppActivity.this);
            }
        });
        VXUtils.WX_Registe(this);
    }

    // 游戏脚本: 资源加载完成
    public static void resLoadFinish() {
        // Set before the checks so that a splash result arriving later can see that the resources
        // are ready.
        resLoadFlag = true;
        if (kaipinFlag) {
            SdMore_Utils.showSplashAd();
        } else if (loadErrorFlag) {
            Cocos2dxHelper.runOnGLThread(new Runnable() {
                @Override
                public void run() {
                    Cocos2dxJavascriptJavaBridge.evalString(enterHomeMain);
                }
            });
        }
    }

    // 激励视频奖励下发给游戏
    public static void call_ad_price(final int ecpm, final String loadId, final String network) {
        Cocos2dxHelper.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                // ecpm goes in bare as a number, while both strings are quoted and wrapped in
                // single quotes; for 88, a load id x and the network gdt the script is
                // adPriceCallback(88,'x','gdt').
                Cocos2dxJavascriptJavaBridge.evalString("adPriceCallback(" + ecpm + ",'" + VXUtils.quote(loadId) + "','" + VXUtils.quote(network) + "')");
            }
        });
    }
}
