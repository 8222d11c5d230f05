/*
 * Grid of only the JPEG and PNG images in the saved folder.
 */
package fragments;

public class SavedPhotosFragment extends StatusGridFragment {
    public SavedPhotosFragment() {
        super("jpe?g|png", null, null);
    }
}
