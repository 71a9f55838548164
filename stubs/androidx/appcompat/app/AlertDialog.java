// Stand-in for androidx.appcompat.app.AlertDialog: a dialog built by its Builder, on android.app.AlertDialog.
package androidx.appcompat.app;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;

/**
 * Wraps a platform dialog without extending Dialog, unlike AndroidX's AlertDialog, which is itself
 * a Dialog; only setOwnerActivity and show pass through, so dismiss, getButton and the like are
 * absent.
 */
public class AlertDialog {

    final android.app.AlertDialog dialog;

    AlertDialog(android.app.AlertDialog dialog) {
        this.dialog = dialog;
    }

    public final void setOwnerActivity(Activity activity) {
        dialog.setOwnerActivity(activity);
    }

    public void show() {
        dialog.show();
    }

    public static class Builder {
        final android.app.AlertDialog.Builder builder;

        public Builder(Context context) {
            builder = new android.app.AlertDialog.Builder(context);
        }

        public Builder setTitle(CharSequence title) {
            builder.setTitle(title);
            return this;
        }

        public Builder setItems(CharSequence[] items, DialogInterface.OnClickListener listener) {
            builder.setItems(items, listener);
            return this;
        }

        public Builder setSingleChoiceItems(CharSequence[] items, int checkedItem, DialogInterface.OnClickListener listener) {
            builder.setSingleChoiceItems(items, checkedItem, listener);
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            builder.setCancelable(cancelable);
            return this;
        }

        public Builder setPositiveButton(CharSequence text, DialogInterface.OnClickListener listener) {
            builder.setPositiveButton(text, listener);
            return this;
        }

        public Builder setNegativeButton(CharSequence text, DialogInterface.OnClickListener listener) {
            builder.setNegativeButton(text, listener);
            return this;
        }

        public AlertDialog create() {
            return new AlertDialog(builder.create());
        }
    }
}
