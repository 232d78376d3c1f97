package com.windmill.sdk.reward;

/**
 * Stand-in for the WindMill SDK's reward info: whether the play earned its reward.
 */
public class WMRewardInfo {
    private final boolean reward;

    public WMRewardInfo(boolean reward) {
        this.reward = reward;
    }

    public boolean isReward() {
        return reward;
    }
}
