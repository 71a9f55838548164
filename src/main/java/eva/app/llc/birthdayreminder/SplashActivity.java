/*
 * Shows a full-screen splash while an interstitial ad loads, then after 1500 ms starts
 * MainActivity, shows the ad if the public interstitialAd field holds one by then, and finishes.
 * The load callback is given this activity. For request 124, onRequestPermissionsResult launches
 * MainActivity after 3000 ms when both storage permissions and fine location are granted;
 * otherwise it shows a toast and finishes.
 */
package eva.app.llc.birthdayreminder;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;

import app.reminder.ui.SplashInterstitialCallback;

import com.google.android.gms.ads.interstitial.InterstitialAd;

import java.util.HashMap;
import java.util.Map;

public class SplashActivity extends Activity {


	public InterstitialAd interstitialAd;
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		// requestWindowFeature has to be called before setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		getWindow().setFlags(
				WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		setContentView(R.layout.activity_splash_screen);


		AdRequest.Builder requestBuilder = new AdRequest.Builder();
		InterstitialAd.load(this,"/0000000000/INTERSTITIAL_AD_UNIT_ID",new AdRequest(requestBuilder),new SplashInterstitialCallback(SplashActivity.this));

		// The Handler is created on the main thread in onCreate, so launchMainActivity runs there
		// after 1.5 seconds.
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				launchMainActivity(SplashActivity.this);
			}
		}, 1500);
	}

	/**
	 * MainActivity is started before the ad is shown, so the ad appears over it; finish() then
	 * removes the splash from the back stack.
	 */
	public static void launchMainActivity(SplashActivity splashActivity) {
		splashActivity.startActivity(new Intent(splashActivity, MainActivity.class));

		// Show the ad if it's ready.
		InterstitialAd ad = splashActivity.interstitialAd;
		if (ad != null) {
			ad.show(splashActivity);
		} else {
			Log.d("TAG", "The interstitial ad wasn't ready yet.");
		}

		splashActivity.finish();
	}

	@Override
	public void onResume() {
		// onResume also runs right after onCreate, so a first launch requests an ad load from both
		// methods.
		super.onResume();
		AdRequest.Builder requestBuilder = new AdRequest.Builder();
		InterstitialAd.load(this,"/0000000000/INTERSTITIAL_AD_UNIT_ID",new AdRequest(requestBuilder),new SplashInterstitialCallback(SplashActivity.this));
	}


	@TargetApi(Build.VERSION_CODES.M)
	@Override
	public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
		switch (requestCode) {
			case 124:{
				// Each permission starts as granted and is then overwritten by the reported
				// results, so one absent from the request counts as granted; for example,
				// WRITE_EXTERNAL_STORAGE denied with the other two granted shows the toast and
				// finishes.
				Map<String, Integer> perms = new HashMap<String, Integer>();
				// Initial
				perms.put(Manifest.permission.READ_EXTERNAL_STORAGE, PackageManager.PERMISSION_GRANTED);
				perms.put(Manifest.permission.ACCESS_FINE_LOCATION, PackageManager.PERMISSION_GRANTED);
				perms.put(Manifest.permission.WRITE_EXTERNAL_STORAGE, PackageManager.PERMISSION_GRANTED);

				// Fill with results
				for (int i = 0; i < permissions.length; i++)
					perms.put(permissions[i], grantResults[i]);

				if (perms.get(Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
						&& perms.get(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
						&& perms.get(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
						) {

					new Handler().postDelayed(new Runnable() {
						@Override
						public void run() {
							launchMainActivity(SplashActivity.this);
						}
					}, 3000);


				}
				else{
					Toast.makeText(getApplicationContext(), "My App cannot run without "+"Storage Permissions.\nRelaunch My App or allow permissions in Applications Settings", Toast.LENGTH_LONG).show();
					SplashActivity.this.finish();
				}
				break;
			}
			default:
				super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		}
	}


}
