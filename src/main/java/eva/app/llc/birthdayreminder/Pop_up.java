/*
 * Presents a small choice screen with three image buttons and reports the choice to the activity
 * that started it for a result. Cancel finishes without setting a result, so the caller receives
 * RESULT_CANCELED. Import and Add finish with RESULT_OK and a popUpFlag extra of "Import" or
 * "Add".
 */
package eva.app.llc.birthdayreminder;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

@SuppressLint("WrongConstant")
public class Pop_up extends Activity  {
	public ImageView cancelButton;
	public ImageView importButton;
	public ImageView addButton;
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.aaa);

		cancelButton = findViewById(R.id.btnCancel);
		TextView mTextView = findViewById(R.id.textView);
		importButton = findViewById(R.id.btmImportPopUp);
		addButton = findViewById(R.id.btmAddPopUp);

		cancelButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				finish();
			}
		});


		importButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {

				Intent resultIntent = new Intent();
				resultIntent.putExtra("popUpFlag","Import");
				// setResult must come before finish() for the caller to receive it.
				setResult(Activity.RESULT_OK, resultIntent);
				finish();
			}
		});

		addButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent resultIntent = new Intent();
				resultIntent.putExtra("popUpFlag","Add");
				setResult(Activity.RESULT_OK, resultIntent);
				finish();
			}
		});

	}


}
