/*
 * Handles each request by parsing its multipart body with Commons FileUpload, dispatching on the
 * path without its leading slash, and replying 200 with JSON, 404 for an unknown call, or 400 with
 * the exception text when parsing fails or a needed part is missing. All calls share the one data
 * tree, and firstlogin and uploaduserdocuments change it, so later calls on the same instance see
 * those changes. Lookups scan a whole table and compare each field as a string. start must run
 * before stop.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.raldaro.brainstaxes.utils.Constant;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.apache.commons.fileupload.FileItem;
import org.apache.commons.fileupload.FileUpload;
import org.apache.commons.fileupload.RequestContext;
import org.apache.commons.fileupload.disk.DiskFileItemFactory;

import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the app's backend, which is not part of this project. It serves on localhost, at
 * the port of Constant.BASE_URL, every call of the app's LoadInterface: a multipart form post in,
 * JSON out, computed from the seed data in stubs/server/seed.json: status "1" with the matching
 * rows, or status "0" with a msg. An upload is stored under its type attribute in a temporary
 * folder and listed among that type's documents afterwards. Images, the seed's (stubs/server/uploads)
 * and the uploaded ones, are served under /uploads/, as Constant.IMAGE_URL names. Each instance
 * starts from the seed afresh. Run standalone with main, or start and stop it from tests.
 */
public class StubServer {
    private static final File HOME = new File("stubs/server");
    /** The seed data, as the calls so far have changed it. */
    public final JsonObject data;
    private final File uploads;
    private HttpServer server;

    public StubServer() throws IOException {
        try (Reader reader = new FileReader(new File(HOME, "seed.json"))) {
            data = new JsonParser().parse(reader).getAsJsonObject();
        }
        uploads = Files.createTempDirectory("stub-uploads").toFile();
    }

    public static void main(String[] args) throws IOException {
        new StubServer().start();
        System.out.println("Stand-in backend at " + Constant.BASE_URL + " until stopped");
    }

