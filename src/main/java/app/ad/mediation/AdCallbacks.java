/*
 * No-op base for ad event callbacks. It adds show, click, close, reward, play-end, render and
 * video pause/resume hooks to AdLoadListener's load results, so subclasses override only what they
 * need.
 */
package app.ad.mediation;

import app.ad.config.AdAvailability;
import app.ad.config.RewardInfo;

/**
 *  回调接口
 */
public abstract class AdCallbacks implements AdLoadListener {


    public void onAdShow( RewardInfo rewardInfo){}

    public void onAdClicked( RewardInfo rewardInfo){}

    public void onAdClosed(int code, RewardInfo rewardInfo){}

    //激励视频有奖励情况
    public void onAdReward( AdAvailability availability, RewardInfo rewardInfo){}
    // 播放结束
    public void onAdPlayEnd( RewardInfo rewardInfo){}

    public void onAdRenderSuccess( RewardInfo rewardInfo){}

    public void onVideoResume(){}
    public void onVideoPause(){}
}
