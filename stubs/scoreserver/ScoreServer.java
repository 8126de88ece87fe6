/*
 * Replacement for the two score servers that Bar Blu's forms call, for this machine:
 *   /backend/scoresubmission.asp?game=..&name=..&score=..&series=..  (ScoreSubmitForm) keeps the score,
 *   /backend/globalhighscore.asp?game=..&series=..&top=N             (HighScoreForm) answers the top N,
 * highest first, as name~~score~~name~~score. Scores are kept in memory, per game and series.
 * The MIDlet's URLs stay as they are: the JVM's proxy settings
 * (-Dhttp.proxyHost=localhost -Dhttp.proxyPort=PORT) send both hosts here.
 *
 * Run: java stubs/scoreserver/ScoreServer.java PORT
 */
import java.io.IOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

public class ScoreServer {
    /** The submitted scores of each game and series, as { name, score }. */
    final Map<String, List<Object[]>> scores = new HashMap<>();
    final HttpServer server;

    ScoreServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(port), 0);
        server.createContext("/backend/scoresubmission.asp", exchange -> answer(exchange, true));
        server.createContext("/backend/globalhighscore.asp", exchange -> answer(exchange, false));
        server.start();
    }

    public static void main(String[] args) throws IOException {
        new ScoreServer(Integer.parseInt(args[0]));
        System.out.println("Score server on port " + args[0]);
    }

    int port() {
        return server.getAddress().getPort();
    }

    void stop() {
        server.stop(0);
    }

    void answer(HttpExchange exchange, boolean submission) throws IOException {
        int status = 200;
        String body;
        try {
            Map<String, String> query = parse(exchange.getRequestURI().getRawQuery());
            String table = query.get("game") + "/" + query.get("series");
            body = submission ? submit(table, query.get("name"), Integer.parseInt(query.get("score")))
                    : top(table, Integer.parseInt(query.getOrDefault("top", "10")));
        } catch (RuntimeException e) {
            status = 400;
            body = "bad request";
        }
        byte[] bytes = body.getBytes("UTF-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    synchronized String submit(String table, String name, int score) {
        if (name == null || name.isEmpty()) {
            throw new IllegalArgumentException("no name");
        }
        scores.computeIfAbsent(table, t -> new ArrayList<>()).add(new Object[] { name, score });
        return "OK";
    }

    synchronized String top(String table, int count) {
        List<Object[]> sorted = new ArrayList<>(scores.getOrDefault(table, new ArrayList<>()));
        sorted.sort((a, b) -> (Integer) b[1] - (Integer) a[1]);
        StringBuilder body = new StringBuilder();
        for (int i = 0; i < Math.min(count, sorted.size()); i++) {
            body.append(i > 0 ? "~~" : "").append(sorted.get(i)[0]).append("~~").append(sorted.get(i)[1]);
        }
        return body.toString();
    }

    static Map<String, String> parse(String rawQuery) {
        Map<String, String> values = new HashMap<>();
        for (String pair : rawQuery.split("&")) {
            int equals = pair.indexOf('=');
            if (equals > 0) {
                values.put(pair.substring(0, equals), decode(pair.substring(equals + 1)));
            }
        }
        return values;
    }

    static String decode(String value) {
        try {
            return URLDecoder.decode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
