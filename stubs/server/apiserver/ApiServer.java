package apiserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;

/**
 * Stand-in for the app's PHP web API, which can't be had here: an HTTP server on this machine that
 * answers each endpoint of retrofit.ApiInterface that the app calls from the catalogue file
 * catalogue.json and the posted form fields, records device registrations and notification states,
 * and serves the images in images/ that the catalogue names. Unknown ids answer status "0" with a
 * message.
 */
public class ApiServer {
    private final HttpServer server;
    private final JsonObject catalogue;
    private final Path images;
    public final List<Map<String, String>> deviceRegistrations = new CopyOnWriteArrayList<>();
    public final List<Map<String, String>> notificationStates = new CopyOnWriteArrayList<>();

    /** Serves the catalogue.json and images/ of dir on the loopback port given (0 for any free one). */
    public ApiServer(Path dir, int port) throws IOException {
        try (Reader reader = Files.newBufferedReader(dir.resolve("catalogue.json"), StandardCharsets.UTF_8)) {
            catalogue = new JsonParser().parse(reader).getAsJsonObject();
        }
        images = dir.resolve("images");
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.setExecutor(Executors.newCachedThreadPool());
        server.start();
    }

    public String baseUrl() {
        return "http://localhost:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        if (path.startsWith("/images/")) {
            Path image = images.resolve(path.substring("/images/".length())).normalize();
            if (image.startsWith(images) && Files.isRegularFile(image)) {
                send(exchange, 200, "image/png", Files.readAllBytes(image));
            } else {
                send(exchange, 404, "text/plain", "Not found".getBytes(StandardCharsets.UTF_8));
            }
            return;
        }
        Map<String, String> form = readForm(exchange.getRequestBody());
        String imageUrl = "http://" + exchange.getRequestHeaders().getFirst("Host") + "/images/";
        JsonObject answer;
        switch (path) {
            case "/api_home.php":
                answer = status("1", "Featured apps");
                answer.add("featuredlist", apps(null, imageUrl));
                break;
            case "/api_applist.php":
                JsonArray applist = apps(form.get("cat_id"), imageUrl);
                answer = applist.size() == 0 ? status("0", "No apps in this category") : status("1", "Apps of the category");
                answer.add("applist", applist);
                break;
            case "/api_appdetails.php":
                answer = appDetails(form.get("app_id"), imageUrl);
                break;
            case "/hr_api_moreapps.php":
                answer = moreApps(form.get("app_id"), imageUrl);
                break;
            case "/api_devicereg.php":
                deviceRegistrations.add(form);
                answer = status("1", "Device registered");
                break;
            case "/api_noti_state.php":
                notificationStates.add(form);
                answer = status("1", "Notification state saved");
                break;
            default:
                send(exchange, 404, "text/plain", "Not found".getBytes(StandardCharsets.UTF_8));
                return;
        }
        send(exchange, 200, "application/json", answer.toString().getBytes(StandardCharsets.UTF_8));
    }

    /** The featured apps when catId is null, else the apps of that category, as the list models read them. */
    private JsonArray apps(String catId, String imageUrl) {
        JsonArray list = new JsonArray();
        for (JsonElement element : catalogue.getAsJsonArray("apps")) {
            JsonObject app = element.getAsJsonObject();
            boolean wanted = catId == null ? app.has("featured") : app.get("cat_id").getAsString().equals(catId);
            if (wanted) {
                list.add(listEntry(app, imageUrl));
            }
        }
        return list;
    }

    private JsonObject listEntry(JsonObject app, String imageUrl) {
        JsonObject entry = new JsonObject();
        for (String field : new String[]{"id", "cat_id", "name", "des", "rate", "package_name", "downloads", "price"}) {
            entry.add(field, app.get(field));
        }
        entry.addProperty("icon", imageUrl + app.get("icon").getAsString());
        entry.add("cat", catalogue.getAsJsonObject("categories").get(app.get("cat_id").getAsString()));
        return entry;
    }

    private JsonObject appDetails(String appId, String imageUrl) {
        for (JsonElement element : catalogue.getAsJsonArray("apps")) {
            JsonObject app = element.getAsJsonObject();
            if (app.get("id").getAsString().equals(appId)) {
                JsonObject data = listEntry(app, imageUrl);
                data.add("long_des", app.get("long_des"));
                StringBuilder screenshots = new StringBuilder();
                for (JsonElement screenshot : app.getAsJsonArray("screenshots")) {
                    screenshots.append(screenshots.length() == 0 ? "" : ",").append(imageUrl).append(screenshot.getAsString());
                }
                data.addProperty("screenshots", screenshots.toString());
                JsonObject answer = status("1", "App details");
                answer.add("data", new JsonArray());
                answer.getAsJsonArray("data").add(data);
                answer.add("applist", apps(app.get("cat_id").getAsString(), imageUrl));
                return answer;
            }
        }
        return status("0", "No app with this id");
    }

    private JsonObject moreApps(String appId, String imageUrl) {
        JsonObject lists = catalogue.getAsJsonObject("moreapps");
        if (appId == null || !lists.has(appId)) {
            return status("0", "No more apps for this app");
        }
        JsonArray data = new JsonArray();
        for (JsonElement element : lists.getAsJsonArray(appId)) {
            JsonObject entry = new JsonObject();
            for (Map.Entry<String, JsonElement> field : element.getAsJsonObject().entrySet()) {
                entry.add(field.getKey(), field.getValue());
            }
            entry.addProperty("icon", imageUrl + entry.get("icon").getAsString());
            data.add(entry);
        }
        JsonObject answer = status("1", "More apps");
        answer.add("data", data);
        return answer;
    }

    private static JsonObject status(String status, String message) {
        JsonObject answer = new JsonObject();
        answer.addProperty("status", status);
        answer.addProperty("message", message);
        return answer;
    }

    private static Map<String, String> readForm(InputStream body) throws IOException {
        Map<String, String> form = new HashMap<>();
        String text = new String(body.readAllBytes(), StandardCharsets.UTF_8);
        for (String pair : text.split("&")) {
            int equals = pair.indexOf('=');
            if (equals > 0) {
                form.put(URLDecoder.decode(pair.substring(0, equals), "UTF-8"), URLDecoder.decode(pair.substring(equals + 1), "UTF-8"));
            }
        }
        return form;
    }

    private static void send(HttpExchange exchange, int code, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
