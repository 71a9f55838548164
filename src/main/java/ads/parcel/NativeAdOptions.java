/*
 * Immutable set of native ad settings, copied field by field from a NativeAdOptionsBuilder. Later
 * changes to the builder's primitive fields leave an existing options object unchanged; only the
 * VideoOptions reference is shared.
 */
package ads.parcel;

import com.google.android.gms.ads.VideoOptions;

@Deprecated
public final class NativeAdOptions {
  public final int
      adChoicesPlacement;
  public final int
      imageOrientation;
  public final int
      mediaAspectRatio;
  public final boolean
      requestMultipleImages;
  public final boolean
      returnUrlsForImages;
  public final VideoOptions
      videoOptions;
  public final boolean
      startMuted;

  public NativeAdOptions(NativeAdOptionsBuilder builder) {
    this.returnUrlsForImages = builder.returnUrlsForImages;
    this.imageOrientation = builder.imageOrientation;
    this.mediaAspectRatio = builder.mediaAspectRatio;
    this.requestMultipleImages = builder.requestMultipleImages;
    this.videoOptions = builder.videoOptions;
    this.adChoicesPlacement = builder.adChoicesPlacement;
    this.startMuted = builder.startMuted;
  }

  /**
   * Has mutable public fields with these defaults: adChoicesPlacement 1, imageOrientation -1,
   * mediaAspectRatio 0, every boolean false, and videoOptions null until set.
   */
  public static final class NativeAdOptionsBuilder {
    public int     adChoicesPlacement = 1;
    public int     imageOrientation = -1;
    public int     mediaAspectRatio = 0;
    public boolean requestMultipleImages = false;
    public boolean returnUrlsForImages = false;
    public VideoOptions videoOptions;
    public boolean startMuted = false;
  }
}
