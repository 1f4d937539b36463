// Stand-in for the current-weather API (GET {base}/data/2.5/weather?lat=..&lon=..&units=..): a local
// HTTP server on 127.0.0.1 that runs and tests point WeatherController at through the Remote Config
// value "weather_base_url". It answers in the API's JSON form with weather computed from the request's
// coordinates and the time it arrives: temperature from latitude, season and local solar hour, a
// condition that changes by place and hour, and the day or night icon of that hour.
package weather;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.Closeable;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;

public final class WeatherStandIn implements Closeable {
    private final HttpServer server;
    /** The query of every request received, in order. */
    public final List<String> requests = new CopyOnWriteArrayList<>();
    /** Every answer body sent, in order. */
    public final List<String> answers = new CopyOnWriteArrayList<>();

    private WeatherStandIn() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/data/2.5/weather", this::handle);
        server.setExecutor(Executors.newCachedThreadPool());
        server.start();
    }

    public static WeatherStandIn start() throws IOException {
        return new WeatherStandIn();
    }

    /** The base URL the app takes (it adds "weather"). */
    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/data/2.5/";
    }

    @Override
    public void close() {
        server.stop(0);
    }

    /**
     * No appid is checked, where the API answers 401 to a request without a valid key.
     */
    private void handle(HttpExchange exchange) throws IOException {
        String query = exchange.getRequestURI().getRawQuery();
        requests.add(query == null ? "" : query);
        Map<String, String> params = new HashMap<>();
        if (query != null) {
            for (String pair : query.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    params.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
                }
            }
        }
        // Only lat and lon locate the place, so a q, id or zip query gets this 400, where the API
        // looks those up.
        double lat;
        double lon;
        try {
            lat = Double.parseDouble(params.getOrDefault("lat", ""));
            lon = Double.parseDouble(params.getOrDefault("lon", ""));
        } catch (NumberFormatException e) {
            send(exchange, 400, "{\"cod\":\"400\",\"message\":\"Nothing to geocode\"}");
            return;
        }
        if (Math.abs(lat) > 90 || Math.abs(lon) > 180) {
            send(exchange, 400, "{\"cod\":\"400\",\"message\":\"wrong latitude\"}");
            return;
        }
        String answer = answer(lat, lon, System.currentTimeMillis() / 1000, params.get("units")).toString();
        answers.add(answer);
        send(exchange, 200, answer);
    }

    /** The current weather at lat/lon at the time dt (seconds), in the API's form and units. */
    static JsonObject answer(double lat, double lon, long dt, String units) {
        ZonedDateTime utc = Instant.ofEpochSecond(dt).atZone(ZoneOffset.UTC);
        double solarHour = ((utc.getHour() + utc.getMinute() / 60.0 + lon / 15) % 24 + 24) % 24;
        boolean day = solarHour >= 6 && solarHour < 18;
        // Warm at the equator, colder towards the poles; summer in July north, in January south
        double season = -Math.cos(2 * Math.PI * (utc.getDayOfYear() - 15) / 365.0) * Math.signum(lat);
        double celsius = 28 - 0.5 * Math.abs(lat) + season * Math.abs(lat) * 0.3
                + 4 * Math.cos(2 * Math.PI * (solarHour - 15) / 24);
        celsius = Math.round(celsius * 100) / 100.0;
        // Cloud and rain change with the place and the hour
        long hour = dt / 3600;
        double noise = Math.abs(Math.sin(lat * 12.9898 + lon * 78.233 + hour) * 43758.5453);
        int cover = (int) ((noise - Math.floor(noise)) * 100);
        int id;
        String main;
        String description;
        String icon;
        if (cover < 40) {
            // The lang parameter is ignored, so main and description are always English, while the
            // API translates description.
            id = 800; main = "Clear"; description = "clear sky"; icon = "01";
        } else if (cover < 55) {
            id = 801; main = "Clouds"; description = "few clouds"; icon = "02";
        } else if (cover < 70) {
            id = 802; main = "Clouds"; description = "scattered clouds"; icon = "03";
        } else if (cover < 80) {
            id = 803; main = "Clouds"; description = "broken clouds"; icon = "04";
        } else if (cover < 92) {
            if (celsius <= 0) {
                id = 600; main = "Snow"; description = "light snow"; icon = "13";
            } else {
                id = 500; main = "Rain"; description = "light rain"; icon = "10";
            }
        } else {
            id = 701; main = "Mist"; description = "mist"; icon = "50";
        }
        JsonObject weather = new JsonObject();
        weather.addProperty("id", id);
        weather.addProperty("main", main);
        weather.addProperty("description", description);
        weather.addProperty("icon", icon + (day ? "d" : "n"));
        JsonArray weathers = new JsonArray();
        weathers.add(weather);

        JsonObject values = new JsonObject();
        values.addProperty("temp", inUnits(celsius, units));
        values.addProperty("feels_like", inUnits(celsius - cover / 50.0, units));
        values.addProperty("temp_min", inUnits(celsius - 1.5, units));
        values.addProperty("temp_max", inUnits(celsius + 1.5, units));
        values.addProperty("pressure", 1013 - cover / 10);
        values.addProperty("humidity", 30 + cover * 2 / 3);

        JsonObject coord = new JsonObject();
        coord.addProperty("lon", lon);
        coord.addProperty("lat", lat);
        JsonObject answer = new JsonObject();
        answer.add("coord", coord);
        answer.add("weather", weathers);
        answer.addProperty("base", "stations");
        answer.add("main", values);
        answer.addProperty("dt", dt);
        // The offset is longitude rounded to whole hours, not the place's real time zone as the
        // API gives, so zone borders and daylight saving are not reflected.
        answer.addProperty("timezone", Math.round(lon / 15) * 3600);
        // The name is always empty, and wind, clouds, visibility, sys and id are left out, all of
        // which the API returns.
        answer.addProperty("name", "");
        answer.addProperty("cod", 200);
        return answer;
    }

    /** Kelvin unless "metric" (Celsius) or "imperial" (Fahrenheit) is asked, as the API does. */
    private static double inUnits(double celsius, String units) {
        double value = "metric".equals(units) ? celsius
                : "imperial".equals(units) ? celsius * 9 / 5 + 32 : celsius + 273.15;
        return Math.round(value * 100) / 100.0;
    }

    private static void send(HttpExchange exchange, int code, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
