/*
 * Binds a list of EventItem rows into card_view cards for a RecyclerView and turns a tap on a card
 * into an activity launch. Binding picks an icon from the item's occasion and stores that icon's
 * resource id as a tag on the image. The click handler reads the tag back to recover the occasion.
 * Placeholder rows titled "No event added" or "No upcoming Event" open MainActivity to add an
 * event instead of the detail screen.
 */
package app.reminder.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import eva.app.llc.birthdayreminder.MainActivity;
import eva.app.llc.birthdayreminder.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

@SuppressLint("WrongConstant")
public class EventAdapter extends RecyclerView.Adapter {

    /**
     * Holds the caller's list itself, not a copy; positions passed to onBindViewHolder index
     * straight into it.
     */
    public List<EventItem> events;

    /**
     * Static, so every adapter instance shares the count, and it keeps growing across binds and
     * screens.
     */
    public static int bindCount = 1;
    public Context context;

    public EventAdapter(List<EventItem> events, final Context context) {
        Calendar cal = Calendar.getInstance();

        this.events = new ArrayList<>();
        this.events = events;
        this.context = context;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {

        return new EventViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.card_view, viewGroup, false));
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder eventViewHolder, int position) {

        EventViewHolder holder = (EventViewHolder) eventViewHolder;
        // Holders are never reused, so each position gets a freshly inflated card. Visibility set
        // on customView for one row therefore cannot carry over into a row bound later.
        holder.setIsRecyclable(false);

        EventItem item = events.get(position);
        String name = events.get(position).title;
        String occasion = events.get(position).occasion;
        String day = events.get(position).date;

        holder.titleView.setText(name);

        int res;

        // Branch order matters. The placeholder occasion gets the add icon and leaves customView
        // as the layout inflated it. Any occasion that is not Birthday or Anniversary counts as
        // custom and shows its own text.
        if ("No event added".equalsIgnoreCase(occasion)) {
            res = R.drawable.add;
        } else if ("Birthday".equalsIgnoreCase(occasion)) {
            res = R.drawable.birthday_btn;
            holder.customView.setVisibility(View.GONE);
        } else if ("Anniversary".equalsIgnoreCase(occasion)) {
            res = R.drawable.anniversary_btn;
            holder.customView.setVisibility(View.GONE);
        } else {
            res = R.drawable.custome;
            holder.customView.setVisibility(View.VISIBLE);
            holder.customView.setText(occasion);
        }

        holder.iconView.setImageResource(res);
        holder.dateView.setText(day);

        String mydate[] = day.split("-");
        // Example: a birthday row stores the decimal string of R.drawable.birthday_btn, which
        // onClick parses back with Integer.parseInt to choose "Birthday".
        String resourceMapingInfoTag = String.format("%d", res);
        holder.iconView.setTag(R.layout.abc_action_bar_title_item, resourceMapingInfoTag);

        // Every case falls through to the default, so each card gets the card_view background
        // whatever the parity of bindCount.
        switch (bindCount % 2) {
            case 0:

            case 1:

            default:
                holder.cardView.setBackgroundResource(R.drawable.card_view);
                break;
        }
        bindCount++;
    }

    @Override
    public int getItemCount() {
        return events.size();
    }

    /**
     * An inner, non-static class, so its click handler can use the adapter's context to start
     * activities.
     */
    public class EventViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public ImageView iconView;
        public TextView titleView;
        public TextView dateView;

        public TextView customView;   //shows the custom event name
        public CardView cardView;

        public EventViewHolder(View itemView) {

            super(itemView);

            // The whole card is the click target, not just the icon.
            itemView.setOnClickListener(this);
            iconView = itemView.findViewById(R.id.cardimage);
            titleView = itemView.findViewById(R.id.cardtitle);
            dateView = itemView.findViewById(R.id.cardDate);
            cardView = itemView.findViewById(R.id.card_view);
            customView = itemView.findViewById(R.id.cardCustomEvent);
        }

        @Override
        public void onClick(View v) {

            // A card whose icon is GONE ignores taps entirely.
            if (iconView.getVisibility() != View.GONE) {
                // Placeholder rows are recognised only by their title text, so these strings must
                // match the titles given when the placeholder EventItem is created.
                if ("No upcoming Event".equalsIgnoreCase(titleView.getText().toString()) ||
                        "No event added".equalsIgnoreCase(titleView.getText().toString())) {
                    Intent intent = new Intent(context, MainActivity.class);
                    // CLEAR_TOP returns to an existing MainActivity in the task instead of
                    // stacking another one.
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

                    // The settings save button sends 1 under the same key, which lets MainActivity
                    // tell the two entry points apart.
                    intent.putExtra("AddNewItemFlag", 0);
                    context.startActivity(intent);
                } else {
                    // Reads back the tag written in onBindViewHolder under the same key.
                    int id = Integer.parseInt(iconView.getTag(R.layout.abc_action_bar_title_item).toString());

                    String occasion;
                    if (id == R.drawable.birthday_btn) {
                        occasion = "Birthday";
                    } else if (id == R.drawable.anniversary_btn) {
                        occasion = "Anniversary";
                    } else {
                        // Any other icon id, including the custom one, takes the occasion from the
                        // visible custom text.
                        occasion = customView.getText().toString();
                    }
                    // An implicit intent resolved by its action string. The detail screen receives
                    // the name, date and occasion as shown on the card, not the EventItem itself.
                    Intent intent = new Intent("eva.app.llc.birthdayreminder.Detail");
                    intent.putExtra("occasion", occasion);
                    intent.putExtra("name", titleView.getText().toString());
                    intent.putExtra("date", dateView.getText().toString());
                    context.startActivity(intent);
                }
            }
        }
    }
}
