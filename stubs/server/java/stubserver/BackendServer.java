package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the app's two outside servers: its own backend (ScoreApi: polls with config and
 * banner, news pages and articles, votes) and the cricket data API (Volley and Glide URLs). It
 * serves on loopback from the JSON files in stubs/server/data, building every answer from the
 * path it is asked: ids pick records, news pages are sliced, a vote counts in later polls.
 * The text ORIGIN in the data becomes this server's own address.
 */
public class BackendServer {

    private static String origin;
    private static BackendServer running;

    /** While set, every request fails, as when the servers can't be reached. */
    public static volatile boolean down;

    /** While set, a request whose path and query hold this text answers a second late, as on a slow network. */
    public static volatile String slow;

    private final Path data = Paths.get(System.getProperty("stub.data", "stubs/server/data"));
    private JsonObject backend;
    private JsonObject cricket;
    private final byte[] image;

    private BackendServer() throws IOException {
        reload();
        image = Files.readAllBytes(data.resolve("placeholder.png"));
    }

    /**
     * Starts the server once (per class loader) on a free loopback port and points the app at it
     * through the api.origin property that AppConfig.normalize reads. Returns that origin.
     */
    public static synchronized String start() throws IOException {
        if (origin == null) {
            running = new BackendServer();
            HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
            server.createContext("/", running::handle);
            // Each request on its own thread, so a slow answer holds up no other.
            server.setExecutor(Executors.newCachedThreadPool());
            server.start();
            origin = "http://127.0.0.1:" + server.getAddress().getPort();
        }
        System.setProperty("api.origin", origin);
        return origin;
    }

    /** The remote config that the next poll request answers with; a test may change it. */
    public static JsonObject config() {
        return running.backend.getAsJsonObject("config");
    }

    /** The cricket data that the next requests answer from; a test may change it. */
    public static JsonObject cricket() {
        return running.cricket;
    }

    /** Reads the data files again, dropping votes and changes, and brings the server back up. */
    public static synchronized void reset() throws IOException {
        down = false;
        slow = null;
        running.reload();
    }

    private synchronized void reload() throws IOException {
        backend = read(data.resolve("backend.json"));
        cricket = read(data.resolve("cricket.json"));
    }

