// Stand-in for UniversalVideoView: a plain View that plays its URI with android.media.MediaPlayer.
package com.universalvideoview;

import android.content.Context;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import java.io.IOException;

public class UniversalVideoView extends View {
    public MediaPlayer mediaPlayer;
    public Uri uri;
    public boolean secure;
    public VideoViewCallback callback;
    public MediaPlayer.OnCompletionListener completionListener;

    public UniversalVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
    }

    public void setVideoURI(Uri uri) {
        this.uri = uri;
    }

    /** Starts playback once the player is prepared. */
    public void start() {
        // A new player on every call, with no display surface, so no frames are drawn;
        // UniversalVideoView renders onto its surface, and its start resumes the existing player.
        mediaPlayer = new MediaPlayer();
        try {
            mediaPlayer.setDataSource(getContext(), uri);
        } catch (IOException ex) {
            Log.e("UniversalVideoView", "Unable to open " + uri, ex);
            return;
        }
        mediaPlayer.setOnPreparedListener(MediaPlayer::start);
        mediaPlayer.setOnCompletionListener(mp -> {
            if (completionListener != null) {
                completionListener.onCompletion(mp);
            }
        });
        mediaPlayer.prepareAsync();
    }

    public boolean isPlaying() {
        return mediaPlayer != null && mediaPlayer.isPlaying();
    }

    /** Stops and releases the player; a second call finds none. */
    public void stopPlayback() {
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    public void setVideoViewCallback(VideoViewCallback callback) {
        this.callback = callback;
    }

    public void setSecure(boolean secure) {
        this.secure = secure;
    }

    public void setOnCompletionListener(MediaPlayer.OnCompletionListener listener) {
        completionListener = listener;
    }

    /** Told of the player's events. */
    public interface VideoViewCallback {
    }
}
