// Stand-in for WebRTC (org.webrtc): no media; SDP type and text.
package org.webrtc;

public class SessionDescription {
    public enum Type {
        OFFER, PRANSWER, ANSWER;

        public String canonicalForm() { return name().toLowerCase(java.util.Locale.ROOT); }
        public static Type fromCanonicalForm(String s) { return valueOf(s.toUpperCase(java.util.Locale.ROOT)); }
    }

    public final Type type;
    public final String description;

    public SessionDescription(Type type, String description) {
        this.type = type;
        this.description = description;
    }
}
