/*
 * Shows the events falling between today and the same day next month as a sorted card list, with a
 * banner ad. onCreateView sets up the database helper, today's month and day, and the ad.
 * onViewCreated then queries the event table for that window, computes each row's days left, sorts
 * by it and hands the list to an UpcomingEventAdapter. With no matching rows it shows a single
 * placeholder item and makes visible the add button, which replaces the main container with the
 * tabs screen.
 */
package app.reminder.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import eva.app.llc.birthdayreminder.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import androidx.fragment.app.BackStackRecord;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.BaseAdView;

@SuppressLint("WrongConstant")
public class UpcomingEventsFragment extends Fragment {

    /**
     * One-based month (January is 1), matching the MONTH column the query filters on.
     */
    public int month;
    /**
     * Day of month when the view was created; both halves of the query reuse it as the cutoff day.
     */
    public int today;

    public RecyclerView cardList;
    public List<EventItem> events;
    public FloatingActionButton addButton;
    /**
     * Created once per onViewCreated and committed by the add button.
     */
    public FragmentTransaction fragmentTransaction;
    public LinearLayout adContainer;
    public AppUtils eventFormatter;
    public ReminderDbHelper dbHelper;
    public Context context;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.fragment_upcoming_events, container, false);


        dbHelper = new ReminderDbHelper(requireActivity());
        Calendar cal = Calendar.getInstance();
        // Calendar.MONTH is zero-based, hence the +1.
        month = cal.get(Calendar.MONTH) + 1;
        today = cal.get(Calendar.DAY_OF_MONTH);
        eventFormatter = new AppUtils();
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setStroke(0, Color.WHITE);
        context = requireActivity();


        //Admob
        adContainer = rootView.findViewById(R.id.ll_ad_container);
        // A banner ad is built in code and placed into ll_ad_container after the container is
        // cleared.
        BaseAdView adView = new AdView(getContext());

        adView.setAdSize(AdSize.BANNER);
        adView.setAdUnitId("/0000000000/banner_ad_unit_placeholder");
        AdRequest.Builder builder = new AdRequest.Builder();
        adView.loadAd(new AdRequest(builder));

        if (adContainer != null) {
            adContainer.removeAllViews();
        }

        adContainer.addView(adView);

        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        cardList = view.findViewById(R.id.cardList);
        // Vertical and not reversed. setHasFixedSize below tells the RecyclerView that item
        // changes never alter its own size.
        LinearLayoutManager llm = new LinearLayoutManager(LinearLayout.VERTICAL, false);
        llm.setOrientation(LinearLayout.VERTICAL);
        cardList.setLayoutManager(llm);
        cardList.setHasFixedSize(true);

        addButton = view.findViewById(R.id.fab1);

        FragmentManager fragmentManager = requireActivity().getSupportFragmentManager();
        // A BackStackRecord on the activity's fragment manager, used by the add button below.
        fragmentTransaction = new BackStackRecord(fragmentManager);

        int eventMonth = this.month;
        int eventDay = today;
        // December wraps to January. Example: on 20 December the window is month 12 from day 20
        // plus month 1 up to day 20.
        int nextMonth = 12 == eventMonth ? 1 : eventMonth + 1;
        // events from today to the end of this month, and up to the same day of next month
        String query = "select * from " + dbHelper.dataTableName +
                " where (MONTH=" + eventMonth + " AND DAY>=" + eventDay + ")" +
                " OR (MONTH=" + nextMonth + " AND DAY<=" + eventDay + ")" +
                " ORDER BY MONTH, DAY ASC";

        // The month and day values are ints, so apart from the table name the concatenated query
        // holds only numbers.
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        Cursor cursor = db.rawQuery(query, null);
        Log.println(Log.ASSERT, "cursor", cursor + "--");

        if (cursor.getCount() == 0) {
            addButton.setVisibility(View.VISIBLE);

            // A second, unfiltered query only decides which placeholder to show: no rows at all,
            // or rows that fall outside the window.
            Cursor cur = dbHelper.queryAllEvents();
            events = new ArrayList<>();
            if (cur.getCount() == 0) {
                // The placeholder's date text "Click to add new events" goes through the adapter
                // just like a real date.
                events.add(new EventItem("No event added", "Click to add new events", "No event added"));
            } else {
                events.add(new EventItem("No upcoming Event", "Keep Tracking", "No upcoming Event"));
            }
            cur.close();
        } else {
            events = new ArrayList<>();
            String dateString = null;
            String occasion;
            String name;
            int daysLeft;
            while (cursor.moveToNext()) {
                // Column positions are fixed: 0 occasion, 1 name, 2 date text, 3 day, 4 month;
                // columns 9 and 11 fill contactNo and smsData.
                occasion = cursor.getString(0);
                name = cursor.getString(1);
                dateString = cursor.getString(2);
                eventDay = cursor.getInt(3);
                eventMonth = cursor.getInt(4);
                String extraInfo = cursor.getString(9);
                String extraData = cursor.getString(11);
                Calendar now = Calendar.getInstance();
                // Same month: a plain difference of days. Example: today 10 May and an event on 25
                // May give 15.
                if (eventMonth == now.get(Calendar.MONTH) + 1) {
                    daysLeft = eventDay - now.get(Calendar.DAY_OF_MONTH);
                } else {
                    // the event is next month: days left in this month plus the event's day
                    int restOfMonth;
                    // Keyed by the event's month but picks the length of the month before it,
                    // which is the current month: an event in February uses January's 31 days, and
                    // one in May uses April's 30. Example: today 25 January and an event on 3
                    // February give 31 - 25 + 3 = 9.
                    if (eventMonth == 1 || eventMonth == 2 || eventMonth == 4 || eventMonth == 6
                            || eventMonth == 8 || eventMonth == 9 || eventMonth == 11) {
                        restOfMonth = 31 - now.get(Calendar.DAY_OF_MONTH);
                    } else if (eventMonth == 5 || eventMonth == 7 || eventMonth == 10 || eventMonth == 12) {
                        restOfMonth = 30 - now.get(Calendar.DAY_OF_MONTH);
                    } else if (eventMonth == 3) {
                        // A year divisible by 4 gives February 29 days. Example: today 20 February
                        // of such a year and an event on 5 March give 9 + 5 = 14.
                        int leapRemainder = now.get(Calendar.YEAR) % 4;
                        int dayOfMonth = now.get(Calendar.DAY_OF_MONTH);
                        restOfMonth = leapRemainder == 0 ? 29 - dayOfMonth : 28 - dayOfMonth;
                    } else {
                        // Reached only for a month outside 1 to 12, where the event's day alone is
                        // used.
                        restOfMonth = 0;
                    }
                    daysLeft = restOfMonth + eventDay;
                }
                events.add(new EventItem(name, dateString, occasion, daysLeft, extraInfo, extraData));
            }

            // Needed because the SQL orders by month number. In December, January rows come first
            // in the query result, but their daysLeft values are larger, so this sort puts
            // December's events ahead of them.
            Collections.sort(events);

        }
        // Both branches leave the cursor open until here.
        cursor.close();
        UpcomingEventAdapter adapter = new UpcomingEventAdapter(events, context);
        cardList.setAdapter(adapter);

        addButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Replaces the main container with TabsFragment(0) using the transaction built in
                // onViewCreated, so the commit goes to the fragment manager captured at that
                // moment.
                fragmentTransaction.replace(R.id.main_container, new TabsFragment(0));
                fragmentTransaction.commit();
            }
        });

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

}
