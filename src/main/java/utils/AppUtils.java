/*
 * Static helpers and process-wide state shared by the screens: the saved-statuses folder inside
 * public Downloads, the video path handed to the player, a back-press counter, and banner and
 * interstitial ads.
 */
package utils;

import android.app.Activity;
import android.os.Environment;

import com.google.android.material.card.MaterialCardView;

import ads.AdNetwork;

import java.io.File;

public class AppUtils {
    public static int backPressCount;
    public static String videoPath;
    private static boolean interstitialLoaded;

    public static File savedFolder() {
        return new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "Status Saver");
    }

    public static void showBanner(Activity activity, MaterialCardView card) {
        card.addView(AdNetwork.banner(activity));
    }

    public static void loadInterstitial(Activity activity) {
        // Only sets a flag; no ad is fetched here.
        interstitialLoaded = true;
    }

    public static void showInterstitial(Activity activity) {
        // Each load allows one showInterstitial call to show an ad; a second call without a new
        // load does nothing.
        if (interstitialLoaded) {
            interstitialLoaded = false;
            AdNetwork.showInterstitial(activity);
        }
    }
}
