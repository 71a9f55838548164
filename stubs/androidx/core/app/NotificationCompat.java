// Stand-in for androidx.core.app.NotificationCompat: its Builder builds a platform Notification on a channel.
package androidx.core.app;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;

public final class NotificationCompat {
    private NotificationCompat() {}

    public static class Builder {
        final Context context;
        final String channelId;
        CharSequence title;
        CharSequence text;
        int priority;
        boolean autoCancel;
        Bitmap largeIcon;
        /** The content intent. */
        public PendingIntent mContentIntent;
        /** The colour. */
        public int mColor;
        /** The notification's own fields, such as its small icon. */
        public final Notification mNotification = new Notification();

        public Builder(Context context, String channelId) {
            this.context = context;
            this.channelId = channelId;
        }

        /** Sets the title. */
        public Builder setContentTitle(CharSequence title) {
            this.title = title;
            return this;
        }

        /** Sets the text. */
        public Builder setContentText(CharSequence text) {
            this.text = text;
            return this;
        }

        /** Sets the priority. */
        public Builder setPriority(int priority) {
            this.priority = priority;
            return this;
        }

        /** Sets whether a tap dismisses it. */
        public Builder setAutoCancel(boolean autoCancel) {
            this.autoCancel = autoCancel;
            return this;
        }

        /** Sets the large icon. */
        public Builder setLargeIcon(Bitmap icon) {
            this.largeIcon = icon;
            return this;
        }

        /** Builds the notification. */
        public Notification build() {
            Notification.Builder builder = Build.VERSION.SDK_INT >= 26
                    ? new Notification.Builder(context, channelId)
                    : new Notification.Builder(context);
            // Only mNotification's icon is copied into the platform builder; AndroidX's builder
            // also carries its other fields, such as sound, flags and delete intent, and offers
            // many more setters.
            builder.setSmallIcon(mNotification.icon)
                    .setContentTitle(title)
                    .setContentText(text)
                    .setPriority(priority)
                    .setAutoCancel(autoCancel)
                    .setContentIntent(mContentIntent)
                    .setColor(mColor)
                    .setLargeIcon(largeIcon);
            return builder.build();
        }
    }
}
