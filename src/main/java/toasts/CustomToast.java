/*
 * Builds a toast whose view is the inflated w_toast layout, which must have a TextView at its
 * root, holding the message. The caller shows it.
 */
package toasts;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.TextView;
import android.widget.Toast;

import com.telteria.urdu_stickers_for_whatsapp.R;

public class CustomToast {
    /** style 4 is information, the only style there is. */
    public static Toast makeText(Context context, String message, int style) {
        // Inflated without a parent, so the root's layout parameters are not applied.
        TextView view = (TextView) LayoutInflater.from(context).inflate(R.layout.w_toast, null);
        view.setText(message);
        Toast toast = new Toast(context);
        toast.setView(view);
        return toast;
    }
}
