/*
 * Two buttons switch the child container between a new AddEventFragment and a new
 * EventListFragment, and the tab field remembers which one is open. onViewCreated finds the
 * buttons, wires them, then opens the starting tab.
 */
package app.reminder.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import eva.app.llc.birthdayreminder.R;
import androidx.fragment.app.Fragment;

/**
 * Two tabs: 0 "Add Event" (AddEventFragment) and 1 "All Events" (EventListFragment).
 */
public class TabsFragment extends Fragment {

    /**
     * Any value other than 0 or 1 shows the event list and leaves both buttons enabled; for
     * example, tab 2 gives 2 != 0 and 2 != 1.
     */
    public int tab;
    public Button addTab;
    public Button allTab;

    public TabsFragment(int tab) {
        this.tab = tab;
    }

    /** The system re-creates fragments with this after a restart (e.g. the phone turned). */
    public TabsFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_tabs, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        addTab = view.findViewById(R.id.tabAddEvent);
        allTab = view.findViewById(R.id.tabAllEvents);
        addTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showTab(0);
            }
        });
        allTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showTab(1);
            }
        });
        // This runs after the buttons are found, because showTab enables and disables them.
        showTab(tab);
    }

    /**
     * The open tab's button is disabled, so it reads as the current one.
     */
    public void showTab(int tab) {
        this.tab = tab;
        addTab.setEnabled(tab != 0);
        allTab.setEnabled(tab != 1);
        // Each call commits a new fragment, so the previous tab's fragment and its unsaved input
        // are discarded. The child manager keeps both tabs inside this fragment.
        getChildFragmentManager().beginTransaction()
                .replace(R.id.tab_container, tab == 0 ? new AddEventFragment() : new EventListFragment())
                .commit();
    }
}
