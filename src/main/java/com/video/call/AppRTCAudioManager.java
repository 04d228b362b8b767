/*
 * Wired-headset broadcasts and VideoCallBluetoothManager's headset changes both feed
 * updateAudioDeviceState, which rebuilds the available set, picks one device by fixed priority,
 * switches the speakerphone and Bluetooth SCO to match and reports through audioManagerEvents. The
 * saved fields hold the system state recorded at start, and amState lets stop undo only a running
 * manager.
 */
package com.video.call;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.util.Log;

import com.dallano.videocall.Utils;

import java.util.HashSet;
import java.util.Set;

/** Routes a call's audio; CallActivity.startAudioManager starts it, stop() restores the saved state. */
public class AppRTCAudioManager {
    public enum AudioDevice { SPEAKER_PHONE, WIRED_HEADSET, EARPIECE, BLUETOOTH, NONE }

    /**
     * Built as PREINITIALIZED; stop acts only in RUNNING and leaves UNINITIALIZED, so a second
     * stop does nothing.
     */
    public enum AudioManagerState { UNINITIALIZED, PREINITIALIZED, RUNNING }

    public interface AudioManagerEvents {
        default void onAudioDeviceChanged(AudioDevice selectedAudioDevice, Set<AudioDevice> availableAudioDevices) {
        }
    }

    public final Context context;
    public final AudioManager systemAudioManager;
    public final VideoCallBluetoothManager bluetoothManager;
    /**
     * Called on every route change without a null check, so it must be set before the first
     * update.
     */
    public AudioManagerEvents audioManagerEvents;
    public AudioManagerState amState;
    /**
     * MODE_INVALID until the real mode is recorded; stop writes it back with setMode.
     */
    public int savedAudioMode = AudioManager.MODE_INVALID;
    public boolean savedIsSpeakerPhoneOn, savedIsMicrophoneMute, hasWiredHeadset;
    public AudioDevice selectedAudioDevice, userSelectedAudioDevice;
    /**
     * Rebuilt on every update, and the listener receives this same set object, not a copy.
     */
    public final Set<AudioDevice> audioDevices = new HashSet<>();
    public AudioManager.OnAudioFocusChangeListener audioFocusChangeListener;
    public final BroadcastReceiver wiredHeadsetReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The broadcast's state extra is 1 when plugged; any other value, or a missing extra,
            // counts as unplugged.
            hasWiredHeadset = intent.getIntExtra("state", 0) == 1;
            updateAudioDeviceState();
        }
    };

    public AppRTCAudioManager(Context context) {
        this.context = context;
        systemAudioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        bluetoothManager = new VideoCallBluetoothManager(context, this);
        amState = AudioManagerState.PREINITIALIZED;
    }

    /**
     * A Bluetooth headset first, then a wired one; else the speakerphone when Settings' speaker box
     * is on and the earpiece when it is off.
     */
    public void updateAudioDeviceState() {
        boolean bluetooth = bluetoothManager.bluetoothState == VideoCallBluetoothManager.State.HEADSET_AVAILABLE;
        // Read on every update, so a change in Settings takes effect at the next headset event; a
        // missing preference means speaker on.
        boolean speakerOn = context.getSharedPreferences(Utils.prefsName, Context.MODE_PRIVATE).getBoolean(Utils.prefAudioMode, true);
        audioDevices.clear();
        // Bluetooth is listed on top of the others; speaker and earpiece are listed only when no
        // wired headset is plugged.
        if (bluetooth) {
            audioDevices.add(AudioDevice.BLUETOOTH);
        }
        if (hasWiredHeadset) {
            audioDevices.add(AudioDevice.WIRED_HEADSET);
        } else {
            audioDevices.add(AudioDevice.SPEAKER_PHONE);
            audioDevices.add(AudioDevice.EARPIECE);
        }
        // Example: no Bluetooth, no wired headset and the speaker box off give EARPIECE; plugging
        // in a wired headset then gives WIRED_HEADSET even with the box on.
        AudioDevice device = bluetooth ? AudioDevice.BLUETOOTH : hasWiredHeadset ? AudioDevice.WIRED_HEADSET
                : speakerOn ? AudioDevice.SPEAKER_PHONE : AudioDevice.EARPIECE;
        // Same device as before: nothing is switched and the listener is not told, even if the
        // available set changed.
        if (device == selectedAudioDevice) {
            return;
        }
        Log.d("AppRTCAudioManager", "Audio device: " + device);
        // SCO is shut before the new route is set, so leaving Bluetooth does not leave it running.
        if (selectedAudioDevice == AudioDevice.BLUETOOTH) {
            systemAudioManager.stopBluetoothSco();
            systemAudioManager.setBluetoothScoOn(false);
        }
        selectedAudioDevice = device;
        // The speakerphone is off for every route except SPEAKER_PHONE, Bluetooth and earpiece
        // included.
        systemAudioManager.setSpeakerphoneOn(device == AudioDevice.SPEAKER_PHONE);
        if (device == AudioDevice.BLUETOOTH) {
            systemAudioManager.startBluetoothSco();
            systemAudioManager.setBluetoothScoOn(true);
        }
        audioManagerEvents.onAudioDeviceChanged(device, audioDevices);
    }

    public void stop() {
        if (amState != AudioManagerState.RUNNING) {
            return;
        }
        amState = AudioManagerState.UNINITIALIZED;
        // The state check above keeps these from running twice; unregisterReceiver throws for a
        // receiver that is not registered.
        context.unregisterReceiver(wiredHeadsetReceiver);
        bluetoothManager.stop();
        if (selectedAudioDevice == AudioDevice.BLUETOOTH) {
            systemAudioManager.stopBluetoothSco();
            systemAudioManager.setBluetoothScoOn(false);
        }
        // The saved speaker, mute and mode go back only after SCO is released, so the Bluetooth
        // route does not override them.
        systemAudioManager.setSpeakerphoneOn(savedIsSpeakerPhoneOn);
        systemAudioManager.setMicrophoneMute(savedIsMicrophoneMute);
        systemAudioManager.setMode(savedAudioMode);
        // abandonAudioFocus matches by listener object, so the field must still hold the one focus
        // was requested with; it is cleared after.
        systemAudioManager.abandonAudioFocus(audioFocusChangeListener);
        audioFocusChangeListener = null;
    }
}
