/*
 * Each click builds and shows a new ConfirmDialog, with MainActivity both receiving the user's
 * choice and serving as the dialog's context.
 */
package naveen.mypdfscanner;

import android.view.View;

final class ShowDialogClickListener implements View.OnClickListener {
    final MainActivity activity;

    ShowDialogClickListener(MainActivity mainActivity) {
        activity = mainActivity;
    }

    @Override
    public final void onClick(View view) {
        new ConfirmDialog(activity, this.activity).show();
    }
}
