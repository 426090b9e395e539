/*
 * Each request passes through handle, which is synchronized so the tables, sessions and sequence
 * counter see one request at a time. There params merges the query and body into one map, route
 * picks a handler by path after the mode check, and any RuntimeException becomes the Failure's
 * status, or 500, with its text as the message. Only login, forgot and reset skip the session
 * check; every other path needs a key or login_store_key from login with the matching token_user.
 * Handlers change the seeded tables in place, so changes last until the server stops, and new
 * store ids and invoice numbers share one counter starting at 101.
 */
package backend;

import com.google.gson.*;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.*;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.util.*;

/**
 * Stand-in for the app's backend, whose server is not part of this project: a small HTTP server on
 * this machine that answers the endpoints of the app's REST interfaces, with its data in memory,
 * read from stubs/backend/seed.json. An error answers its code as the HTTP status with
 * {"message": ...}: 401 for a wrong key or user token, and 503 or 426 for every call while mode
 * is "maintenance" or "update". A one-time code is "sent" by printing it to the log.
 * Its main takes the system properties backend.port (8089) and backend.mode.
 */
public final class Backend {
    public final Map<String, String> otps = new HashMap<>();
    public volatile String mode = "";
    public volatile int calls;

    private final Gson gson = new Gson();
    private final JsonObject db;
    private final Map<String, JsonObject> sessions = new HashMap<>();
    private final HttpServer server;
    private int sequence = 100;

