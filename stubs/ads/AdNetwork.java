/* Stand-in for the ad network, fetching no ads: banner and interstitial are plain views marked "Ad". */
package ads;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

public final class AdNetwork {
    public static View banner(Context context) {
        TextView banner = new TextView(context);
        banner.setText("Ad");
        return banner;
    }

    public static void showInterstitial(Activity activity) {
        Dialog dialog = new Dialog(activity);
        View ad = banner(activity);
        ad.setOnClickListener(v -> dialog.dismiss());
        dialog.setContentView(ad);
        dialog.show();
    }

    public static void showAppOpenAd(Context context) {
        Log.i("AdNetwork", "App open ad shown for " + context);
    }
}
