// Stand-in for the OpenAI chat-completions API (POST {base}/v1/chat/completions, streamed): a local
// HTTP server on 127.0.0.1 that runs and tests point GptConnection at through the Remote Config value
// "gpt_base_url". It checks the key as the API does (401 for a wrong one) and streams an answer made
// from the request it received, in the format the request's system prompt asks for.
package openai;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.TreeSet;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class OpenAiStandIn implements Closeable {
    private static final Pattern PART = Pattern.compile("##(\\d)\\)");

    private final HttpServer server;
    private final String apiKey;
    /** Every request body received, in order. */
    public final List<String> requests = new CopyOnWriteArrayList<>();
    /** The key of every request received, in order. */
    public final List<String> keys = new CopyOnWriteArrayList<>();
    private volatile CountDownLatch gate = new CountDownLatch(0);

    private OpenAiStandIn(String apiKey) throws IOException {
        this.apiKey = apiKey;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/v1/chat/completions", this::handle);
        server.setExecutor(Executors.newCachedThreadPool());
        server.start();
    }

    /** Starts a server that accepts only apiKey. */
    public static OpenAiStandIn start(String apiKey) throws IOException {
        return new OpenAiStandIn(apiKey);
    }

    /** The base URL the app's Retrofit client takes (it resolves "completions" against it). */
    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/v1/chat/";
    }

    /** Holds the answers to the next requests until release() (a test's call), as a slow network would. */
    public void hold() {
        gate = new CountDownLatch(1);
    }

    public void release() {
        gate.countDown();
    }

    @Override
    public void close() {
        release();
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String body;
        try (InputStream in = exchange.getRequestBody()) {
            body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        String auth = exchange.getRequestHeaders().getFirst("Authorization");
        // A missing or non-Bearer Authorization header counts as an empty key and gets the same
        // incorrect-key 401, though the API words a missing key differently.
        String key = auth != null && auth.startsWith("Bearer ") ? auth.substring(7) : "";
        requests.add(body);
        keys.add(key);
        if (!apiKey.equals(key)) {
            String error = "{\"error\":{\"message\":\"Incorrect API key provided: " + mask(key)
                    + ". You can find your API key at https://platform.openai.com/account/api-keys.\","
                    + "\"type\":\"invalid_request_error\",\"param\":null,\"code\":\"invalid_api_key\"}}";
            send(exchange, 401, "application/json", error);
            return;
        }
        // A held answer waits at most 30 seconds for release() and is then sent anyway; an
        // interrupt also lets it through.
        try {
            gate.await(30, TimeUnit.SECONDS);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        JsonObject request = JsonParser.parseString(body).getAsJsonObject();
        // A request without a model is answered under the name "gpt", where the API rejects it for
        // lacking a required field.
        String model = request.has("model") ? request.get("model").getAsString() : "gpt";
        String answer = answer(request.getAsJsonArray("messages"));

        // The answer is always streamed as server-sent events, whatever the request's stream field
        // says, where the API returns one JSON body unless stream is true.
        exchange.getResponseHeaders().set("Content-Type", "text/event-stream");
        exchange.sendResponseHeaders(200, 0);
        try (OutputStream out = exchange.getResponseBody()) {
            long created = System.currentTimeMillis() / 1000;
            // The opening chunk carries an empty content and no role, while the API's first delta
            // also names the assistant role.
            out.write(chunk(model, created, "", null));
            // Several characters a chunk (2 to 6 in turn), as the API's tokens are: a marker may
            // share a chunk with the text before it, or be split over two chunks.
            for (int i = 0, size = 2; i < answer.length(); i += size, size = size % 5 + 2) {
                out.write(chunk(model, created, answer.substring(i, Math.min(answer.length(), i + size)), null));
                out.flush();
            }
            out.write(chunk(model, created, null, "stop"));
            out.write("data: [DONE]\n\n".getBytes(StandardCharsets.UTF_8));
        }
    }

    /**
     * The answer text, built from the last user message. Its form follows the system prompt:
     * "★★" parts for an application prompt, "##" parts closed by "@" questions for a prompt
     * that asks for "##" titles, plain paragraphs otherwise (also when no prompt is given).
     */
    static String answer(JsonArray messages) {
        StringBuilder system = new StringBuilder();
        String question = "";
        int userTurns = 0;
        for (JsonElement element : messages) {
            JsonObject message = element.getAsJsonObject();
            String role = message.get("role").getAsString();
            String content = message.get("content").getAsString();
            if (role.equals("system")) {
                system.append(content);
            } else if (role.equals("user")) {
                question = content;
                userTurns++;
            }
        }
        String topic = question.replaceAll("[#@★<>\\n]+", " ").trim();
        if (topic.length() > 40) {
            topic = topic.substring(0, 40);
        }
        String prompt = system.toString();
        if (prompt.contains("★★")) {
            return application(topic);
        }
        if (!prompt.contains("##")) {
            return "「" + topic + "」에 대해 답변드립니다. 이번이 " + userTurns + "번째 질문입니다.\n\n"
                    + "하느님은 이 고민 속에서도 함께 계십니다.\n\n"
                    + "오늘도 주님의 평화가 함께하기를 빕니다.";
        }
        TreeSet<String> parts = new TreeSet<>();
        Matcher matcher = PART.matcher(prompt);
        while (matcher.find()) {
            parts.add(matcher.group(1));
        }
        StringBuilder text = new StringBuilder();
        if (parts.size() >= 3) {
            text.append("##1) 말씀##\n「").append(topic).append("」에 주는 말씀: 마음을 지키는 사람은 길을 잃지 않습니다.\n");
            text.append("##2) 기도##\n주님, ").append(topic).append(" 앞에서 저를 이끌어 주십시오. 아멘.\n");
            text.append("##3) 질문##\n");
        } else {
            text.append("##설명##\n「").append(topic).append("」에 대한 설명입니다. 이 말씀은 하느님께 마음을 여는 길을 보여 줍니다.\n");
            text.append("##질문##\n");
        }
        text.append("@").append(topic).append("에 대해 성경은 무엇을 말할까?\n");
        text.append("@").append(topic).append("을 기도로 풀어 가려면?\n");
        text.append("@").append(topic).append("과 비슷한 고민을 한 성경 인물은 누구일까?");
        return text.toString();
    }

    private static String application(String topic) {
        StringBuilder text = new StringBuilder();
        String[] actions = {"말씀 한 줄 적어 두기", "감사 한 가지 말하기", "책상 위 한 곳 정돈하기"};
        for (int i = 0; i < actions.length; i++) {
            text.append("★★Application").append(i + 1).append("★★\n")
                    .append(topic).append(": ").append(actions[i]).append("\n")
                    .append("<fg:#E5A4FF>→ 작은 실천이 말씀을 머물게 합니다.</fg>\n\n");
        }
        text.append("★★RelevantQuestion★★\n")
                .append("@").append(topic).append("을 매일 실천하려면?\n")
                .append("@작은 습관은 믿음을 어떻게 바꿀까?\n")
                .append("@정돈된 공간은 기도에 어떤 도움이 될까?");
        return text.toString();
    }

    private static byte[] chunk(String model, long created, String content, String finishReason) {
        JsonObject delta = new JsonObject();
        if (content != null) {
            delta.addProperty("content", content);
        }
        JsonObject choice = new JsonObject();
        choice.addProperty("index", 0);
        choice.add("delta", delta);
        choice.add("finish_reason", finishReason == null ? null : new Gson().toJsonTree(finishReason));
        JsonArray choices = new JsonArray();
        choices.add(choice);
        JsonObject chunk = new JsonObject();
        // Every chunk of every answer shares this fixed id, where the API gives each completion
        // its own.
        chunk.addProperty("id", "chatcmpl-standin");
        chunk.addProperty("object", "chat.completion.chunk");
        chunk.addProperty("created", created);
        chunk.addProperty("model", model);
        chunk.add("choices", choices);
        return ("data: " + chunk + "\n\n").getBytes(StandardCharsets.UTF_8);
    }

    private static String mask(String key) {
        return key.length() <= 4 ? key : key.substring(0, 3) + "***" + key.substring(key.length() - 4);
    }

    private static void send(HttpExchange exchange, int code, String type, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
