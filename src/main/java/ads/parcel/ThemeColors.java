/*
 * Small color helpers that resolve theme attributes through AttrResolver and blend colors with
 * ColorMath.
 */
package ads.parcel;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;

import attrs.AttrResolver;
import colors.ColorMath;

public class ThemeColors {
  public static int resolveThemeColor(View view, int attr) {
    return AttrResolver.resolveColor(view.getContext(), attr, view.getClass().getCanonicalName());
  }
  public static int compositeColor(int backgroundColor, int surfaceColor, float overlay) {
    // The overlay scales the surface color's own alpha, and that color is then composited over the
    // background; for example, alpha 255 at overlay 0.5 gives round(127.5) = 128.
    return ColorMath.composite(ColorMath.withAlpha(surfaceColor, Math.round(overlay * (float) Color.alpha(surfaceColor))), backgroundColor);
  }
  public static int resolveAttrColor(Context context, int attr, int fallbackColor) {
    TypedValue typedValue = AttrResolver.resolve(context, attr);
    return typedValue != null ? typedValue.data : fallbackColor;
  }
}
