// Stand-in for the app's server: answers the app's calls from stubs/server/templates.json on 127.0.0.1.
package com.welvanor.party.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.BindException;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.stream.Stream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * The API calls (form POSTs under /api/v1/), the search suggestions, the media the templates point
 * to (placeholders made by ffmpeg at start into party.server.media) and each template's zip, built
 * from stubs/server/templates/&lt;zip name&gt;/ under a top folder of that name. Paths in the data
 * starting with "/" are answered as absolute URLs on this server.
 */
public class PartyServer {
    private static final Path DATA = Paths.get(System.getProperty("party.server.data", "stubs/server"));
    private static final Path MEDIA = Paths.get(System.getProperty("party.server.media", "target/server-media"));
    private static HttpServer server;
    private static JsonObject data;
    private static String base;

    /** Starts serving on the port of PARTY_API_URL; does nothing if this or another class loader already does. */
    public static synchronized void start() {
        if (server != null) return;
        try {
            int port = URI.create(System.getenv("PARTY_API_URL")).getPort();
            HttpServer created;
            try {
                created = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
            } catch (BindException e) {
                return;
            }
            base = "http://127.0.0.1:" + port;
            data = JsonParser.parseString(Files.readString(DATA.resolve("templates.json"))).getAsJsonObject();
            makeMedia();
            created.createContext("/", PartyServer::handle);
            created.setExecutor(Executors.newCachedThreadPool());
            created.start();
            server = created;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            ((ExecutorService) server.getExecutor()).shutdown();
        }
        server = null;
    }

