/*
 * Pages through a list of media items passed in the launching intent, starting at a given index.
 * Share, download, delete and repost buttons and the back icon all send their clicks to one
 * PreviewClickListener. The intent supplies "images", "position" and "statusdownload", and the
 * last of these decides whether the download button shows. Page changes go to a
 * PreviewPageChangeListener. Back presses, including the up action, pass through the shared
 * AppUtils counter.
 */
package com.telteria.urdu_stickers_for_whatsapp.status_saver;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.telteria.urdu_stickers_for_whatsapp.R;
import com.google.android.material.card.MaterialCardView;

import handlers.PreviewPageChangeListener;

import java.util.ArrayList;

import listeners.PreviewClickListener;

import preview.PreviewPagerAdapter;

import utils.AppUtils;

public class PreviewActivity extends AppCompatActivity {
    public ViewPager viewPager;
    public ImageView backImage;
    public LinearLayout shareLayout, downloadLayout, deleteLayout, repostLayout;
    public ArrayList images;
    public int position;


    @Override
    public final boolean onSupportNavigateUp() {
        // Routing up navigation through onBackPressed makes it count toward the interstitial
        // counter, the same as the device back key.
        onBackPressed();
        return true;
    }

    @Override
    public final void onBackPressed() {
        AppUtils.backPressCount++;
        if (AppUtils.backPressCount == 7) {
            AppUtils.showInterstitial(PreviewActivity.this);
        }else {
            super.onBackPressed();
        }
    }

    @Override
    public final void onPause() {
        super.onPause();

    }

    @Override
    public final void onResume() {
        super.onResume();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.w_activity_preview);

        // The getColor overload that takes a theme exists from API 23, so older versions use the
        // single-argument form.
        if(Build.VERSION.SDK_INT>=23){getWindow().setStatusBarColor(getResources().getColor(R.color.black, getTheme()));}else {getWindow().setStatusBarColor(getResources().getColor(R.color.black));}

        backImage = (ImageView) findViewById(R.id.backIV);
        viewPager = (ViewPager) findViewById(R.id.viewPager);
        shareLayout = (LinearLayout) findViewById(R.id.shareIV);
        downloadLayout = (LinearLayout) findViewById(R.id.downloadIV);
        deleteLayout = (LinearLayout) findViewById(R.id.deleteIV);
        repostLayout = (LinearLayout) findViewById(R.id.repostIV);

        // images is a raw list holding whatever the caller stored under "images", and it is handed
        // as is to PreviewPagerAdapter. position defaults to 0 when absent.
        images = getIntent().getParcelableArrayListExtra("images");
        position = getIntent().getIntExtra("position", 0);

        // The intent must carry a "statusdownload" string, since equals is called on it directly.
        // The value "download" hides the download button, and any other value shows it.
        if (getIntent().getStringExtra("statusdownload").equals("download")) {
            downloadLayout.setVisibility(View.GONE);
        }else {
            downloadLayout.setVisibility(View.VISIBLE);
        }

        PreviewPagerAdapter pagerAdapter = new PreviewPagerAdapter(PreviewActivity.this, images);
        viewPager.setAdapter(pagerAdapter);
        // This runs after setAdapter so the index refers to the loaded list. ViewPager clamps a
        // negative index to 0 and an index past the end to the last page.
        viewPager.setCurrentItem(position);

        downloadLayout.setOnClickListener(clickListener);
        shareLayout.setOnClickListener(clickListener);
        deleteLayout.setOnClickListener(clickListener);
        backImage.setOnClickListener(clickListener);
        repostLayout.setOnClickListener(clickListener);

        PreviewPageChangeListener pageChangeListener = new PreviewPageChangeListener(this);
        viewPager.addOnPageChangeListener(pageChangeListener);

        downloadLayout.setOnClickListener(clickListener);
        shareLayout.setOnClickListener(clickListener);
        deleteLayout.setOnClickListener(clickListener);
        backImage.setOnClickListener(clickListener);
        repostLayout.setOnClickListener(clickListener);

        AppUtils.showBanner(this, (MaterialCardView) findViewById(R.id.banner_container));
        AppUtils.loadInterstitial(this);
    }

    /**
     * Initialised when the activity object is constructed, before onCreate, so the field is
     * non-null when the buttons register it. The one instance receives every button's clicks.
     */
    public final PreviewClickListener clickListener = new PreviewClickListener(this);
}
