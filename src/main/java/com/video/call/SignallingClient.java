/*
 * Holds the socket.io connection and room state for a call and turns WebRTC descriptions and
 * candidates into flat JSON messages. The socket listeners set isInitiator and isChannelReady from
 * server events and reach the call screen through Listener. socket must be assigned before any
 * emit, since only close checks it.
 */
package com.video.call;

import android.provider.Settings;
import android.util.Log;

import com.dallano.videocall.DallaNo;
import com.dallano.videocall.Utils;

import io.socket.client.Socket;

import javax.net.ssl.TrustManager;

import org.json.JSONException;
import org.json.JSONObject;
import org.webrtc.IceCandidate;
import org.webrtc.SessionDescription;

/** The call's socket.io channel; CallActivity sets it up in startCall. */
public class SignallingClient {
    public Listener listener;
    /** None: the platform's default trust. */
    public TrustManager[] trustManagers;
    public Socket socket;
    /**
     * ApiResponseObserver fills it from registerDevice's answer; close sends it with bye.
     */
    public String roomName = "";
    public boolean isChannelReady, isInitiator;
    /** Sent with every candidate, so that the other side shows who is calling. */
    public final String name = Utils.getName(null);
    /**
     * Read once, when the client is built, through DallaNo.instance, so that instance must already
     * exist.
     */
    public final String deviceId = Settings.Secure.getString(DallaNo.instance.getContentResolver(), Settings.Secure.ANDROID_ID);

    public void createOrJoinRoom(String room) {
        socket.emit("create or join", room);
    }

    public void emitMessage(SessionDescription description) {
        // The type is the description type's canonical form, offer or answer, next to the raw sdp
        // text.
        emit(new String[]{"type", description.type.canonicalForm(), "sdp", description.description});
    }

    public void emitIceCandidate(IceCandidate candidate) {
        // The line index goes out as a string, because emit takes only string pairs; the key
        // nikename stands as written.
        emit(new String[]{"type", "candidate", "id", candidate.sdpMid, "label", String.valueOf(candidate.sdpMLineIndex),
                "candidate", candidate.sdp, "nikename", name, "device_id", deviceId});
    }

    /**
     * pairs must have even length, alternating key and value; a repeated key keeps its last value,
     * and a null value leaves the key out, as JSONObject.put does with null.
     */
    public void emit(String[] pairs) {
        try {
            JSONObject message = new JSONObject();
            for (int i = 0; i < pairs.length; i += 2) {
                message.put(pairs[i], pairs[i + 1]);
            }
            socket.emit("message", message);
        } catch (JSONException e) {
            Log.e("SignallingClient", "message", e);
        }
    }

    /** Tells the other side and leaves. */
    public void close() {
        // Does nothing when no socket was made; bye goes out before disconnect, while the
        // connection is still open.
        if (socket != null) {
            socket.emit("bye", roomName);
            socket.disconnect();
        }
    }

    /** The call screen, as the socket's listeners reach it. */
    public interface Listener {
        void onRemoteReady();

        void applyRemoteDescription(JSONObject data);

        void handleRemoteCandidate(JSONObject data);

        void endCall();

        /**
         * Lets socket handlers reach the UI thread without depending on the activity class.
         */
        void runOnUiThread(Runnable action);
    }
}
