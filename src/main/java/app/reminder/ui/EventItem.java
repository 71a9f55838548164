package app.reminder.ui;

public class EventItem implements Comparable {
    public String title;
    public String occasion;
    public String date;
    public int daysLeft;
    public String extraInfo;
    public String extraData;

    public EventItem(String title, String date, String occasion) {
        this.title = title;
        this.occasion = occasion;
        this.date = date;
    }

    public EventItem(String title, String date, String occasion, int daysLeft, String extraInfo, String extraData) {
        this.title = title;
        this.occasion = occasion;
        this.date = date;
        this.daysLeft = daysLeft;
        this.extraInfo = extraInfo;
        this.extraData = extraData;
    }

    @Override
    public int compareTo(Object o) {
        int obj1 = this.daysLeft;
        int obj2 = ((EventItem)o).daysLeft;
        if(obj1 > obj2){
            return 1;
        }
        else if(obj1 < obj2){
            return -1;
        }
        else{
            return 0;
        }
    }
}
