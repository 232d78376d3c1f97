/*
 * Presents the SDK's WMRewardInfo as an AdAvailability. wrap creates a new adapter on each call,
 * and isRewarded forwards to isReward each time it is asked.
 */
package app.ad.mediation;

import app.ad.config.AdAvailability;

import com.windmill.sdk.reward.WMRewardInfo;

/**
 * This is WMRewardInfo.isReward. A null rewardInfo makes isRewarded throw
 * NullPointerException.
 */
class RewardInfoAdapter implements AdAvailability {
    WMRewardInfo rewardInfo;
    private RewardInfoAdapter( WMRewardInfo rewardInfo){
        this.rewardInfo = rewardInfo;
    }
    public static AdAvailability wrap( WMRewardInfo rewardInfo){
        return new RewardInfoAdapter(rewardInfo);
    }

    @Override
    public boolean isRewarded() {
        return rewardInfo.isReward();
    }


}
