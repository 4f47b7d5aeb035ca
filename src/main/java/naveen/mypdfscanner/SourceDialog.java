/*
 * Dialog that asks where a new page comes from. Yes calls the gallery activity's capturePhoto, and
 * No calls the static pickFromGallery; the dialog is then dismissed.
 */
package naveen.mypdfscanner;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;

public final class SourceDialog extends Dialog implements View.OnClickListener {

    /**
     * Target of both choices; SourceDialogOpener passes this same activity as the context too.
     */
    final AndroidCustomGalleryActivity galleryActivity;
    public Button noButton;
    public Activity enclosingActivity;
    public Button yesButton;

    public SourceDialog(AndroidCustomGalleryActivity galleryActivity, Activity activity) {
        super(activity);
        this.galleryActivity = galleryActivity;
        enclosingActivity = activity;
    }

    public final void onClick(View view) {
        switch (view.getId()) {
            default:
                break;

            case R.id.btn_yes:
                galleryActivity.capturePhoto();
                break;

            case R.id.btn_no:
                AndroidCustomGalleryActivity.pickFromGallery(galleryActivity);
                break;
        }
        dismiss();
    }

    protected final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // It must be requested before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The layout must contain btn_yes and btn_no, which act as the camera and gallery buttons
        // here.
        setContentView(R.layout.alert_dialog1);
        yesButton = (Button)findViewById(R.id.btn_yes);
        noButton = (Button)findViewById(R.id.btn_no);
        yesButton.setOnClickListener(this);
        noButton.setOnClickListener(this);
    }
}
