// Stand-in for the Tencent LiteAV SDK (push and play; native, not added to the build): a plain
// stand-in, no stream is decoded, pushed or drawn. Only the members this app calls.
package com.tencent.rtmp;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.tencent.rtmp.ui.TXCloudVideoView;

/**
 * Keeps the push state: startCameraPreview reports PUSH_EVT_OPEN_CAMERA_SUCC, startPusher reports
 * PUSH_EVT_PUSH_BEGIN; no camera is opened and nothing is sent.
 */
public class TXLivePusher {
    private static final int MAX_ZOOM = 5;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private ITXLivePushListener listener;
    private TXLivePushConfig config = new TXLivePushConfig();
    private TXCloudVideoView previewView;
    private boolean frontCamera = true;
    private int zoom = 1;
    private String pushUrl;
    private boolean paused;

    public TXLivePusher(Context context) {
    }

    public void setPushListener(ITXLivePushListener listener) {
        this.listener = listener;
    }

    public void setConfig(TXLivePushConfig config) {
        this.config = config;
        this.frontCamera = config.isFrontCamera();
    }

    public void setVideoQuality(int quality, boolean adjustBitrate, boolean adjustResolution) {
    }

    public boolean setBeautyFilter(int style, int beautyLevel, int whiteningLevel, int ruddyLevel) {
        return beautyLevel >= 0 && beautyLevel <= 9 && whiteningLevel >= 0 && whiteningLevel <= 9;
    }

    public int getMaxZoom() {
        return MAX_ZOOM;
    }

    public boolean setZoom(int value) {
        if (value < 1 || value > MAX_ZOOM) {
            return false;
        }
        zoom = value;
        return true;
    }

    public void switchCamera() {
        frontCamera = !frontCamera;
    }

    public void startCameraPreview(TXCloudVideoView view) {
        previewView = view;
        report(TXLiveConstants.PUSH_EVT_OPEN_CAMERA_SUCC, "open camera success");
    }

    public void stopCameraPreview(boolean clearLastFrame) {
        previewView = null;
    }

    /** Returns 0, or -1 when the URL is not an rtmp:// address. */
    public int startPusher(String url) {
        if (url == null || !url.startsWith("rtmp://")) {
            return -1;
        }
        pushUrl = url;
        paused = false;
        report(TXLiveConstants.PUSH_EVT_PUSH_BEGIN, "push begin");
        return 0;
    }

    public void stopPusher() {
        pushUrl = null;
        paused = false;
    }

    public void pausePusher() {
        if (pushUrl != null) {
            paused = true;
        }
    }

    public void resumePusher() {
        paused = false;
    }

    public boolean isPushing() {
        return pushUrl != null && !paused;
    }

    private void report(int event, String msg) {
        ITXLivePushListener l = listener;
        if (l == null) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString(TXLiveConstants.EVT_MSG, msg);
        mainHandler.post(() -> l.onPushEvent(event, bundle));
    }
}
