// Stand-in for WebRTC (org.webrtc): no media; SDP from tracks, one loopback candidate per m-line.
package org.webrtc;

import java.util.ArrayList;
import java.util.List;

public class PeerConnection {
    public static class IceServer {
        public static Builder builder(String uri) { return new Builder(); }

        public static class Builder {
            public Builder setUsername(String name) { return this; }
            public Builder setPassword(String pass) { return this; }
            public IceServer createIceServer() { return new IceServer(); }
        }
    }

    public interface Observer {
        void onIceCandidate(IceCandidate c);
        void onAddStream(MediaStream s);
    }

    private final Observer observer;
    private final List<MediaStream> streams = new ArrayList<>();
    private final List<IceCandidate> candidates = new ArrayList<>();
    private SessionDescription local, remote;

    PeerConnection(Observer observer) { this.observer = observer; }

    public synchronized boolean addStream(MediaStream s) { return streams.add(s); }
    public synchronized boolean addIceCandidate(IceCandidate c) { return candidates.add(c); }
    public synchronized SessionDescription getLocalDescription() { return local; }
    public synchronized SessionDescription getRemoteDescription() { return remote; }
    public synchronized void close() {}

    public synchronized void createOffer(SdpObserver o, MediaConstraints c) {
        // The observer is called on the calling thread before this returns, while WebRTC calls it
        // later on its signalling thread.
        o.onCreateSuccess(new SessionDescription(SessionDescription.Type.OFFER, sdp()));
    }

    public synchronized void createAnswer(SdpObserver o, MediaConstraints c) {
        if (remote == null) {
            o.onCreateFailure("no remote description");
        } else {
            o.onCreateSuccess(new SessionDescription(SessionDescription.Type.ANSWER, sdp()));
        }
    }

    private String sdp() {
        String sdp = "v=0\r\no=- " + System.currentTimeMillis() + " 2 IN IP4 127.0.0.1\r\ns=-\r\nt=0 0\r\n";
        for (MediaStream s : streams) {
            for (VideoTrack t : s.videoTracks) {
                sdp += "m=video 9 UDP/TLS/RTP/SAVPF 96\r\na=msid:" + s.getId() + " " + t.id() + "\r\n";
            }
            for (AudioTrack t : s.audioTracks) {
                sdp += "m=audio 9 UDP/TLS/RTP/SAVPF 111\r\na=msid:" + s.getId() + " " + t.id() + "\r\n";
            }
        }
        return sdp;
    }

    public synchronized void setLocalDescription(SdpObserver o, SessionDescription d) {
        local = d;
        o.onSetSuccess();
        int i = 0;
        for (String line : d.description.split("\\R")) {
            if (line.startsWith("m=")) {
                String mid = line.substring(2, line.indexOf(' '));
                // The mid here is the media kind: "m=video 9 ..." gives "video", since
                // substring(2, indexOf(' ')) takes the text between "m=" and the first space.
                // WebRTC takes sdpMid from the section's a=mid line, and it gathers candidates
                // asynchronously after this call returns rather than inside it.
                observer.onIceCandidate(new IceCandidate(mid, i, "candidate:1 1 udp 2122260223 127.0.0.1 " + (50000 + i) + " typ host"));
                i++;
            }
        }
    }

    public synchronized void setRemoteDescription(SdpObserver o, SessionDescription d) {
        remote = d;
        o.onSetSuccess();
        MediaStream stream = null;
        String kind = "";
        for (String line : d.description.split("\\R")) {
            if (line.startsWith("m=")) {
                kind = line.substring(2, line.indexOf(' '));
            } else if (line.startsWith("a=msid:") && (kind.equals("video") || kind.equals("audio"))) {
                String[] ids = line.substring(7).split(" ");
                // Every track goes into the stream named by the first msid line, so "a=msid:s1 v1"
                // followed by "a=msid:s2 a1" gives stream s1 with both tracks and one onAddStream;
                // WebRTC keeps the two streams apart.
                stream = stream != null ? stream : new MediaStream(ids[0]);
                String id = ids[ids.length - 1];
                if (kind.equals("video")) {
                    stream.addTrack(new VideoTrack(id));
                } else {
                    stream.addTrack(new AudioTrack(id));
                }
            }
        }
        if (stream != null) {
            observer.onAddStream(stream);
        }
    }
}
