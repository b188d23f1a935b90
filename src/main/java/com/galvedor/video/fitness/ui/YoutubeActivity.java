package com.galvedor.video.fitness.ui;

import kotlin.Unit;

import android.content.Intent;
import android.os.Bundle;

import com.google.android.youtube.player.YouTubePlayerSupportFragment;
import com.galvedor.challenge.squat.R;
import com.galvedor.video.fitness.util.ResourceUtils;

public final class YoutubeActivity extends android.support.v7.app.AppCompatActivity implements com.google.android.youtube.player.c.a_2 {
    private String videoId = "";

    private final void initPlayer() {
        android.support.v4.app.Fragment youTubePlayerSupportFragment = getSupportFragmentManager().findFragmentById(R.id.youtubePlayerSupportFragment);
        // Anything other than a YouTubePlayerSupportFragment is treated as absent. Then no player
        // starts and the activity stays open without an error.
        if (!(youTubePlayerSupportFragment instanceof YouTubePlayerSupportFragment)) {
            youTubePlayerSupportFragment = null;
        }
        YouTubePlayerSupportFragment youTubePlayerSupportFragment2 = (YouTubePlayerSupportFragment) youTubePlayerSupportFragment;
        if (youTubePlayerSupportFragment2 != null) {
            youTubePlayerSupportFragment2.a("YOUR_YOUTUBE_API_KEY", (com.google.android.youtube.player.c.a_2) this);
        }
    }

    private final void showErrorAndFinish() {
        String string = getString(R.string.can_not_play_this_video);
        kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull((Object) string, "getString(R.string.can_not_play_this_video)");
        ResourceUtils.showShortToast((CharSequence) string);
        finish();
    }

    /**
     * Whatever result arrives here, the activity shows the toast and closes.
     */
    @Override
    public void a(com.google.android.youtube.player.c.b_2 provider, com.google.android.youtube.player.b_2 result) {
        showErrorAndFinish();
    }

    /**
     * A null player closes the activity with the error toast; otherwise the player gets videoId
     * and the method returns before that path.
     */
    @Override
    public void a(com.google.android.youtube.player.c.b_2 provider, com.google.android.youtube.player.c player, boolean restored) {
        if (player != null) {
            player.a(true);
            player.a(this.videoId);
            player.a();
            if (player != null) {
                return;
            }
        }
        showErrorAndFinish();
        Unit unit = Unit.INSTANCE;
    }

    @Override
    protected void onCreate(Bundle bundle) {
        String stringExtra;
        super.onCreate(bundle);
        setContentView((int) R.layout.activity_youtube);
        Intent intent = getIntent();
        // A missing intent or extra becomes an empty id rather than null.
        if (intent == null || (stringExtra = intent.getStringExtra("youtubeVideoId")) == null) {
            stringExtra = "";
        }
        this.videoId = stringExtra;
        if (kotlin.text.StringsKt.isBlank((CharSequence) this.videoId)) {
            showErrorAndFinish();
        } else {
            initPlayer();
        }
    }
}
