/*
 * Handles the two app buttons of the main screen's popup. It dismisses the popup, then starts the
 * chosen app through its launch intent, or shows a toast naming the app when the package has no
 * launch intent.
 */
package handlers;

import android.content.Intent;
import android.view.View;

import com.telteria.urdu_stickers_for_whatsapp.R;
import com.telteria.urdu_stickers_for_whatsapp.status_saver.W_MainActivity;

import toasts.CustomToast;

/** A button of the main screen's popup: 0 opens WhatsApp, 1 WA Business. */
public class PopupClickListener implements View.OnClickListener {
    private final W_MainActivity activity;
    private final int app;

    public PopupClickListener(W_MainActivity activity, int app) {
        this.activity = activity;
        this.app = app;
    }

    @Override
    public void onClick(View v) {
        activity.popupDialog.dismiss();
        // Any app value other than 0 selects the Business package.
        Intent launch = activity.getPackageManager().getLaunchIntentForPackage(app == 0 ? "com.whatsapp" : "com.whatsapp.w4b");
        if (launch == null) {
            String name = activity.getString(app == 0 ? R.string.wapp : R.string.wbapp);
            CustomToast.makeText(activity, activity.getString(R.string.not_installed, name), 4).show();
        } else {
            activity.startActivity(launch);
        }
    }
}
