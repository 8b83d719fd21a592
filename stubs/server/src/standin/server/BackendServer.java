/*
 * Stand-in for the app's backend server, which cannot be had. One small program on the JDK's
 * com.sun.net.httpserver answers every host the code names (stubs/hosts maps them to 127.0.0.1)
 * on port 80 and, with the self-signed certificate in stubs/tls.p12, on port 443. It starts in a
 * test JVM (start()/stop()) or as a process (main).
 *
 * Requests are read as the app sends them (a JSON object, a form, or multipart, plus the query
 * string) into one map of string parameters. Endpoints are registered by path, whatever the host,
 * in ENDPOINTS; each computes its reply from the in-memory State (seeded from
 * stubs/server/seed.json) and the request, as {"returnCode": …, "returnData": …}. Replies of the
 * endpoints whose client URL-decodes the body (login, SignedPostCall, multipart) are sent
 * URL-encoded. Every request and every SMS captcha goes to the log (stdout and log()). The
 * monitoring agent's collector (CollectorEndpoints) takes and answers protobuf bodies instead.
 *
 * The app RSA-encrypts the login name with the real backend's public key, for which no private
 * key can be had. RsaUtils uses RSA/ECB/NoPadding (what Cipher.getInstance("RSA") gives on
 * Android), so equal names give equal ciphertexts: at start-up the server encrypts each seeded
 * username with the same key (the name left-padded with zero bytes to the key size, Base64) and
 * keys the account by that. Passwords arrive as MD5 hex, so the seed keeps them plain and the
 * server compares their MD5 hex. Where it cannot compare (a password registered RSA-encrypted
 * against one sent as MD5) the first login sets the password.
 */
