/*
 * Observer for registerDevice's answer, which arrives off the main thread. onNext hops to the UI
 * thread, stores the room on the activity's SignallingClient and the video URL in Utils, loads
 * ads, then either starts the call or asks for both permissions; that request's result comes back
 * to the activity's permission callback with request code 1. Errors are only logged.
 */
package com.video.call;

import android.Manifest;
import android.content.pm.PackageManager;
import android.util.Log;

import com.dallano.videocall.CallActivity;
import com.dallano.videocall.Utils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.Map;

/**
 * Takes the device registration's answer: keeps the room and the fake-call video, loads the
 * banner, then starts the call once the camera and microphone are granted.
 */
public class ApiResponseObserver implements Observer<Map<String, String>> {
    public final CallActivity activity;

    public ApiResponseObserver(CallActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(Map<String, String> response) {
        activity.runOnUiThread(() -> {
            // The answer can arrive after the user has left; a finishing activity is not touched.
            if (activity.isFinishing()) {
                return;
            }
            // A key missing from the answer gives null for that value.
            activity.signallingClient.roomName = response.get("room");
            Utils.videoUrl = response.get("video_url");
            activity.loadAds();
            // Both grants are needed; if either is missing, both are requested again.
            if (activity.checkSelfPermission(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED
                    && activity.checkSelfPermission(Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED) {
                activity.startCall();
            } else {
                activity.requestPermissions(new String[]{Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO}, 1);
            }
        });
    }

    @Override
    public void onError(Throwable e) {
        Log.e(Utils.appName, "registerDevice failed", e);
    }

    @Override
    public void onComplete() {
    }
}
