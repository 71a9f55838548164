/*
 * Abstract image of a native ad that exposes a drawable, its Uri and a scale; width and height
 * report -1 unless a subclass overrides them.
 */
package ads.parcel;

import android.graphics.drawable.Drawable;
import android.net.Uri;

import androidx.annotation.RecentlyNonNull;

@Deprecated
public abstract class NativeAdImage {

  @RecentlyNonNull
  public abstract Drawable getDrawable();

  @RecentlyNonNull
  public abstract Uri getUri();

  public abstract double getScale();

  public int getImageWidth() {
    return -1;
  }

  public int getImageHeight() {
    return -1;
  }
}
