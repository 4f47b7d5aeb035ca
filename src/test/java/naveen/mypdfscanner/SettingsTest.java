/*
 * Robolectric tests of the settings screen and the live wallpaper service. click runs a
 * preference's own click listener and returns the activity it started, which lets one test check
 * each preference's target: the scanner, a store search link, a chooser for mail and the live
 * wallpaper preview.
 */
package naveen.mypdfscanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.preference.Preference;
import android.service.wallpaper.WallpaperService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    static Intent click(KissWallpaperSettings settings, String key) {
        Preference preference = settings.findPreference(key);
        preference.getOnPreferenceClickListener().onPreferenceClick(preference);
        // getNextStartedActivity removes the intent it returns, so each click reads only what that
        // click started; a preference that starts nothing gives null.
        return shadowOf(settings).getNextStartedActivity();
    }

    @SuppressWarnings("deprecation")
    @Test
    public void preferencesOpenTheScannerStoreMailAndWallpaperPreview() {
        KissWallpaperSettings settings = Robolectric.setupActivity(KissWallpaperSettings.class);
        // getPreferenceCount counts only the screen's direct children, not preferences nested
        // inside categories.
        assertEquals(10, settings.getPreferenceScreen().getPreferenceCount());
        assertEquals(MainActivity.class.getName(), click(settings, "bgImagePrefT").getComponent().getClassName());
        assertEquals("https://play.google.com/store/search?q=Demo+Studio", click(settings, "bgImagePref1").getDataString());
        assertEquals(Intent.ACTION_CHOOSER, click(settings, "bgImagePref3").getAction());
        // The recorded intent is the object that onPreferenceClick goes on to change after the start,
        // so only the preview's component is read here.
        assertEquals(new ComponentName(settings, KissWallpaper.class),
                click(settings, "bgImagePref5").getParcelableExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT));
    }

    @Test
    public void wallpaperServiceIsDeclaredAndGivesItsEngine() {
        List<ResolveInfo> services = Robolectric.setupService(KissWallpaper.class).getPackageManager()
                .queryIntentServices(new Intent(WallpaperService.SERVICE_INTERFACE), 0);
        // queryIntentServices shows the service is declared in the manifest for the wallpaper
        // interface, not just present as a class.
        assertEquals(KissWallpaper.class.getName(), services.get(0).serviceInfo.name);
        // Only checks that an engine is given; PlainEngine's drawing is not run here.
        assertNotNull(Robolectric.setupService(KissWallpaper.class).onCreateEngine());
    }
}
