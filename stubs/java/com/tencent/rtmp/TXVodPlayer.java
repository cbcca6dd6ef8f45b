// Stand-in for the Tencent LiteAV SDK (push and play; native, not added to the build): a plain
// stand-in, no stream is decoded, pushed or drawn. Only the members this app calls.
package com.tencent.rtmp;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.tencent.rtmp.ui.TXCloudVideoView;

import java.util.ArrayList;

/**
 * Keeps the play state of one URL: startPlay reports PLAY_EVT_PLAY_BEGIN to the listener (at once
 * with auto-play, else on resume), pause/resume stop and run the play clock, stopPlay stops.
 */
public class TXVodPlayer {
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private ITXVodPlayListener listener;
    private TXCloudVideoView playerView;
    private boolean autoPlay = true;
    private String url;
    private boolean started;
    private boolean paused;
    private long positionMs;
    private long resumedAt;

    public TXVodPlayer(Context context) {
    }

    public void setVodListener(ITXVodPlayListener listener) {
        this.listener = listener;
    }

    public void setPlayerView(TXCloudVideoView view) {
        this.playerView = view;
    }

    public void setRenderMode(int mode) {
    }

    public boolean enableHardwareDecode(boolean enable) {
        return true;
    }

    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }

    /** Returns 0, or -1 when the URL is empty. */
    public int startPlay(String playUrl) {
        if (playUrl == null || playUrl.trim().isEmpty()) {
            return -1;
        }
        url = playUrl;
        positionMs = 0;
        started = autoPlay;
        paused = !autoPlay;
        resumedAt = SystemClock.elapsedRealtime();
        if (started) {
            report(TXLiveConstants.PLAY_EVT_PLAY_BEGIN, "VOD_PLAY_EVT_PLAY_BEGIN");
        }
        return 0;
    }

    /** No file id can be resolved here: reports PLAY_ERR_FILE_NOT_FOUND. */
    public int startPlay(TXPlayerAuthBuilder builder) {
        report(TXLiveConstants.PLAY_ERR_FILE_NOT_FOUND, "file not found");
        return -1;
    }

    public int stopPlay(boolean clearLastFrame) {
        url = null;
        started = false;
        paused = false;
        positionMs = 0;
        return 0;
    }

    public void pause() {
        if (url != null && !paused) {
            positionMs = currentMs();
            paused = true;
        }
    }

    public void resume() {
        if (url != null && paused) {
            paused = false;
            resumedAt = SystemClock.elapsedRealtime();
            if (!started) {
                started = true;
                report(TXLiveConstants.PLAY_EVT_PLAY_BEGIN, "VOD_PLAY_EVT_PLAY_BEGIN");
            }
        }
    }

    public boolean isPlaying() {
        return url != null && started && !paused;
    }

    /** Seconds; 0 because nothing is decoded to learn the length. */
    public float getDuration() {
        return 0;
    }

    public float getCurrentPlaybackTime() {
        return currentMs() / 1000f;
    }

    public float getBufferDuration() {
        return getCurrentPlaybackTime();
    }

    public void seek(float seconds) {
        positionMs = (long) (Math.max(0, seconds) * 1000);
        resumedAt = SystemClock.elapsedRealtime();
    }

    public ArrayList<Object> getSupportedBitrates() {
        return new ArrayList<>();
    }

    /** Draws the player view as it is now. */
    public void snapshot(TXLivePlayer.ITXSnapshotListener snapshotListener) {
        Bitmap bitmap = null;
        if (playerView != null && playerView.getWidth() > 0 && playerView.getHeight() > 0) {
            bitmap = Bitmap.createBitmap(playerView.getWidth(), playerView.getHeight(), Bitmap.Config.ARGB_8888);
            playerView.draw(new Canvas(bitmap));
        }
        Bitmap result = bitmap;
        mainHandler.post(() -> snapshotListener.onSnapshot(result));
    }

    private long currentMs() {
        if (url == null) {
            return 0;
        }
        if (!started || paused) {
            return positionMs;
        }
        return positionMs + SystemClock.elapsedRealtime() - resumedAt;
    }

    private void report(int event, String msg) {
        ITXVodPlayListener l = listener;
        if (l == null) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString(TXLiveConstants.EVT_MSG, msg);
        mainHandler.post(() -> l.onPlayEvent(this, event, bundle));
    }
}
