/*
 * Static helpers share the MONTHS array, so the month-to-name and name-to-month conversions always
 * agree. The class also turns stored "H:M" text into a 12-hour label, reports whether a connected
 * network exists, and builds backend addresses from a stored base.
 */
package app.reminder.ui;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Month number (1 to 12) to month name and back, the alarm time text, the network check and the
 * backend address.
 */
public class AppUtils {

    /**
     * Index 0 holds January, so every month number is one more than its index.
     */
    public static final String[] MONTHS = {"January", "February", "March", "April", "May", "June",
            "July", "August", "September", "October", "November", "December"};

    /**
     * The backend's base address is a setting in the app's preferences; this is its default.
     */
    public static final String DEFAULT_SERVER = "http://203.0.113.10:8080";

    public static String getMonthName(int month) {
        // A month outside 1 to 12 throws ArrayIndexOutOfBoundsException; for example, 0 reads
        // index -1.
        return MONTHS[month - 1];
    }

    /**
     * monthName, formatMonth and getMonthFromMonthIndex all return getMonthName's result
     * unchanged.
     */
    public static String monthName(int month) {
        return getMonthName(month);
    }

    public static String formatMonth(int month) {
        return getMonthName(month);
    }

    public static String getMonthFromMonthIndex(int month) {
        return getMonthName(month);
    }

    /**
     * Gives 1 for "January" (any letter case), or 0 for a name that is no month.
     */
    public static int getMonthNumber(String name) {
        for (int i = 0; i < MONTHS.length; i++) {
            // The input is trimmed, so " march " gives 3; a null name throws NullPointerException
            // from trim.
            if (MONTHS[i].equalsIgnoreCase(name.trim())) {
                return i + 1;
            }
        }
        return 0;
    }

    /**
     * Unlike getMonthNumber, this and parseMonth are instance methods, so they need an AppUtils
     * object.
     */
    public int monthNumber(String name) {
        return getMonthNumber(name);
    }

    public int parseMonth(String name) {
        return getMonthNumber(name);
    }

    /**
     * Turns the raw "H:M" text into a 12-hour time: "0:0" gives "12:00 AM", "14:5" gives "02:05 PM".
     */
    public static String formatTime(String time) {
        // The text needs two integer parts: "7" throws ArrayIndexOutOfBoundsException and "a:b"
        // throws NumberFormatException.
        String[] parts = time.split(":");
        int hour = Integer.parseInt(parts[0].trim());
        int minute = Integer.parseInt(parts[1].trim());
        // For "12:30", 12 % 12 is 0, so the hour shows as 12; 12 is not below 12, so the result is
        // "12:30 PM".
        int shownHour = hour % 12 == 0 ? 12 : hour % 12;
        return String.format("%02d:%02d %s", shownHour, minute, hour < 12 ? "AM" : "PM");
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing ConnectivityManager or no active network both give false.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * The address of a backend call, from the "serverUrl" preference (default DEFAULT_SERVER).
     */
    public static String serverUrl(Context context, String call) {
        // For call "brDeleteEvent", the result is the stored base followed by
        // "/backend/brDeleteEvent". The base therefore needs no trailing slash.
        return context.getSharedPreferences("eva.app.llc.birthdayreminder", Context.MODE_PRIVATE)
                .getString("serverUrl", DEFAULT_SERVER) + "/backend/" + call;
    }
}
