/*
 * Shows media files from external storage in a three-column grid and opens the preview screen on a
 * tap. Subclasses fix the extension pattern, the app's folder name and its package. onCreateView
 * wraps the shared items list in an adapter, and onResume rebuilds that list, so the view must
 * exist before the first resume. A tap hands PreviewActivity a copy of the list and the tapped
 * position.
 */
package fragments;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.telteria.urdu_stickers_for_whatsapp.status_saver.PreviewActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

import utils.AppUtils;

/** Newest first, the files of the given types in an app's status folder, or in the saved folder when app is null. */
public class StatusGridFragment extends Fragment {
    /**
     * types is a regex alternation of lowercase extensions placed inside the filename pattern.
     * appPackage is only used to build the second status path.
     */
    private final String types, app, appPackage;
    /**
     * The adapter reads this list directly, so clearing and refilling it in onResume and then
     * calling notifyDataSetChanged updates the grid.
     */
    private final ArrayList<Uri> items = new ArrayList<>();
    private ArrayAdapter<Uri> adapter;

    protected StatusGridFragment(String types, String app, String appPackage) {
        this.types = types;
        this.app = app;
        this.appPackage = appPackage;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The permission is requested only when it is missing, and the result is not handled here;
        // files appear on the next resume once it is granted.
        if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 1);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        GridView grid = new GridView(getContext());
        grid.setNumColumns(3);
        // Square cells a third of the screen wide, so a 1080 px screen gives 360 px cells.
        int size = getResources().getDisplayMetrics().widthPixels / 3;
        // Resource id 0 is passed because getView builds every cell itself. Each call makes a new
        // ImageView rather than reusing the recycled view.
        adapter = new ArrayAdapter<Uri>(requireContext(), 0, items) {
            @Override
            public View getView(int position, View view, ViewGroup parent) {
                ImageView cell = new ImageView(getContext());
                cell.setLayoutParams(new AbsListView.LayoutParams(size, size));
                Glide.with(cell).load(getItem(position)).centerCrop().into(cell);
                return cell;
            }
        };
        grid.setAdapter(adapter);
        // Saved statuses are downloaded already: their preview hides the download action.
        grid.setOnItemClickListener((parent, view, position, id) -> startActivity(new Intent(getContext(), PreviewActivity.class)
                .putParcelableArrayListExtra("images", new ArrayList<>(items)).putExtra("position", position)
                .putExtra("statusdownload", app == null ? "download" : "status")));
        return grid;
    }

    /** Read on every resume, so that a save, a delete or a granted permission shows. */
    @Override
    public void onResume() {
        super.onResume();
        File storage = Environment.getExternalStorageDirectory();
        // An app has two candidate folders: the one at the storage root first, then the one under
        // Android/media/<package>. For example, WhatsApp Business gives "WhatsApp
        // Business/Media/.Statuses" and "Android/media/com.whatsapp.w4b/WhatsApp
        // Business/Media/.Statuses".
        File[] folders = app == null ? new File[]{AppUtils.savedFolder()} : new File[]{new File(storage, app + "/Media/.Statuses"),
                new File(storage, "Android/media/" + appPackage + "/" + app + "/Media/.Statuses")};
        items.clear();
        for (File folder : folders) {
            // The name is lowercased before matching, so "A.JPG" matches "jpe?g", while ".nomedia"
            // or "notes.txt" are left out. listFiles returns null when the folder cannot be
            // listed.
            File[] files = folder.listFiles((dir, name) -> name.toLowerCase().matches(".*\\.(" + types + ")"));
            if (files != null) {
                // Sorts by last-modified time, newest first: b comes before a when b is newer.
                Arrays.sort(files, (a, b) -> Long.compare(b.lastModified(), a.lastModified()));
                for (File file : files) {
                    items.add(Uri.fromFile(file));
                }
                // Stops at the first folder that can be listed, even an empty one, so the second
                // location is read only when the first is missing.
                break;
            }
        }
        adapter.notifyDataSetChanged();
    }
}
