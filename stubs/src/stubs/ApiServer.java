package stubs;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashSet;
import java.util.Set;

/**
 * Stand-in for the app's real server, which can't be had here. It loads its users, couriers and
 * orders from a JSON data file (stubs/data.json) and answers the app's JSON POSTs
 * {"Login", "Passwd", "Action", ...} with {"Result": int, "Data": ...}, Result 0 on success, for
 * the actions Auth, CouriersList, GetOrderOfCourier and HandleOrderCash. Handled orders are kept
 * in memory only.
 */
public class ApiServer {
    private final Gson gson = new Gson();
    private final JsonObject data;
    private final Set<String> handled = new HashSet<>();
    private final HttpServer server;

    public ApiServer(int port, String dataFile) throws IOException {
        try (Reader reader = Files.newBufferedReader(Paths.get(dataFile), StandardCharsets.UTF_8)) {
            data = gson.fromJson(reader, JsonObject.class);
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        JsonObject request;
        try (Reader reader = new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8)) {
            request = gson.fromJson(reader, JsonObject.class);
        }
        JsonObject response = new JsonObject();
        response.addProperty("Result", 0);
        try {
            response.add("Data", answer(request));
        } catch (RuntimeException refused) {
            response.addProperty("Result", 1);
        }
        byte[] body = gson.toJson(response).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** Gives the answer's Data, or throws to refuse the request. */
    private synchronized JsonElement answer(JsonObject request) {
        JsonObject user = signIn(string(request, "Login"), string(request, "Passwd"));
        String action = string(request, "Action");
        if ("Auth".equals(action)) {
            JsonObject answer = user.deepCopy();
            answer.remove("password");
            return answer;
        }
        if ("CouriersList".equals(action)) {
            JsonArray couriers = new JsonArray();
            for (JsonElement employee : data.getAsJsonArray("employees")) {
                if (employee.getAsJsonObject().getAsJsonArray("group").contains(gson.toJsonTree("courier"))) {
                    couriers.add(employee);
                }
            }
            return couriers;
        }
        String courier = request.getAsJsonObject("employee").get("id").getAsString();
        if ("GetOrderOfCourier".equals(action)) {
            JsonArray orders = new JsonArray();
            float all = 0;
            float cash = 0;
            for (JsonElement element : data.getAsJsonArray("orders")) {
                JsonObject order = element.getAsJsonObject();
                if (isOpenOrderOf(order, courier)) {
                    orders.add(order);
                    float amount = order.has("amount") ? order.get("amount").getAsFloat() : 0;
                    all += amount;
                    if (order.get("is_cash").getAsBoolean()) cash += amount;
                }
            }
            JsonObject summary = new JsonObject();
            summary.addProperty("all", all);
            summary.addProperty("cash", cash);
            JsonObject answer = new JsonObject();
            answer.add("orders", orders);
            answer.add("summary", summary);
            return answer;
        }
        if ("HandleOrderCash".equals(action)) {
            Set<String> listed = new HashSet<>();
            for (JsonElement order : request.getAsJsonArray("orders")) {
                listed.add(order.getAsJsonObject().get("id").getAsString());
            }
            JsonArray orders = new JsonArray();
            for (JsonElement element : data.getAsJsonArray("orders")) {
                JsonObject order = element.getAsJsonObject();
                if (isOpenOrderOf(order, courier) && listed.contains(order.get("id").getAsString())) {
                    handled.add(order.get("id").getAsString());
                    orders.add(order);
                }
            }
            return orders;
        }
        throw new IllegalArgumentException("Unknown action " + action);
    }

    private JsonObject signIn(String login, String password) {
        for (JsonElement element : data.getAsJsonArray("users")) {
            JsonObject user = element.getAsJsonObject();
            if (user.get("login").getAsString().equals(login)
                    && user.get("password").getAsString().equals(password)) {
                return user;
            }
        }
        throw new IllegalArgumentException("Wrong login or password");
    }

    private boolean isOpenOrderOf(JsonObject order, String courier) {
        return order.get("courier").getAsString().equals(courier)
                && !handled.contains(order.get("id").getAsString());
    }

    private static String string(JsonObject object, String key) {
        JsonElement value = object.get(key);
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }

    /** Runs the stand-in by itself: arguments are the port (8080) and the data file. */
    public static void main(String[] args) throws IOException {
        ApiServer server = new ApiServer(args.length > 0 ? Integer.parseInt(args[0]) : 8080,
                args.length > 1 ? args[1] : "stubs/data.json");
        System.out.println("API stand-in on http://127.0.0.1:" + server.getPort() + "/");
    }
}
