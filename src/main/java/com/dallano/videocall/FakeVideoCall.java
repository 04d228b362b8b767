/*
 * Simulates an incoming video call: a video from Utils.videoUrl plays full screen as the opponent,
 * while the device camera shows in a small corner frame under a randomly generated first name.
 * onCreate wires everything in order, closes at once when no video URL is set, and ends by
 * starting a Timer that runs CallDurationTask every second. The call ends through endCall, which
 * is reached from the disconnect button or when the video finishes. Finishing leads to onDestroy,
 * which releases the ads, camera and timer. loadBannerAd chooses an AdMob or Facebook banner at
 * runtime.
 */
package com.dallano.videocall;

import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.core.ui.CallDurationTask;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.google.android.gms.ads.AdRequest;
import com.otaliastudios.cameraview.CameraLogger;
import com.otaliastudios.cameraview.CameraView;
import com.otaliastudios.cameraview.controls.Facing;
import com.universalvideoview.UniversalVideoView;
import com.video.call.BaseActivity;
import com.video.call.EmojiAdapter;

import com.github.javafaker.Faker;

import java.util.Timer;
import java.util.TimerTask;

public class FakeVideoCall extends BaseActivity implements UniversalVideoView.VideoViewCallback {

    public CameraView cameraView;
    public TextView opponentNameText;
    public TextView durationText;
    public TextView firstLetterText;
    public ImageView micButton;
    public ImageView disconnectButton;
    public ImageView cameraSwitchButton;
    public ImageView likeButton;
    public RecyclerView emojiRecycler;
    public EmojiAdapter emojiAdapter;

    /**
     * Frame for the camera preview, placed by percentages set in onCreate.
     */
    public PercentFrameLayout localVideoLayout;


    public UniversalVideoView videoView;


    public Timer callTimer;
    public TimerTask callTimerTask;

    public boolean isMicMuted = false;
    public final Handler handler = new Handler();
    public int callTick;
    public long callDurationMillis = 0;

    public com.google.android.gms.ads.AdView bannerAdView;
    public AdView facebookAdView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must run before setContentView, since window features cannot be requested after content
        // is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // FLAG_SECURE keeps the window out of screenshots and screen recordings.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.fake_video_activity);

        //Video CAll Url
        String videoUrl = Utils.videoUrl;
        // A null or empty URL closes the activity before any view is looked up; the return stops
        // the rest of onCreate from running after finish.
        if(videoUrl== null){
            finish();
            return;
        }else if (videoUrl.equals("")){
            finish();
            return;
        }

        Log.e("EEE",Utils.videoUrl);

        CameraLogger.setLogLevel(CameraLogger.LEVEL_VERBOSE);

        
        cameraView = findViewById(R.id.camera);
        // Binding to this activity makes the camera open and close with the activity's lifecycle.
        cameraView.setLifecycleOwner(this);

        opponentNameText = findViewById(R.id.txtNameOfOpponent);
        durationText = findViewById(R.id.txtCallDuration);
        firstLetterText = findViewById(R.id.txtNameFirstLetter);

        // Random first name for the opponent
        String fakeName = new Faker().name().firstName();

        opponentNameText.setText(fakeName);
        // substring(0, 1) takes the first character, so the generated name must be non-empty.
        firstLetterText.setText(fakeName.substring(0, 1));

        micButton = findViewById(R.id.imgMic);
        disconnectButton = findViewById(R.id.imgDisconnectCall);
        cameraSwitchButton = findViewById(R.id.imgCameraSwitch);
        likeButton = findViewById(R.id.imgLike);

        localVideoLayout = findViewById(R.id.local_video_layout);
        // As percentages of the parent: a left edge at 72 and a width of 25 put the right edge at
        // 97, which leaves the same 3 margin as at the top.
        localVideoLayout.xPercent = 72;
        localVideoLayout.yPercent = 3;
        localVideoLayout.widthPercent = 25;
        localVideoLayout.heightPercent = 25;

        cameraView.setBackgroundResource(R.drawable.fram_drable_show);

        emojiRecycler = findViewById(R.id.recylerViewSelectEmoji);
        emojiRecycler.setLayoutManager(new GridLayoutManager(this, 6));
        emojiAdapter = new EmojiAdapter(this, Utils.emojiList);
        emojiRecycler.setAdapter(emojiAdapter);

        videoView = findViewById(R.id.videoView);
        videoView.setVideoURI(Uri.parse(Utils.videoUrl));
        Log.e("VideoURL",Utils.videoUrl);
        videoView.start();
        videoView.setVideoViewCallback(this);

