// Stand-in for androidx.core.app.NotificationCompat.Builder: builds a platform Notification on a channel.
package x;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;

public class i_2 {
    final Context context;
    final String channelId;
    CharSequence title;
    CharSequence text;
    int priority;
    boolean autoCancel;
    Bitmap largeIcon;
    /** The content intent. */
    public PendingIntent g;
    /** The colour. */
    public int n;
    /** The notification's own fields, such as its small icon. */
    public final Notification q = new Notification();

    public i_2(Context context, String channelId) {
        this.context = context;
        this.channelId = channelId;
    }

    /** Sets the title. */
    public i_2 e(CharSequence title) {
        this.title = title;
        return this;
    }

    /** Sets the text. */
    public i_2 d(CharSequence text) {
        this.text = text;
        return this;
    }

    /** Sets the priority. */
    public i_2 f(int priority) {
        this.priority = priority;
        return this;
    }

    /** Sets whether a tap dismisses it. */
    public i_2 c(boolean autoCancel) {
        this.autoCancel = autoCancel;
        return this;
    }

    /** Sets the large icon. */
    public i_2 g(Bitmap icon) {
        this.largeIcon = icon;
        return this;
    }

    /** Builds the notification. */
    public Notification a() {
        Notification.Builder builder = Build.VERSION.SDK_INT >= 26
                ? new Notification.Builder(context, channelId)
                : new Notification.Builder(context);
        builder.setSmallIcon(q.icon)
                .setContentTitle(title)
                .setContentText(text)
                .setPriority(priority)
                .setAutoCancel(autoCancel)
                .setContentIntent(g)
                .setColor(n)
                .setLargeIcon(largeIcon);
        return builder.build();
    }
}
