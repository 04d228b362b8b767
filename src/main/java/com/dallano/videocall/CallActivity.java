/*
 * Runs a one-to-one WebRTC video call. onCreate wires the views, starts a randomized waiting
 * countdown and registers the device with a REST API. startCall runs once both requested
 * permissions are granted, and builds the renderers, ICE servers, socket.io signalling,
 * peer-connection factory, camera capture and local tracks. applyRemoteDescription,
 * handleRemoteCandidate and onRemoteReady take signalling data, and a remote description starts
 * audio routing and the per-second call-duration timer. Most state lives in public fields shared
 * with the helper runnables and timer tasks that receive this activity, and endCall releases all
 * of it before finishing.
 */
package com.dallano.videocall;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.media.AudioDeviceInfo;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;

import com.video.call.ApiClient;
import com.video.call.ApiResponseObserver;
import com.video.call.ApiService;
import com.video.call.AppRTCAudioManager;
import com.video.call.AudioFocusListener;
import com.video.call.BaseActivity;
import com.video.call.ByeListener;
import com.video.call.CallDurationTimerTask;
import com.video.call.ConnectionStateRunnable;
import com.video.call.CreatedListener;
import com.video.call.EmojiAdapter;
import com.video.call.FullListener;
import com.video.call.JoinListener;
import com.video.call.LogListener;
import com.video.call.MessageListener;
import com.video.call.OnConnectedLayoutRunnable;
import com.video.call.OnConnectedRunnable;
import com.video.call.OnConnectedViewsRunnable;
import com.video.call.RecordErrorCallback;
import com.video.call.RemoteReadyRunnable;
import com.video.call.RoomListener;
import com.video.call.SignallingClient;
import com.video.call.SimpleSdpObserver;
import com.video.call.TrackErrorCallback;
import com.video.call.VideoCallBluetoothManager;
import com.video.call.WaitingTimerTask;

import com.google.android.gms.ads.AdRequest;

import io.socket.client.IO;

import java.net.URISyntaxException;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;

import javax.net.ssl.SSLContext;

import org.json.JSONException;
import org.json.JSONObject;
import org.webrtc.AudioSource;
import org.webrtc.AudioTrack;
import org.webrtc.Camera1Enumerator;
import org.webrtc.CameraEnumerator;
import org.webrtc.CameraVideoCapturer;
import org.webrtc.DefaultVideoDecoderFactory;
import org.webrtc.DefaultVideoEncoderFactory;
import org.webrtc.EglBase;
import org.webrtc.IceCandidate;
import org.webrtc.Logging;
import org.webrtc.MediaConstraints;
import org.webrtc.PeerConnection;
import org.webrtc.PeerConnectionFactory;
import org.webrtc.RendererCommon;
import org.webrtc.SessionDescription;
import org.webrtc.SurfaceTextureHelper;
import org.webrtc.SurfaceViewRenderer;
import org.webrtc.VideoCapturer;
import org.webrtc.VideoSource;
import org.webrtc.VideoTrack;
import org.webrtc.audio.AudioDeviceModule;
import org.webrtc.audio.JavaAudioDeviceModule;

// Main Video call class
public class CallActivity extends BaseActivity implements View.OnClickListener, SignallingClient.Listener {


    public VideoCapturer videoCapturer;
    public SurfaceTextureHelper surfaceTextureHelper;
    public PeerConnectionFactory peerConnectionFactory;
    public PeerConnection peerConnection;
    /**
     * Static, so the list outlives this activity and is shared by later instances; startCall adds
     * its defaults only while the list is null or empty, so servers placed here beforehand are
     * kept.
     */
    public static List<PeerConnection.IceServer> iceServers = new ArrayList<>();
    public int waitingCount;
    public SignallingClient signallingClient;
    public TextView nameInitialText, opponentNameText, callDurationText, waitingTimeText;
    public ImageView disconnectButton, micButton, cameraSwitchButton, likeButton;
    public SurfaceViewRenderer remoteRenderer;
    public SurfaceViewRenderer localRenderer;
    public ProgressBar progressBar;
    public MediaConstraints audioConstraints, videoConstraints;
    public VideoSource videoSource;
    public VideoTrack localVideoTrack;
    public AudioSource audioSource;
    /**
     * Starts true to match the top and bottom bars, which are visible when the layout loads; each
     * tap on either video surface flips it.
     */
    public boolean controlsVisible = true;
    public EglBase eglBase;
    /**
     * Mirrors whether the local audio track is enabled; it is only changed by the mic button, and
     * only once startCall has created that track.
     */
    public boolean micOn = true;
    public AudioTrack localAudioTrack;
    public RelativeLayout progressContainer, bottomContainer, topContainer, waitingContainer;
    /**
     * Both handlers are built with the no-argument constructor while the activity is constructed,
     * so they post to the main thread's looper.
     */
    public final Handler handler = new Handler();
    public Timer waitingTimer;
    /**
     * Reset to 0 each time startAudioManager schedules a new call-duration task.
     */
    public long callStartTime = 0;
    public Timer callTimer;
    public AppRTCAudioManager audioManager;
    public TimerTask waitingTimerTask, callTimerTask;
    /**
     * Holds the waiting countdown length, set in onCreate to a value from 45 to 59 seconds.
     */
    public long waitingSeconds;
    /**
     * Set only by the disconnect button, right before endCall, so onDestroy skips a second
     * teardown.
     */
    public boolean userHangUp = false;
    public com.google.android.gms.ads.AdView bannerAdView;
    public AdView facebookAdView;
    /**
     * Toggled on each camera switch, used for the local mirror setting, and sent to the peer as
     * cameraFlag.
     */
    public boolean frontCamera = true;
    public RecyclerView emojiRecycler;
    public EmojiAdapter emojiAdapter;
    public int retryCount;
    public final Handler uiHandler = new Handler();

