/*
 * Builds one page per URI in the given list: an image loaded with Glide, plus a centred Play
 * button for .mp4 files. Play puts the path in AppUtils.videoPath and then starts
 * VideoPlayerActivity without extras, so the path travels through that static field. Each page
 * view serves as its own key object. getItemPosition reports every page as gone, so
 * notifyDataSetChanged rebuilds them all.
 */
package preview;

import android.content.Intent;
import android.net.Uri;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.telteria.urdu_stickers_for_whatsapp.R;
import com.telteria.urdu_stickers_for_whatsapp.status_saver.PreviewActivity;
import com.telteria.urdu_stickers_for_whatsapp.status_saver.VideoPlayerActivity;

import java.util.ArrayList;

import utils.AppUtils;

public class PreviewPagerAdapter extends PagerAdapter {
    private final PreviewActivity activity;
    /**
     * A raw list of Uri items, kept by reference, so removals made by its owner change getCount.
     */
    private final ArrayList items;

    public PreviewPagerAdapter(PreviewActivity activity, ArrayList items) {
        this.activity = activity;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        String path = ((Uri) items.get(position)).getPath();
        FrameLayout page = new FrameLayout(activity);
        ImageView image = new ImageView(activity);
        page.addView(image);
        // The image is loaded from the path for every file type, videos included.
        Glide.with(activity).load(path).into(image);
        if (path.endsWith(".mp4")) {
            Button play = new Button(activity);
            play.setText(R.string.play);
            play.setOnClickListener(v -> {
                // The path must be set before the player starts, since the intent carries nothing.
                AppUtils.videoPath = path;
                activity.startActivity(new Intent(activity, VideoPlayerActivity.class));
            });
            page.addView(play, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        }
        container.addView(page);
        // The returned page is the same view that isViewFromObject compares by identity and
        // destroyItem removes.
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object page) {
        container.removeView((View) page);
    }

    @Override
    public boolean isViewFromObject(View view, Object page) {
        return view == page;
    }

    /** A deleted item's page goes. */
    @Override
    public int getItemPosition(Object page) {
        // Every page, not only the deleted one, is dropped and rebuilt on notifyDataSetChanged.
        return POSITION_NONE;
    }
}
