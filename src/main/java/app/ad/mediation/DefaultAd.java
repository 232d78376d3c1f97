/*
 * AdBase with null id and options; only this package or a subclass can construct it.
 */
package app.ad.mediation;

/**
 * 默认广告
 */
public class DefaultAd extends AdBase {

    protected DefaultAd() {
        super(null,null);
    }
}
