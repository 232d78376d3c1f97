package app.ad.config;

/**
 * The reward amount is a String, not a number.
 */
public interface RewardInfo {
    String getRewardName();

    String getRewardAmount();

    String getTitle();
}
