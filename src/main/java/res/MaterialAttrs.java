/*
 * Holds one attribute id as a compile-time constant, for code that resolves the surface colour
 * from a theme.
 */
package res;

/**
 * Theme attributes of the material widgets. The surface colour is the theme's window background
 * colour.
 */
public final class MaterialAttrs {
    public static final int colorSurface = android.R.attr.colorBackground;
}
