/*
 * Robolectric tests that drive the status saver screens through their real views and check the
 * results in files, intents, toasts and dialogs. Helpers write files under emulated external
 * storage, fetch a tab's grid through the pager, and read text from views or file names from URIs.
 * AppUtils keeps the back-press count in a static field, so it is reset before every test.
 */
package com.telteria.urdu_stickers_for_whatsapp.status_saver;

import static org.junit.Assert.*;
import static org.robolectric.Robolectric.setupActivity;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.*;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.view.*;
import android.widget.*;

import androidx.lifecycle.*;
import androidx.viewpager.widget.ViewPager;

import com.telteria.urdu_stickers_for_whatsapp.R;
import com.telteria.urdu_stickers_for_whatsapp.utils.*;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

import handlers.TabPagerAdapter;
import utils.AppUtils;

@RunWith(RobolectricTestRunner.class)
public class StatusSaverTest {
    /**
     * Relative path of the WhatsApp status folder, the first location StatusGridFragment reads for
     * WhatsApp.
     */
    static final String WA = "WhatsApp/Media/.Statuses/";
    final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        AppUtils.backPressCount = 0;
    }

    static File file(String path) throws Exception {
        return file(Environment.getExternalStorageDirectory(), path);
    }

    static File file(File folder, String path) throws Exception {
        File file = new File(folder, path);
        file.getParentFile().mkdirs();
        // Each file's content is its own relative path, so a copy can be checked by reading back
        // its text.
        return Files.write(file.toPath(), path.getBytes()).toFile();
    }

    static GridView grid(Activity activity, int page) {
        ViewPager pager = activity.findViewById(R.id.viewpager);
        pager.setCurrentItem(page);
        // The fragment comes from the adapter's list, and its root view is the GridView built by
        // StatusGridFragment.
        return (GridView) ((TabPagerAdapter) pager.getAdapter()).getItem(page).getView();
    }

    static String text(Object view) {
        // A Uri gives its file name; anything else is taken to be a TextView.
        return view instanceof Uri ? ((Uri) view).getLastPathSegment() : ((TextView) view).getText().toString();
    }

    static String toast() {
        // This works because CustomToast's view is a single TextView.
        return text(ShadowToast.getLatestToast().getView());
    }

    static int tabColor(W_MainActivity main, int tab) {
        // Text color of a tab's custom view, which TabSelectedListener sets to the pressed color
        // on selection.
        return ((TextView) main.tabLayout.getTabAt(tab).getCustomView()).getCurrentTextColor();
    }

    PreviewActivity preview(String statusDownload) throws Exception {
        ArrayList<Uri> images = new ArrayList<>();
        for (String name : new String[]{"a.jpg", "b.png", "c.mp4"}) {
            images.add(Uri.fromFile(file(WA + name)));
        }
        // Opens a preview on a.jpg, b.png and c.mp4 with b.png showing. statusDownload chooses
        // between status and download mode.
        return Robolectric.buildActivity(PreviewActivity.class, new Intent(app, PreviewActivity.class).putExtra("position", 1)
                .putParcelableArrayListExtra("images", images).putExtra("statusdownload", statusDownload)).setup().get();
    }

    @Test
    public void statusTabsAskPermissionShowTheirFoldersAndTapOpensPreview() throws Exception {
        var controller = Robolectric.buildActivity(W_MainActivity.class).setup();
        W_MainActivity main = controller.get();
        assertEquals(android.Manifest.permission.READ_EXTERNAL_STORAGE, shadowOf(main).getLastRequestedPermission().requestedPermissions[0]);
        // No status files exist yet, so the first grid is empty.
        assertEquals(0, grid(main, 0).getCount());
        // old.jpg gets an early timestamp so that new.mp4 sorts ahead of it. .nomedia and
        // notes.txt must be filtered out.
        file(WA + "old.jpg").setLastModified(1000);
        file(WA + "new.mp4");
        file(WA + ".nomedia");
        file(WA + "notes.txt");
        // For Business only the Android/media location exists, so the second path is the one read.
        file("Android/media/com.whatsapp.w4b/WhatsApp Business/Media/.Statuses/b.png");
        // Files are listed in onResume, so a pause and resume picks them up.
        controller.pause().resume();
        // The tap is at position 1, but the intent carries the whole list.
        grid(main, 0).performItemClick(null, 1, 1);
        Intent started = shadowOf(main).getNextStartedActivity();
        ArrayList<Uri> images = started.getParcelableArrayListExtra("images");
        assertEquals("[new.mp4, old.jpg]", images.stream().map(StatusSaverTest::text).toList().toString());
        assertEquals(1, started.getIntExtra("position", 0));
        assertEquals("b.png", text(grid(main, 1).getItemAtPosition(0)));
    }

    @Test
    public void savedTabsSplitPhotosFromVideos() throws Exception {
        // One photo and one video in the saved folder, each of which should appear on only its own
        // tab.
        file(AppUtils.savedFolder(), "p.jpg");
        file(AppUtils.savedFolder(), "v.mp4");
        MyStatusActivity screen = setupActivity(MyStatusActivity.class);
        assertEquals("Videos", text(screen.tabLayout.getTabAt(1).getCustomView()));
        assertEquals("p.jpg", text(grid(screen, 0).getItemAtPosition(0)));
        GridView videos = grid(screen, 1);
        assertEquals(1, videos.getCount());
        videos.performItemClick(null, 0, 0);
        // Files from the saved folder open the preview in download mode.
        assertEquals("download", shadowOf(screen).getNextStartedActivity().getStringExtra("statusdownload"));
    }

    @Test
    public void mainScreenRestylesTabsOpensAppsAndExitsOnSecondBack() throws Exception {
        ComponentName home = new ComponentName("com.whatsapp", "Home");
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        // A launcher activity is registered for the WhatsApp package only, so one popup button
        // finds a launch intent and the other falls through to the toast.
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(home);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(home, launcher);
        W_MainActivity main = setupActivity(W_MainActivity.class);
        // Tab 0 starts selected, so its color is the pressed color.
        int pressed = tabColor(main, 0);
        main.tabLayout.getTabAt(1).select();
        assertEquals(pressed, tabColor(main, 1));
        assertNotEquals(pressed, tabColor(main, 0));
        // Paging back to 0 restyles the tab just as selecting it does.
        main.viewPager.setCurrentItem(0);
        assertEquals(pressed, tabColor(main, 0));
        main.findViewById(R.id.popupBtn).performClick();
        main.popupDialog.findViewById(R.id.btn_wapp).performClick();
        assertFalse(main.popupDialog.isShowing());
        assertEquals(home, shadowOf(main).getNextStartedActivity().getComponent());
        main.popupDialog.findViewById(R.id.btn_wapp_bus).performClick();
        assertEquals("WA Business is not installed", toast());
        // The first back only warns; the second finishes the screen.
        main.onBackPressed();
        assertEquals(main.getString(R.string.exit_alert), toast());
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void helpShowsStepsAndBannerAndSeventhBackShowsInterstitial() throws Exception {
        HelpActivity help = setupActivity(HelpActivity.class);
        // Polls up to 50 times for the step image, which loads asynchronously.
        for (int i = 0; i < 50 && help.step4Image.getDrawable() == null; i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        assertNotNull(help.step4Image.getDrawable());
        assertEquals("Ad", text(help.<ViewGroup>findViewById(R.id.banner_container).getChildAt(0)));
        // With six presses already counted, the next back shows a dialog and the screen stays
        // open.
        AppUtils.backPressCount = 6;
        help.onBackPressed();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(help.isFinishing());
        help.findViewById(R.id.backIV).performClick();
        assertTrue(help.isFinishing());
    }

    /** Other tests' applications observe the same process lifecycle: counts this one's ads. */
    long appOpenAds() {
        // Each app-open ad writes one log line ending with the context's toString.
        return ShadowLog.getLogsForTag("AdNetwork").stream().filter(log -> log.msg.endsWith(app.toString())).count();
    }

    @Test
    public void foregroundShowsAppOpenAdOncePerLogger() {
        // Starts the process lifecycle so that the activity launch counts as coming to the
        // foreground.
        Robolectric.setupContentProvider(ProcessLifecycleOwnerInitializer.class);
        setupActivity(W_MainActivity.class);
        assertEquals(1, appOpenAds());
        MethodCallsLogger logger = new MethodCallsLogger();
        for (int i = 0; i < 2; i++) {
            // Two ON_START calls with one MethodCallsLogger add only one ad, because the logger
            // approves each method once per event type.
            new MyApplication_LifecycleAdapter((MyApplication) app).callMethods(null, Lifecycle.Event.ON_START, false, logger);
        }
        assertEquals(2, appOpenAds());
    }

    @Test
    public void previewActsOnPageShown() throws Exception {
        // Download mode hides the download controls.
        assertEquals(View.GONE, preview("download").downloadLayout.getVisibility());
        PreviewActivity preview = preview("status");
        // Status mode also sets a black status bar.
        assertEquals(Color.BLACK, preview.getWindow().getStatusBarColor());
        assertEquals(1, preview.viewPager.getCurrentItem());
        preview.downloadLayout.performClick();
        // The copy holds the source's content, which file() set to its relative path.
        assertEquals(WA + "b.png", Files.readString(new File(AppUtils.savedFolder(), "b.png").toPath()));
        preview.viewPager.setCurrentItem(2);
        preview.shareLayout.performClick();
        // Share goes through a chooser, so the real intent is its EXTRA_INTENT.
        Intent share = shadowOf(preview).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getParcelableExtra(Intent.EXTRA_STREAM).toString().endsWith(WA + "c.mp4"));
        preview.repostLayout.performClick();
        Intent repost = shadowOf(preview).getNextStartedActivity();
        assertEquals("com.whatsapp", repost.getPackage());
        assertEquals(share.getParcelableExtra(Intent.EXTRA_STREAM), repost.getParcelableExtra(Intent.EXTRA_STREAM));
        // FileProvider keeps the first storage root it sees, so this is the only test that shares.
        shadowOf(app).checkActivities(true);
        // With activity checks on, nothing handles the WhatsApp intent, so repost ends in the
        // not-installed toast.
        preview.repostLayout.performClick();
        assertEquals("WhatsApp is not installed", toast());
        ArrayList<View> play = new ArrayList<>();
        preview.viewPager.findViewsWithText(play, "Play", View.FIND_VIEWS_WITH_TEXT);
        // Play on the video page sets the path that the player opened next reads.
        play.get(0).performClick();
        VideoPlayerActivity player = setupActivity(VideoPlayerActivity.class);
        assertTrue(shadowOf(player.videoView).getVideoPath().endsWith(WA + "c.mp4"));
        player.findViewById(R.id.backIV).performClick();
        assertTrue(player.isFinishing());
        // Deleting the shown c.mp4 removes it from disk and from the pager.
        preview.deleteLayout.performClick();
        assertFalse(new File(Environment.getExternalStorageDirectory(), WA + "c.mp4").exists());
        assertEquals(2, preview.viewPager.getAdapter().getCount());
        // Two more deletes empty the list and finish the preview.
        preview.deleteLayout.performClick();
        preview.deleteLayout.performClick();
        assertTrue(preview.isFinishing());
    }
}
