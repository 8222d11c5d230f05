/*
 * Status grid for WhatsApp Business, showing photos and videos.
 */
package fragments;

public class BusinessStatusFragment extends StatusGridFragment {
    public BusinessStatusFragment() {
        super("jpe?g|png|mp4", "WhatsApp Business", "com.whatsapp.w4b");
    }
}
