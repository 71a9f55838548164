/*
 * Holds one navigation drawer entry's icon resource id and title.
 */
package app.reminder.ui;

public class DrawerItem {
    public int iconRes;
    public String title;

    public DrawerItem(int icon, String t){
        iconRes = icon;
        title= t;
    }
}
