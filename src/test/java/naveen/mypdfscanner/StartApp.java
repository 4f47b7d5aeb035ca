/*
 * Starts the app the way a launcher would: it looks up the package's launch intent, builds the
 * named activity through its whole lifecycle and prints its class, every button's text and every
 * folder under external storage. It asserts nothing, so its output is read by eye rather than
 * passed or failed.
 */
package naveen.mypdfscanner;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

/**
 * Starts the app under Robolectric, its host here, and prints what its first screen shows. Its
 * name keeps it out of the plain test run: mvn test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    /**
     * Walks the view tree depth first, printing buttons in layout order; a Button is not a
     * ViewGroup, so the walk stops at it.
     */
    static void printButtons(View view) {
        if (view instanceof Button) {
            System.out.println("button: " + ((Button) view).getText());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printButtons(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    static void printFolders(File folder, String name) {
        for (File child : folder.listFiles()) {
            if (child.isDirectory()) {
                System.out.println("folder: " + name + child.getName());
                // The name carries the path from the storage root, so a nested folder prints as,
                // say, MyPdfScanner/Pdf.
                printFolders(child, name + child.getName() + "/");
            }
        }
    }

    @Test
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // Requires the manifest to declare a launcher activity for this package.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        System.out.println("started: " + launch.getComponent().getClassName());
        Activity activity = Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
        printButtons(activity.getWindow().getDecorView());
        printFolders(Environment.getExternalStorageDirectory(), "");
    }
}
