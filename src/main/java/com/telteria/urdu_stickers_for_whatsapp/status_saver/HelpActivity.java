/*
 * Shows a help screen of four step images loaded with Glide, along with a banner and an
 * interstitial prepared through AppUtils. Back presses pass through the static
 * AppUtils.backPressCount counter before the activity closes.
 */
package com.telteria.urdu_stickers_for_whatsapp.status_saver;

import android.os.Bundle;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.telteria.urdu_stickers_for_whatsapp.R;
import com.google.android.material.card.MaterialCardView;

import listeners.BackClickListener;

import utils.AppUtils;

public class HelpActivity extends AppCompatActivity {

    public ImageView step1Image, step2Image, step3Image, step4Image;

    @Override
    public final void onBackPressed() {
        // backPressCount is a static field that every screen here increments, so presses made on
        // other screens count too. Only the press that lands exactly on 7 shows the interstitial
        // instead of going back. Every later press, at 8 or more, goes back normally.
        AppUtils.backPressCount++;
        if (AppUtils.backPressCount == 7) {
            AppUtils.showInterstitial(HelpActivity.this);
        }else {
            super.onBackPressed();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.w_activity_help);
        ((ImageView) findViewById(R.id.backIV)).setOnClickListener(new BackClickListener(2, this));
        step1Image = (ImageView) findViewById(R.id.help1);
        step2Image = (ImageView) findViewById(R.id.help2);
        step3Image = (ImageView) findViewById(R.id.help3);
        step4Image = (ImageView) findViewById(R.id.help4);

        // Glide.with(this) ties each load to this activity's lifecycle, and the drawable is
        // decoded off the main thread before it is bound to its view.
        Glide.with(HelpActivity.this).load(R.drawable.step1).into(step1Image);
        Glide.with(HelpActivity.this).load(R.drawable.step2).into(step2Image);
        Glide.with(HelpActivity.this).load(R.drawable.step3).into(step3Image);
        Glide.with(HelpActivity.this).load(R.drawable.step1).into(step4Image);

        AppUtils.showBanner(this, (MaterialCardView) findViewById(R.id.banner_container));
        AppUtils.loadInterstitial(this);
    }
}
