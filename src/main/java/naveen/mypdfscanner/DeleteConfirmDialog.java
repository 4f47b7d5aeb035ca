/*
 * Confirmation dialog for removing one gallery item. Yes passes the stored position to the gallery
 * activity's static deleteImage, and No only closes the dialog. Every click ends with the dialog
 * dismissed.
 */
package naveen.mypdfscanner;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;

public final class DeleteConfirmDialog extends Dialog implements View.OnClickListener {

    final AndroidCustomGalleryActivity galleryActivity;
    public Button noButton;
    public Activity enclosingActivity;
    public Button yesButton;
    /**
     * Adapter position of the long-pressed item, fixed when the dialog is built.
     */
    public int position;
    public DeleteConfirmDialog(AndroidCustomGalleryActivity galleryActivity, Activity activity,int pos) {
        super(activity);
        this.galleryActivity = galleryActivity;
        enclosingActivity = activity;
        position=pos;
    }

    public final void onClick(View view) {
        switch (view.getId()) {
            default:
                break;

            case R.id.btn_yes:
                // Deletion runs before the dismiss that follows the switch.
                AndroidCustomGalleryActivity.deleteImage(galleryActivity,position);
                break;

            case R.id.btn_no:
                dismiss();
                break;
        }
        dismiss();
    }

    protected final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // It must be requested before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The layout must contain btn_yes and btn_no; if one is missing, findViewById returns null
        // and the setOnClickListener call below throws.
        setContentView(R.layout.alert_delete);
        yesButton = (Button)findViewById(R.id.btn_yes);
        noButton = (Button)findViewById(R.id.btn_no);
        yesButton.setOnClickListener(this);
        noButton.setOnClickListener(this);
    }
}
