package listeners;

import android.app.Activity;
import android.view.View;

/** screen: 2 help, 3 saved statuses, 4 video player. A click is a back press. */
public class BackClickListener implements View.OnClickListener {
    private final Activity activity;

    public BackClickListener(int screen, Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
