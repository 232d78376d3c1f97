/*
 * Exposes the SDK's AdInfo as a RewardInfo by forwarding load id, eCPM and network name. wrap
 * returns a new wrapper even for null input, and that wrapper's getters then throw
 * NullPointerException.
 */
package app.ad.mediation;

import app.ad.config.RewardInfo;

import com.windmill.sdk.models.AdInfo;

class AdInfoAdapter implements RewardInfo {
    private AdInfo info;
    private  AdInfoAdapter(AdInfo info){
        this.info = info;
    }

    public static RewardInfo wrap(AdInfo info){
    return new AdInfoAdapter(info);
}

    @Override
    public String getLoadId() {
        return info.getLoadId();
    }

    @Override
    public String getEcpm() {
        return info.geteCPM();
    }

    @Override
    public String getNetworkName() {
        return info.getNetworkName();
    }

}
