/*
 * Stand-in for the restaurant's backend, which can't be had here: a small HTTP server on a
 * loopback port that answers the calls of app.restaurant.api.ApiService from an in-memory store
 * seeded from seed.json beside it. Replies are {"code": ..., "response": ...}; a refused call gets
 * the HTTP status of its code, except the account forms (login, new-account), whose failures come
 * with HTTP 200 and the code and a text in the body, as their jobs read them. Image URLs point back
 * at this server, which draws a placeholder PNG for each.
 *
 * Alone: mvn -q test-compile exec:java -Dexec.classpathScope=test -Dexec.mainClass=backend.BackendServer -Dexec.args=8080
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

import javax.imageio.ImageIO;

public class BackendServer {

    private final HttpServer server;
    private final JsonObject seed;
    private final List<JsonObject> accounts = new ArrayList<>();
    private final Map<String, String> passwords = new HashMap<>();
    private final List<JsonObject> orders = new ArrayList<>();
    private final Map<String, String> languages = new HashMap<>();
    private int lastOrderId;

    public static void main(String[] args) throws IOException {
        BackendServer server = start(Integer.parseInt(args[0]));
        System.out.println("Backend stand-in on " + server.url());
    }

    public static BackendServer start(int port) throws IOException {
        return new BackendServer(port);
    }

    private BackendServer(int port) throws IOException {
        System.setProperty("java.awt.headless", "true");
        seed = new JsonParser().parse(new InputStreamReader(
                BackendServer.class.getResourceAsStream("seed.json"), StandardCharsets.UTF_8)).getAsJsonObject();
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /** The base URL the app's "server.url" setting takes. */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/api/";
    }

    public void stop() {
        server.stop(0);
    }

    /** The language last sent for an app instance, or null. */
    public synchronized String language(String instanceUuid) {
        return languages.get(instanceUuid);
    }

    /** The restaurant's side: moves an order on, as its staff would. */
    public synchronized void setOrderStatus(int id, String status, int statusId) {
        for (JsonObject order : orders) {
            if (order.get("id").getAsInt() == id) {
                order.addProperty("status", status);
                order.addProperty("status_id", statusId);
            }
        }
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Map<String, String> query = parse(exchange.getRequestURI().getRawQuery());
        Map<String, String> form = parse(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
        String base = "http://" + exchange.getRequestHeaders().getFirst("Host") + "/";
        try {
            if (path.startsWith("/images/")) {
                send(exchange, 200, "image/png", image(path));
                return;
            }
            JsonObject reply = answer(path.replaceFirst("^/api/", ""), query, form, base);
            int status = reply.has("status") ? reply.remove("status").getAsInt() : 200;
            send(exchange, status, "application/json; charset=utf-8", reply.toString().getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            send(exchange, 400, "application/json; charset=utf-8",
                    reply(400, "Bad request: " + e.getMessage()).toString().getBytes(StandardCharsets.UTF_8));
        }
    }

    private JsonObject answer(String path, Map<String, String> query, Map<String, String> form, String base) {
        String lang = query.getOrDefault("lang", "ar");
        switch (path) {
            case "cities":
                return ok(seed.get("cities"));
            case "about-us": {
                JsonObject about = seed.getAsJsonObject("about").deepCopy();
                about.addProperty("content", about.get(lang.equals("en") ? "en_content" : "ar_content").getAsString());
                return ok(about);
            }
            case "v1/basics": {
                JsonObject basics = seed.getAsJsonObject("basics").deepCopy();
                basics.addProperty("code", 200);
                return basics;
            }
            case "categories": {
                JsonArray categories = new JsonArray();
                for (JsonObject category : children(0)) {
                    categories.add(category(category, lang, base));
                }
                return ok(categories);
            }
            case "view-category": {
                JsonObject category = find(seed.getAsJsonArray("categories"), query.get("id"));
                return category == null ? refuse(404, "No such category") : ok(category(category, lang, base));
            }
            case "product-view": {
                JsonObject product = find(seed.getAsJsonArray("products"), query.get("id"));
                return product == null ? refuse(404, "No such product") : ok(product(product, lang, base));
            }
            case "products":
                return ok(products(query, lang, base));
            case "advanced-search-parameters":
                return priceRange(query.get("id"));
            case "login":
                return login(form.get("phone_email"), form.get("password"));
            case "new-account":
                return newAccount(form);
            case "v1/registrations/language/update":
                languages.put(form.get("instance_uuid"), form.get("lang"));
                return ok(new JsonPrimitive("updated"));
            default:
                break;
        }
        JsonObject account = account(query.get("auth_key"));
        if (account == null) {
            return refuse(401, "Unknown auth_key");
        }
        switch (path) {
            case "profile-update":
                // The form is the whole profile: a field it leaves out is cleared.
                for (String field : new String[]{"email", "phone", "fname", "lname", "city", "address", "gender", "birth_date"}) {
                    account.addProperty(field, form.get(field));
                }
                return ok(account);
            case "notifications":
                return ok(seed.get("notifications"));
            case "order-create":
                return createOrder(account, form);
            case "orders": {
                JsonArray own = new JsonArray();
                for (JsonObject order : orders) {
                    if (order.get("auth_key").getAsString().equals(account.get("auth_key").getAsString())) {
                        JsonObject shown = order.deepCopy();
                        shown.remove("auth_key");
                        own.add(shown);
                    }
                }
                return ok(own);
            }
            case "order-delete":
                return deleteOrder(account, form.get("id"));
            default:
                return refuse(404, "No such call: " + path);
        }
    }

    private JsonObject login(String phoneOrEmail, String password) {
        for (JsonObject account : accounts) {
            if (same(account, "phone", phoneOrEmail) || same(account, "email", phoneOrEmail)) {
                if (!passwords.get(account.get("auth_key").getAsString()).equals(password)) {
                    return reply(504, "The password is incorrect");
                }
                return ok(account);
            }
        }
        return reply(404, "Username is incorrect");
    }

    private JsonObject newAccount(Map<String, String> form) {
        for (String field : new String[]{"username", "phone", "password", "fname", "lname"}) {
            if (form.getOrDefault(field, "").trim().isEmpty()) {
                return reply(400, "The field " + field + " is required");
            }
        }
        for (JsonObject account : accounts) {
            for (String field : new String[]{"username", "email", "phone"}) {
                if (!form.getOrDefault(field, "").isEmpty() && same(account, field, form.get(field))) {
                    return reply(400, "This " + field + " is already taken");
                }
            }
        }
        JsonObject account = new JsonObject();
        for (String field : new String[]{"username", "email", "phone", "fname", "lname", "city"}) {
            account.addProperty(field, form.get(field));
        }
        String authKey = UUID.randomUUID().toString();
        account.addProperty("auth_key", authKey);
        passwords.put(authKey, form.get("password"));
        accounts.add(account);
        return ok(account);
    }

    private JsonObject createOrder(JsonObject account, Map<String, String> form) {
        JsonArray lines = new JsonArray();
        if (form.containsKey("products")) {
            lines = new JsonParser().parse(form.get("products")).getAsJsonArray();
        }
        for (int i = 0; form.containsKey("products[" + i + "]"); i++) {
            lines.add(new JsonParser().parse(form.get("products[" + i + "]")));
        }
        if (lines.size() == 0) {
            return refuse(400, "The order has no products");
        }
        JsonArray products = new JsonArray();
        for (JsonElement line : lines) {
            JsonObject product = find(seed.getAsJsonArray("products"), line.getAsJsonObject().get("product_id").getAsString());
            double count = line.getAsJsonObject().get("count").getAsDouble();
            if (product == null || count <= 0) {
                return refuse(400, "Unknown product or count: " + line);
            }
            JsonObject item = new JsonObject();
            item.addProperty("product_id", product.get("id").getAsInt());
            item.addProperty("name", product.get("ar_name").getAsString());
            item.addProperty("count", count);
            item.addProperty("price", product.get("price").getAsDouble());
            products.add(item);
        }
        String cityId = form.getOrDefault("city_id", account.has("city") && !account.get("city").isJsonNull()
                ? account.get("city").getAsString() : "0");
        JsonObject city = find(seed.getAsJsonArray("cities"), cityId);
        if (city == null) {
            city = new JsonObject();
            city.addProperty("id", 0);
            city.addProperty("name", "");
        }
        JsonObject order = new JsonObject();
        order.addProperty("id", ++lastOrderId);
        order.addProperty("auth_key", account.get("auth_key").getAsString());
        order.addProperty("status", "new");
        order.addProperty("status_id", 1);
        order.add("city", city);
        order.addProperty("delivery_address", form.getOrDefault("delivery_address", ""));
        order.addProperty("notes", form.getOrDefault("notes", ""));
        order.addProperty("phone", form.getOrDefault("phone", ""));
        order.addProperty("create_date", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH).format(new Date()));
        order.add("products", products);
        orders.add(order);
        return ok(order.get("id"));
    }

    private JsonObject deleteOrder(JsonObject account, String id) {
        for (JsonObject order : orders) {
            if (order.get("id").getAsString().equals(id)
                    && order.get("auth_key").getAsString().equals(account.get("auth_key").getAsString())) {
                if (!order.get("status").getAsString().equals("new")) {
                    return refuse(403, "Only a new order can be deleted");
                }
                orders.remove(order);
                return ok(order.get("id"));
            }
        }
        return refuse(404, "No such order");
    }

    private JsonArray products(Map<String, String> query, String lang, String base) {
        List<Integer> categories = query.containsKey("sub_cat_id") ? under(Integer.parseInt(query.get("sub_cat_id"))) : null;
        String search = query.getOrDefault("search", "").toLowerCase(Locale.ROOT);
        JsonArray products = new JsonArray();
        for (JsonElement element : seed.getAsJsonArray("products")) {
            JsonObject product = element.getAsJsonObject();
            double price = product.get("price").getAsDouble();
            if (query.containsKey("featured") && product.get("featured").getAsBoolean() != query.get("featured").equals("1")
                    || categories != null && !categories.contains(product.get("category").getAsInt())
                    || query.containsKey("min_price") && price < Double.parseDouble(query.get("min_price"))
                    || query.containsKey("max_price") && price > Double.parseDouble(query.get("max_price"))
                    || !product.get("ar_name").getAsString().toLowerCase(Locale.ROOT).contains(search)
                    && !product.get("en_name").getAsString().toLowerCase(Locale.ROOT).contains(search)) {
                continue;
            }
            products.add(product(product, lang, base));
        }
        return products;
    }

    private JsonObject priceRange(String categoryId) {
        List<Integer> categories = categoryId == null ? null : under(Integer.parseInt(categoryId));
        double min = Double.MAX_VALUE;
        double max = 0;
        for (JsonElement element : seed.getAsJsonArray("products")) {
            JsonObject product = element.getAsJsonObject();
            if (categories == null || categories.contains(product.get("category").getAsInt())) {
                min = Math.min(min, product.get("price").getAsDouble());
                max = Math.max(max, product.get("price").getAsDouble());
            }
        }
        JsonObject range = new JsonObject();
        range.addProperty("min_price", min == Double.MAX_VALUE ? 0 : min);
        range.addProperty("max_price", max);
        return ok(range);
    }

    /** A category with its sub-categories and its own products, names in the given language. */
    private JsonObject category(JsonObject category, String lang, String base) {
        int id = category.get("id").getAsInt();
        JsonObject shown = new JsonObject();
        shown.addProperty("id", id);
        shown.addProperty("name", category.get(lang.equals("en") ? "en_name" : "ar_name").getAsString());
        shown.addProperty("image", base + category.get("image").getAsString());
        JsonArray subCategories = new JsonArray();
        for (JsonObject child : children(id)) {
            subCategories.add(category(child, lang, base));
        }
        shown.add("sub_categories", subCategories);
        JsonArray products = new JsonArray();
        for (JsonElement product : seed.getAsJsonArray("products")) {
            if (product.getAsJsonObject().get("category").getAsInt() == id) {
                products.add(product(product.getAsJsonObject(), lang, base));
            }
        }
        shown.add("products", products);
        return shown;
    }

    private JsonObject product(JsonObject product, String lang, String base) {
        JsonObject shown = new JsonObject();
        shown.add("id", product.get("id"));
        shown.add("name", product.get(lang.equals("en") ? "en_name" : "ar_name"));
        shown.add("ar_name", product.get("ar_name"));
        shown.add("en_name", product.get("en_name"));
        shown.add("description", product.get(lang.equals("en") ? "en_description" : "ar_description"));
        shown.add("price", product.get("price"));
        shown.add("featured", product.get("featured"));
        shown.addProperty("main_image", base + product.get("main_image").getAsString());
        JsonArray images = new JsonArray();
        for (JsonElement image : product.getAsJsonArray("images")) {
            JsonObject shownImage = new JsonObject();
            shownImage.addProperty("imageAbsoluteUrl", base + image.getAsString());
            images.add(shownImage);
        }
        shown.add("image", images);
        return shown;
    }

    private List<JsonObject> children(int parent) {
        List<JsonObject> children = new ArrayList<>();
        for (JsonElement category : seed.getAsJsonArray("categories")) {
            if (category.getAsJsonObject().get("parent").getAsInt() == parent) {
                children.add(category.getAsJsonObject());
            }
        }
        return children;
    }

    /** The category and all below it. */
    private List<Integer> under(int categoryId) {
        List<Integer> ids = new ArrayList<>();
        ids.add(categoryId);
        for (JsonObject child : children(categoryId)) {
            ids.addAll(under(child.get("id").getAsInt()));
        }
        return ids;
    }

    private JsonObject account(String authKey) {
        for (JsonObject account : accounts) {
            if (account.get("auth_key").getAsString().equals(authKey)) {
                return account;
            }
        }
        return null;
    }

    private static boolean same(JsonObject object, String field, String value) {
        return object.has(field) && !object.get(field).isJsonNull() && object.get(field).getAsString().equals(value);
    }

    private static JsonObject find(JsonArray array, String id) {
        for (JsonElement element : array) {
            if (element.getAsJsonObject().get("id").getAsString().equals(id)) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }

    private static JsonObject ok(JsonElement response) {
        JsonObject reply = new JsonObject();
        reply.addProperty("code", 200);
        reply.add("response", response == null ? null : response.deepCopy());
        return reply;
    }

    /** An answer with HTTP 200 whose body carries the code and a text. */
    private static JsonObject reply(int code, String text) {
        JsonObject reply = new JsonObject();
        reply.addProperty("code", code);
        reply.addProperty("response", text);
        return reply;
    }

    /** A refusal: the HTTP status is the code. */
    private static JsonObject refuse(int code, String text) {
        JsonObject reply = reply(code, text);
        reply.addProperty("status", code);
        return reply;
    }

    private static Map<String, String> parse(String encoded) {
        Map<String, String> values = new LinkedHashMap<>();
        if (encoded == null || encoded.isEmpty()) {
            return values;
        }
        for (String pair : encoded.split("&")) {
            int equals = pair.indexOf('=');
            String key = equals < 0 ? pair : pair.substring(0, equals);
            String value = equals < 0 ? "" : pair.substring(equals + 1);
            values.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return values;
    }

    /** A 64 by 64 PNG in one colour that the image's name picks. */
    private static byte[] image(String path) throws IOException {
        BufferedImage image = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        int colour = 0x404040 | (path.hashCode() & 0xBFBFBF);
        for (int y = 0; y < 64; y++) {
            for (int x = 0; x < 64; x++) {
                image.setRGB(x, y, colour);
            }
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        return png.toByteArray();
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
