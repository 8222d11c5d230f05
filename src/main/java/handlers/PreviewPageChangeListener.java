/*
 * Keeps PreviewActivity.position in step with the page on screen, so the preview's action clicks
 * act on the file currently shown.
 */
package handlers;

import androidx.viewpager.widget.ViewPager;

import com.telteria.urdu_stickers_for_whatsapp.status_saver.PreviewActivity;

public class PreviewPageChangeListener extends ViewPager.SimpleOnPageChangeListener {
    private final PreviewActivity activity;

    public PreviewPageChangeListener(PreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int position) {
        activity.position = position;
    }
}
