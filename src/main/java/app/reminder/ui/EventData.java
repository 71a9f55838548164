/*
 * Plain mutable holder with no logic; every field starts as null or 0 until a caller fills it.
 */
package app.reminder.ui;

/**
 * The stored values of the event being edited, as the Update screen received them.
 */
public class EventData {
    public String occasion;
    public String name;
    public String birthDate;
    public String alarmFlag;
    public int alarmDay;
    public int alarmMonth;
    public String alarmTime;
    public String contactNo;
    public String smsFlag;
    public String smsData;
}
