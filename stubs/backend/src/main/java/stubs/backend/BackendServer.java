// Stand-in for the app's backend (api/CylaTixApi.kt via CylaTixRepositoryImpl, the CIM gateway under
// apigw/mobapp/cim, the CRM web-api for KYC and number payment) and for the outside payment and KYC
// pages. An HTTP server on 127.0.0.1 (JDK HttpServer) over its own state, seeded from seed.json.
package stubs.backend;

import com.google.gson.*;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.OutputStream;
import java.net.*;
import java.nio.charset.StandardCharsets;
import java.util.*;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class BackendServer {
  /** Name of the session cookie that login sets and every signed-in endpoint reads. */
  public static final String COOKIE = "CylaTixSession";
  static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

  interface Handler { Resp handle(Req r) throws Exception; }
  interface SignedIn { Resp handle(Req r, State.Line line) throws Exception; }

  private final HttpServer server;
  private final ExecutorService pool;
  private final String baseUrl;
  final State state;
  private final Map<String, Handler> routes = new HashMap<>();

  private BackendServer(int port) throws IOException {
    server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
    baseUrl = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    state = new State(baseUrl);
    pool = Executors.newCachedThreadPool(r -> { Thread t = new Thread(r, "backend-stub"); t.setDaemon(true); return t; });
    AccountApi.register(this);
    SubscriptionApi.register(this);
    OrderApi.register(this);
    StandIns.register(this);
    server.createContext("/", this::dispatch);
    server.setExecutor(pool);
    server.start();
  }

  /** Starts a fresh server (fresh state from the seed) on the port; 0 picks any free port. */
  public static BackendServer start(int port) {
    try {
      return new BackendServer(port);
    } catch (IOException e) {
      throw new IllegalStateException("backend stub cannot listen on port " + port, e);
    }
  }

  public int port() { return server.getAddress().getPort(); }

  /** "http://127.0.0.1:PORT/": Retrofit's base URL; every app path resolves against it. */
  public String baseUrl() { return baseUrl; }

  public void stop() {
    server.stop(0);
    pool.shutdownNow();
  }

  /** Test hook: the payment stand-ins answer paid (success URL) instead of unpaid (error URL). */
  public void setPaymentsPaid(boolean paid) { synchronized (state) { state.paymentsPaid = paid; } }

  /** Test hook: every open session is expired; the next signed-in call answers SessionExpired. */
  public void expireSessions() { synchronized (state) { state.expireSessions(); } }

  /** Test hook: the last OTP issued for the msisdn (there is no SMS), or null. */
  public String lastOtp(String msisdn) {
    synchronized (state) {
      State.Otp o = state.otps.get(State.msisdn(msisdn));
      return o == null ? null : o.code;
    }
  }

  /** Test hook: the push token the line last registered, or null. */
  public String fcmToken(String msisdn) {
    synchronized (state) {
      State.Line l = state.lines.get(State.msisdn(msisdn));
      return l == null ? null : l.fcmToken;
    }
  }

  /** Serves until killed; port from -Dbackend.port, else env BACKEND_PORT, else 8089. */
  public static void main(String[] args) throws InterruptedException {
    String p = System.getProperty("backend.port", System.getenv("BACKEND_PORT"));
    BackendServer s = start(p == null || p.isBlank() ? 8089 : Integer.parseInt(p.trim()));
    Runtime.getRuntime().addShutdownHook(new Thread(s::stop));
    System.out.println("backend stub serving at " + s.baseUrl());
    Thread.currentThread().join();
  }

  // ---- routing

  void route(String path, Handler h) { routes.put(path.toLowerCase(Locale.ROOT), h); }

  void routeSignedIn(String path, SignedIn h) {
    route(path, r -> {
      State.Line line = state.signedIn(r.cookie());
      return line == null ? sessionExpired() : h.handle(r, line);
    });
  }

  private void dispatch(HttpExchange ex) throws IOException {
    Resp resp;
    try {
      Req r = new Req(ex);
      Handler h = routes.get(r.path);
      if (h == null) {
        resp = json(404, env(false, "No such endpoint: " + r.path, 404, null));
      } else {
        synchronized (state) { resp = h.handle(r); }
      }
      if (Boolean.getBoolean("backend.log")) System.err.println(r.method + " " + r.path + " -> " + resp.status);
    } catch (Exception e) {
      resp = json(400, env(false, "Bad request: " + e, State.INVALID_INPUT, null));
    }
    byte[] bytes = resp.body.getBytes(StandardCharsets.UTF_8);
    ex.getResponseHeaders().set("Content-Type", resp.type);
    resp.headers.forEach((k, v) -> ex.getResponseHeaders().add(k, v));
    ex.sendResponseHeaders(resp.status, bytes.length == 0 ? -1 : bytes.length);
    if (bytes.length > 0) try (OutputStream os = ex.getResponseBody()) { os.write(bytes); }
    ex.close();
  }

  // ---- wire helpers

  /** The lowercase envelope of the MobileApi and Subscription endpoints. */
  static Map<String, Object> env(boolean success, String error, int code, Object data) {
    return m("success", success, "error", error, "code", code, "data", data);
  }

  static Resp ok(Object data) { return json(200, env(true, null, State.OK, data)); }

  /**
   * A refusal: HTTP 500 with the envelope, as the app's ServerExceptionsInterceptor would turn a
   * 2xx refusal into; ResponseCallback then maps the body's code to the failure type.
   */
  static Resp fail(int code, String error, Object data) { return json(500, env(false, error, code, data)); }

  /** Session missing or expired: HTTP 200 with code SessionExpired, which the app answers by logging in again. */
  static Resp sessionExpired() { return json(200, env(false, "Session expired", State.SESSION_EXPIRED, null)); }

  /** The PascalCase envelope of the CIM gateway endpoints. */
  static Map<String, Object> cim(boolean success, Object error, int code, Object data) {
    return m("Success", success, "Error", error, "Code", code, "Data", data);
  }

  static Resp json(int status, Object body) {
    Resp r = new Resp(status, GSON.toJson(body));
    r.type = "application/json; charset=utf-8";
    return r;
  }

  static Resp html(int status, String title, String text) {
    Resp r = new Resp(status, "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title
        + "</title></head><body><h1>" + title + "</h1><p>" + text + "</p></body></html>");
    r.type = "text/html; charset=utf-8";
    return r;
  }

  static Resp redirect(String location, String title) {
    Resp r = html(302, title, "Redirecting to <a href=\"" + location + "\">" + location + "</a>");
    r.headers.put("Location", location);
    return r;
  }

  static Map<String, Object> m(Object... kv) {
    Map<String, Object> map = new LinkedHashMap<>();
    for (int i = 0; i < kv.length; i += 2) map.put((String) kv[i], kv[i + 1]);
    return map;
  }

  static final class Resp {
    final int status;
    final String body;
    String type = "text/plain; charset=utf-8";
    final Map<String, String> headers = new LinkedHashMap<>();
    Resp(int status, String body) { this.status = status; this.body = body; }
  }

  /** One request: normalised path (spaces and doubled slashes dropped, lower case), query, body. */
  static final class Req {
    final String method, path, body;
    final Map<String, List<String>> query = new HashMap<>();
    final com.sun.net.httpserver.Headers headers;
    private JsonObject json;

    Req(HttpExchange ex) throws IOException {
      method = ex.getRequestMethod();
      headers = ex.getRequestHeaders();
      String p = ex.getRequestURI().getPath().replaceAll("\\s+", "").replaceAll("/{2,}", "/");
      if (p.length() > 1 && p.endsWith("/")) p = p.substring(0, p.length() - 1);
      path = p.toLowerCase(Locale.ROOT);
      body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
      parseForm(ex.getRequestURI().getRawQuery(), query);
      String ct = headers.getFirst("Content-Type");
      if (ct != null && ct.contains("x-www-form-urlencoded")) parseForm(body, query);
    }

    static void parseForm(String raw, Map<String, List<String>> into) {
      if (raw == null || raw.isEmpty()) return;
      for (String pair : raw.split("&")) {
        int i = pair.indexOf('=');
        String k = URLDecoder.decode(i < 0 ? pair : pair.substring(0, i), StandardCharsets.UTF_8);
        String v = i < 0 ? "" : URLDecoder.decode(pair.substring(i + 1), StandardCharsets.UTF_8);
        into.computeIfAbsent(k.toLowerCase(Locale.ROOT), x -> new ArrayList<>()).add(v);
      }
    }

    JsonObject json() {
      if (json == null) {
        JsonElement e = body.isBlank() ? null : JsonParser.parseString(body);
        json = e != null && e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
      }
      return json;
    }

    /** A body field by key, case-insensitive as the ASP.NET binder is; null when absent or null. */
    JsonElement field(String key) {
      for (Map.Entry<String, JsonElement> e : json().entrySet()) {
        if (e.getKey().equalsIgnoreCase(key) && !e.getValue().isJsonNull()) return e.getValue();
      }
      return null;
    }

    String str(String key) {
      JsonElement e = field(key);
      return e == null ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    String digits(String key) {
      String s = str(key);
      return s == null ? "" : s.replaceAll("\\D", "");
    }

    long num(String key, long dflt) {
      String s = str(key);
      try { return s == null ? dflt : (long) Double.parseDouble(s.trim()); } catch (NumberFormatException e) { return dflt; }
    }

    String q(String key) {
      List<String> v = query.get(key.toLowerCase(Locale.ROOT));
      return v == null || v.isEmpty() ? null : v.get(0);
    }

    List<String> qs(String key) { return query.getOrDefault(key.toLowerCase(Locale.ROOT), List.of()); }

    String cookie() {
      List<String> all = headers.get("Cookie");
      if (all == null) return null;
      for (String h : all) {
        for (String c : h.split(";")) {
          String t = c.trim();
          if (t.startsWith(COOKIE + "=")) return t.substring(COOKIE.length() + 1);
        }
      }
      return null;
    }
  }
}
