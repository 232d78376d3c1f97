package com.windmill.sdk.splash;

/**
 * Stand-in for the WindMill SDK's splash "eye" ad handed on at close; the stand-in has none.
 */
public interface IWMSplashEyeAd {
}