    public Backend(int port) throws IOException {
        try (FileReader seed = new FileReader("stubs/backend/seed.json")) {
            db = JsonParser.parseReader(seed).getAsJsonObject();
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public static void main(String[] args) throws IOException {
        Backend backend = new Backend(Integer.getInteger("backend.port", 8089));
        backend.mode = System.getProperty("backend.mode", "");
        System.out.println("[backend] listening on http://127.0.0.1:" + backend.port() + "/");
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private static final class Failure extends RuntimeException {
        final int code;
        Failure(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        calls++;
        int status = 200;
        JsonElement answer;
        try {
            answer = route(exchange.getRequestURI().getPath().substring(1), params(exchange));
        } catch (RuntimeException e) {
            status = e instanceof Failure ? ((Failure) e).code : 500;
            answer = message(String.valueOf(e.getMessage()));
        }
        byte[] out = gson.toJson(answer).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().add("Content-Type", "application/json");
        exchange.sendResponseHeaders(status, out.length);
        try (OutputStream body = exchange.getResponseBody()) {
            body.write(out);
        }
    }

    private JsonElement route(String path, Map<String, String> p) {
        if (mode.equals("maintenance")) throw new Failure(503, "The server is under maintenance");
        if (mode.equals("update")) throw new Failure(426, "Please update the app");
        switch (path) {
            case "user/login.php": return login(p);
            case "user/forgot.php": return forgot(p);
            case "user/reset.php": return reset(p);
        }
        String key = p.containsKey("key") ? p.get("key") : p.get("login_store_key");
        JsonObject session = sessions.get(key);
        if (session == null || !str(session, "user_device_id").equals(p.get("token_user"))) {
            throw new Failure(401, "Your session has ended, please sign in again");
        }
        JsonObject store = find("stores", "id_store", str(session, "store"));
        switch (path) {
            case "stores/list.php": return filter("stores", "owner", str(session, "email"), true);
            case "stores/storeinfo.php": return gson.toJsonTree(Collections.singletonList(store));
            case "privilege/index.php": return field("cancel_order", str(store, "cancel_order"));
            case "privilege/save.php": return set(store, "cancel_order", p.get("cancel_order"), "The privileges are saved");
            case "stores/printer.php": return set(store, "printer", p.get("tipe"), "The printer is saved");
            case "stores/switch.php": return switchStore(key, session, p.get("id"));
            case "stores/delete.php":
                db.getAsJsonArray("stores").remove(ownStore(session, p.get("id")));
                return message("The store is deleted");
            case "stores/addstore.php": return addStore(session, p);
            case "stores/update.php": return updateStore(ownStore(session, p.get("id")), p);
            case "discount/history.php": return discounts(p.get("id_product"));
            case "discount/add.php": return addDiscount(session, p);
            case "supplier/list.php": return filter("suppliers", "name_supplier", p.get("keyword"), false);
            case "customer/list.php": return filter("customers", "name_customer", p.get("keyword"), false);
            case "deposit/list.php": return deposits(p.get("start_date"), p.get("end_date"));
            case "deposit/add.php": return topup(JsonParser.parseString(p.get("body")).getAsJsonObject());
            case "deposit/detail.php": return found(find("deposits", "no_invoice", p.get("no_invoice")), "No deposit has this invoice number");
            default: throw new Failure(404, "Not found: " + path);
        }
    }

    private JsonElement login(Map<String, String> p) {
        JsonObject user = find("users", "email", p.get("email"));
        if (user == null || !str(user, "password").equals(p.get("password"))) {
            throw new Failure(400, "Wrong email or password");
        }
        JsonObject session = field("email", str(user, "email"));
        session.addProperty("user_device_id", UUID.randomUUID().toString());
        JsonArray stores = filter("stores", "owner", str(user, "email"), true);
        session.addProperty("store", stores.size() > 0 ? str(stores.get(0).getAsJsonObject(), "id_store") : "");
        String token = UUID.randomUUID().toString();
        sessions.put(token, session);
        JsonObject answer = field("token", token);
        answer.addProperty("user_device_id", str(session, "user_device_id"));
        return answer;
    }

    private JsonObject userOfOutlet(Map<String, String> p) {
        JsonObject user = find("users", "email", p.get("email"));
        if (user == null || !str(user, "outlet_code").equalsIgnoreCase(p.get("outlet_code"))) {
            throw new Failure(404, "No user has this email and outlet code");
        }
        return user;
    }

    private JsonElement forgot(Map<String, String> p) {
        String email = str(userOfOutlet(p), "email");
        StringBuilder code = new StringBuilder();
        SecureRandom random = new SecureRandom();
        for (int i = 0; i < 6; i++) code.append("ABCDEFGHJKLMNPQRSTUVWXYZ23456789".charAt(random.nextInt(32)));
        otps.put(email, code.toString());
        System.out.println("[backend] one-time code for " + email + ": " + code);
        return message("A code has been sent to " + email);
    }

    private JsonElement reset(Map<String, String> p) {
        JsonObject user = userOfOutlet(p);
        String email = str(user, "email");
        String code = otps.get(email);
        if (code == null || !code.equals(p.get("otp"))) throw new Failure(400, "The code is wrong");
        otps.remove(email);
        user.addProperty("password", p.get("password"));
        return message("Your password has been changed");
    }

    /**
     * An id that is the session's own key or user token signs out; a store of the user becomes
     * the current one.
     */
    private JsonElement switchStore(String key, JsonObject session, String id) {
        if (key.equals(id) || str(session, "user_device_id").equals(id)) {
            sessions.remove(key);
            return message("You have signed out");
        }
        return set(session, "store", str(ownStore(session, id), "id_store"), "The store is switched");
    }

    private JsonObject ownStore(JsonObject session, String id) {
        JsonObject store = find("stores", "id_store", id);
        if (store == null || !str(store, "owner").equals(str(session, "email"))) throw new Failure(404, "Store not found");
        return store;
    }

    private JsonElement addStore(JsonObject session, Map<String, String> p) {
        JsonObject store = copy(field("id_store", String.valueOf(++sequence)), p,
                "name_store", "email", "nohp", "tax", "service_charge", "address", "footer_notes");
        store.addProperty("owner", str(session, "email"));
        db.getAsJsonArray("stores").add(store);
        return message("The store is added");
    }

    private JsonElement updateStore(JsonObject store, Map<String, String> p) {
        String[][] fields = {{"name_store", "name_store"}, {"email", "email"}, {"nohp", "nohp"}, {"address", "address"},
                {"tax", "tax"}, {"service_charge", "service_charge"}, {"date_format", "store_date_format"},
                {"footer_notes", "footer_notes"}, {"barcode_box_ext", "ext_barcode"}, {"hideCancelTrx", "hide_trx_sts"},
                {"showFooterNotes", "show_fn"}, {"addrs", "addrs2"}, {"socmed", "socmed"}, {"showBarcode", "show_barcode"}};
        for (String[] field : fields) {
            if (p.containsKey(field[0])) store.addProperty(field[1], p.get(field[0]));
        }
        store.addProperty("show_trx_date", "Y".equals(p.get("hide_trx_dt")) ? "N" : "Y");
        store.addProperty("show_due_date", "Y".equals(p.get("hide_due_dt")) ? "N" : "Y");
        if (p.containsKey("img")) store.addProperty("outlet_logo", "logo_" + str(store, "id_store") + "_" + p.get("img"));
        if ("Y".equals(p.get("hapusLogo"))) store.addProperty("outlet_logo", "NA");
        return message("The store is saved");
    }

    /**
     * The product's discounts, newest first, each active ("Y") between its dates, "N" before and
     * "X" after.
     */
    private JsonElement discounts(String idProduct) {
        String today = LocalDate.now().toString();
        List<JsonElement> list = newestFirst(filter("discounts", "id_product", idProduct, true));
        for (JsonElement element : list) {
            JsonObject discount = element.getAsJsonObject();
            String state = today.compareTo(str(discount, "effective_date")) < 0 ? "N"
                    : today.compareTo(str(discount, "exp_date")) > 0 ? "X" : "Y";
            discount.addProperty("is_active", state);
        }
        return gson.toJsonTree(list);
    }

    private JsonElement addDiscount(JsonObject session, Map<String, String> p) {
        JsonObject product = found(find("products", "id_product", p.get("id_product")), "Product not found");
        JsonObject discount = copy(field("name_discount", str(product, "name_product")), p,
                "id_product", "current_price", "nominal", "effective_date", "exp_date", "note");
        discount.addProperty("created_dt", LocalDate.now().toString());
        discount.addProperty("createdby", str(find("users", "email", str(session, "email")), "name"));
        db.getAsJsonArray("discounts").add(discount);
        product.addProperty("discount", p.get("nominal"));
        return message("The discount is saved");
    }

    /**
     * The deposits dated in the range, by date and then by entry, newest first.
     */
    private JsonElement deposits(String start, String end) {
        List<JsonElement> list = newestFirst(db.getAsJsonArray("deposits"));
        list.removeIf(e -> str(e.getAsJsonObject(), "date").compareTo(start) < 0 || str(e.getAsJsonObject(), "date").compareTo(end) > 0);
        list.sort(Comparator.comparing((JsonElement e) -> str(e.getAsJsonObject(), "date")).reversed());
        return gson.toJsonTree(list);
    }

    /**
     * Stores the top-up under a new invoice number with the total of its rows, and
     * raises the customer's balance by that total.
     */
    private JsonElement topup(JsonObject request) {
        JsonObject customer = found(find("customers", "id_customer", str(request, "id_customer")), "Customer not found");
        JsonArray items = request.getAsJsonArray("items");
        if (items == null || items.size() == 0) throw new Failure(400, "The top-up has no rows");
        long total = 0;
        for (JsonElement item : items) total += Long.parseLong(str(item.getAsJsonObject(), "nominal"));
        JsonObject deposit = field("no_invoice", "DP" + (++sequence));
        deposit.addProperty("id_customer", str(customer, "id_customer"));
        deposit.addProperty("name_customer", str(customer, "name_customer"));
        deposit.addProperty("date", str(request, "date"));
        deposit.addProperty("total", String.valueOf(total));
        deposit.add("items", items);
        db.getAsJsonArray("deposits").add(deposit);
        customer.addProperty("balance", String.valueOf(Long.parseLong(str(customer, "balance")) + total));
        return message("The top-up " + str(deposit, "no_invoice") + " is saved");
    }

    private JsonObject find(String table, String key, String value) {
        JsonArray rows = filter(table, key, value, true);
        return rows.size() > 0 ? rows.get(0).getAsJsonObject() : null;
    }

    /**
     * The rows whose key equals the value, or, when not exact, holds it in any case; a missing
     * value that is not exact keeps every row.
     */
    private JsonArray filter(String table, String key, String value, boolean exact) {
        JsonArray rows = new JsonArray();
        for (JsonElement element : db.getAsJsonArray(table)) {
            String field = str(element.getAsJsonObject(), key);
            if (exact ? field.equals(value)
                    : value == null || field.toLowerCase().contains(value.toLowerCase())) rows.add(element);
        }
        return rows;
    }

    private static List<JsonElement> newestFirst(JsonArray rows) {
        List<JsonElement> list = new ArrayList<>();
        rows.forEach(list::add);
        Collections.reverse(list);
        return list;
    }

    private static JsonObject copy(JsonObject row, Map<String, String> p, String... names) {
        for (String name : names) row.addProperty(name, p.get(name));
        return row;
    }

    private static JsonObject found(JsonObject row, String missing) {
        if (row == null) throw new Failure(404, missing);
        return row;
    }

    private static JsonElement set(JsonObject row, String key, String value, String done) {
        row.addProperty(key, value);
        return message(done);
    }

    private static JsonObject field(String key, String value) {
        JsonObject object = new JsonObject();
        object.addProperty(key, value);
        return object;
    }

    private static JsonObject message(String text) {
        return field("message", text);
    }

    private static String str(JsonObject object, String key) {
        JsonElement value = object == null ? null : object.get(key);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    /**
     * The query, and the body: form fields, multipart parts (a file part gives its file name), or
     * the raw body under "body".
     */
    private static Map<String, String> params(HttpExchange exchange) throws IOException {
        Map<String, String> p = new HashMap<>();
        decodeForm(exchange.getRequestURI().getRawQuery(), p);
        String type = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
        String body = new String(readAll(exchange.getRequestBody()), StandardCharsets.ISO_8859_1);
        if (type.startsWith("application/x-www-form-urlencoded")) {
            decodeForm(body, p);
        } else if (type.startsWith("multipart/form-data")) {
            String boundary = "--" + type.substring(type.indexOf("boundary=") + 9);
            for (String part : body.split(boundary)) {
                int split = part.indexOf("\r\n\r\n");
                if (split < 0) continue;
                String headers = part.substring(0, split);
                String value = new String(part.substring(split + 4, part.length() - 2).getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8);
                String name = between(headers, "name=\"");
                p.put(name, headers.contains("filename=\"") ? between(headers, "filename=\"") : value);
            }
        } else {
            p.put("body", new String(body.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
        }
        return p;
    }

    private static String between(String text, String start) {
        int from = text.indexOf(start) + start.length();
        return text.substring(from, text.indexOf('"', from));
    }

    private static void decodeForm(String form, Map<String, String> p) throws IOException {
        if (form == null || form.isEmpty()) return;
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            p.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
        return out.toByteArray();
    }
}
