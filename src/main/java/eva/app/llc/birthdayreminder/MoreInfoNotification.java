/*
 * Shows one event's details on a full-screen page: onCreate copies name, occasion, contact number,
 * SMS fields and an optional event message from the launching intent's extras into public fields.
 * It then writes a greeting, shows a dialog if there is an event message, and hands this activity
 * to four button listeners. Back and open_Main_Activity both relaunch MainActivity with CLEAR_TOP
 * and finish this screen. sendSms and the result handler for request 13 read contactNo, so they
 * rely on onCreate having filled it.
 */
package eva.app.llc.birthdayreminder;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Telephony;
import android.view.Menu;
import android.view.MenuItem;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import app.reminder.ui.MoreInfoClickListener;
import app.reminder.ui.SendMessageClickListener;
import app.reminder.ui.CallClickListener;
import app.reminder.ui.WhatsAppShareListener;

import androidx.appcompat.app.AppCompatActivity;

@SuppressLint("WrongConstant")
public class MoreInfoNotification extends AppCompatActivity
{
	public ImageButton smsButton;
	public ImageButton callButton;
	public ImageButton shareButton;
	public Button closeButton;
	public String contactNo ="";
	public static int smsPressCount;
	public TextView messageText,smsStatusText;
	public String eventMsg=null;
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		getWindow().setFlags(
				WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		setContentView(R.layout.activity_more_info_notification);
		this.getSharedPreferences("eva.app.llc.birthdayreminder", Context.MODE_PRIVATE);

		Window window = getWindow();
		// FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS must be set for setStatusBarColor on the next line to
		// take effect.
		window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

		window.setStatusBarColor(getResources().getColor(R.color.BarkCyan));

		messageText = findViewById(R.id.textMessage);
		smsStatusText =findViewById(R.id.textMessage1);

		callButton = findViewById(R.id.imageButton4);
		smsButton = findViewById(R.id.imageButton2);
		shareButton = findViewById(R.id.imageButton3);
		closeButton = findViewById(R.id.btmClose);

		Bundle extras = getIntent().getExtras();

		// Without extras, the declared defaults ("abc", "occ", empty strings) stay in place; with
		// extras, each missing key leaves its field null.
		if(extras != null)
		{
			name = extras.getString("name");
			occasion = extras.getString("occasion");
			smsStatus = extras.getString("smsStatus");
			contactNo = extras.getString("contactNo");
			smsData = extras.getString("smsData");
			sendSmsAutoFlag = extras.getString("sendSMSAutoFlag");
			eventMsg= extras.getString("eventMsg");
		}

		// With name "Ann" and occasion "Birthday" this reads "Hello its Ann's Birthday today. Wish
		// Ann a sweet Birthday."
		String message = "Hello its "+name+"'s "+occasion+" today. Wish "+name+" a sweet "+occasion+".";
		messageText.setText(message);
		if("send".equalsIgnoreCase(smsStatus))
		{

		}
		else
		{
			if ("Yes".equalsIgnoreCase(sendSmsAutoFlag)) {

			}
		}

		// The dialog belongs to this activity; its Ok opens MainActivity with CLEAR_TOP.
		if(eventMsg!= null) {

			// Declared final so the anonymous click listener below can use it.
			final Intent mainIntent = new Intent(this, MainActivity.class);
			mainIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setMessage(eventMsg)
					.setCancelable(true)
					.setPositiveButton("Ok",
							new DialogInterface.OnClickListener() {
								public void onClick(
										final DialogInterface dialog,
										final int id) {
									dialog.cancel();
									startActivity(mainIntent);
								}
							});
			final AlertDialog alert = builder.create();
			alert.setTitle("Count");
			alert.show();
		}

		// Listeners are attached after the extras are read, so any listener that reads this
		// activity's public fields at click time sees the intent's values.
		smsButton.setOnClickListener(new SendMessageClickListener(MoreInfoNotification.this));
		callButton.setOnClickListener(new CallClickListener(MoreInfoNotification.this));
		shareButton.setOnClickListener(new WhatsAppShareListener(MoreInfoNotification.this));
		closeButton.setOnClickListener(new MoreInfoClickListener(MoreInfoNotification.this));
	}

	@Override
	public void onBackPressed()
	{
		// Back does not call super: it always goes through open_Main_Activity, which relaunches
		// MainActivity and finishes this screen.
		open_Main_Activity();

		return;
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu)
	{
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		int id = item.getItemId();

		return super.onOptionsItemSelected(item);
	}

	/**
	 * Sets AddNewItemFlag to 1 and relies on CLEAR_TOP to reuse an existing MainActivity; finish()
	 * closes this screen even when no MainActivity sits below it.
	 */
	public void open_Main_Activity()
	{
		Intent intent = new Intent(getApplicationContext(), MainActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		intent.putExtra("AddNewItemFlag",1);
		startActivity(intent);
		finish();
	}

	/**
	 * Field initializers run at construction, before onCreate, even though these lines sit below
	 * it; resumeCount reaches 1 on the first onResume.
	 */
	public int resumeCount = 0;
	public String name = "abc", occasion = "occ", smsData = "", smsStatus = "", sendSmsAutoFlag = "";
	@Override
	public void onResume()
	{
		super.onResume();
		resumeCount++;
	}

	@Override
	public void onRequestPermissionsResult(int requestCode,
										   String[] permissions, int[] grantResults)
	{
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);

		switch (requestCode)
		{
			// Request code 13: a grant places an ACTION_CALL to "tel:" plus contactNo; any other
			// request code only reaches super.
			case 13:
			{
				// If request is cancelled, the result arrays are empty.
				if (grantResults.length > 0
						&& grantResults[0] == PackageManager.PERMISSION_GRANTED)
				{
					Intent intent = new Intent(Intent.ACTION_CALL);
					intent.setData(Uri.parse("tel:" + contactNo));
					startActivity(intent);
				}
				else
				{
					Toast.makeText(this, "Permission denied", Toast.LENGTH_LONG).show();
				}
				return;
			}
		}
	}

	/**
	 * Builds an ACTION_SENDTO intent for "sms:" plus contactNo, with the text in sms_body and the
	 * number also in address, then limits it to the default SMS app when one is reported.
	 */
	public void sendSms(String smsText ) {
		// Creating SMS intent to send sms

		Uri uri = Uri.parse("sms:" + contactNo);

		Intent intent = new Intent();

		intent.setData(uri);

		intent.putExtra(Intent.EXTRA_TEXT, "extra text");

		intent.putExtra("sms_body", smsText);

		intent.putExtra("address", contactNo);

		intent.setAction(Intent.ACTION_SENDTO);

		String packageName = Telephony.Sms.getDefaultSmsPackage(this);

		if (packageName != null)  // can be null in case that there is no default, then the user would be able to choose
			// any app that support this intent.
		{
			intent.setPackage(packageName);
		}

		startActivity(intent);

	}
}
