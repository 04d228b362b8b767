// Stand-in for UniversalVideoView: a plain View that plays its URI with android.media.MediaPlayer
// (held in g); d is the seek position and e the duration.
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
    public MediaPlayer g;
    public int d, e;
    public Uri uri;
    public boolean secure;
    public h_2 callback;
    public MediaPlayer.OnCompletionListener completionListener;

    public UniversalVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
    }

    public void setVideoURI(Uri uri) {
        this.uri = uri;
    }

    /** Starts playback once the player is prepared. */
    public void j() {
        g = new MediaPlayer();
        try {
            g.setDataSource(getContext(), uri);
        } catch (IOException ex) {
            Log.e("UniversalVideoView", "Unable to open " + uri, ex);
            return;
        }
        g.setOnPreparedListener(mp -> {
            e = mp.getDuration();
            mp.start();
        });
        g.setOnCompletionListener(mp -> {
            if (completionListener != null) {
                completionListener.onCompletion(mp);
            }
        });
        g.prepareAsync();
    }

    public void setVideoViewCallback(h_2 callback) {
        this.callback = callback;
    }

    public void setSecure(boolean secure) {
        this.secure = secure;
    }

    public void setOnCompletionListener(MediaPlayer.OnCompletionListener listener) {
        completionListener = listener;
    }

    /** Told of the player's events. */
    public interface h_2 {
    }
}
