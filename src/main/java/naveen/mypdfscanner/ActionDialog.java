/*
 * Wires both buttons of the alert_name layout to one onClick that tells them apart by view id, and
 * hands the typed text to a CreatePdfTask built on the gallery activity. The gallery activity is
 * kept apart from the Activity given to Dialog, which only serves as the window's context.
 */
package naveen.mypdfscanner;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.EditText;

/**
 * Asks the PDF's name. "Yes" makes the PDF of the gallery's pages under that name; either button
 * closes the dialog.
 */
public final class ActionDialog extends Dialog implements View.OnClickListener {

    final AndroidCustomGalleryActivity galleryActivity;
    /**
     * Set only in onCreate, so it is null until the dialog has been shown; onClick can only fire
     * after that, because onCreate is where the buttons get their listener.
     */
    public EditText nameText;

    public ActionDialog(AndroidCustomGalleryActivity galleryActivity, Activity activity) {
        super(activity);
        this.galleryActivity = galleryActivity;
    }

    public final void onClick(View view) {
        if (view.getId() == R.id.btn_yes) {
            // A String[] goes in whole as the varargs array, which doInBackground casts back.
            new CreatePdfTask(galleryActivity).execute(new String[] {nameText.getText().toString()});
        }
        // Runs for both buttons, after the task has been started, so the dialog closes while the
        // PDF is made in the background.
        dismiss();
    }

    protected final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // It must be requested before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.alert_name);
        nameText = (EditText) findViewById(R.id.pdf_name);
        findViewById(R.id.btn_yes).setOnClickListener(this);
        findViewById(R.id.btn_no).setOnClickListener(this);
    }
}
