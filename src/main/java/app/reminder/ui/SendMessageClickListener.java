/*
 * Handles the send button on the notification details view. When smsStatus is not "send", it sends
 * smsData; when it is "send", it reports that the message was already sent.
 */
package app.reminder.ui;

import android.view.View;

import eva.app.llc.birthdayreminder.MoreInfoNotification;

public class SendMessageClickListener implements View.OnClickListener {
    public final MoreInfoNotification notification;
    public SendMessageClickListener(MoreInfoNotification notification){
        this.notification = notification;
    }
    @Override
    public void onClick(View view) {



        if("send".equalsIgnoreCase(notification.smsStatus)){

            // the message is sent again only when the counter reaches 2
            (MoreInfoNotification.smsPressCount)++;
            if( MoreInfoNotification.smsPressCount ==2){
                notification.smsStatusText.setText("Message \""+notification.smsData+ "\" already sent to "+notification.name +". Press again to send new message.");
                notification.sendSms(" ");

            }
            else {
                notification.smsStatusText.setText("Message \""+notification.smsData+ "\" already sent to "+notification.name +". Press again to send new message.");

            }

        }



        else {
            // Any status other than "send" sends the stored message text.
            notification.sendSms(notification.smsData);
        }

    }
}