        // Raised so the camera frame draws above the full-screen video.
        localVideoLayout.bringToFront();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1)
        {
            videoView.setSecure(true);
        }

        // When the video reaches its end the call ends, as it does with the disconnect button.
        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(final MediaPlayer mp) {
                endCall();
            }
        });

        if (Utils.isNetworkAvailable(this)) {
            // Any exception while building the banner is printed and ignored, so the call screen
            // still opens.
            try {
                loadBannerAd();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        micButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the flag and the icon change on a tap.
                if (isMicMuted) {
                    isMicMuted = false;
                    micButton.setImageResource(R.drawable.ic_mic_on_icon);
                } else {
                    isMicMuted = true;
                    micButton.setImageResource(R.drawable.ic_mic_off_icon);
                }
            }
        });

        disconnectButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                endCall();
            }
        });

        cameraSwitchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap is ignored while a picture or a video is being taken.
                if (!cameraView.isTakingPicture() && !cameraView.isTakingVideo()) {
                    // With no default case, any facing other than FRONT or BACK leaves the camera
                    // as it is.
                    switch (cameraView.getFacing()) {
                        case FRONT:
                            cameraView.setFacing(Facing.BACK);
                            break;
                        case BACK:
                            cameraView.setFacing(Facing.FRONT);
                            break;
                    }
                }
            }
        });

        likeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles the emoji grid; GONE, unlike INVISIBLE, also removes it from the layout.
                if(emojiRecycler.getVisibility() == View.VISIBLE)
                    emojiRecycler.setVisibility(View.GONE);
                else
                    emojiRecycler.setVisibility(View.VISIBLE);
            }
        });



        // Reset before the timer starts, so the duration counts from zero.
        callDurationMillis = 0;
        callTimer = new Timer();

        callTimerTask = new CallDurationTask(this);
        // Delay 0 and period 1000 ms: the task runs at once and then about every second, on the
        // Timer's own background thread rather than the UI thread.
        callTimer.schedule(callTimerTask, 0, 1000);
    }
    
    // Load Banner Ad Banner Ads
    public void loadBannerAd() {
        // Checked again so that a call made without onCreate's check is still skipped when
        // offline.
        if (Utils.isNetworkAvailable(this)) {
            LinearLayout adLinear = findViewById(R.id.linearAdsBanner);
            // Clears earlier banners, so repeated calls leave a single ad view.
            adLinear.removeAllViews();

            // The provider is decided from the banner ad id itself; if neither type matches, no
            // banner is added. A null result would make equals throw, which the try in onCreate
            // catches.
            String adType = Utils.getAdProvider(Utils.adsModel.getBanner_ads());

            if (adType.equals(Utils.admobType)) {

                bannerAdView = new com.google.android.gms.ads.AdView(this);
                bannerAdView.setAdSize(com.google.android.gms.ads.AdSize.BANNER);
                bannerAdView.setAdUnitId(Utils.adsModel.getBanner_ads());
                AdRequest.Builder builder = new AdRequest.Builder();
                AdRequest adRequest = builder.build();

                // Add the AdView to the view hierarchy. The view will have no size
                // until the ad is loaded.
                adLinear.addView(bannerAdView);

                // Start loading the ad in the background.
                bannerAdView.loadAd(adRequest);
            }
            else if (adType.equals(Utils.facebookType)) {
                // The same banner id serves as the Facebook placement id.
                String fbPlacementId = Utils.adsModel.getBanner_ads();

                facebookAdView = new AdView(this, fbPlacementId, AdSize.BANNER_HEIGHT_50);
                adLinear.addView(facebookAdView);
                facebookAdView.loadAd();
            }
        }
    }

    @Override
    public void onPause() {
        // The AdMob banner is paused before super.onPause and resumed after super.onResume; the
        // Facebook banner is only destroyed.
        if (bannerAdView != null) {
            bannerAdView.pause();
        }

        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();

        if (bannerAdView != null) {
            bannerAdView.resume();
        }
    }

    @Override
    public void onDestroy() {
        // Destroy Admob Ads
        if (bannerAdView != null) {
            bannerAdView.destroy();
        }

        //Destroy Facebook Ads
        if (facebookAdView != null) {
            facebookAdView.destroy();
        }

        // Destroy Camera View
        if (cameraView != null) {
            cameraView.destroy();
        }

        // Destroy Timer
        if (callTimer != null) {
            // Cancelling stops further CallDurationTask runs; setting the field to null makes a
            // repeat of this block do nothing.
            callTimer.cancel();
            callTimer = null;
        }
        super.onDestroy();
    }

    public void endCall() {
        // Stop and release the video player before closing
        if(videoView!=null){
            // The player is released and cleared, so a second endCall, such as completion plus a
            // tap, finds nothing to stop.
            videoView.stopPlayback();
        }

        FakeVideoCall.this.finish();
    }
}
