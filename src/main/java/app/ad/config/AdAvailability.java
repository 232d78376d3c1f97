package app.ad.config;

/**
 * This reports whether the reward was earned.
 */
public interface AdAvailability {
    boolean isRewarded();
}
