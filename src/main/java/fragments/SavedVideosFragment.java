/*
 * Grid of only the MP4 videos in the saved folder.
 */
package fragments;

public class SavedVideosFragment extends StatusGridFragment {
    public SavedVideosFragment() {
        super("mp4", null, null);
    }
}
