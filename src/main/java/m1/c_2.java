package m1;

import android.content.res.Resources;

import com.telteria.urdu_stickers_for_whatsapp.R;

public class c_2 {
    public static int c(Resources resources, Resources.Theme theme) {
        return resources.getColor(R.color.black, theme);
    }
}
