/*
 * Dispatches clicks on the preview screen's action views by view id, acting on the file at
 * PreviewActivity.position in its images list. Download copies the file into the saved folder, and
 * delete removes it from disk and from the list. Any other id builds a send intent: a chooser for
 * the share id, otherwise aimed straight at WhatsApp. Outcomes that need reporting end in one
 * toast.
 */
package listeners;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.core.content.FileProvider;

import com.bumptech.glide.util.ByteBufferUtil;
import com.telteria.urdu_stickers_for_whatsapp.R;
import com.telteria.urdu_stickers_for_whatsapp.status_saver.PreviewActivity;

import java.io.File;
import java.io.IOException;

import toasts.CustomToast;
import utils.AppUtils;

/** Back, download, delete, share and repost on the preview screen. */
public class PreviewClickListener implements View.OnClickListener {
    private final PreviewActivity activity;

    public PreviewClickListener(PreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.backIV) {
            activity.onBackPressed();
            return;
        }
        // The Uri path is used as a filesystem path, so the images must be file URIs such as those
        // made by Uri.fromFile.
        File file = new File(((Uri) activity.images.get(activity.position)).getPath());
        String message = null;
        if (id == R.id.downloadIV) {
            File folder = AppUtils.savedFolder();
            // Creates the saved folder if it is missing. If that fails, writing the copy throws
            // and the exception message becomes the toast.
            folder.mkdirs();
            try {
                // Reads the whole file into memory and writes it under the same name in the saved
                // folder.
                ByteBufferUtil.toFile(ByteBufferUtil.fromFile(file), new File(folder, file.getName()));
                message = activity.getString(R.string.saved_to, folder);
            } catch (IOException e) {
                message = e.getMessage();
            }
        } else if (id == R.id.deleteIV) {
            file.delete();
            activity.images.remove(activity.position);
            // When the last file is gone, the screen closes.
            if (activity.images.isEmpty()) {
                activity.finish();
            }
            // PreviewPagerAdapter returns POSITION_NONE for every page, so this rebuilds all pages
            // from the shortened list.
            activity.viewPager.getAdapter().notifyDataSetChanged();
        } else {
            // The MIME type comes from the extension: .mp4 is video and anything else is image.
            // The content URI comes from the FileProvider whose authority is the package name plus
            // ".provider", and the read grant lets the receiving app open it.
            Intent send = new Intent(Intent.ACTION_SEND).setType(file.getName().endsWith(".mp4") ? "video/*" : "image/*")
                    .putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(activity, activity.getPackageName() + ".provider", file))
                    .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            try {
                // Repost pins the WhatsApp package. If no activity handles the intent,
                // startActivity throws and the toast says WhatsApp is not installed.
                activity.startActivity(id == R.id.shareIV ? Intent.createChooser(send, null) : send.setPackage("com.whatsapp"));
            } catch (ActivityNotFoundException e) {
                message = activity.getString(R.string.not_installed, activity.getString(R.string.wapp));
            }
        }
        // Delete and a successful share leave message null, so they show no toast.
        if (message != null) {
            CustomToast.makeText(activity, message, 4).show();
        }
    }
}
