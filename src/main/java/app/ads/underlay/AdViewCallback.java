package app.ads.underlay;

/**
 * What an ad view's host reports to; AdVideoUnderlayHost keeps one.
 */
public interface AdViewCallback {
}
