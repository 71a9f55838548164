/*
 * Static passthrough to Context.checkSelfPermission.
 */
package contextutil;

import android.content.Context;

public class ContextHelper {

    public static int checkSelfPermission(Context context, String permission) {
        return context.checkSelfPermission(permission);
    }
}
