/*
 * Preference screen that keeps its values in the "cube2settings" preferences file and turns clicks
 * on its listed preferences into intents. Those intents open MainActivity, view fixed web
 * addresses, open a send-email chooser, or open the live-wallpaper screens. onCreate registers
 * this activity as the click listener for each handled key and as the change listener on the
 * shared preferences; onDestroy removes the change listener. onPreferenceClick checks the clicked
 * key against each handled key in turn and starts the matching intent.
 */
package naveen.mypdfscanner;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.WallpaperManager;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.OnSharedPreferenceChangeListener;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.Preference.OnPreferenceClickListener;
import android.preference.PreferenceActivity;
import android.telephony.TelephonyManager;
import android.util.Patterns;
import android.widget.Toast;

import java.util.regex.Pattern;

@SuppressWarnings("deprecation")
public class KissWallpaperSettings extends PreferenceActivity  implements OnSharedPreferenceChangeListener, OnPreferenceClickListener {

	String deviceId="",accountEmail="";
	String lastValue="";
	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		// The file name must be set before addPreferencesFromResource, so the preferences read and
		// write that file.
		getPreferenceManager().setSharedPreferencesName("cube2settings");
		addPreferencesFromResource(R.xml.cube2_settings); 
		getPreferenceManager().getSharedPreferences().registerOnSharedPreferenceChangeListener(this);
		// Each key must exist in cube2_settings; findPreference returns null for an unknown key,
		// and the next call would throw.
		Preference p = findPreference("bgImagePref1");
		p.setOnPreferenceClickListener(this);
		Preference p5 = findPreference("bgImagePref10");
		p5.setOnPreferenceClickListener(this);
		
		Preference p2 = findPreference("bgImagePref2");
		p2.setOnPreferenceClickListener(this);
		
		 p5 = findPreference("bgImagePref3");
		p5.setOnPreferenceClickListener(this);
		
		p = findPreference("bgImagePref5");
		p.setOnPreferenceClickListener(this);
		
		p = findPreference("bgImagePref7");
		p.setOnPreferenceClickListener(this);
		
		p = findPreference("bgImagePref8");
		p.setOnPreferenceClickListener(this);
		
		p = findPreference("bgImagePref9");
		p.setOnPreferenceClickListener(this);
		
		p = findPreference("bgImagePrefT");
		p.setOnPreferenceClickListener(this);
		
		p = findPreference("bgImagePrefCh");
		p.setOnPreferenceClickListener(this);
		
		try {
			Pattern emailPattern = Patterns.EMAIL_ADDRESS; 
			Account[] accounts = AccountManager.get(this).getAccounts();
			for(Account account: accounts) { 
				if(emailPattern.matcher(account.name).matches()) {
					accountEmail = account.name; 
				}
			}
			TelephonyManager telephonyManager = (TelephonyManager)getSystemService(Context.TELEPHONY_SERVICE); 
			deviceId = telephonyManager.getDeviceId();
		}
		catch(Exception e)
		{
			
		}
	
	}
	@Override
	protected void onDestroy() {
		// Pairs with the registration in onCreate, so no change callbacks reach this activity
		// after it is destroyed.
		getPreferenceManager().getSharedPreferences().unregisterOnSharedPreferenceChangeListener(this);
		super.onDestroy();
	}

	@Override
	public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
	
	}
	
	@Override
	public boolean onPreferenceClick(Preference preference) {
		// The key checks are not a single else-if chain, so later ifs are still tested after a
		// match; keys differ, so at most one branch runs.
		if (preference.getKey().equals("bgImagePrefCh")) {
		}
		if (preference.getKey().equals("bgImagePrefT")) {
			// Explicit intent to this app's MainActivity.
			Intent i  = new Intent().setClass(this, MainActivity.class);
			this.startActivity(i);
			
		}
		
		
		if (preference.getKey().equals("bgImagePref1")) {
			// ACTION_VIEW on a web address lets a browser or a matching app handle it.
			Intent storeIntent = new Intent(Intent.ACTION_VIEW);
		    storeIntent.setData(Uri.parse("https://play.google.com/store/search?q=Demo+Studio"));
			startActivity(storeIntent);
		} else
		if (preference.getKey().equals("bgImagePref2")) {
			Intent storeIntent = new Intent(Intent.ACTION_VIEW);
		    storeIntent.setData(Uri.parse("https://play.google.com/store/search?q=Demo+Studio"));
			startActivity(storeIntent);
		}
		else
			if (preference.getKey().equals("bgImagePref3")) {
				// ACTION_SEND with type text/html; createChooser makes the user pick a sending app
				// each time.
				Intent emailIntent = new Intent(Intent.ACTION_SEND);
				emailIntent.setType("text/html");
				emailIntent.putExtra(Intent.EXTRA_EMAIL, "https://play.google.com/store/search?q=Demo+Studio");
				emailIntent.putExtra(Intent.EXTRA_SUBJECT, "Moving Blue Skies & More apps by Demo Studio");
				emailIntent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/search?q=Demo+Studio.");
				startActivity(Intent.createChooser(emailIntent, "Send Email"));
			}
		if (preference.getKey().equals("bgImagePref5")) {
			Intent previewIntent = new Intent();
			try {
			// From API 16, the system is asked to preview this package's KissWallpaper service
			// directly; older versions only get the general live-wallpaper chooser.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
				
					previewIntent.setAction(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER);
					// The component is built from this class's package name and KissWallpaper's
					// canonical name, so both must stay in that package.
					previewIntent.putExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT, new ComponentName(KissWallpaperSettings.class.getPackage().getName(), KissWallpaper.class.getCanonicalName()));
					startActivityForResult(previewIntent, 0);
					previewIntent.setAction(WallpaperManager.ACTION_LIVE_WALLPAPER_CHOOSER);
				
			}
			else
			{
				try {
			    	Intent chooserIntent = new Intent();
			    	chooserIntent.setAction(WallpaperManager.ACTION_LIVE_WALLPAPER_CHOOSER);
			    	startActivity(chooserIntent);
			    	// The toast appears only when the chooser started without throwing.
			    	Toast.makeText(getApplicationContext(), "Set Hanuman Touch Live Wall Pappers", Toast.LENGTH_SHORT).show();
			    } catch (ActivityNotFoundException unused) {
			    }
			}
			}
			catch(Exception e)
			{
				
			}

		}
		if (preference.getKey().equals("bgImagePref7")) {
			Intent storeIntent = new Intent(Intent.ACTION_VIEW);
			storeIntent.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.example.sms"));
			startActivity(storeIntent);
		}
		if (preference.getKey().equals("bgImagePref8")) {
			Intent storeIntent = new Intent(Intent.ACTION_VIEW);
			storeIntent.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.example.kickchat"));
			startActivity(storeIntent);

		}
		if (preference.getKey().equals("bgImagePref9")) {
			Intent storeIntent = new Intent(Intent.ACTION_VIEW);
			storeIntent.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.example.transparent"));
			startActivity(storeIntent);

		}
		// This is the only branch that returns true; every other key returns false, even when it
		// started an activity.
		if (preference.getKey().equals("bgImagePref10")) {
			Intent storeIntent = new Intent(Intent.ACTION_VIEW);
			storeIntent.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.example.diwali"));
			startActivity(storeIntent);
			return true;
		}
		return false;
	}
	@Override
	protected void onResume() {
		super.onResume();
	}

}