package standin.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public final class BackendServer {

    static final String KEY_STORE = "stubs/tls.p12";
    static final String KEY_STORE_PASSWORD = "standin";
    static final String SEED = "stubs/server/seed.json";

    /** What an endpoint does with a request: returns the reply object, sent as JSON. */
    public interface Endpoint {
        Object answer(Request request) throws Exception;
    }

    /** path (without the leading "/") -> endpoint; the same on every host and port. */
    static final Map<String, Endpoint> ENDPOINTS = new HashMap<>();
    /** Paths whose client URL-decodes the body (LoginPostTask, SignedPostCall, MultipartPostTask). */
    static final List<String> URL_ENCODED = new ArrayList<>();
    /** Paths whose body is bytes both ways (protobuf; the update package): the endpoint reads Request.body and returns bytes. */
    static final List<String> PROTOBUF = new ArrayList<>();

    static {
        HomeEndpoints.register();
        AccountEndpoints.register();
        LoginEndpoints.register();
        MainEndpoints.register();
        Ui2Endpoints.register();
        CollectorEndpoints.register();
        UserInfo1Endpoints.register();
        SdkEndpoints.register();
        MoneyEndpoints.register();
    }

    static void json(String path, Endpoint endpoint) {
        ENDPOINTS.put(path, endpoint);
    }

    static void urlEncoded(String path, Endpoint endpoint) {
        ENDPOINTS.put(path, endpoint);
        URL_ENCODED.add(path);
    }

    static void protobuf(String path, Endpoint endpoint) {
        ENDPOINTS.put(path, endpoint);
        PROTOBUF.add(path);
    }

    /** {"returnCode":"0","returnData":data} */
    static JSONObject ok(Object data) {
        JSONObject reply = fail("0");
        reply.put("returnData", data);
        return reply;
    }

    /** {"returnCode":code}, e.g. "10900" when no user is logged in. */
    static JSONObject fail(String code) {
        JSONObject reply = new JSONObject(true);
        reply.put("returnCode", code);
        return reply;
    }

    private static final List<String> LOG = new ArrayList<>();
    private static HttpServer http;
    private static HttpsServer https;

    public static void log(String line) {
        synchronized (LOG) {
            LOG.add(line);
        }
        System.out.println("[server] " + line);
    }

    /** The log lines so far (requests, and the captchas the SMS stand-in "sent"). */
    public static List<String> log() {
        synchronized (LOG) {
            return new ArrayList<>(LOG);
        }
    }

    /** Ends every session, as the backend does when one expires: the next request needing one answers 10900. */
    public static void expireSessions() {
        synchronized (State.class) {
            State.SESSIONS.clear();
        }
    }

    /** Records a login of each logged-in customer elsewhere: a request with an old ticket answers 10905. */
    public static void replaceSessions() {
        synchronized (State.class) {
            State.REPLACED.addAll(State.SESSIONS.keySet());
            State.SESSIONS.clear();
        }
    }

    /** Loads the seed and listens on 127.0.0.1:80 and :443; does nothing when already started. */
    public static synchronized void start() throws Exception {
        if (http != null) return;
        State.load(SEED);
        SSLContext tls = SSLContext.getInstance("TLS");
        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(KEY_STORE)) {
            keys.load(in, KEY_STORE_PASSWORD.toCharArray());
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(keys, KEY_STORE_PASSWORD.toCharArray());
        tls.init(kmf.getKeyManagers(), null, null);
        tls.createSSLEngine(); // sets up the JDK's TLS classes now, before Robolectric puts Conscrypt first
        https = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
        https.setHttpsConfigurator(new HttpsConfigurator(tls));
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 0);
        for (HttpServer server : new HttpServer[] {http, https}) {
            server.createContext("/", BackendServer::handle);
            server.start();
        }
        log("listening on 127.0.0.1:80 and 127.0.0.1:443");
    }

    /**
     * For tests only: whether the escrow's recharge page takes the payment (true) or not (false,
     * the default at each start), as the payment SDK's MobileSecurePayer.answerPaid does for its
     * own pay. Nothing in the app or the start calls it.
     */
    public static void answerPaid(boolean answer) {
        synchronized (State.class) {
            State.rechargesPaid = answer;
        }
    }

    /** Stops both servers; the next start() begins again from the seed. */
    public static synchronized void stop() {
        if (http == null) return;
        http.stop(0);
        https.stop(0);
        http = null;
        https = null;
    }

    public static void main(String[] args) throws Exception {
        start();
    }

    private static void handle(HttpExchange exchange) {
        try {
            String path = exchange.getRequestURI().getPath().replaceFirst("^/+", "");
            Request request = new Request(exchange, PROTOBUF.contains(path));
            Endpoint endpoint = ENDPOINTS.get(path);
            log(exchange.getRequestMethod() + " " + request.host + "/" + path + " " + request.params);
            byte[] body = new byte[0];
            int status = 404;
            if (endpoint != null && PROTOBUF.contains(path)) {
                synchronized (State.class) {
                    body = (byte[]) endpoint.answer(request);
                }
                log("  -> " + body.length + " bytes");
                status = 200;
                exchange.getResponseHeaders().set("Content-Type", "application/octet-stream");
            } else if (endpoint != null) {
                String reply;
                synchronized (State.class) {
                    Object answer = endpoint.answer(request);
                    if (State.REPLACED.contains(request.cookies.get("session_user_ticket")) && answer instanceof JSONObject
                            && "10900".equals(((JSONObject) answer).getString("returnCode"))) answer = fail("10905");
                    reply = JSON.toJSONString(answer);
                }
                log("  -> " + reply);
                if (URL_ENCODED.contains(path)) reply = URLEncoder.encode(reply, "UTF-8");
                body = reply.getBytes(StandardCharsets.UTF_8);
                status = 200;
                exchange.getResponseHeaders().set("Content-Type", "application/json;charset=UTF-8");
            } else {
                log("  -> 404, no endpoint for this path");
            }
            exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        } catch (Exception e) {
            log("  -> 500, " + e);
            try {
                exchange.sendResponseHeaders(500, -1);
            } catch (Exception ignored) {
                // the reply had already begun
            }
        } finally {
            exchange.close();
        }
    }

    /** One request: its host, and its parameters whatever the body form. */
    public static final class Request {
        public final String host;
        public final Map<String, String> params = new LinkedHashMap<>();
        /** The body as sent. */
        public final byte[] body;
        private final Map<String, String> cookies = new HashMap<>();
        private final Headers replyHeaders;

        /** A protobuf body is kept as it is; only the query string gives parameters then. */
        Request(HttpExchange exchange, boolean protobuf) throws Exception {
            Headers headers = exchange.getRequestHeaders();
            String hostHeader = headers.getFirst("Host");
            host = hostHeader == null ? "" : hostHeader.replaceFirst(":\\d+$", "");
            replyHeaders = exchange.getResponseHeaders();
            for (String line : headers.getOrDefault("Cookie", new ArrayList<>())) {
                for (String pair : line.split(";")) {
                    int eq = pair.indexOf('=');
                    if (eq > 0) cookies.put(pair.substring(0, eq).trim(), pair.substring(eq + 1).trim());
                }
            }
            readForm(exchange.getRequestURI().getRawQuery());
            try (InputStream in = exchange.getRequestBody()) {
                body = in.readAllBytes();
            }
            if (protobuf) return;
            String type = headers.getFirst("Content-Type");
            String text = new String(body, StandardCharsets.UTF_8).trim();
            if (type != null && type.startsWith("multipart/form-data")) {
                readMultipart(body, type.substring(type.indexOf("boundary=") + 9));
            } else if (text.startsWith("{")) {
                for (Map.Entry<String, Object> e : JSON.parseObject(text).entrySet()) {
                    params.put(e.getKey(), e.getValue() == null ? null : String.valueOf(e.getValue()));
                }
            } else {
                readForm(text);
            }
        }

        /** The parameter, or "" when the request lacks it. */
        public String param(String name) {
            String value = params.get(name);
            return value == null ? "" : value;
        }

        /** The user whose session_user_ticket cookie came with the request, or null. */
        public JSONObject sessionUser() {
            return State.SESSIONS.get(cookies.get("session_user_ticket"));
        }

        /** Logs the user in: a new ticket, set as the session_user_ticket cookie. */
        public void startSession(JSONObject user) {
            String ticket = State.newTicket();
            State.SESSIONS.put(ticket, user);
            replyHeaders.add("Set-Cookie", "session_user_ticket=" + ticket + "; Path=/");
        }

        private void readForm(String form) throws UnsupportedEncodingException {
            if (form == null || form.isEmpty()) return;
            for (String pair : form.split("&")) {
                int eq = pair.indexOf('=');
                String name = eq < 0 ? pair : pair.substring(0, eq);
                String value = eq < 0 ? "" : pair.substring(eq + 1);
                params.put(URLDecoder.decode(name, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
            }
        }

        /** Text parts give their text; file parts (the feedback's image, image2, image3) give their file name. */
        private void readMultipart(byte[] body, String boundary) {
            String all = new String(body, StandardCharsets.ISO_8859_1);
            for (String part : all.split("--" + boundary.replace("\"", ""))) {
                int split = part.indexOf("\r\n\r\n");
                if (split < 0) continue;
                String head = part.substring(0, split);
                String name = attribute(head, "name");
                if (name == null) continue;
                String content = part.substring(split + 4).replaceFirst("\r\n$", "");
                String file = attribute(head, "filename");
                params.put(name, file != null ? file
                        : new String(content.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
            }
        }

        private static String attribute(String head, String name) {
            int at = head.indexOf(" " + name + "=\"");
            if (at < 0) at = head.indexOf(";" + name + "=\"");
            if (at < 0) return null;
            int start = at + name.length() + 3;
            return head.substring(start, head.indexOf('"', start));
        }
    }
}
