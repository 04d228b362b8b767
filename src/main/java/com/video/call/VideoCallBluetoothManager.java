/*
 * Tracks whether a Bluetooth headset is connected and reports each change to AppRTCAudioManager.
 * Two sources feed headsetChanged: the headset profile's service listener, which takes the first
 * connected device, and the connection-state broadcast. Each change sets bluetoothDevice and
 * bluetoothState, then has the audio manager recompute its route. While the state is UNINITIALIZED
 * all changes are ignored; stop unregisters the receiver, closes the profile proxy and returns to
 * that state.
 */
package com.video.call;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothHeadset;
import android.bluetooth.BluetoothProfile;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;

import java.util.List;

/** Follows the Bluetooth headset for AppRTCAudioManager; CallActivity.startAudioManager starts it. */
public class VideoCallBluetoothManager {
    /**
     * Only UNINITIALIZED, HEADSET_AVAILABLE and HEADSET_UNAVAILABLE are set here, and
     * AppRTCAudioManager treats only HEADSET_AVAILABLE as a Bluetooth route.
     */
    public enum State { UNINITIALIZED, ERROR, HEADSET_UNAVAILABLE, HEADSET_AVAILABLE, SCO_DISCONNECTING, SCO_CONNECTING, SCO_CONNECTED }

    public final Context context;
    public final AppRTCAudioManager audioManager;
    public final AudioManager systemAudioManager;
    public State bluetoothState = State.UNINITIALIZED;
    /**
     * stop uses it to close the proxy, so it must be set whenever bluetoothHeadset is.
     */
    public BluetoothAdapter bluetoothAdapter;
    public BluetoothHeadset bluetoothHeadset;
    public BluetoothDevice bluetoothDevice;
    public int scoConnectionAttempts;

    public final BluetoothProfile.ServiceListener serviceListener = new BluetoothProfile.ServiceListener() {
        @Override
        public void onServiceConnected(int profile, BluetoothProfile proxy) {
            bluetoothHeadset = (BluetoothHeadset) proxy;
            List<BluetoothDevice> devices = bluetoothHeadset.getConnectedDevices();
            // Only the first connected device counts; an empty list reports no headset.
            headsetChanged(devices.isEmpty() ? null : devices.get(0));
        }

        @Override
        public void onServiceDisconnected(int profile) {
            bluetoothHeadset = null;
            // Losing the proxy counts as losing the headset.
            headsetChanged(null);
        }
    };

    public final BroadcastReceiver bluetoothHeadsetReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Any other action reaching this receiver is ignored.
            if (BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED.equals(intent.getAction())) {
                // Only STATE_CONNECTED counts as a headset; connecting and disconnecting both
                // report none, so each of those broadcasts moves the route off Bluetooth.
                boolean connected = intent.getIntExtra(BluetoothProfile.EXTRA_STATE, 0) == BluetoothProfile.STATE_CONNECTED;
                headsetChanged(connected ? intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE) : null);
            }
        }
    };

    public VideoCallBluetoothManager(Context context, AppRTCAudioManager audioManager) {
        this.context = context;
        this.audioManager = audioManager;
        systemAudioManager = audioManager.systemAudioManager;
    }

    public void headsetChanged(BluetoothDevice device) {
        // Events before start or after stop are dropped, so no route is switched for a stopped
        // manager.
        if (bluetoothState == State.UNINITIALIZED) {
            return;
        }
        bluetoothDevice = device;
        bluetoothState = device != null ? State.HEADSET_AVAILABLE : State.HEADSET_UNAVAILABLE;
        // The state is set first, because updateAudioDeviceState reads bluetoothState.
        audioManager.updateAudioDeviceState();
    }

    public void stop() {
        if (bluetoothState == State.UNINITIALIZED) {
            return;
        }
        // The UNINITIALIZED check above keeps a second stop from unregistering again, which would
        // throw.
        context.unregisterReceiver(bluetoothHeadsetReceiver);
        if (bluetoothHeadset != null) {
            bluetoothAdapter.closeProfileProxy(BluetoothProfile.HEADSET, bluetoothHeadset);
            bluetoothHeadset = null;
        }
        bluetoothState = State.UNINITIALIZED;
    }

    /**
     * Gives BluetoothAdapter's state constants a readable name; any other int yields INVALID.
     */
    public String stateToString(int state) {
        switch (state) {
            case BluetoothAdapter.STATE_DISCONNECTED: return "DISCONNECTED";
            case BluetoothAdapter.STATE_CONNECTING: return "CONNECTING";
            case BluetoothAdapter.STATE_CONNECTED: return "CONNECTED";
            case BluetoothAdapter.STATE_DISCONNECTING: return "DISCONNECTING";
            case BluetoothAdapter.STATE_OFF: return "OFF";
            case BluetoothAdapter.STATE_TURNING_ON: return "TURNING_ON";
            case BluetoothAdapter.STATE_ON: return "ON";
            case BluetoothAdapter.STATE_TURNING_OFF: return "TURNING_OFF";
            default: return "INVALID";
        }
    }
}
