package app.ad.mediation;

import app.ad.config.RewardInfo;

import com.windmill.sdk.models.AdInfo;

/**
 * Title carries the load id, reward name the eCPM, reward amount the network name.
 */
class AdInfoAdapter implements RewardInfo {
    private AdInfo info;
    private  AdInfoAdapter(AdInfo info){
        this.info = info;
    }

    /**
     * A null info is wrapped as is, and its getters then throw NullPointerException.
     */
    public static RewardInfo wrap(AdInfo info){
    return new AdInfoAdapter(info);
}

    @Override
    public String getTitle() {
        return info.getLoadId();
    }

    @Override
    public String getRewardName() {
        return info.geteCPM();
    }

    @Override
    public String getRewardAmount() {
        return info.getNetworkName();
    }

}
