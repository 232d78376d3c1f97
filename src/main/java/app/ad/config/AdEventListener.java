/*
 * Declares no methods; AdConfig implements it, so build can return it.
 */
package app.ad.config;

public interface AdEventListener {
}