    /**
     * Adds a single banner, and only when the network is available. The banner id from
     * Utils.adsModel picks the provider through Utils.getAdProvider. If the type matches neither
     * known provider, the container is left empty.
     */
    public void loadAds() {
        if (Utils.isNetworkAvailable(this)) {
            LinearLayout adsContainer = findViewById(R.id.linearAdsBanner);
            // Clears earlier banners so repeated calls don't stack ads in the container.
            adsContainer.removeAllViews();

            String bannerAdType = Utils.getAdProvider(Utils.adsModel.getBanner_ads());

            if (bannerAdType.equals(Utils.admobType)) {

                //ADMOB
                bannerAdView = new com.google.android.gms.ads.AdView(this);
                // The ad size and unit id must be set before loadAd, or the ad view refuses the
                // request.
                bannerAdView.setAdSize(com.google.android.gms.ads.AdSize.BANNER);
                bannerAdView.setAdUnitId(Utils.adsModel.getBanner_ads());

                AdRequest.Builder adRequestBuilder = new AdRequest.Builder();
                AdRequest adRequest = adRequestBuilder.build();
                adsContainer.addView(bannerAdView);
                bannerAdView.loadAd(adRequest);


            } else if (bannerAdType.equals(Utils.facebookType)) {
                //FACEBOOK
                facebookAdView = new AdView(this, Utils.adsModel.getBanner_ads(), AdSize.BANNER_HEIGHT_50);

                adsContainer.addView(facebookAdView);


                facebookAdView.loadAd();


            }
        }
    }

