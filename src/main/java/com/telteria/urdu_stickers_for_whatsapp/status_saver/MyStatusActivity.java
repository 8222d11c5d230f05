/*
 * Shows saved photos and saved videos in two swipeable tabs, backed by a TabPagerAdapter that
 * holds one fragment for each. onCreate builds the pager first and then links the TabLayout to it.
 * It replaces each tab's view with an unpressed label from createTabView, then swaps tab 0's label
 * for a pressed one. Later selection changes go to TabSelectedListener. Back presses share the
 * static AppUtils counter used by the other screens.
 */
package com.telteria.urdu_stickers_for_whatsapp.status_saver;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.telteria.urdu_stickers_for_whatsapp.R;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.tabs.TabLayout;

import fragments.SavedPhotosFragment;
import fragments.SavedVideosFragment;

import handlers.TabPagerAdapter;
import handlers.TabSelectedListener;

import listeners.BackClickListener;

import utils.AppUtils;

public class MyStatusActivity extends AppCompatActivity {
    public ViewPager viewPager;
    public TabLayout tabLayout;
    public String[] tabTitles;

    @Override
    public final void onBackPressed() {
        // The counter is shared and static, so only the press that makes it exactly 7 shows the
        // interstitial rather than leaving.
        AppUtils.backPressCount++;
        if (AppUtils.backPressCount == 7) {
            AppUtils.showInterstitial(MyStatusActivity.this);
        }else {
            super.onBackPressed();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.w_activity_my_status);
        ((ImageView) findViewById(R.id.backIV)).setOnClickListener(new BackClickListener(3, this));
        viewPager = (ViewPager) findViewById(R.id.viewpager);
        TabPagerAdapter adapter = new TabPagerAdapter(getSupportFragmentManager(), 0);
        adapter.addFragment(new SavedPhotosFragment(), "Photos");
        adapter.addFragment(new SavedVideosFragment(), "Videos");
        viewPager.setAdapter(adapter);
        // tabTitles must be filled before the loop below, because createTabView reads
        // tabTitles[pos] for each tab.
        tabTitles = new String[2];
        tabTitles[0] = getResources().getString(R.string.photos);
        tabTitles[1] = getResources().getString(R.string.videos);
        tabLayout = (TabLayout) findViewById(R.id.tablayout);
        // setupWithViewPager creates one tab per adapter page, so the loop runs twice and needs
        // indexes 0 and 1 of tabTitles.
        tabLayout.setupWithViewPager(viewPager);
        for (int i = 0; i < tabLayout.getTabCount(); i++) {tabLayout.getTabAt(i).setCustomView(createTabView(i));}
        View view = LayoutInflater.from(this).inflate(R.layout.w_custom_tab,null);
        TextView tabText =  view.findViewById(R.id.tab);
        tabText.setText(tabTitles[0]);
        tabText.setTextColor(getResources().getColor(R.color.tab_txt_press));
        tabText.setBackgroundResource(R.drawable.press_tab);
        // Scales a 438x140 box from a 1080x1920 reference to the screen. On a 720x1280 display
        // this gives 720*438/1080 = 292 wide and 1280*140/1920 = 93 high, with integer division
        // dropping the fraction.
        tabText.setLayoutParams(new FrameLayout.LayoutParams(getResources().getDisplayMetrics().widthPixels * 438 / 1080, getResources().getDisplayMetrics().heightPixels * 140 / 1920));
        TabLayout.Tab tab = tabLayout.getTabAt(0);
        // Clearing first detaches the unpressed label the loop attached, so tab 0 opens showing
        // the pressed style.
        tab.setCustomView(null);
        tab.setCustomView(view);
        tabLayout.addOnTabSelectedListener(new TabSelectedListener(this, 0));

        AppUtils.showBanner(this, (MaterialCardView) findViewById(R.id.banner_container));
        AppUtils.loadInterstitial(this);
    }

    /**
     * Builds an unpressed-style label for tab pos, which must be 0 or 1 to index tabTitles. It is
     * sized the same way as the pressed label in onCreate.
     */
    public final View createTabView(int pos) {
        View view = LayoutInflater.from(this).inflate(R.layout.w_custom_tab,null);
        TextView tabText =  view.findViewById(R.id.tab);
        tabText.setText(tabTitles[pos]);
        tabText.setTextColor(getResources().getColor(R.color.tab_txt_unpress));
        tabText.setBackgroundResource(R.drawable.unpress_tab);
        tabText.setLayoutParams(new FrameLayout.LayoutParams(getResources().getDisplayMetrics().widthPixels * 438 / 1080, getResources().getDisplayMetrics().heightPixels * 140 / 1920));
        return view;
    }
}
