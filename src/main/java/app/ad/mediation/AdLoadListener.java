/*
 * Reports a load outcome: posId on success, or a numeric code and cause.
 */
package app.ad.mediation;

public interface AdLoadListener {
    void onAdLoadSuccess(String posId);

    void onAdLoadError(int code, Throwable throwable);
}
