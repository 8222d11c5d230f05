/*
 * Status grid for WhatsApp, showing photos and videos newest first.
 */
package fragments;

public class WhatsappStatusFragment extends StatusGridFragment {
    public WhatsappStatusFragment() {
        super("jpe?g|png|mp4", "WhatsApp", "com.whatsapp");
    }
}
