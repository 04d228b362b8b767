/*
 * RecyclerView adapter that renders each emoji string as a centred TextView and, on tap, launches
 * a burst of floating copies over the activity's content view. show adds the copies to
 * android.R.id.content, animates them up and out with staggered starts, and removes each when its
 * animation ends, so the content view returns to its former children. The context must be an
 * Activity for the cast in show.
 */
package com.video.call;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dallano.videocall.Utils;

import java.util.List;
import java.util.Random;

/** The emoji picker: a tapped emoji floats up over the video Utils.getEmojiCount times. */
public class EmojiAdapter extends RecyclerView.Adapter<EmojiAdapter.Holder> {
    public final Context context;
    public final List<String> emojis;
    public final Random random = new Random();

    public EmojiAdapter(Context context, List<String> emojis) {
        this.context = context;
        this.emojis = emojis;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView view = new TextView(context);
        view.setTextSize(28);
        view.setGravity(Gravity.CENTER);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        String emoji = emojis.get(position);
        TextView view = (TextView) holder.itemView;
        view.setText(emoji);
        // The listener is replaced on every bind, so a recycled view sends the emoji of its
        // current position.
        view.setOnClickListener(v -> show(emoji));
    }

    @Override
    public int getItemCount() {
        return emojis.size();
    }

    public void show(String emoji) {
        // Any context that is not an Activity throws ClassCastException here on tap.
        ViewGroup overlay = ((Activity) context).findViewById(android.R.id.content);
        // getEmojiCount is read on every loop check; zero or less shows nothing.
        for (int i = 0; i < Utils.getEmojiCount(context); i++) {
            TextView view = new TextView(context);
            view.setText(emoji);
            view.setTextSize(36);
            overlay.addView(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // X is random within the left three quarters; before layout the width is 0, and max
            // keeps nextInt's bound at 1, since a bound of 0 throws. Width 1080 gives x in 0..809.
            view.setX(random.nextInt(Math.max(1, overlay.getWidth() * 3 / 4)));
            // Starts two thirds down: height 1920 gives y = 1280.
            view.setY(overlay.getHeight() * 2 / 3f);
            // Each copy rises half the height while fading out; the i*150 ms delay staggers them,
            // so copy 3 starts at 450 ms, and the end action removes it from the overlay.
            view.animate().translationYBy(-overlay.getHeight() / 2f).alpha(0).setStartDelay(i * 150L).setDuration(1500)
                    .withEndAction(() -> overlay.removeView(view));
        }
    }

    public static class Holder extends RecyclerView.ViewHolder {
        public Holder(View itemView) {
            super(itemView);
        }
    }
}
