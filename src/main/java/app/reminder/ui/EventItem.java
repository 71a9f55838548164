/*
 * Value holder for one event row, ordered by daysLeft so that Collections.sort puts the soonest
 * event first.
 */
package app.reminder.ui;

public class EventItem implements Comparable {
    public String title;
    public String occasion;
    public String date;
    public int daysLeft;
    public String contactNo;
    public String smsData;

    /**
     * Leaves daysLeft at 0 and contactNo and smsData null; used for placeholder rows.
     */
    public EventItem(String title, String date, String occasion) {
        this.title = title;
        this.occasion = occasion;
        this.date = date;
    }

    public EventItem(String title, String date, String occasion, int daysLeft, String contactNo, String smsData) {
        this.title = title;
        this.occasion = occasion;
        this.date = date;
        this.daysLeft = daysLeft;
        this.contactNo = contactNo;
        this.smsData = smsData;
    }

    /**
     * Sorts ascending by daysLeft and treats ties as equal; for example, 3 against 10 returns -1.
     * Anything that is not an EventItem throws ClassCastException at the cast.
     */
    @Override
    public int compareTo(Object o) {
        int daysLeft = this.daysLeft;
        int otherDaysLeft = ((EventItem)o).daysLeft;
        if(daysLeft > otherDaysLeft){
            return 1;
        }
        else if(daysLeft < otherDaysLeft){
            return -1;
        }
        else{
            return 0;
        }
    }
}
