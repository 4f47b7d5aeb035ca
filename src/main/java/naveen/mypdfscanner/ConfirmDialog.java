/*
 * A title-less two-button dialog lets the user choose between taking a new picture and picking one
 * from the gallery, passes that choice back to MainActivity, and then closes itself.
 */
package naveen.mypdfscanner;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;

public final class ConfirmDialog extends Dialog implements View.OnClickListener {
    public Activity ownerActivity;
    public Button yesButton;
    public Button noButton;
    /**
     * This activity receives the button callbacks, while ownerActivity is only stored after
     * serving as the dialog's context.
     */
    final MainActivity mainActivity;

    public ConfirmDialog(MainActivity mainActivity, Activity activity) {
        super(activity);
        this.mainActivity = mainActivity;
        this.ownerActivity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_yes:
                mainActivity.takePicture();
                break;
            case R.id.btn_no:
                MainActivity.openGallery(mainActivity);
                break;
        }
        // The dialog closes after either button is pressed, since both share this listener.
        dismiss();
    }

    @Override
    protected final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Window features must be requested before setContentView, otherwise Android throws, so
        // this order is required.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.alert_dialog1);
        yesButton = (Button) findViewById(R.id.btn_yes);
        noButton = (Button) findViewById(R.id.btn_no);
        yesButton.setOnClickListener(this);
        noButton.setOnClickListener(this);
    }
}