    private static void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Map<String, String> form = form(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
        byte[] body = null;
        if (path.startsWith("/api/v1/")) {
            JsonElement answer = answer(path.substring(8), form);
            body = answer == null ? null : answer.toString().getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        } else if (path.equals("/search-json/search-json-object.json")) {
            body = suggestions().toString().getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        } else if (path.startsWith("/media/") && Files.isRegularFile(MEDIA.resolve(path.substring(7)))) {
            body = Files.readAllBytes(MEDIA.resolve(path.substring(7)));
        } else if (path.startsWith("/zips/") && path.endsWith(".zip")) {
            body = zip(path.substring(6, path.length() - 4));
        }
        if (body != null && URLConnection.guessContentTypeFromName(path) != null)
            exchange.getResponseHeaders().set("Content-Type", URLConnection.guessContentTypeFromName(path));
        exchange.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : body.length);
        if (body != null) exchange.getResponseBody().write(body);
        exchange.close();
    }

    private static Map<String, String> form(String body) {
        Map<String, String> form = new HashMap<>();
        for (String pair : body.split("&")) {
            String[] parts = pair.split("=", 2);
            if (parts.length == 2) form.put(URLDecoder.decode(parts[0], StandardCharsets.UTF_8), URLDecoder.decode(parts[1], StandardCharsets.UTF_8));
        }
        return form;
    }

    private static JsonElement answer(String call, Map<String, String> form) {
        List<JsonObject> templates = new ArrayList<>();
        data.getAsJsonArray("templates").forEach(t -> templates.add(t.getAsJsonObject()));
        int pageSize = data.get("page_size").getAsInt();
        if (call.equals("get-cat-templates-pagination"))
            templates.removeIf(t -> !t.get("category_id").getAsString().equals(form.get("cat_id")));
        if (call.equals("get-videos-pagination") || call.equals("get-cat-templates-pagination")) {
            Set<String> loaded = ids(form.get("video_loaded_ids"));
            templates.removeIf(t -> loaded.contains(t.get("id").getAsString()));
            sort(templates, form.getOrDefault("sort_by", ""));
            return listing(templates.subList(0, Math.min(pageSize, templates.size())));
        } else if (call.equals("get-favorite-templates")) {
            List<JsonObject> favourites = new ArrayList<>();
            for (String id : ids(form.get("favorite_template_ids")))
                templates.stream().filter(t -> t.get("id").getAsString().equals(id)).forEach(favourites::add);
            return listing(favourites);
        } else if (call.equals("search")) {
            String query = form.getOrDefault("string", "").trim().toLowerCase(Locale.ROOT);
            templates.removeIf(t -> !(t.get("title").getAsString() + " " + categoryName(t)).toLowerCase(Locale.ROOT).contains(query));
            sort(templates, "popular");
            int page = Integer.parseInt(form.getOrDefault("page", "1"));
            List<JsonObject> found = templates.subList(Math.min((page - 1) * pageSize, templates.size()), Math.min(page * pageSize, templates.size()));
            JsonObject answer = new JsonObject();
            answer.addProperty("status", !found.isEmpty());
            answer.addProperty("page_size", String.valueOf(pageSize));
            answer.add("data", absolute(found));
            return answer;
        }
        return null;
    }

    /** "3, 7, 9" or "3,7,9" as a set of ids in that order. */
    private static Set<String> ids(String list) {
        Set<String> ids = new LinkedHashSet<>();
        for (String id : (list == null ? "" : list).split(","))
            if (!id.trim().isEmpty()) ids.add(id.trim());
        return ids;
    }

    private static void sort(List<JsonObject> templates, String sortBy) {
        Comparator<JsonObject> byDate = Comparator.comparing((JsonObject t) -> t.get("date").getAsString()).thenComparing(t -> t.get("id").getAsInt());
        if (sortBy.equals("popular")) templates.sort(Comparator.comparing((JsonObject t) -> t.get("views").getAsInt()).reversed());
        else if (sortBy.equals("newest")) templates.sort(byDate.reversed());
        else if (sortBy.equals("oldest")) templates.sort(byDate);
        else if (sortBy.equals("random")) Collections.shuffle(templates);
    }

    private static JsonObject listing(List<JsonObject> templates) {
        JsonObject page = new JsonObject();
        page.addProperty("page_size", data.get("page_size").getAsString());
        page.add("categories", absolute(data.getAsJsonArray("categories")));
        page.add("templates", absolute(templates));
        JsonObject answer = new JsonObject();
        answer.addProperty("status", true);
        answer.add("data", page);
        return answer;
    }

    private static String categoryName(JsonObject template) {
        for (JsonElement category : data.getAsJsonArray("categories"))
            if (category.getAsJsonObject().get("id").equals(template.get("category_id")))
                return category.getAsJsonObject().get("name").getAsString();
        return "";
    }

    /** Copies of the entries with every "/..." path made a URL on this server. */
    private static JsonArray absolute(Iterable<? extends JsonElement> entries) {
        JsonArray copies = new JsonArray();
        for (JsonElement entry : entries) {
            JsonObject copy = entry.getAsJsonObject().deepCopy();
            for (String key : entry.getAsJsonObject().keySet())
                if (copy.get(key).isJsonPrimitive() && copy.get(key).getAsString().startsWith("/"))
                    copy.addProperty(key, base + copy.get(key).getAsString());
            copies.add(copy);
        }
        return copies;
    }

    private static JsonObject suggestions() {
        JsonArray terms = new JsonArray();
        data.getAsJsonArray("categories").forEach(c -> terms.add(c.getAsJsonObject().get("name")));
        data.getAsJsonArray("templates").forEach(t -> terms.add(t.getAsJsonObject().get("title")));
        JsonObject answer = new JsonObject();
        answer.add("templates", terms);
        return answer;
    }

    /** The folder templates/&lt;name&gt;/ zipped under a top folder &lt;name&gt;/, each folder's entry before its files. */
    private static byte[] zip(String name) throws IOException {
        Path folder = DATA.resolve("templates").resolve(name);
        if (!Files.isDirectory(folder)) return null;
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes); Stream<Path> files = Files.walk(folder).sorted()) {
            for (Path file : (Iterable<Path>) files::iterator) {
                boolean isFolder = Files.isDirectory(file);
                zip.putNextEntry(new ZipEntry((name + "/" + folder.relativize(file)).replaceAll("/$", "") + (isFolder ? "/" : "")));
                if (!isFolder) Files.copy(file, zip);
                zip.closeEntry();
            }
        }
        return bytes.toByteArray();
    }

    /** Solid-colour placeholders for every media path in the data that has no file yet. */
    private static void makeMedia() throws IOException {
        Files.createDirectories(MEDIA);
        Map<String, String[]> media = new HashMap<>();
        for (JsonElement c : data.getAsJsonArray("categories"))
            media.put(c.getAsJsonObject().get("image").getAsString(), new String[]{c.getAsJsonObject().get("colour").getAsString(), "200x200"});
        for (JsonElement element : data.getAsJsonArray("templates")) {
            JsonObject t = element.getAsJsonObject();
            for (String key : Arrays.asList("thumb_url", "notification_thumb_url", "video_url", "video_url_webm"))
                media.put(t.get(key).getAsString(), new String[]{t.get("colour").getAsString(), t.get("width") + "x" + t.get("height")});
        }
        media.keySet().removeIf(path -> !path.startsWith("/media/") || Files.exists(MEDIA.resolve(path.substring(7))));
        media.entrySet().parallelStream().forEach(m -> {
            Path file = MEDIA.resolve(m.getKey().substring(7));
            Path part = file.resolveSibling("part_" + file.getFileName());
            List<String> command = new ArrayList<>(Arrays.asList("ffmpeg", "-v", "error", "-y", "-f", "lavfi"));
            String colour = "color=c=" + m.getValue()[0] + ":s=" + m.getValue()[1];
            command.addAll(m.getKey().endsWith(".mp4")
                    ? Arrays.asList("-i", colour + ":d=2:r=15", "-c:v", "libx264", "-pix_fmt", "yuv420p")
                    : Arrays.asList("-i", colour, "-frames:v", "1"));
            command.add(part.toString());
            try {
                new ProcessBuilder(command).redirectErrorStream(true).redirectOutput(ProcessBuilder.Redirect.DISCARD).start().waitFor();
                Files.move(part, file, StandardCopyOption.REPLACE_EXISTING);
            } catch (IOException | InterruptedException e) {
                throw new IllegalStateException("ffmpeg could not make " + file, e);
            }
        });
    }
}
