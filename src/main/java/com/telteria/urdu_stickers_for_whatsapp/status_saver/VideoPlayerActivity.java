/*
 * Plays one video full-screen with standard media controls, reading its path from the static
 * AppUtils.videoPath, which must be set before this activity starts. Playback begins in onCreate
 * and is set up again in onResume.
 */
package com.telteria.urdu_stickers_for_whatsapp.status_saver;

import android.os.Bundle;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;

import com.telteria.urdu_stickers_for_whatsapp.R;

import listeners.BackClickListener;

import utils.AppUtils;

public class VideoPlayerActivity extends AppCompatActivity {
    public VideoView videoView;
    public String path;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.w_activity_video_player);
        // FLAG_FULLSCREEN hides the status bar during
        // playback.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        ((ImageView) findViewById(R.id.backIV)).setOnClickListener(new BackClickListener(4, this));
        // The path is copied into the field once, so a later reassignment of AppUtils.videoPath
        // does not change what this screen plays.
        path = AppUtils.videoPath;
        videoView = (VideoView) findViewById(R.id.displayVV);
        videoView.setVideoPath(path);
        MediaController controller = new MediaController(this);
        // Anchoring places the controller's play, pause and seek controls over the video view.
        controller.setAnchorView(videoView);
        videoView.setMediaController(controller);
        videoView.start();
    }

    @Override public final void onDestroy() {super.onDestroy();}

    /**
     * Reloads the same path and starts playback each time the activity returns to the foreground,
     * including right after onCreate on first launch.
     */
    @Override public final void onResume() {super.onResume();videoView.setVideoPath(path);videoView.start();}
}