    public void start() throws IOException {
        int port = URI.create(Constant.BASE_URL).getPort();
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/uploads/", this::image);
        server.createContext("/", this::call);
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    private void call(final HttpExchange exchange) throws IOException {
        JsonObject answer;
        try {
            Map<String, List<FileItem>> parts = new FileUpload(new DiskFileItemFactory()).parseParameterMap(new RequestContext() {
                public String getCharacterEncoding() { return "UTF-8"; }
                public String getContentType() { return exchange.getRequestHeaders().getFirst("Content-Type"); }
                public int getContentLength() { return -1; }
                public InputStream getInputStream() { return exchange.getRequestBody(); }
            });
            answer = answer(exchange.getRequestURI().getPath().substring(1), parts);
        } catch (Exception e) {
            send(exchange, 400, e.toString().getBytes(StandardCharsets.UTF_8), "text/plain");
            return;
        }
        if (answer == null) {
            send(exchange, 404, "No such call".getBytes(StandardCharsets.UTF_8), "text/plain");
        } else {
            send(exchange, 200, answer.toString().getBytes(StandardCharsets.UTF_8), "application/json");
        }
    }

    private JsonObject answer(String call, Map<String, List<FileItem>> parts) throws Exception {
        switch (call) {
            case "getProfile":
                return rows("user_data", find("users", "user_id", text(parts, "user_id")), "Invalid user");
            case "getdetail": {
                JsonArray rows = new JsonArray();
                JsonObject user = first(find("users", "phone_no", text(parts, "number")));
                if (user != null) {
                    for (JsonElement link : find("user_services", "user_id", get(user, "user_id"))) {
                        JsonObject row = first(find("services", "service_id", get(link, "service_id"))).deepCopy();
                        row.addProperty("user_id", get(user, "user_id"));
                        row.addProperty("user_first_time_login", get(user, "user_first_time_login"));
                        rows.add(row);
                    }
                }
                JsonObject answer = rows("user_data", rows, "No data Found");
                if (user != null) {
                    answer.addProperty("total_count", find("notifications", "user_id", get(user, "user_id")).size());
                }
                return answer;
            }
            case "getAgentdetail": {
                JsonObject user = first(find("users", "user_id", text(parts, "user_id")));
                return rows("agent_result", user == null ? new JsonArray() : find("staff", "staff_id", get(user, "staff_id")), "No staff assigned");
            }
            case "firstlogin": {
                JsonObject user = first(find("users", "phone_no", text(parts, "number")));
                if (user == null) {
                    return status("0", "Invalid number");
                }
                user.addProperty("user_first_time_login", "no");
                return status("1", "First login recorded");
            }
            case "getnotification":
                return rows("notification_result", find("notifications", "user_id", text(parts, "user_id")), "No record found");
            case "servicetype":
                return rows("type_data", find("document_types", "service_id", text(parts, "service_id")), "No data Found");
            case "itrservice":
                return rows("type_data", find("other_document_types", "service_id", text(parts, "service_id")), "No data Found");
            case "getPreviousData":
                return rows("particular_result", find("particulars", "user_id", text(parts, "user_id")), "No data Found");
            case "uploaduserdocuments": {
                if (find("users", "user_id", text(parts, "user_id")).size() == 0) {
                    return status("0", "No user found");
                }
                FileItem image = parts.get("image").get(0);
                String name = System.currentTimeMillis() + "_" + new File(image.getName()).getName();
                File folder = new File(uploads, text(parts, "type_attribute"));
                folder.mkdirs();
                image.write(new File(folder, name));
                JsonObject document = new JsonObject();
                document.addProperty("user_id", text(parts, "user_id"));
                document.addProperty("type_id", text(parts, "type_id"));
                document.addProperty("document_image", name);
                document.addProperty("created_at", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
                data.getAsJsonArray("documents").add(document);
                return status("1", "Document uploaded successfully");
            }
            case "getuserdocuments": {
                JsonArray rows = new JsonArray();
                for (JsonElement document : find("documents", "user_id", text(parts, "user_id"))) {
                    if (get(document, "type_id").equals(text(parts, "type_id"))) {
                        rows.add(document);
                    }
                }
                return rows("upload_data", rows, "No data Found");
            }
            case "getcomputation":
                return rows("computation_data", find("computation_figures", "computation_id", text(parts, "computation_id")), "No data Found");
            case "getpending": {
                JsonArray rows = new JsonArray();
                JsonObject user = first(find("users", "user_id", text(parts, "user_id")));
                for (JsonElement computation : find("computations", "user_id", text(parts, "user_id"))) {
                    JsonObject row = computation.getAsJsonObject().deepCopy();
                    row.addProperty("assessee_name", get(user, "assessee_name"));
                    row.addProperty("last_name", get(user, "last_name"));
                    row.addProperty("service_name", get(first(find("services", "service_id", get(row, "service_id"))), "service_name"));
                    rows.add(row);
                }
                return rows("computation_result", rows, "No data Found");
            }
            default:
                return null;
        }
    }

    /** The rows of a table whose field has the given value. */
    private JsonArray find(String table, String field, String value) {
        JsonArray rows = new JsonArray();
        for (JsonElement row : data.getAsJsonArray(table)) {
            if (get(row, field).equals(value)) {
                rows.add(row);
            }
        }
        return rows;
    }

    private JsonObject first(JsonArray rows) {
        return rows.size() == 0 ? null : rows.get(0).getAsJsonObject();
    }

    private static String get(JsonElement row, String field) {
        return row.getAsJsonObject().get(field).getAsString();
    }

    private static String text(Map<String, List<FileItem>> parts, String name) throws IOException {
        if (!parts.containsKey(name)) {
            throw new IOException("Missing part " + name);
        }
        return parts.get(name).get(0).getString("UTF-8");
    }

    private JsonObject rows(String key, JsonArray rows, String none) {
        if (rows.size() == 0) {
            return status("0", none);
        }
        JsonObject answer = status("1", "Success");
        answer.add(key, rows);
        return answer;
    }

    private static JsonObject status(String status, String msg) {
        JsonObject answer = new JsonObject();
        answer.addProperty("status", status);
        answer.addProperty("msg", msg);
        return answer;
    }

    private void image(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring("/uploads/".length());
        for (File root : new File[]{uploads, new File(HOME, "uploads")}) {
            File file = new File(root, path);
            if (file.isFile()) {
                send(exchange, 200, Files.readAllBytes(file.toPath()), URLConnection.guessContentTypeFromName(file.getName()));
                return;
            }
        }
        send(exchange, 404, "No such image".getBytes(StandardCharsets.UTF_8), "text/plain");
    }

    private static void send(HttpExchange exchange, int code, byte[] body, String type) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