    public int dpToPx(int dp) {
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        // Scales by the horizontal dpi over the 160-dpi baseline, so 10 dp on a 320 xdpi screen
        // gives round(10 * 2.0) = 20 px.
        return Math.round(dp * (displayMetrics.xdpi / DisplayMetrics.DENSITY_DEFAULT));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, so this call and the fullscreen
        // flag come first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.meet_talk_call_activity);
        remoteRenderer = findViewById(R.id.remote_gl_surface_view);
        localRenderer = findViewById(R.id.local_gl_surface_view);
        progressContainer = findViewById(R.id.relProgressCenter);
        progressBar = findViewById(R.id.videoCallProgress);
        h.b.b.a.a.c.a progressDrawable = new h.b.b.a.a.c.a();
        progressBar.setIndeterminateDrawable(progressDrawable);
        opponentNameText = findViewById(R.id.txtNameOfOpponent);
        opponentNameText.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        callDurationText = findViewById(R.id.txtCallDuration);
        nameInitialText = findViewById(R.id.txtNameFirstLetter);
        bottomContainer = findViewById(R.id.relBottomContainer);
        topContainer = findViewById(R.id.relTopContainer);
        disconnectButton = findViewById(R.id.imgDisconnectCall);
        micButton = findViewById(R.id.imgMic);
        cameraSwitchButton = findViewById(R.id.imgCameraSwitch);
        likeButton = findViewById(R.id.imgLike);
        emojiRecycler = findViewById(R.id.recylerViewSelectEmoji);
        // Shows the emoji list as a grid of six columns; it stays hidden until the like button
        // shows it.
        emojiRecycler.setLayoutManager(new GridLayoutManager(this, 6));
        emojiAdapter = new EmojiAdapter(this, Utils.emojiList);
        emojiRecycler.setAdapter(emojiAdapter);
        waitingContainer = findViewById(R.id.relWaitingMessage);
        LinearLayout linearLayout = findViewById(R.id.linearAdsNative);
        waitingTimeText = findViewById(R.id.txtWaitingTimeCounter);
        // Both video surfaces share the activity as click listener, so a tap on either one toggles
        // the call controls.
        remoteRenderer.setOnClickListener(this);
        localRenderer.setOnClickListener(this);
        disconnectButton.setOnClickListener(this);
        likeButton.setOnClickListener(this);
        micButton.setOnClickListener(this);
        cameraSwitchButton.setOnClickListener(this);
        progressContainer.setVisibility(View.VISIBLE);
        signallingClient = new SignallingClient();
        waitingContainer.setVisibility(View.VISIBLE);
        // Clears any waiting timer still running before a new one is scheduled, so two countdowns
        // never tick together.
        stopTimers();
        // nextInt(15) returns 0 to 14, so the countdown lasts 45 to 59 seconds; for example, a
        // draw of 7 gives 52.
        waitingSeconds = 45 + new Random().nextInt(15);
        waitingTimer = new Timer();
        waitingTimerTask = new WaitingTimerTask(this);
        // A delay of 0 makes the first tick run at once, then one tick every 1000 ms on the
        // Timer's own thread.
        waitingTimer.schedule(waitingTimerTask, 0, 1000);
        // Registers this device with the backend, keyed by the secure ANDROID_ID and paired with
        // the stored user name; ApiResponseObserver handles the reactive response.
        ApiClient.getClient().create(ApiService.class).registerDevice(Settings.Secure.getString(DallaNo.instance.getContentResolver(), Settings.Secure.ANDROID_ID), Utils.getName(this)).subscribe(new ApiResponseObserver(this));
    }


    /**
     * Creates the EGL context that startCall later passes to the encoder and decoder factories and
     * the capture helper, so this must run first.
     */
    public final void initRenderers() {
        eglBase = EglBase.create();
        localRenderer.init(eglBase.getEglBaseContext(), null);
        localRenderer.setScalingType(RendererCommon.ScalingType.SCALE_ASPECT_FIT);
        remoteRenderer.init(eglBase.getEglBaseContext(), null);
        remoteRenderer.setScalingType(RendererCommon.ScalingType.SCALE_ASPECT_FILL);
        // Draws the local preview surface above the remote one where they overlap.
        localRenderer.setZOrderMediaOverlay(true);
        localRenderer.setEnableHardwareScaler(true);
        localRenderer.setEnableHardwareScaler(false);
    }

