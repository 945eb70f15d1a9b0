// Stand-in for the game's server, which is not available here (see README).
package gameserver;

import com.belbera.game.zombierush.GameConfig;
import com.belbera.game.zombierush.beans.NetworkPacket;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the game's server (which is not available here): a plain JDK HTTP server on
 * 127.0.0.1. GET /newUser answers a packet with the next free user id; POST /saveUser stores the
 * form field "user" (packet JSON) under its user id and answers it. Run it with a port argument,
 * or none for any free port.
 */
public class GameServer {
    private final HttpServer server;
    private final Map<Integer, String> users = new ConcurrentHashMap<>();
    private int lastId;

    private GameServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/newUser", exchange -> answer(exchange, newUser()));
        server.createContext("/saveUser", exchange -> {
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            String json = null;
            for (String field : body.split("&")) {
                if (field.startsWith("user=")) {
                    json = URLDecoder.decode(field.substring(5), StandardCharsets.UTF_8);
                }
            }
            NetworkPacket packet = json == null ? null : GameConfig.gson.fromJson(json, NetworkPacket.class);
            if (packet == null) {
                exchange.sendResponseHeaders(400, -1);
                exchange.close();
                return;
            }
            users.put(packet.getUserId(), json);
            answer(exchange, json);
        });
        server.start();
    }

    public static GameServer start(int port) throws IOException {
        return new GameServer(port);
    }

    public static void main(String[] args) throws IOException {
        GameServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("Game server stand-in on 127.0.0.1:" + server.getPort());
    }

    private synchronized String newUser() {
        do {
            lastId++;
        } while (users.containsKey(lastId));
        NetworkPacket packet = new NetworkPacket();
        packet.setUserId(lastId);
        return GameConfig.gson.toJson(packet);
    }

    private static void answer(HttpExchange exchange, String json) throws IOException {
        byte[] bytes = json.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    /** The packet JSON last saved for this user id, or null. */
    public String getSavedUser(int id) {
        return users.get(id);
    }

    public void stop() {
        server.stop(0);
    }
}
