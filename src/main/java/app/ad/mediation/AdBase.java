/*
 * Shared state for every ad type: the ad unit id, the request options map, and the AdCallbacks
 * listener that subclasses notify.
 */
package app.ad.mediation;

import java.util.Map;

/**
 * 广告基类
 */
public abstract class AdBase {

    public String adId; // 广告
    public Map<String , Object> options;

    public AdBase(String adId, Map<String , Object> options){
        this.adId = adId;
        this.options = options;
    }


    public AdCallbacks listener;
    public void setListener(AdCallbacks listener){
        this.listener = listener;
    }

}