    /**
     * Runs when a remote description is applied. It posts three connected-state runnables to the
     * UI thread and creates the audio manager on first use. If the manager is not yet RUNNING, it
     * starts it inline: it saves the current audio settings, detects wired headsets, takes audio
     * focus, switches to communication mode and starts Bluetooth headset handling. Last, it
     * restarts the call-duration timer.
     */
    public void startAudioManager() {


        runOnUiThread(new OnConnectedRunnable(this));
        runOnUiThread(new OnConnectedViewsRunnable(this));
        runOnUiThread(new OnConnectedLayoutRunnable(this));
        Context context = getApplicationContext();
        // The application context is used so the audio manager does not hold this activity.
        if (audioManager == null) {
            audioManager = new AppRTCAudioManager(context);
        }


        Log.d(Utils.appName, "Starting the audio manager...");
        // An empty implementation, so device-change events from the audio manager have no effect
        // here.
        AppRTCAudioManager.AudioManagerEvents audioManagerEvents = new AppRTCAudioManager.AudioManagerEvents() {};
        Log.d("AppRTCAudioManager", "start");
        // A second call while RUNNING skips all setup. This keeps the in-call mode from being
        // saved over the original settings.
        if (audioManager.amState == AppRTCAudioManager.AudioManagerState.RUNNING) {
            Log.e("AppRTCAudioManager", "AudioManager is already active");
        } else {
            Log.d("AppRTCAudioManager", "AudioManager starts...");
            audioManager.audioManagerEvents = audioManagerEvents;
            audioManager.amState = AppRTCAudioManager.AudioManagerState.RUNNING;
            // Remember the current audio settings
            audioManager.savedAudioMode = audioManager.systemAudioManager.getMode();
            audioManager.savedIsSpeakerPhoneOn = audioManager.systemAudioManager.isSpeakerphoneOn();
            audioManager.savedIsMicrophoneMute = audioManager.systemAudioManager.isMicrophoneMute();

            boolean hasWiredHeadset = false;
            // From API 23 on, both wired headsets and USB audio devices count as a wired headset.
            // Older releases fall back to the deprecated isWiredHeadsetOn check.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                AudioDeviceInfo[] devices = audioManager.systemAudioManager.getDevices(AudioManager.GET_DEVICES_ALL);
                for (AudioDeviceInfo device : devices) {
                    int type = device.getType();
                    if (type == AudioDeviceInfo.TYPE_WIRED_HEADSET) {
                        Log.d("AppRTCAudioManager", "hasWiredHeadset: found wired headset");
                        hasWiredHeadset = true;
                        break;
                    } else if (type == AudioDeviceInfo.TYPE_USB_DEVICE) {
                        Log.d("AppRTCAudioManager", "hasWiredHeadset: found USB audio device");
                        hasWiredHeadset = true;
                        break;
                    }
                }
            } else {
                hasWiredHeadset = audioManager.systemAudioManager.isWiredHeadsetOn();
            }
            audioManager.hasWiredHeadset = hasWiredHeadset;

            audioManager.audioFocusChangeListener = new AudioFocusListener(audioManager);
            // Asks for transient focus on the voice-call stream. If the request is denied, the
            // failure is only logged and setup carries on.
            if (audioManager.systemAudioManager.requestAudioFocus(audioManager.audioFocusChangeListener,
                    AudioManager.STREAM_VOICE_CALL, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT)
                    == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
                Log.d("AppRTCAudioManager", "Audio focus request granted for VOICE_CALL streams");
            } else {
                Log.e("AppRTCAudioManager", "Audio focus request failed");
            }
            // Communication mode routes audio through the voice-call path that WebRTC's echo
            // handling expects.
            audioManager.systemAudioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
            // Unmutes the microphone if the system left it muted, since the call would otherwise
            // send silence.
            if (audioManager.systemAudioManager.isMicrophoneMute()) {
                audioManager.systemAudioManager.setMicrophoneMute(false);
            }
            // Clears the device selection and the known device list so updateAudioDeviceState
            // below rebuilds them from scratch.
            audioManager.userSelectedAudioDevice = AppRTCAudioManager.AudioDevice.NONE;
            audioManager.selectedAudioDevice = AppRTCAudioManager.AudioDevice.NONE;
            audioManager.audioDevices.clear();

            // Start the Bluetooth headset handling
            VideoCallBluetoothManager bluetoothManager = audioManager.bluetoothManager;
            Log.d("VideoCallBluetoothManager", "start");
            // Without the BLUETOOTH permission, Bluetooth setup is skipped and only a warning is
            // logged; wired and built-in routing still start.
            if (bluetoothManager.context.checkPermission("android.permission.BLUETOOTH", android.os.Process.myPid(),
                    android.os.Process.myUid()) != PackageManager.PERMISSION_GRANTED) {
                Log.w("VideoCallBluetoothManager",
                        "Process (pid=" + android.os.Process.myPid() + ") lacks BLUETOOTH permission");
            } else if (bluetoothManager.bluetoothState != VideoCallBluetoothManager.State.UNINITIALIZED) {
                Log.w("VideoCallBluetoothManager", "Invalid BT state");
            } else {
                bluetoothManager.bluetoothHeadset = null;
                bluetoothManager.bluetoothDevice = null;
                bluetoothManager.scoConnectionAttempts = 0;
                // getDefaultAdapter returns null on hardware without Bluetooth, and that case is
                // only logged.
                bluetoothManager.bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
                if (bluetoothManager.bluetoothAdapter == null) {
                    Log.w("VideoCallBluetoothManager", "Device does not support Bluetooth");
                } else if (!bluetoothManager.systemAudioManager.isBluetoothScoAvailableOffCall()) {
                    Log.e("VideoCallBluetoothManager", "Bluetooth SCO audio is not available off call");
                } else {
                    BluetoothAdapter bluetoothAdapter = bluetoothManager.bluetoothAdapter;
                    Log.d("VideoCallBluetoothManager", "BluetoothAdapter: enabled=" + bluetoothAdapter.isEnabled()
                            + ", state=" + bluetoothManager.stateToString(bluetoothAdapter.getState())
                            + ", name=" + bluetoothAdapter.getName()
                            + ", address=" + bluetoothAdapter.getAddress());
                    // The paired devices are read only for logging; an empty set skips the
                    // listing.
                    Set<BluetoothDevice> bondedDevices = bluetoothAdapter.getBondedDevices();
                    if (!bondedDevices.isEmpty()) {
                        Log.d("VideoCallBluetoothManager", "paired devices:");
                        for (BluetoothDevice device : bondedDevices) {
                            Log.d("VideoCallBluetoothManager",
                                    " name=" + device.getName() + ", address=" + device.getAddress());
                        }
                    }
                    // getProfileProxy binds asynchronously; the headset proxy arrives later
                    // through serviceListener. A false return means the bind could not even start.
                    if (!bluetoothManager.bluetoothAdapter.getProfileProxy(bluetoothManager.context,
                            bluetoothManager.serviceListener, BluetoothProfile.HEADSET)) {
                        Log.e("VideoCallBluetoothManager", "BluetoothAdapter.getProfileProxy(HEADSET) failed");
                    } else {
                        // Listens for headset connection and SCO audio-state broadcasts, so
                        // routing can follow a headset as it connects or drops.
                        IntentFilter bluetoothFilter = new IntentFilter();
                        bluetoothFilter.addAction("android.bluetooth.headset.profile.action.CONNECTION_STATE_CHANGED");
                        bluetoothFilter.addAction("android.bluetooth.headset.profile.action.AUDIO_STATE_CHANGED");
                        bluetoothManager.context.registerReceiver(bluetoothManager.bluetoothHeadsetReceiver, bluetoothFilter);
                        Log.d("VideoCallBluetoothManager", "HEADSET profile state: "
                                + bluetoothManager.stateToString(
                                bluetoothManager.bluetoothAdapter.getProfileConnectionState(BluetoothProfile.HEADSET)));
                        Log.d("VideoCallBluetoothManager", "Bluetooth proxy for headset profile has started");
                        // Moving off UNINITIALIZED here is what makes a later start fail the state
                        // check above.
                        bluetoothManager.bluetoothState = VideoCallBluetoothManager.State.HEADSET_UNAVAILABLE;
                        Log.d("VideoCallBluetoothManager", "start done: BT state=" + bluetoothManager.bluetoothState);
                    }
                }
            }
            // Runs after the Bluetooth setup, so the device list it builds can include the headset
            // state just set.
            audioManager.updateAudioDeviceState();
            // Tracks wired headset plug and unplug events for the rest of the call.
            audioManager.context.registerReceiver(audioManager.wiredHeadsetReceiver,
                    new IntentFilter("android.intent.action.HEADSET_PLUG"));
            Log.d("AppRTCAudioManager", "AudioManager started");
        }

