/*
 * Static helpers that replace a colour's alpha or blend two ARGB colours using integer channel
 * arithmetic from 0 to 255.
 */
package colors;

import android.graphics.Color;

/**
 * ARGB colour arithmetic.
 */
public final class ColorMath {
    private ColorMath() {}

    public static int withAlpha(int color, int alpha) {
        // alpha must be 0 to 255, because the low 24 bits keep RGB; for example, (0xFF336699,
        // 0x80) gives 0x80336699.
        return (color & 0x00FFFFFF) | (alpha << 24);
    }

    /** The foreground colour drawn over the background colour ("source over"). */
    public static int composite(int foreground, int background) {
        int fa = Color.alpha(foreground);
        int ba = Color.alpha(background);
        int a = 255 - (255 - fa) * (255 - ba) / 255;
        // When both colours are fully transparent, a is 0 and mix would divide by zero, so 0 is
        // returned first.
        if (a == 0) {
            return 0;
        }
        // For foreground red 255 at alpha 128 over opaque black, a is 255 and red is
        // 255*255*128/(255*255) = 128.
        int r = mix(Color.red(foreground), fa, Color.red(background), ba, a);
        int g = mix(Color.green(foreground), fa, Color.green(background), ba, a);
        int b = mix(Color.blue(foreground), fa, Color.blue(background), ba, a);
        return Color.argb(a, r, g, b);
    }

    private static int mix(int fc, int fa, int bc, int ba, int a) {
        return (255 * fc * fa + bc * ba * (255 - fa)) / (a * 255);
    }
}
