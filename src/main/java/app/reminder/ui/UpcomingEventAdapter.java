package app.reminder.ui;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Telephony;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import activityutil.ActivityHelper;
import contextutil.ContextHelper;

import eva.app.llc.birthdayreminder.MainActivity;
import eva.app.llc.birthdayreminder.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Binds a list of EventItem records to upcoming-event cards and wires each card's buttons.
 * onBindViewHolder picks the icon, the countdown text and an age label for each item, and it hides
 * the wish buttons on placeholder rows. It also copies the contact number and message into hidden
 * text views and stores the icon id as a tag. The view holder's click handlers read those views
 * and that tag back to open the detail screen, place a call or send a message, so they act on
 * whatever the last bind wrote.
 */
@SuppressLint("WrongConstant")
public class UpcomingEventAdapter
        extends RecyclerView.Adapter {
    /**
     * Replaced by the constructor's list, which is kept by reference; every bind reads positions
     * from it.
     */
    public List<EventItem> events = new ArrayList<>();

    /**
     * Used by every click handler to start activities and to show toasts and dialogs; the
     * call-permission path casts it to Activity.
     */
    public Context context;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated without attaching, since RecyclerView adds the card itself.
        return new UpcomingEventViewHolder
                (LayoutInflater.from(parent.getContext()).inflate
                        (R.layout.card_upcoming_view, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // This cast holds because onCreateViewHolder creates only UpcomingEventViewHolder.
        final UpcomingEventViewHolder viewHolder = (UpcomingEventViewHolder) holder;
        EventItem item = events.get(position);
        viewHolder.titleView.setText(events.get(position).title);
        // The number and message go into hidden views, where the call, messaging and SMS handlers
        // read them at click time.
        viewHolder.contactView.setText(events.get(position).contactNo);
        viewHolder.smsDataView.setText(events.get(position).smsData);
        String occasion = events.get(position).occasion;
        String date = events.get(position).date;
        int resId;
        String customText = "";
        // Only Birthday and Anniversary set dateRequired, so every other row shows no age label.
        boolean dateRequired = false;
        String upTextStr = "";
        String downTextStr = "";
        // Placeholder rows hide the wish buttons and the occasion label and leave both countdown
        // texts empty; a recycled card shows its wish buttons again for a real event.
        viewHolder.wishLayout.setVisibility(View.VISIBLE);
        viewHolder.customEventView.setVisibility(View.GONE);
        // The placeholder occasion strings are matched ignoring case, while the detail click
        // handler recognises placeholders by the title text instead.
        if ("No event added".equalsIgnoreCase(occasion)) {
            resId = R.drawable.add;
            viewHolder.wishLayout.setVisibility(View.GONE);
        } else if ("No upcoming Event".equalsIgnoreCase(occasion)) {
            resId = R.drawable.tracking;
            viewHolder.wishLayout.setVisibility(View.GONE);
        } else {
            if ("Birthday".equalsIgnoreCase(occasion)) {
                resId = (R.drawable.birthday_btn);
                viewHolder.customEventView.setVisibility(View.GONE);
                dateRequired = true;
                customText = "turns";
            } else if ("Anniversary".equalsIgnoreCase(occasion)) {
                resId = (R.drawable.anniversary_btn);
                viewHolder.customEventView.setVisibility(View.GONE);
                dateRequired = true;
                customText = "completes";
            } else {
                // Any other occasion is treated as custom and its name becomes the label. Nothing
                // later overwrites that label, and the detail click handler relies on it.
                resId = (R.drawable.custome);
                viewHolder.customEventView.setVisibility(View.VISIBLE);
                viewHolder.customEventView.setText(occasion);
            }
            int numberOfDays = events.get(position).daysLeft;
            // daysLeft picks the countdown: 0 reads Today, 1 reads Tomorrow, and any other value
            // reads, for example, 5 Days over To Go; negatives take this last path too.
            if (numberOfDays == 0) {
                upTextStr = "Today";
                downTextStr = "";
            } else if (1 == numberOfDays) {
                upTextStr = "Tomorrow";
                downTextStr = "";
            } else {
                upTextStr = numberOfDays + " Days";
                downTextStr = "To Go";
            }
        }
        viewHolder.cardImage.setImageResource(resId);
        viewHolder.dateView.setText(date);
        // The date is expected as day-month-year split by hyphens; with fewer than three parts the
        // age label is skipped.
        String[] dateArray = date.split("-");
        Calendar calendar = Calendar.getInstance();
        String text = "";
        if (dateRequired && dateArray.length > 2) {
            AppUtils appUtils = new AppUtils();
            // event date, e.g. 11-12-2018
            int year = calendar.get(Calendar.YEAR);
            int event_year = Integer.parseInt(dateArray[2]);
            int count = year - event_year;
            // monthLeftCount compares the 1-based current month with parseMonth's result for the
            // month part. For example, an event 30 years back whose month is 2 behind gives
            // monthLeftCount 2 and c_year 31. The same month with an earlier day also gives 31,
            // while the event's own day or any later month keeps 30.
            int monthLeftCount = (calendar.get(calendar.MONTH) + 1 - (appUtils.parseMonth(dateArray[1])));
            // once this year's date has passed, the next occurrence counts one more year
            int c_year = ((monthLeftCount > 0) ? (count + 1)
                    : (monthLeftCount == 0) ?
                    ((Integer.parseInt(dateArray[0]) - calendar.get(Calendar.DAY_OF_MONTH)) < 0 ?
                            (count + 1) : count) : count);
            // For example, turns 31 or completes 31.
            text = customText + " " + c_year;
        }
        // Only a non-empty age label reaches this branch, so for Birthday and Anniversary the view
        // hidden above is shown again, now holding the label.
        if (!"".equalsIgnoreCase(text)) {
            viewHolder.customEventView.setVisibility(View.VISIBLE);
            viewHolder.customEventView.setText(text);
        }
        viewHolder.upText.setText(upTextStr);
        viewHolder.downText.setText(downTextStr);
        // The icon id is stored as a decimal string under a resource-id key. The detail click
        // handler parses it back to tell Birthday and Anniversary apart from custom events.
        viewHolder.cardImage.setTag(R.layout.abc_action_bar_title_item, String.format("%d", resId));
        if (toggleCount % 2 == 0) {
            viewHolder.cardView.setBackgroundResource(R.drawable.card_vieww);
        } else {
            viewHolder.cardView.setBackgroundResource(R.drawable.card_vieww);
        }
        // toggleCount is static, so it keeps counting across every bind of every adapter instance.
        toggleCount++;
    }

    @Override
    public int getItemCount() {
        return events.size();
    }

    // Provide a suitable constructor (depends on the kind of dataset)
    public UpcomingEventAdapter(final List<EventItem> events, final Context context) {
        // The list is kept, not copied, so changes to it appear only after the adapter is
        // notified.
        this.events = events;
        this.context = context;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
    }

    /**
     * Caches the card's views and acts as the click listener of the content area. The button
     * handlers are set once per holder and read whatever the latest bind left in the hidden views.
     */
    public class UpcomingEventViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public TextView titleView;
        public TextView dateView;
        public TextView contactView;
        public ImageView cardImage;
        public TextView upText;
        public TextView downText;
        public LinearLayout contentLayout;
        public TextView customEventView;
        public TextView smsDataView;
        public CardView cardView;

        public ImageView callButton;
        public ImageView whatsAppButton;
        public LinearLayout wishLayout;
        public ImageView smsButton;

        @Override
        public void onClick(View v) {

            // Placeholder rows are recognised here by the title text rather than by the occasion.
            if (!"No upcoming Event".equalsIgnoreCase(titleView.getText().toString())
                    && !"No event added".equalsIgnoreCase(titleView.getText().toString())) {
                // The tag must hold the decimal icon id written in onBindViewHolder.
                int cardImageTag = Integer.parseInt(cardImage.getTag(R.layout.abc_action_bar_title_item).toString());
                // Birthday and Anniversary are identified by the icon id, because their label
                // holds the age; custom events take the label, which holds the occasion name.
                String occasion = cardImageTag == R.drawable.
                        birthday_btn ? "Birthday" : cardImageTag == R.drawable.
                        anniversary_btn ? "Anniversary" : customEventView.getText().
                        toString();
                // The detail screen is reached through an action string and receives occasion,
                // name and date as extras.
                Intent detailIntent = new Intent("eva.app.llc.birthdayreminder.Detail");
                detailIntent.putExtra("occasion", occasion);
                detailIntent.putExtra("name", titleView.getText().toString());
                detailIntent.putExtra("date", dateView.getText().toString());
                context.startActivity(detailIntent);
            } else if ("No event added".equalsIgnoreCase(titleView.getText().toString())) {
                // The no-event placeholder returns to MainActivity, clearing the activities above
                // it, with AddNewItemFlag 0; the no-upcoming placeholder does nothing.
                Intent intent = new Intent(context, MainActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("AddNewItemFlag", 0);
                context.startActivity(intent);
            }
        }

        // Provide a reference to the views for each data item
        public UpcomingEventViewHolder(View card) {
            super(card);
            cardImage = card.findViewById(R.id.cardimage);
            titleView = card.findViewById(R.id.cardtitle);
            dateView = card.findViewById(R.id.cardDate);
            upText = card.findViewById(R.id.textUp);
            downText = card.findViewById(R.id.textDown);
            cardView = card.findViewById(R.id.card_view);
            customEventView = card.findViewById(R.id.cardCustomEvent);
            contentLayout = card.findViewById(R.id.linearLayoutAllContent);
            wishLayout = card.findViewById(R.id.wishLinearLayout);
            callButton = card.findViewById(R.id.btnCall);
            whatsAppButton = card.findViewById(R.id.btnWhatsApp);
            smsButton = card.findViewById(R.id.btnSMS);
            contactView = card.findViewById(R.id.textHiddenContact);
            smsDataView = card.findViewById(R.id.textHiddenSmsData);
            // Only the content area opens details; the three buttons have their own handlers
            // below.
            contentLayout.setOnClickListener(this);

            callButton.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    // call this contact number
                    final String contactNumber = contactView.getText().toString();
                    // With no saved number, the user is sent to a contacts list to choose someone,
                    // and the toast shows on both paths.
                    if ("".equalsIgnoreCase(contactNumber) || contactNumber == null) {
                        try {
                            Intent intent = new Intent();
                            // An explicit contacts activity is tried first; if starting it throws,
                            // the catch opens the contacts list through a view intent instead.
                            intent.setComponent(new ComponentName("com.android.contacts", "com.android.contacts.DialtactsContactsEntryActivity"));
                            intent.setAction(Intent.ACTION_MAIN);
                            intent.addCategory(Intent.CATEGORY_LAUNCHER);
                            intent.addCategory(Intent.CATEGORY_DEFAULT);
                            context.startActivity(intent);
                        } catch (Exception e) {

                            Intent intent = new Intent();
                            intent.setAction(Intent.ACTION_VIEW);
                            // for all contacts
                            intent.setData(Uri.parse("content://contacts/people/"));
                            context.startActivity(intent);
                        }
                        Toast.makeText(context, "Contact not saved, Please select and call", Toast.LENGTH_LONG).show();
                    } else {
                        if (ContextHelper.checkSelfPermission(context, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                            // permission not granted, show dialog for call permission
                            AlertDialog.Builder builder = new AlertDialog.Builder(context);
                            // Without CALL_PHONE, a dialog that cannot be cancelled by back or
                            // outside taps offers either granting the permission or dialing
                            // manually.
                            builder.setTitle("Call Permission");
                            builder.setMessage("Please provide call permission and click again to call OR Cancel the request and use dialer to call.\n")
                                    .setCancelable(false)
                                    .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            // Requests the permission with request code 14 through
                                            // the activity. No call follows, so the user taps the
                                            // button again once the permission is granted.
                                            ActivityHelper.requestPermissions(((Activity) context),
                                                    new String[]{Manifest.permission.CALL_PHONE}, 14);
                                        }
                                    }).setNegativeButton("CANCEL", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.cancel();
                                    // ACTION_DIAL only fills the number into the dialer, which
                                    // needs no call permission.
                                    Intent dialerIntent = new Intent(
                                            Intent.ACTION_DIAL);
                                    dialerIntent.setData(Uri
                                            .parse("tel:" + contactNumber));
                                    context.startActivity(dialerIntent);
                                }
                            });
                            AlertDialog alert = builder.create();
                            alert.show();
                        } else {
                            // permission already granted, call now
                            Intent callIntent = new Intent(Intent.ACTION_CALL);
                            // ACTION_CALL places the call directly, which depends on the
                            // permission just checked.
                            callIntent.setData(Uri.parse("tel:" + contactNumber));
                            context.startActivity(callIntent);
                        }

                    }
                }
            });
            whatsAppButton.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    // send the message to the contact number through WhatsApp
                    final String message = smsDataView.getText().toString();
                    // Plus signs and spaces are removed to form the chat id, so that, for example,
                    // +12 345 becomes 12345.
                    String contactNumber = contactView.getText().toString().replace("+", "");
                    contactNumber = contactNumber.replace(" ", "");
                    PackageManager packageManager = context.getPackageManager();
                    Intent i = new Intent(Intent.ACTION_MAIN);
                    try {
                        i.putExtra("jid", contactNumber + "@s.whatsapp.net");
                        i.setType("text/plain");
                        // An empty message is replaced by a single dot, so the text extra is never
                        // empty.
                        i.putExtra(Intent.EXTRA_TEXT, (message == null || "".equalsIgnoreCase(message)) ? "." : message);
                        i.setAction(Intent.ACTION_SEND);
                        // Throws NameNotFoundException when the package is missing; this happens
                        // before setPackage and startActivity, so only the toast appears.
                        packageManager.getPackageInfo("com.whatsapp", PackageManager.GET_META_DATA);
                        i.setPackage("com.whatsapp");
                        context.startActivity(i);
                    } catch (PackageManager.NameNotFoundException e) {
                        Toast.makeText(context, "WhatsApp not Installed", Toast.LENGTH_SHORT).show();
                    }
                }
            });
            smsButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // send sms message to contact number
                    final String message = smsDataView.getText().toString();
                    final String contactNumber = contactView.getText().toString();
                    // The sms: URI carries the number for ACTION_SENDTO, and the message and
                    // number are repeated in extras under several keys.
                    Uri smsUri = Uri.parse("sms:" + contactNumber);
                    Intent intent = new Intent();
                    intent.setData(smsUri);
                    intent.putExtra(Intent.EXTRA_TEXT, message);
                    intent.putExtra("sms_body", message);
                    intent.putExtra("address", contactNumber);
                    intent.setAction(Intent.ACTION_SENDTO);
                    // Targets the default SMS app when one is set; a null result leaves the choice
                    // of handler to the system.
                    String myPackage = Telephony.Sms.getDefaultSmsPackage(context);
                    if (myPackage != null) {
                        intent.setPackage(myPackage);
                    }
                    context.startActivity(intent);
                }
            });
        }
    }

    /**
     * Shared by all instances; it starts at 1 and increases by one on each bind.
     */
    public static int toggleCount = 1;
}