    private static JsonObject read(Path file) throws IOException {
        return new JsonParser().parse(new String(Files.readAllBytes(file), StandardCharsets.UTF_8)).getAsJsonObject();
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String query = exchange.getRequestURI().getQuery();
        byte[] body;
        String type = "application/json";
        String wait = slow;
        if (wait != null && exchange.getRequestURI().toString().contains(wait)) {
            try {
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        if (down) {
            body = null;
        } else if (path.endsWith(".jpg") || path.contains("/faceImages/")) {
            body = image;
            type = "image/png";
        } else {
            JsonElement answer;
            synchronized (this) {
                answer = answer(path, query);
            }
            body = answer == null ? null : new Gson().toJson(answer).replace("ORIGIN", origin).getBytes(StandardCharsets.UTF_8);
        }
        if (body == null) {
            exchange.sendResponseHeaders(down ? 503 : 404, -1);
        } else {
            exchange.getResponseHeaders().set("Content-Type", type);
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        }
        exchange.close();
    }

    private JsonElement answer(String path, String query) {
        Matcher m;
        if (path.endsWith("/poll")) {
            JsonObject feed = new JsonObject();
            feed.add("polls", backend.get("polls"));
            feed.add("banner", backend.get("banner"));
            feed.add("config", backend.get("config"));
            return feed;
        }
        if ((m = match(".*/poll/([^/]+)/([^/]+)/vote", path)) != null) {
            JsonObject poll = byId(backend.getAsJsonArray("polls"), m.group(1));
            JsonObject option = poll == null ? null : byId(poll.getAsJsonArray("options"), m.group(2));
            if (option == null) return null;
            option.addProperty("votes", option.get("votes").getAsInt() + 1);
            poll.addProperty("total_votes", poll.get("total_votes").getAsInt() + 1);
            return poll;
        }
        if ((m = match(".*/news/([^/]+)/([^/]+)", path)) != null) {
            JsonArray news = backend.getAsJsonObject("news").getAsJsonArray(m.group(1));
            return news == null ? null : byId(news, m.group(2));
        }
        if ((m = match(".*/news/([^/]+)", path)) != null) {
            return newsPage(m.group(1), query);
        }
        if ((m = match(".*/series/([^/]+)/teams/([^/]+)/squads", path)) != null) {
            JsonObject series = series(m.group(1));
            JsonElement squad = series == null ? null : series.getAsJsonObject("squads").get(m.group(2));
            return squad == null ? new JsonArray() : squad;
        }
        if ((m = match(".*/series/([^/]+)/teams/([^/]+)/matches", path)) != null) {
            return matches(m.group(1), m.group(2));
        }
        if ((m = match(".*/series/([^/]+)/teams", path)) != null) {
            JsonObject series = series(m.group(1));
            if (series == null) return null;
            JsonObject teams = new JsonObject();
            teams.add("teams", series.get("teams"));
            return teams;
        }
        if ((m = match(".*/series/([^/]+)/matches", path)) != null) {
            return matches(m.group(1), null);
        }
        if ((m = match(".*/match/([^/]+)/([^/]+)", path)) != null) {
            JsonObject match = byId(cricket.getAsJsonArray("matches"), m.group(1));
            if (match == null) return null;
            JsonObject part = new JsonObject();
            part.add("match_id", match.get("match_id"));
            part.add("players", match.get("players"));
            part.add(m.group(2), match.get(m.group(2)));
            return part;
        }
        if ((m = match(".*/match/([^/]+)", path)) != null) {
            JsonObject match = byId(cricket.getAsJsonArray("matches"), m.group(1));
            return match == null ? null : without(match, "scorecard", "overs");
        }
        if ((m = match(".*/pointtable/([^/]+)", path)) != null) {
            JsonObject series = series(m.group(1));
            if (series == null || !series.has("pointtable")) return new JsonArray();
            JsonObject table = new JsonObject();
            table.add("group", series.get("pointtable"));
            return table;
        }
        if ((m = match(".*/statistics/([^/]+)/([^/]+)", path)) != null) {
            JsonObject series = series(m.group(2));
            JsonElement items = series == null ? null : series.getAsJsonObject("statistics").get(m.group(1));
            JsonObject data = new JsonObject();
            data.add("items", items == null ? new JsonArray() : items);
            JsonObject stats = new JsonObject();
            stats.add("data", data);
            return stats;
        }
        if ((m = match(".*/stats/player/([^/]+)", path)) != null) {
            return cricket.getAsJsonObject("players").get(m.group(1));
        }
        return null;
    }

    /** One page of a language's news, with its page info worked out from the page asked. */
    private JsonElement newsPage(String language, String query) {
        JsonArray news = backend.getAsJsonObject("news").getAsJsonArray(language);
        if (news == null) return null;
        int perPage = backend.get("per_page").getAsInt();
        int lastPage = Math.max(1, (news.size() + perPage - 1) / perPage);
        int page = 1;
        Matcher m = query == null ? null : match("(?:.*&)?page=(\\d+).*", query);
        if (m != null) page = Integer.parseInt(m.group(1));
        JsonArray items = new JsonArray();
        for (int i = (page - 1) * perPage; i < Math.min(news.size(), page * perPage); i++) {
            items.add(news.get(i));
        }
        JsonObject info = new JsonObject();
        info.addProperty("current_page", page);
        info.addProperty("last_page", lastPage);
        info.addProperty("per_page", perPage);
        JsonObject feed = new JsonObject();
        feed.add("page_info", info);
        feed.add("news", items);
        return feed;
    }

    /** The series' matches without their detail parts, all of them or those of one team. */
    private JsonElement matches(String seriesId, String teamId) {
        if (series(seriesId) == null) return null;
        JsonArray list = new JsonArray();
        for (JsonElement element : cricket.getAsJsonArray("matches")) {
            JsonObject match = element.getAsJsonObject();
            if (!seriesId.equals(match.get("series_id").getAsString())) continue;
            if (teamId != null && !teamId.equals(match.getAsJsonObject("team1").get("id").getAsString())
                    && !teamId.equals(match.getAsJsonObject("team2").get("id").getAsString())) continue;
            list.add(without(match, "scorecard", "overs", "commentary"));
        }
        JsonObject answer = new JsonObject();
        answer.add("matches", list);
        return answer;
    }

    private JsonObject series(String id) {
        return cricket.getAsJsonObject("series").getAsJsonObject(id);
    }

    private static JsonObject without(JsonObject object, String... keys) {
        JsonObject copy = object.deepCopy();
        for (String key : keys) copy.remove(key);
        return copy;
    }

    private static JsonObject byId(JsonArray array, String id) {
        for (JsonElement element : array) {
            JsonObject object = element.getAsJsonObject();
            JsonElement key = object.has("id") ? object.get("id") : object.get("match_id");
            if (key != null && id.equals(key.getAsString())) return object;
        }
        return null;
    }

    private static Matcher match(String regex, String text) {
        Matcher m = Pattern.compile(regex).matcher(text);
        return m.matches() ? m : null;
    }
}
