/*
 * Stand-in for the company's web service behind AlabamaAPI, which can't be had here: a JDK
 * HttpServer on a free port of this machine that answers, as JSON for WResponse, GET
 * versions/alabama (the newest of the versions in alabama_ws.properties) and alabama/confi (its own
 * address, which the SQL Server stand-in accepts too, and the database).
 */
package stubs;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Map;
import java.util.Properties;

public class WebServiceStub {
    private static String address;

    /** Starts the server once; returns its address, host:port. */
    public static synchronized String start() throws IOException {
        if (address != null) return address;
        Properties data = new Properties();
        try (InputStream in = WebServiceStub.class.getResourceAsStream("/alabama_ws.properties")) {
            data.load(in);
        }
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        address = "127.0.0.1:" + server.getAddress().getPort();
        String newest = Arrays.stream(data.getProperty("versions").split(","))
                .max(Comparator.comparing(WebServiceStub::versionKey)).orElse("");
        server.createContext("/versions/alabama", exchange -> answer(exchange, Map.of("version", newest)));
        server.createContext("/alabama/confi", exchange ->
                answer(exchange, Map.of("ip", address, "base_datos", data.getProperty("base_datos"))));
        server.start();
        return address;
    }

    // "1.10" -> "00001.00010", so that versions compare part by part as numbers.
    private static String versionKey(String version) {
        StringBuilder key = new StringBuilder();
        for (String part : version.trim().split("\\.")) key.append(String.format("%05d.", Integer.parseInt(part)));
        return key.toString();
    }

    private static void answer(HttpExchange exchange, Map<String, String> body) throws IOException {
        boolean found = exchange.getRequestMethod().equals("GET")
                && exchange.getHttpContext().getPath().equals(exchange.getRequestURI().getPath());
        byte[] json = (found ? new Gson().toJson(body) : "{}").getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(found ? 200 : 404, json.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(json);
        }
    }
}
