/*
 * Shows every stored event in a vertical RecyclerView with a banner ad above it. onCreateView
 * inflates the layout, creates the database helper and AppUtils, and loads the banner into the ad
 * container. onViewCreated, which the framework calls afterward, uses that helper to read all
 * events. It turns each row into an EventItem, or adds a single placeholder when none exist, and
 * hands the list to EventAdapter.
 */
package app.reminder.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import eva.app.llc.birthdayreminder.R;

import java.util.ArrayList;
import java.util.List;
import androidx.fragment.app.Fragment;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.BaseAdView;

@SuppressLint("WrongConstant")
public class EventListFragment extends Fragment {

    public RecyclerView eventList;
    public List<EventItem> events;
    public ReminderDbHelper dbHelper;
    public AppUtils scheduler;
    public Context context;
    public LinearLayout adContainer;

    public EventListFragment() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.fragment_view_all_events, container, false);
        // Created here because onViewCreated queries through it later.
        dbHelper = new ReminderDbHelper(this.requireActivity());
        scheduler = new AppUtils();
        GradientDrawable gd = new GradientDrawable();
        gd.setStroke(0, 0xFFFFFFFF);
        context = this.requireActivity();

        adContainer = (LinearLayout) rootView.findViewById(R.id.ll_ad_container);
        // The banner is built in code, given the standard banner size and an ad unit id, and its
        // request is sent before it is attached.
        BaseAdView adView = new AdView(this.requireActivity());
        adView.setAdSize(AdSize.BANNER);
        adView.setAdUnitId("YOUR_BANNER_AD_UNIT_ID");
        AdRequest.Builder builder = new AdRequest.Builder();
        AdRequest adRequest = new AdRequest(builder);
        adView.loadAd(adRequest);
        if (adContainer != null) {
            // Any views already in the container are cleared so that only this banner remains.
            adContainer.removeAllViews();
        }
        adContainer.addView(adView);

        return rootView;
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        eventList = (RecyclerView) view.findViewById(R.id.cardList);
        LinearLayoutManager layoutManager = new LinearLayoutManager(LinearLayout.VERTICAL, false);
        layoutManager.setOrientation(LinearLayout.VERTICAL);
        eventList.setLayoutManager(layoutManager);
        // Tells the RecyclerView its own size does not depend on adapter contents.
        eventList.setHasFixedSize(true);
        events = new ArrayList<EventItem>();
        Cursor cursor = dbHelper.queryAllEvents();
        GradientDrawable gd = new GradientDrawable();
        gd.setStroke(2, 0xFF000000);
        // With no rows the list holds one placeholder. By EventItem's name, date, occasion
        // argument order, "No event added" fills name and occasion and the hint fills the date.
        if (cursor.getCount() == 0) {
            events = new ArrayList<EventItem>();
            Log.println(Log.ASSERT, "list", events + "--");
            events.add(new EventItem("No event added", "Click to add new events", "No event added"));
        } else {
            events = new ArrayList<EventItem>();
            while (cursor.moveToNext()) {
                // Column order is occasion, name, date.
                String occasion = cursor.getString(0);
                String name = cursor.getString(1);
                String dates = cursor.getString(2);


                // the parsed month is not used; parse errors are ignored
                try {
                    String[] elements = dates.split("-");
                    scheduler.getMonthNumber(elements[1]);

                } catch (Exception e) {


                }

                // Arguments go in name, date, occasion order, not the cursor's column order.
                EventItem item = new EventItem(name, dates, occasion);
                events.add(item);


            }

        }
        // The cursor is closed only after every row has been copied into events.
        cursor.close();

        // The adapter receives the finished list, with either real events or the one placeholder.
        EventAdapter adapter = new EventAdapter(events, context);
        eventList.setAdapter(adapter);

    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent resultData) {
    }
}
