package com.windmill.sdk;

/**
 * Stand-in for the WindMill SDK's GDPR consent states.
 */
public enum WindMillConsentStatus {
    ACCEPT, DENIED
}
