/*
 * Main status-browsing screen with two tabs built on a TabPagerAdapter, one status fragment per
 * tab, with labels styled as in MyStatusActivity. A popup dialog has two buttons, each given a
 * PopupClickListener with index 0 or 1. Back handling is a two-press exit: the first press shows a
 * toast and records the time, and a second press within 1100 ms closes the screen. Presses outside
 * that window also advance the shared AppUtils counter, which can show an interstitial instead of
 * the toast.
 */
package com.telteria.urdu_stickers_for_whatsapp.status_saver;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.telteria.urdu_stickers_for_whatsapp.R;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.tabs.TabLayout;

import fragments.BusinessStatusFragment;
import fragments.WhatsappStatusFragment;

import handlers.PopupClickListener;
import handlers.TabPagerAdapter;
import handlers.TabSelectedListener;

import toasts.CustomToast;

import utils.AppUtils;

public class W_MainActivity extends AppCompatActivity {
    public ViewPager viewPager;
    public TabLayout tabLayout;
    public String[] tabTitles;
    public TabPagerAdapter pagerAdapter;
    public Dialog popupDialog;
    public boolean backHandled = false;
    public boolean exitPending = false;
    /**
     * Time in milliseconds of the last press that showed the exit toast. Starting at 0 puts the
     * first press far outside the 1100 ms window.
     */
    public long lastBackPressTime = 0;


    @Override
    public final void onBackPressed() {
        // Say the toast showed at t=5000. A press at t=5800 gives 800 < 1100 and exits without
        // touching backPressCount. A press at t=6500 gives 1500, shows the toast again and resets
        // the time to 6500.
        if ((System.currentTimeMillis() - lastBackPressTime) < 1100) {
                super.onBackPressed();
        }else {
            AppUtils.backPressCount++;
            // At exactly 7 the interstitial replaces the toast and lastBackPressTime is not
            // updated. The next press is then treated as a first press unless it falls within 1100
            // ms of the previous toast.
            if (AppUtils.backPressCount == 7) {
                AppUtils.showInterstitial(W_MainActivity.this);
            }else {
                CustomToast.makeText(W_MainActivity.this, getResources().getString(R.string.exit_alert), 4).show();
                lastBackPressTime = System.currentTimeMillis();
            }
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.w_activity_main);
        viewPager = (ViewPager) findViewById(R.id.viewpager);
        pagerAdapter = new TabPagerAdapter(getSupportFragmentManager(), 1);
        pagerAdapter.addFragment(new WhatsappStatusFragment(), "Whatsapp");
        pagerAdapter.addFragment(new BusinessStatusFragment(), "WA Business");
        viewPager.setAdapter(pagerAdapter);

        tabTitles = new String[2];
        tabTitles[0] = getResources().getString(R.string.wapp);
        tabTitles[1] = getResources().getString(R.string.wbapp);

        tabLayout = findViewById(R.id.tablayout);
        tabLayout.setupWithViewPager(viewPager);
        // One tab exists per adapter page, so tabTitles must hold an entry for both pages before
        // this loop runs.
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            tabLayout.getTabAt(i).setCustomView(createTabView(i));
        }

        View view = LayoutInflater.from(this).inflate(R.layout.w_custom_tab, null);
        TextView tabText = view.findViewById(R.id.tab);
        tabText.setText(tabTitles[0]);
        tabText.setTextColor(getResources().getColor(R.color.tab_txt_press));
        tabText.setBackgroundResource(R.drawable.press_tab);
        // Same scaling as createTabView: a 438x140 box relative to 1080x1920. A screen 1440 pixels
        // wide, for example, gives 1440*438/1080 = 584 pixels.
        tabText.setLayoutParams(new FrameLayout.LayoutParams(getResources().getDisplayMetrics().widthPixels * 438 / 1080, getResources().getDisplayMetrics().heightPixels * 140 / 1920));

        TabLayout.Tab tab = tabLayout.getTabAt(0);
        // Clearing removes the unpressed label the loop set, so tab 0 opens with the pressed
        // style.
        tab.setCustomView(null);
        tab.setCustomView(view);
        tabLayout.addOnTabSelectedListener(new TabSelectedListener(this, 1));

        // The dialog and its button listeners are built once here, and the popupBtn click only
        // shows this same instance each time.
        popupDialog = new Dialog(W_MainActivity.this);
        popupDialog.setContentView(R.layout.w_popup_lay);
        // The transparent window background removes the default dialog background, leaving only
        // the layout's own drawing visible.
        popupDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        RelativeLayout wapp = (RelativeLayout) popupDialog.findViewById(R.id.btn_wapp);
        RelativeLayout wappbus = (RelativeLayout) popupDialog.findViewById(R.id.btn_wapp_bus);
        wapp.setOnClickListener(new PopupClickListener(this, 0));
        wappbus.setOnClickListener(new PopupClickListener(this, 1));
        findViewById(R.id.popupBtn).setOnClickListener(v -> popupDialog.show());

        AppUtils.showBanner(this, (MaterialCardView) findViewById(R.id.banner_container));
        AppUtils.loadInterstitial(this);
    }

    /**
     * Unpressed-style label for tab position, which must be 0 or 1 to index tabTitles.
     */
    public final View createTabView(int position) {
        View v = LayoutInflater.from(this).inflate(R.layout.w_custom_tab, null);
        TextView tabText = v.findViewById(R.id.tab);
        tabText.setText(tabTitles[position]);
        tabText.setTextColor(getResources().getColor(R.color.tab_txt_unpress));
        tabText.setBackgroundResource(R.drawable.unpress_tab);
        tabText.setLayoutParams(new FrameLayout.LayoutParams(getResources().getDisplayMetrics().widthPixels * 438 / 1080, getResources().getDisplayMetrics().heightPixels * 140 / 1920));
        return v;
    }

    @Override public final void onDestroy() {super.onDestroy();}
}
