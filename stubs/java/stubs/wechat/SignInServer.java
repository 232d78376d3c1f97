package stubs.wechat;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for WeChat's sign-in server (a sign-in service, not rebuilt here): a small HTTP server
 * on 127.0.0.1 that answers the two calls VXUtils makes. A code is exchanged once for a token,
 * and the token gives that user's info; every refusal is WeChat's errcode/errmsg form.
 * Run: java -cp target/classes stubs.wechat.SignInServer PORT APPID SECRET
 */
public class SignInServer {
    private final String appId;
    private final String secret;
    private final HttpServer server;
    private final Set<String> usedCodes = ConcurrentHashMap.newKeySet();
    /** access_token to {openid, code} */
    private final Map<String, String[]> tokens = new ConcurrentHashMap<>();

    public SignInServer(int port, String appId, String secret) throws IOException {
        this.appId = appId;
        this.secret = secret;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public static void main(String[] args) throws IOException {
        SignInServer server = new SignInServer(Integer.parseInt(args[0]), args[1], args[2]);
        System.out.println("WeChat sign-in stand-in at " + server.url());
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        Map<String, String> query = query(exchange.getRequestURI().getRawQuery());
        String path = exchange.getRequestURI().getPath();
        String body;
        if (path.equals("/sns/oauth2/access_token")) {
            body = accessToken(query);
        } else if (path.equals("/sns/userinfo")) {
            body = userInfo(query);
        } else {
            // The refresh_token call lands here and gets this error, unlike WeChat, which renews
            // the token on it.
            body = error(40066, "invalid url");
        }
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private String accessToken(Map<String, String> query) {
        String code = query.get("code");
        if (!appId.equals(query.get("appid"))) {
            return error(40013, "invalid appid");
        }
        if (!secret.equals(query.get("secret"))) {
            return error(40125, "invalid appsecret");
        }
        if (!"authorization_code".equals(query.get("grant_type"))) {
            return error(40002, "invalid grant_type");
        }
        if (code == null || code.isEmpty()) {
            return error(41008, "missing code");
        }
        if (!usedCodes.add(code)) {
            return error(40163, "code been used");
        }
        // Each new code gives a new openid here, unlike WeChat, where one user keeps the same
        // openid for an app across sign-ins.
        String openid = "o" + UUID.nameUUIDFromBytes((appId + "/" + code).getBytes(StandardCharsets.UTF_8));
        String token = UUID.randomUUID().toString();
        tokens.put(token, new String[]{openid, code});
        // expires_in goes out as a JSON string here, because json() quotes every value, while
        // WeChat sends a number. Tokens are also never dropped here, so they never expire.
        return json("access_token", token, "expires_in", "7200", "refresh_token", UUID.randomUUID().toString(),
                "openid", openid, "scope", "snsapi_userinfo");
    }

    private String userInfo(Map<String, String> query) {
        String[] user = tokens.get(String.valueOf(query.get("access_token")));
        if (user == null) {
            return error(40001, "invalid credential, access_token is invalid");
        }
        if (!user[0].equals(query.get("openid"))) {
            return error(40003, "invalid openid");
        }
        return json("openid", user[0], "nickname", "user " + user[1], "headimgurl", "https://headimg.invalid/" + user[0],
                "unionid", "u" + UUID.nameUUIDFromBytes(user[1].getBytes(StandardCharsets.UTF_8)));
    }

    private static String error(int code, String message) {
        return "{\"errcode\":" + code + ",\"errmsg\":\"" + message + "\"}";
    }

    private static String json(String... keysAndValues) {
        StringBuilder json = new StringBuilder("{");
        for (int i = 0; i < keysAndValues.length; i += 2) {
            String value = keysAndValues[i + 1].replace("\\", "\\\\").replace("\"", "\\\"");
            json.append(i == 0 ? "" : ",").append('"').append(keysAndValues[i]).append("\":\"").append(value).append('"');
        }
        return json.append('}').toString();
    }

    private static Map<String, String> query(String rawQuery) throws UnsupportedEncodingException {
        Map<String, String> query = new HashMap<>();
        for (String pair : rawQuery == null ? new String[0] : rawQuery.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                query.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return query;
    }
}
