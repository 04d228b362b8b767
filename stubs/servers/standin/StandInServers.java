// Stand-in for the app's two servers, on this machine's loopback at the addresses that the
// native-lib stand-in gives (APP_URL, SIGNALLING_URL, PRIVACY_URL or their defaults):
// the app's API (the JDK's HTTP server) and its socket.io signalling server (netty-socketio).
package standin;

import com.corundumstudio.socketio.Configuration;
import com.corundumstudio.socketio.SocketIOClient;
import com.corundumstudio.socketio.SocketIOServer;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.util.Map;

public class StandInServers {
    /** The API's own settings: the ad unit ids it serves and the video that a fake call plays. */
    public static String bannerAds = setting("BANNER_ADS", "ca-app-pub-0000000000000000/0000000000");
    public static String rectangleAds = setting("RECTANGLE_ADS", "1234567890_1234567890");
    public static String videoUrl = setting("VIDEO_URL", "http://127.0.0.1:8085/video.mp4");
    /** Where the servers listen: the addresses that the native-lib stand-in gives the app. */
    public static final String appUrl = setting("APP_URL", "http://127.0.0.1:8085/");
    public static final String signallingUrl = setting("SIGNALLING_URL", "http://127.0.0.1:8086");
    /** The room of the caller that waits for a partner, or null. */
    public static String waitingRoom;
    public static int rooms;
    public static SocketIOServer signalling;

    public static void main(String[] args) throws IOException {
        start();
        System.out.println("API on " + appUrl + ", signalling on " + signallingUrl);
    }

    public static String setting(String name, String fallback) {
        String value = System.getenv(name);
        return value != null ? value : fallback;
    }

    /** Starts both once. */
    public static synchronized void start() throws IOException {
        if (signalling != null) {
            return;
        }
        HttpServer api = HttpServer.create(new InetSocketAddress("127.0.0.1", URI.create(appUrl).getPort()), 0);
        api.createContext("/ads", exchange -> answer(exchange, "application/json",
                "{\"banner_ads\": \"" + bannerAds + "\", \"rectangle_ads\": \"" + rectangleAds + "\"}"));
        api.createContext("/register", exchange -> answer(exchange, "application/json",
                "{\"room\": \"" + register() + "\", \"video_url\": \"" + videoUrl + "\"}"));
        api.createContext(URI.create(setting("PRIVACY_URL", "http://127.0.0.1:8085/privacy")).getPath(), exchange -> answer(exchange, "text/html",
                "<html><body><h1>Privacy Policy</h1><p>The app sends your display name to the person you call.</p></body></html>"));
        api.start();

        Configuration config = new Configuration();
        config.setHostname("127.0.0.1");
        config.getSocketConfig().setReuseAddress(true);
        config.setPort(URI.create(signallingUrl).getPort());
        signalling = new SocketIOServer(config);
        signalling.addEventListener("create or join", String.class, (client, room, ack) -> createOrJoin(client, room));
        signalling.addEventListener("message", Map.class, (client, message, ack) -> {
            for (String room : client.getAllRooms()) {
                relay(client, room, "message", message);
            }
        });
        signalling.addEventListener("bye", String.class, (client, room, ack) -> {
            relay(client, room, "bye", room);
            client.leaveRoom(room);
        });
        signalling.start();
    }

    /** One at a time, as two phones may ask at once. */
    public static synchronized void createOrJoin(SocketIOClient client, String room) {
        int members = signalling.getRoomOperations(room).getClients().size();
        client.sendEvent("log", "Room " + room + " now has " + members + " client(s)");
        if (members == 0) {
            client.joinRoom(room);
            client.sendEvent("created", room);
        } else if (members == 1) {
            signalling.getRoomOperations(room).sendEvent("join", room);
            client.joinRoom(room);
            client.sendEvent(room, room);
        } else {
            client.sendEvent("full", room);
        }
    }

    /** Callers are paired in arrival order: the first gets a new room, the next one the same. */
    public static synchronized String register() {
        if (waitingRoom == null) {
            waitingRoom = "room-" + (++rooms);
            return waitingRoom;
        }
        String room = waitingRoom;
        waitingRoom = null;
        return room;
    }

    public static void relay(SocketIOClient from, String room, String event, Object data) {
        if (!room.isEmpty()) {
            for (SocketIOClient to : signalling.getRoomOperations(room).getClients()) {
                if (!to.getSessionId().equals(from.getSessionId())) {
                    to.sendEvent(event, data);
                }
            }
        }
    }

    public static void answer(HttpExchange exchange, String type, String body) throws IOException {
        exchange.getRequestBody().readAllBytes();
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", type + "; charset=utf-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
