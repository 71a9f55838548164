/*
 * Static helpers that read a theme attribute from a context and turn it into a colour, failing
 * loudly when the theme lacks it.
 */
package attrs;

import android.content.Context;
import android.util.TypedValue;

/**
 * Looks up theme attributes.
 */
public final class AttrResolver {
    private AttrResolver() {}

    /** The attribute's value in the context's theme, or null if the theme does not set it. */
    public static TypedValue resolve(Context context, int attr) {
        TypedValue value = new TypedValue();
        // true follows references, so an attribute pointing at another resource comes back with
        // that resource's id.
        return context.getTheme().resolveAttribute(attr, value, true) ? value : null;
    }

    /** The attribute's colour; the component that needs it is named when the theme lacks it. */
    public static int resolveColor(Context context, int attr, String component) {
        TypedValue value = resolve(context, attr);
        if (value == null) {
            throw new IllegalArgumentException(component + " requires a value for the "
                    + context.getResources().getResourceName(attr) + " attribute to be set in your app theme.");
        }
        // A theme item "@color/x" gives a non-zero resourceId and is read through getColor. A
        // literal "#FF0000" gives resourceId 0 and carries the colour in data.
        return value.resourceId != 0 ? context.getColor(value.resourceId) : value.data;
    }
}
