package app.ad.config;

/**
 * This reports whether an ad can be used right now.
 */
public interface AdAvailability {
    boolean isAvailable();
}