        // Cancels any earlier call timer and task first, so repeated remote descriptions never run
        // two duration counters.
        if (callTimer != null) {
            callTimer.cancel();
            callTimer = null;
        }
        if (callTimerTask != null) {
            callTimerTask.cancel();
            callTimerTask = null;
        }
        callStartTime = 0;
        callTimer = new Timer();
        callTimerTask = new CallDurationTimerTask(this);
        // The duration task runs at once and then every second, starting from the callStartTime of
        // 0 set just above.
        callTimer.schedule(callTimerTask, 0, 1000);
    }

    /**
     * Tears down in a fixed order: timers, peer connection, signalling, renderers, capture, media
     * sources, factory and EGL context, then audio routing. The first exception skips every later
     * step, but finish() still runs from the finally block.
     */
    public final void endCall() {
        try {
            if (callTimer != null) {
                callTimer.cancel();
                callTimer = null;
            }
            if (callTimerTask != null) {
                callTimerTask.cancel();
                callTimerTask = null;
            }
            stopTimers();
            if (peerConnection != null) {
                peerConnection.close();
                peerConnection = null;
            }
            // Not null-checked, because onCreate always creates the signalling client.
            signallingClient.close();
            if (localRenderer != null) {
                localRenderer.release();
                localRenderer = null;
            }
            if (remoteRenderer != null) {
                remoteRenderer.release();
                remoteRenderer = null;
            }
            if (videoCapturer != null) {
                // stopCapture waits for the camera to stop and can throw InterruptedException;
                // that lands in the catch below with the rest of teardown skipped.
                videoCapturer.stopCapture();
                videoCapturer.dispose();
                // Each released object is set to null, so a repeated endCall passes over the parts
                // already freed.
                videoCapturer = null;
            }
            if (videoSource != null) {
                videoSource.dispose();
                videoSource = null;
            }
            if (audioSource != null) {
                audioSource.dispose();
                audioSource = null;
            }
            if (surfaceTextureHelper != null) {
                surfaceTextureHelper.dispose();
                surfaceTextureHelper = null;
            }
            if (peerConnectionFactory != null) {
                peerConnectionFactory.dispose();
                peerConnectionFactory = null;
            }
            if (eglBase != null) {
                eglBase.release();
                eglBase = null;
            }
            if (audioManager != null) {
                audioManager.stop();
                audioManager = null;
            }
            // Stops the internal tracer that startCall turned on when it initialized the factory.
            PeerConnectionFactory.stopInternalTracingCapture();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            finish();
        }
    }

    /**
     * Expects an object with "type" and "sdp". The type is lowercased before lookup, so "OFFER" or
     * "Answer" maps to the canonical offer or answer. A missing key throws JSONException, which is
     * printed, and then neither the connected state nor audio starts.
     */
    public void applyRemoteDescription(JSONObject data) {
        try {
            peerConnection.setRemoteDescription(new SimpleSdpObserver("localSetRemote"),
                    new SessionDescription(SessionDescription.Type.fromCanonicalForm(data.getString("type").toLowerCase()),
                            data.getString("sdp")));

            // The connected-state runnable is posted to the UI thread before audio routing starts.
            runOnUiThread(new ConnectionStateRunnable(this,true));

            startAudioManager();

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Each message updates the opponent's name on the UI thread from "nikename" and then adds the
     * ICE candidate built from "id" (the media id), "label" (the media line index) and
     * "candidate". A JSONException inside the runnable only skips the name update. A missing
     * candidate field skips adding the candidate.
     */
    public void handleRemoteCandidate(JSONObject data) {
        try {

            this.runOnUiThread(new Runnable() {

                @Override
                public void run() {

                    try {

                        String nikename = data.getString("nikename");
                        // The value is discarded, but a missing device_id throws here and cancels
                        // the name update for this message.
                        data.getString("device_id");
                        // An empty or null nickname leaves the initial unchanged; for "sam", the
                        // initial shows "S".
                        if (nikename != null && !nikename.equals("")) {
                            char initial = nikename.charAt(0);
                            nameInitialText.setText(String.valueOf(initial).toUpperCase());

                        }
                        opponentNameText.setText(nikename);


                    } catch (JSONException e) {
                        e.printStackTrace();
                    }


                }
            });


            // Candidates that arrive before a peer connection exists are dropped rather than
            // queued.
            if (peerConnection != null) {
                peerConnection.addIceCandidate(new IceCandidate(data.getString("id"), data.getInt("label"),
                        data.getString("candidate")));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Posts the remote-ready handling to the UI thread, so it is safe to call from socket callback
     * threads.
     */
    public void onRemoteReady() {
        runOnUiThread(new RemoteReadyRunnable(this));
    }

    /**
     * Builds the whole local side in a fixed order. It sets up the renderers, picks the ICE
     * servers and connects signalling. It then initializes the peer-connection factory, picks a
     * camera and creates the sources and tracks. Last, it starts capture and the preview. The
     * factory calls rely on the EGL context from initRenderers, so that call has to come first.
     */
    public void startCall() {




        this.initRenderers();

        // Uses a public STUN server plus one TURN entry, and only when no servers were set up
        // before.
        if (iceServers == null || iceServers.size() == 0) {
            iceServers = new ArrayList<>();
            PeerConnection.IceServer iceServer = PeerConnection.IceServer.builder("stun:stun.l.google.com:19302").createIceServer();
            iceServers.add(iceServer);

            PeerConnection.IceServer turnIce = PeerConnection.IceServer.builder("turn:numb.viagenie.ca").setUsername("YOUR_TURN_USERNAME")
                    .setPassword("YOUR_TURN_PASSWORD").createIceServer();
            iceServers.add(turnIce);

        }
        // Registers this activity for the signalling client's Listener callbacks before the socket
        // connects.
        signallingClient.listener = this;
        try {
            SSLContext sslContext = SSLContext.getInstance("TLS");
            sslContext.init(null, signallingClient.trustManagers, null);
            // The socket URL comes from Utils.getSignalling. A malformed URL throws
            // URISyntaxException, which is printed, and the rest of the signalling setup is
            // skipped.
            signallingClient.socket = IO.socket(Utils.getSignalling());
            signallingClient.socket.connect();
            Log.d("SignallingClient", "init() called");
            // A room is created or joined only when a room name is already set; an empty name
            // skips it.
            if (!signallingClient.roomName.isEmpty()) {
                signallingClient.createOrJoinRoom(signallingClient.roomName);
            }
            signallingClient.socket.on("created", new CreatedListener(signallingClient));
            signallingClient.socket.on("full", FullListener.INSTANCE);
            signallingClient.socket.on("join", new JoinListener(signallingClient));
            // Subscribes to an event named after the room itself, alongside the fixed event names.
            signallingClient.socket.on(signallingClient.roomName, new RoomListener(signallingClient));
            signallingClient.socket.on("log", LogListener.INSTANCE);
            signallingClient.socket.on("bye", new ByeListener(signallingClient));
            signallingClient.socket.on("message", new MessageListener(signallingClient));

        } catch (URISyntaxException | NoSuchAlgorithmException | KeyManagementException e) {
            e.printStackTrace();
        }

        // Global WebRTC setup has to run before any factory is built. The field trial enables the
        // Intel VP8 codec, and the internal tracer started here is stopped again in endCall.
        PeerConnectionFactory.initialize(PeerConnectionFactory.InitializationOptions.builder(this)
                .setFieldTrials("WebRTC-IntelVP8/Enabled/").setEnableInternalTracer(true)
                .createInitializationOptions());

        PeerConnectionFactory.Options options = new PeerConnectionFactory.Options();

        // The two true flags enable the Intel VP8 encoder and H.264 High Profile. Both factories
        // share the renderers' EGL context so they can use hardware textures.
        DefaultVideoEncoderFactory defaultVideoEncoderFactory = new DefaultVideoEncoderFactory(
                eglBase.getEglBaseContext(),
                true,
                true);

        DefaultVideoDecoderFactory defaultVideoDecoderFactory = new DefaultVideoDecoderFactory(eglBase.getEglBaseContext());

        RecordErrorCallback audioRecordErrorCallback = new RecordErrorCallback(this);
        TrackErrorCallback audioTrackErrorCallback = new TrackErrorCallback(this);


        // Turns off the platform's hardware echo canceller and noise suppressor. Microphone and
        // playback errors go to callbacks that hold this activity.
        AudioDeviceModule adm = JavaAudioDeviceModule.builder(this)
                .setUseHardwareAcousticEchoCanceler(false)
                .setUseHardwareNoiseSuppressor(false)
                .setAudioRecordErrorCallback(audioRecordErrorCallback)
                .setAudioTrackErrorCallback(audioTrackErrorCallback)
                .createAudioDeviceModule();


        peerConnectionFactory = PeerConnectionFactory.builder()
                .setOptions(options)
                .setAudioDeviceModule(adm)
                .setVideoEncoderFactory(defaultVideoEncoderFactory)
                .setVideoDecoderFactory(defaultVideoDecoderFactory)
                .createPeerConnectionFactory();



        // The false argument makes the Camera1 capturer deliver frames as byte buffers rather than
        // GPU textures.
        CameraEnumerator enumerator = new Camera1Enumerator(false);
        final String[] deviceNames = enumerator.getDeviceNames();


        Logging.d(Utils.appName, "Looking for front facing cameras.");
        // Prefer a front facing camera, fall back to any other camera
        CameraVideoCapturer capturer = null;
        for (String deviceName : deviceNames) {
            if (enumerator.isFrontFacing(deviceName)) {
                Logging.d(Utils.appName, "Creating front facing camera capturer.");
                CameraVideoCapturer videoCapturer = enumerator.createCapturer(deviceName, null);
                if (videoCapturer != null) {
                    capturer = videoCapturer;
                    break;
                }
            }
        }

        // This fallback pass runs only if no front camera produced a capturer. If no camera works
        // at all, videoCapturer stays null and camera switching is disabled.
        if (capturer == null) {
            for (String deviceName : deviceNames) {
                if (!enumerator.isFrontFacing(deviceName)) {
                    CameraVideoCapturer videoCapturer = enumerator.createCapturer(deviceName, null);
                    if (videoCapturer != null) {
                        capturer = videoCapturer;
                        break;
                    }
                }
            }
        }
        this.videoCapturer = capturer;



        audioConstraints = new MediaConstraints();

        // The capture thread, video source and capturer binding are created only when a camera was
        // found.
        if (videoCapturer != null) {
            surfaceTextureHelper = SurfaceTextureHelper.create("CaptureThread", eglBase.getEglBaseContext());
            videoSource = peerConnectionFactory.createVideoSource(videoCapturer.isScreencast());
            videoCapturer.initialize(surfaceTextureHelper, this,
                    videoSource.getCapturerObserver());
        }

        // The local tracks get the fixed ids "100" for video and "101" for audio.
        localVideoTrack = peerConnectionFactory.createVideoTrack("100", videoSource);

        audioSource = peerConnectionFactory.createAudioSource(audioConstraints);
        localAudioTrack = peerConnectionFactory.createAudioTrack("101", audioSource);


        if (videoCapturer != null) {
            // Asks for 1024x720 at 30 fps; the camera layer picks the nearest format it supports.
            videoCapturer.startCapture(1024, 720, 30);
        }

        // Sends local frames to the overlay preview; the remote renderer is fed elsewhere.
        localVideoTrack.addSink(localRenderer);

        localRenderer.setMirror(true);
        remoteRenderer.setMirror(true);

        // If the signalling channel was marked ready before this point, the remote-ready step runs
        // immediately instead of waiting for a later callback.
        if (signallingClient.isChannelReady) {
            onRemoteReady();
        }
    }


    @Override
    public void onClick(View view) {
        // Routes every click by view id, since the activity listens on both video surfaces and all
        // the control buttons.
        switch (view.getId()) {

            case R.id.imgMic: {

                if (localAudioTrack != null) {
                    // Disabling the track sends silence but keeps the track and its source, so
                    // turning the mic back on needs no renegotiation.
                    if (micOn) {
                        micOn = false;
                        micButton.setImageResource(R.drawable.ic_mic_off_icon);
                        localAudioTrack.setEnabled(micOn);
                    } else {
                        micOn = true;
                        micButton.setImageResource(R.drawable.ic_mic_on_icon);
                        localAudioTrack.setEnabled(micOn);
                    }

                }
                break;
            }

            case R.id.imgCameraSwitch: {
                // Ignored until startCall has created a camera capturer, or when none could be.
                if (videoCapturer == null) {
                    break;
                }
                frontCamera = !frontCamera;
                localRenderer.setMirror(frontCamera);
                // Changing camera status and broadcasting to other user
                Log.d("SignallingClient", "ChatMessage() called with: message = [" + frontCamera + "]");
                try {
                    JSONObject message = new JSONObject();
                    message.put("type", "camera");
                    message.put("cameraFlag", frontCamera);
                    // The peer receives a "message" event of type "camera" with the new flag,
                    // before the local switch takes place.
                    signallingClient.socket.emit("message", message);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                ((CameraVideoCapturer) videoCapturer).switchCamera(null);
                break;
            }


            case R.id.imgLike: {

                // Each press of the like button toggles the emoji grid between visible and gone.
                if (emojiRecycler.getVisibility() == View.VISIBLE) {
                    emojiRecycler.setVisibility(View.GONE);
                } else {
                    emojiRecycler.setVisibility(View.VISIBLE);
                }

                break;
            }

            case R.id.local_gl_surface_view:
            case R.id.remote_gl_surface_view: {
                // Hides or shows the top and bottom bars together, keeping them in step with the
                // flag.
                controlsVisible = !controlsVisible;

                FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
                if (controlsVisible) {
                    topContainer.setVisibility(View.VISIBLE);
                    bottomContainer.setVisibility(View.VISIBLE);
                } else {
                    topContainer.setVisibility(View.GONE);
                    bottomContainer.setVisibility(View.GONE);
                }
                fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
                fragmentTransaction.commit();

                break;
            }


            case R.id.imgDisconnectCall: {

                // The flag is set before endCall, because endCall calls finish and onDestroy then
                // checks the flag to avoid a second teardown.
                userHangUp = true;
                endCall();
                break;
            }


        }
    }

    /**
     * Stops only the waiting countdown, not the call-duration timer, and it can be called more
     * than once.
     */
    public void stopTimers() {
        if (waitingTimer != null) {
            waitingTimer.cancel();
            waitingTimer = null;
        }
        if (waitingTimerTask != null) {
            waitingTimerTask.cancel();
            waitingTimerTask = null;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Starts the call only for request code 1 when exactly two results come back and both are
        // granted. Any other outcome closes the screen, including a cancelled dialog, which
        // returns an empty result array.
        if (requestCode == 1 && grantResults.length == 2 && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
            startCall();
        } else {
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        // Finishing leaves cleanup to onDestroy, where userHangUp is still false, so endCall runs
        // there.
        finish();
    }

    @Override
    public void onDestroy() {
        // Clears the process-wide default uncaught exception handler, not just one for this
        // screen.
        Thread.setDefaultUncaughtExceptionHandler(null);
        if (!userHangUp) {
            endCall();
        }

        // The banner ad is destroyed after call teardown and before the superclass finishes
        // destruction.
        if (bannerAdView != null) {
            bannerAdView.destroy();
        }

        super.onDestroy();
    }

    @Override
    public void onPause() {
        // Only the banner view gets pause and resume calls; the other ad view is left as it is.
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

    public final void noop() {
    }
}
