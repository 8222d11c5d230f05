/*
 * Restyles TabLayout tabs as the selection changes. Each selection or unselection swaps in a fresh
 * custom view from the owning screen's createTabView. A selected tab's text then gets the pressed
 * color and background, while an unselected tab keeps the fresh view as built. The screen value
 * decides which activity type the activity is cast to.
 */
package handlers;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;
import com.telteria.urdu_stickers_for_whatsapp.R;
import com.telteria.urdu_stickers_for_whatsapp.status_saver.MyStatusActivity;
import com.telteria.urdu_stickers_for_whatsapp.status_saver.W_MainActivity;

/** screen 1 is W_MainActivity, 0 MyStatusActivity. */
public class TabSelectedListener implements TabLayout.OnTabSelectedListener {
    private final Activity activity;
    private final int screen;

    public TabSelectedListener(Activity activity, int screen) {
        this.activity = activity;
        this.screen = screen;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        TextView tabText = setTabView(tab).findViewById(R.id.tab);
        tabText.setTextColor(activity.getResources().getColor(R.color.tab_txt_press));
        tabText.setBackgroundResource(R.drawable.press_tab);
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        setTabView(tab);
    }

    /**
     * Reselecting leaves the already pressed view in place.
     */
    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }

    /** A tab keeps its old view unless it is cleared first. */
    private View setTabView(TabLayout.Tab tab) {
        int position = tab.getPosition();
        // Any screen other than 1 casts to MyStatusActivity, so the activity passed in must match
        // the screen value or the cast throws.
        View view = screen == 1 ? ((W_MainActivity) activity).createTabView(position) : ((MyStatusActivity) activity).createTabView(position);
        tab.setCustomView(null);
        tab.setCustomView(view);
        return view;
    }
}
