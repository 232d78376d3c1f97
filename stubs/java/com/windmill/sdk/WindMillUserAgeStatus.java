package com.windmill.sdk;

/**
 * Stand-in for the WindMill SDK's age restriction states.
 */
public enum WindMillUserAgeStatus {
    WindAgeRestrictedStatusYES, WindAgeRestrictedStatusNO
}
