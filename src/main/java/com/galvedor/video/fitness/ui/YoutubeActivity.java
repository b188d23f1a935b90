/*
 * Plays one YouTube video full screen. onCreate reads the id from the "youtubeVideoId" extra. A
 * missing or blank id shows a toast and finishes; otherwise the player fragment in the layout is
 * initialized with this activity as its listener. On success the video is loaded and started, and
 * an initialization failure goes through the same toast-and-finish path.
 */
package com.galvedor.video.fitness.ui;

import android.content.Intent;
import android.os.Bundle;

import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerSupportFragment;
import com.galvedor.challenge.squat.R;
import com.galvedor.video.fitness.util.ResourceUtils;

public final class YoutubeActivity extends android.support.v7.app.AppCompatActivity implements YouTubePlayer.OnInitializedListener {
    /**
     * Starts as an empty string, so a missing extra ends up failing the blank check in onCreate.
     */
    private String videoId = "";

    private final void initPlayer() {
        android.support.v4.app.Fragment youTubePlayerSupportFragment = getSupportFragmentManager().findFragmentById(R.id.youtubePlayerSupportFragment);
        // If the layout has no such fragment or it has another type, initialize is never called
        // and neither listener callback runs.
        if (!(youTubePlayerSupportFragment instanceof YouTubePlayerSupportFragment)) {
            youTubePlayerSupportFragment = null;
        }
        YouTubePlayerSupportFragment playerFragment = (YouTubePlayerSupportFragment) youTubePlayerSupportFragment;
        if (playerFragment != null) {
            playerFragment.initialize("YOUR_YOUTUBE_API_KEY", this);
        }
    }

    private final void showErrorAndFinish() {
        String string = getString(R.string.can_not_play_this_video);
        kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(string, "getString(R.string.can_not_play_this_video)");
        ResourceUtils.showShortToast(string);
        // The toast is shown before finish, so the message stays visible after the activity
        // closes.
        finish();
    }

    @Override
    public void onInitializationFailure(YouTubePlayer.Provider provider, YouTubeInitializationResult result) {
        showErrorAndFinish();
    }

    @Override
    public void onInitializationSuccess(YouTubePlayer.Provider provider, YouTubePlayer player, boolean restored) {
        // Only a null player reaches showErrorAndFinish. The inner check always passes once the
        // outer one has.
        if (player != null) {
            player.setFullscreen(true);
            player.loadVideo(this.videoId);
            player.play();
            if (player != null) {
                return;
            }
        }
        showErrorAndFinish();
    }

    @Override
    protected void onCreate(Bundle bundle) {
        String stringExtra;
        super.onCreate(bundle);
        setContentView(R.layout.activity_youtube);
        Intent intent = getIntent();
        if (intent == null || (stringExtra = intent.getStringExtra("youtubeVideoId")) == null) {
            stringExtra = "";
        }
        this.videoId = stringExtra;
        // isBlank also treats an id made only of whitespace as missing.
        if (kotlin.text.StringsKt.isBlank((CharSequence) this.videoId)) {
            showErrorAndFinish();
        } else {
            initPlayer();
        }
    }
}
