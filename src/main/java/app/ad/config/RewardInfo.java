package app.ad.config;

/**
 * The eCPM is a String, not a number.
 */
public interface RewardInfo {
    String getEcpm();

    String getNetworkName();

    String getLoadId();
}
