package app.ad.mediation;

import app.ad.config.AdAvailability;

import com.windmill.sdk.reward.WMRewardInfo;

/**
 * Availability is WMRewardInfo.isReward. A null rewardInfo makes isAvailable throw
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
    public boolean isAvailable() {
        return rewardInfo.isReward();
    }


}
