// Stand-in for the app's backend (CylaTixApi and the CIM gateway): the state it keeps (lines and
// accounts, sessions, OTPs, option catalog, vouchers, SIM stock, msisdn pools, activation orders,
// payments), loaded fresh from seed.json at each start. All access holds the State's lock.
package stubs.backend;

import com.google.gson.*;
import java.io.*;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.time.*;
import java.time.format.DateTimeFormatter;
import java.util.*;

/**
 * Builds all of the backend's data in memory from the bundled seed.json at construction, then
 * serves it to the request handlers through plain fields and helpers. Seeded option allowances are
 * derived as each template limit minus the seeded use, floored at zero, and option end dates,
 * notification times and usage times are set relative to the current UTC time, so every start
 * yields fresh dates. SIM and number maps are filled from the seeded lines, stock and orders.
 * Sessions and six-digit OTPs come from one SecureRandom, and optionJson and subscriptionJson turn
 * templates and a line's options into the app's JSON shapes.
 */
final class State {
  // app.errors.ErrorCode wire codes. The app maps a 5xx body by the enum's ordinal (ResponseCallback).
  static final int OK = 0, OPTION_SET_FAILED = 7, INVALID_INPUT = 10, INVALID_CREDENTIALS = 11,
      USER_LOCKED_OUT = 13, VERIFICATION_EXPIRED = 20, VERIFICATION_INVALID = 21, VERIFICATION_EXISTS = 22,
      VOUCHER_REJECTED = 25, PAYMENT_NOT_ALLOWED = 26, EXCEPTION = 30,
      MAX_FRIEND_CODES = 31, UNKNOWN_ERROR = -1,
      // Not in the app's ErrorCode yet: the app adds SessionExpired(33) after UnknownError.
      SESSION_EXPIRED = 33;
  // app.login.state.SubscriptionStatus codes
  static final int INACTIVE = 0, ACTIVE = 2, CANCELLED = 5, SUSPENDED = 6, PROCESSING = 7;
  /** Allowance names; each has <name>Left and <name>Limit in the Option JSON. */
  static final String[] ALLOWANCES = {"data", "dataEu", "sms", "smsEu", "voice", "voiceEu", "voiceOffNet", "voiceAdditional"};
  /** LocalDateTime on the wire (the app's LocalDateTimeAdapter): ISO local date-time, UTC, no fraction. */
  static final DateTimeFormatter ISO = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss");
  static final DateTimeFormatter DMY = DateTimeFormatter.ofPattern("dd/MM/yyyy HH:mm:ss");

  static final class Wallet { String type; double balance; String expirationDate; }
  static final class Opt {
    int id, status = ACTIVE, endInDays = 30, activations = 1;
    double debt;
    Map<String, Double> used = new HashMap<>();
    transient Map<String, Double> left = new HashMap<>();
    transient LocalDateTime endDate;
  }
  static final class Note { long id; String title, message; int type = 1, statusId = 1, daysAgo; transient LocalDateTime date; }
  static final class Code { int id, status = 1; String code, createdOn; }
  static final class Usage {
    int type, seconds, daysAgo;
    String time = "12:00", dialedNumber = "", description = "";
    double bytes, charged;
    transient LocalDateTime at;
  }
  static final class Line {
    String msisdn, password, fcmToken, iccid, pin1, pin2, puk1, puk2;
    int subId, failedLogins;
    boolean locked, suspended;
    JsonObject plan;
    List<Wallet> wallets = new ArrayList<>();
    List<Opt> options = new ArrayList<>();
    List<Note> notifications = new ArrayList<>();
    List<Code> codes = new ArrayList<>();
    List<Usage> usage = new ArrayList<>();
    transient List<LocalDateTime> forgotRequests = new ArrayList<>();
  }
  static final class Order {
    long orderId;
    String fiscalCode, tocTocId, msisdn, sim, pendingAltaZo;
    int statusId;
    boolean isMnp;
    JsonArray options = new JsonArray();
  }
  static final class Session { String msisdn; LocalDateTime expiresAt; }
  static final class Otp { String code; LocalDateTime issuedAt, expiresAt, verifiedUntil; }
  static final class Payment { String msisdn, successUrl, errorUrl; int cents; boolean done; }
  static final class Invoice { String id, msisdn, sim, successUrl, errorUrl; long orderId; boolean paid; }
  /** seed.json */
  static final class Seed {
    JsonObject settings;
    List<JsonObject> catalog;
    List<Line> lines;
    List<String> sims, usedSims, freeMsisdns, paidMsisdns, usedVouchers;
    List<Order> orders;
    Map<String, Double> vouchers;
  }

  final String baseUrl;
  final JsonObject settings;
  final Map<Integer, JsonObject> catalog = new LinkedHashMap<>();
  final Map<String, Line> lines = new LinkedHashMap<>();
  final Map<String, Session> sessions = new HashMap<>();
  final Map<String, Otp> otps = new HashMap<>();
  final Map<String, Double> vouchers;                     // unused voucher code -> euros
  final List<String> usedVouchers, freeMsisdns, paidMsisdns;
  final Map<String, Long> simUse = new HashMap<>();        // ICCID -> order id using it (0 = free, -1 = in service)
  final Map<String, Long> reserved = new HashMap<>();      // msisdn -> order id
  final Map<Long, Order> orders = new LinkedHashMap<>();
  final Map<String, Payment> payments = new HashMap<>();   // by checksum
  final Map<String, Invoice> invoices = new HashMap<>();
  final SecureRandom random = new SecureRandom();
  final long sessionTtl, otpTtl, otpResend, otpVerifiedTtl, forgotWindow;
  final int maxFailedLogins, maxForgotRequests;
  boolean paymentsPaid;

  State(String baseUrl) {
    this.baseUrl = baseUrl;
    Seed seed;
    try (Reader in = new InputStreamReader(State.class.getResourceAsStream("/seed.json"), StandardCharsets.UTF_8)) {
      seed = BackendServer.GSON.fromJson(in, Seed.class);
    } catch (Exception e) {
      throw new IllegalStateException("seed.json unreadable", e);
    }
    settings = seed.settings;
    sessionTtl = setting("sessionTtlSeconds");
    otpTtl = setting("otpTtlSeconds");
    otpResend = setting("otpResendSeconds");
    otpVerifiedTtl = setting("otpVerifiedSeconds");
    forgotWindow = setting("forgotWindowSeconds");
    maxFailedLogins = (int) setting("maxFailedLogins");
    maxForgotRequests = (int) setting("maxForgotRequests");
    for (JsonObject o : seed.catalog) catalog.put(o.get("id").getAsInt(), o);
    LocalDateTime now = now();
    for (Line l : seed.lines) {
      lines.put(l.msisdn, l);
      simUse.put(l.iccid, -1L);
      for (Opt o : l.options) {
        for (String a : ALLOWANCES) o.left.put(a, Math.max(0, limit(o.id, a) - o.used.getOrDefault(a, 0.0)));
        o.endDate = now.plusDays(o.endInDays).withNano(0);
      }
      for (Note n : l.notifications) n.date = now.minusDays(n.daysAgo).withHour(9).withMinute(30).withSecond(0).withNano(0);
      for (Usage u : l.usage) u.at = now.toLocalDate().minusDays(u.daysAgo).atTime(java.time.LocalTime.parse(u.time));
    }
    for (String s : seed.sims) simUse.put(s, 0L);
    for (String s : seed.usedSims) simUse.put(s, -1L);
    freeMsisdns = seed.freeMsisdns;
    paidMsisdns = seed.paidMsisdns;
    vouchers = seed.vouchers;
    usedVouchers = seed.usedVouchers;
    for (Order o : seed.orders) {
      orders.put(o.orderId, o);
      if (o.sim != null) simUse.put(o.sim, o.orderId);
      if (o.msisdn != null) reserved.put(o.msisdn, o.orderId);
      if (o.pendingAltaZo != null) reserved.put(o.pendingAltaZo, o.orderId);
    }
  }

  /** A seed setting; the system property backend.<name> overrides it. */
  private long setting(String name) {
    String p = System.getProperty("backend." + name);
    return p != null ? Long.parseLong(p.trim()) : settings.get(name).getAsLong();
  }

  static LocalDateTime now() { return LocalDateTime.now(ZoneOffset.UTC).withNano(0); }

  static String iso(LocalDateTime t) { return t == null ? null : ISO.format(t); }

  /** Digits only; a leading 0039/39 country code on a longer number is dropped. */
  static String msisdn(String raw) {
    if (raw == null) return "";
    String d = raw.replaceAll("\\D", "");
    if (d.startsWith("0039")) d = d.substring(4);
    else if (d.startsWith("39") && d.length() > 10) d = d.substring(2);
    return d;
  }

  // ---- sessions and OTPs

  String newId() {
    byte[] b = new byte[15];
    random.nextBytes(b);
    return Base64.getUrlEncoder().encodeToString(b);
  }

  String newSession(String msisdn) {
    String token = newId();
    Session s = new Session();
    s.msisdn = msisdn;
    s.expiresAt = now().plusSeconds(sessionTtl);
    sessions.put(token, s);
    return token;
  }

  /** The signed-in line for a session cookie, or null when the cookie is missing, unknown or expired. */
  Line signedIn(String token) {
    Session s = token == null ? null : sessions.get(token);
    if (s == null || !now().isBefore(s.expiresAt)) return null;
    return lines.get(s.msisdn);
  }

  void expireSessions() { sessions.values().forEach(s -> s.expiresAt = now().minusSeconds(1)); }

  /** Issues a new 6-digit OTP, unless one was issued within the resend wait and force is false. */
  Otp issueOtp(String msisdn, boolean force) {
    Otp o = otps.get(msisdn);
    LocalDateTime now = now();
    if (!force && o != null && now.isBefore(o.issuedAt.plusSeconds(otpResend))) return o;
    o = new Otp();
    o.code = String.format("%06d", random.nextInt(1_000_000));
    o.issuedAt = now;
    o.expiresAt = now.plusSeconds(otpTtl);
    otps.put(msisdn, o);
    return o;
  }

  /** Checks an OTP; returns null when right (and marks it verified) or the ErrorCode that refuses it. */
  Integer checkOtp(String msisdn, String code) {
    Otp o = otps.get(msisdn);
    String given = code == null ? "" : code.replaceAll("\\D", "");
    if (o == null || !o.code.equals(given)) return VERIFICATION_INVALID;
    LocalDateTime now = now();
    boolean verified = o.verifiedUntil != null && now.isBefore(o.verifiedUntil);
    if (!verified && !now.isBefore(o.expiresAt)) return VERIFICATION_EXPIRED;
    if (!verified) o.verifiedUntil = now.plusSeconds(otpVerifiedTtl);
    return null;
  }

  // ---- subscription

  JsonObject tpl(int id) { return catalog.get(id); }

  double limit(int id, String allowance) { return num(tpl(id), allowance + "Limit"); }

  static double num(JsonObject o, String k) { return o != null && o.has(k) && !o.get(k).isJsonNull() ? o.get(k).getAsDouble() : 0; }

  static boolean flag(JsonObject o, String k) { return o != null && o.has(k) && o.get(k).getAsBoolean(); }

  static String str(JsonObject o, String k) { return o != null && o.has(k) && !o.get(k).isJsonNull() ? o.get(k).getAsString() : null; }

  boolean isService(int id) { return "Service".equals(str(tpl(id), "type")); }

  /** An extra: an "Option" that depends on main options. */
  boolean isExtra(int id) {
    JsonObject t = tpl(id);
    return "Option".equals(str(t, "type")) && t.has("dependantOptionIds") && t.getAsJsonArray("dependantOptionIds").size() > 0;
  }

  /** A main (tariff) option: an "Option" without dependant option ids. */
  boolean isMain(int id) { return "Option".equals(str(tpl(id), "type")) && !isExtra(id); }

  boolean dependsOn(int extraId, int mainId) {
    for (JsonElement e : tpl(extraId).getAsJsonArray("dependantOptionIds")) if (e.getAsInt() == mainId) return true;
    return false;
  }

  Opt find(Line l, int id) {
    for (Opt o : l.options) if (o.id == id) return o;
    return null;
  }

  Opt mainOption(Line l) {
    for (Opt o : l.options) if (isMain(o.id) && o.status != INACTIVE) return o;
    return null;
  }

  static boolean running(Opt o) { return o.status == ACTIVE || o.status == CANCELLED; }

  /** A restart takes back a cancelled option and renews an active or suspended one now. */
  static boolean restartable(int status) { return status == ACTIVE || status == CANCELLED || status == SUSPENDED; }

  Opt freshOption(int id) {
    Opt o = new Opt();
    o.id = id;
    for (String a : ALLOWANCES) o.left.put(a, limit(id, a));
    o.endDate = now().plusDays(30);
    return o;
  }

  Wallet mainWallet(Line l) {
    for (Wallet w : l.wallets) if ("Main".equals(w.type)) return w;
    Wallet w = new Wallet();
    w.type = "Main";
    l.wallets.add(0, w);
    return w;
  }

  static double cents(double v) { return Math.round(v * 100) / 100.0; }

  void addUsage(Line l, int type, double charged, String description) {
    Usage u = new Usage();
    u.type = type;
    u.charged = cents(charged);
    u.description = description;
    u.at = now();
    l.usage.add(u);
  }

  void notify(Line l, String title, String message) {
    Note n = new Note();
    n.id = l.notifications.stream().mapToLong(x -> x.id).max().orElse(0) + 1;
    n.title = title;
    n.message = message;
    n.date = now();
    l.notifications.add(n);
  }

  /** The app's Option model (core/models/responses/Option.kt), all 38 keys; o == null is the catalog entry. */
  JsonObject optionJson(int id, Opt o) {
    JsonObject t = tpl(id), j = new JsonObject();
    int st = o == null ? INACTIVE : o.status;
    j.addProperty("activationPrice", num(t, "activationPrice"));
    j.addProperty("activationsCount", o == null ? 0 : o.activations);
    j.addProperty("canCancel", st == ACTIVE);
    j.addProperty("canDeactivate", st == ACTIVE);
    j.addProperty("canHaveMultipleActivations", flag(t, "canHaveMultipleActivations"));
    j.addProperty("canRestart", restartable(st));
    j.addProperty("continousRenewCount", o == null ? 0 : o.activations - 1);
    for (String a : ALLOWANCES) {
      double lim = num(t, a + "Limit") * (o == null ? 1 : Math.max(1, o.activations));
      j.addProperty(a + "Left", o == null ? lim : o.left.getOrDefault(a, 0.0));
      j.addProperty(a + "Limit", lim);
    }
    j.addProperty("debt", o == null ? 0 : o.debt);
    j.add("dependantOptionIds", t.has("dependantOptionIds") ? t.get("dependantOptionIds") : JsonNull.INSTANCE);
    j.addProperty("description", str(t, "description"));
    j.addProperty("endDate", o == null ? null : iso(o.endDate));
    j.addProperty("endDateString", o == null ? null : DMY.format(o.endDate));
    j.addProperty("id", id);
    j.add("incompatibleOptionIds", t.has("incompatibleOptionIds") ? t.get("incompatibleOptionIds") : new JsonArray());
    j.addProperty("isActive", st == ACTIVE);
    j.addProperty("isPromotion", flag(t, "isPromotion"));
    j.addProperty("key", t.has("key") ? t.get("key").getAsInt() : id);
    j.addProperty("monthlyPrice", num(t, "monthlyPrice"));
    j.addProperty("name", str(t, "name"));
    j.addProperty("status", st == ACTIVE ? "Active" : st == CANCELLED ? "Cancelled" : st == SUSPENDED ? "Suspended"
        : st == PROCESSING ? "Processing" : "Inactive");
    j.addProperty("statusId", st);
    j.addProperty("type", str(t, "type"));
    return j;
  }

  /** SubscriptionsResponse.Data for a line. */
  Map<String, Object> subscriptionJson(Line l) {
    JsonObject cfg = settings.getAsJsonObject("mvnoConfig");
    JsonArray opts = new JsonArray();
    for (Opt o : l.options) opts.add(optionJson(o.id, o));
    String[] totals = {"data", "sms", "voice", "voiceAdditional", "voiceOffNet"};
    String[] keys = {"Data", "SMS", "Voice", "VoiceAdditional", "VoiceOffNet"};
    Map<String, Object> d = new LinkedHashMap<>();
    double[] limits = new double[totals.length];
    LocalDateTime now = now();
    d.put("deactivationDate", iso(now.plusYears(1).withHour(0).withMinute(0).withSecond(0)));
    d.put("isLCPSuspended", l.suspended);
    d.put("lastUpdated", iso(now));
    d.put("lng", "it");
    d.put("mvnoConfig", cfg);
    d.put("mvnoId", settings.get("mvnoId").getAsInt());
    d.put("options", opts);
    d.put("simData", BackendServer.m("iccid", l.iccid, "id", String.valueOf(l.subId), "pin1", l.pin1, "pin2", l.pin2,
        "puk1", l.puk1, "puk2", l.puk2));
    d.put("subID", l.subId);
    d.put("suspensionDate", iso(now.plusMonths(6).withHour(0).withMinute(0).withSecond(0)));
    d.put("tarrifPlan", l.plan);
    for (int i = 0; i < totals.length; i++) {
      double left = 0, lim = 0;
      for (Opt o : l.options) {
        if (!running(o)) continue;
        left += o.left.getOrDefault(totals[i], 0.0);
        lim += limit(o.id, totals[i]) * Math.max(1, o.activations);
      }
      limits[i] = lim;
      d.put("total" + keys[i] + "Left", left);
      d.put("total" + keys[i] + "Limit", lim);
    }
    d.put("dataUnlimited", limits[0] >= cfg.get("settingsUnlimitedData").getAsLong());
    d.put("voiceUnlimited", limits[2] >= cfg.get("settingUnlimitedVoice").getAsLong());
    d.put("voiceAdditionalUnlimited", limits[3] >= cfg.get("settingUnlimitedVoice").getAsLong());
    d.put("voiceOffNetUnlimited", limits[4] >= cfg.get("settingUnlimitedVoice").getAsLong());
    d.put("wallets", l.wallets);
    return d;
  }

  // ---- orders

  boolean simFree(Order o, String sim) {
    Long use = simUse.get(sim);
    return use != null && (use == 0 || use == o.orderId);
  }

  void takeSim(Order o, String sim) {
    if (o.sim != null && !o.sim.equals(sim)) simUse.put(o.sim, 0L);
    simUse.put(sim, o.orderId);
    o.sim = sim;
  }

  void takeNumber(Order o, String msisdn) {
    if (!o.isMnp && o.msisdn != null && !o.msisdn.equals(msisdn)) reserved.remove(o.msisdn);
    if (o.pendingAltaZo != null) reserved.remove(o.pendingAltaZo);
    reserved.put(msisdn, o.orderId);
    o.msisdn = msisdn;
    o.pendingAltaZo = null;
  }

  /** ValidateFiscalCodeResponse.PendingOrders, PascalCase keys, StatusId as ActivationStatus code. */
  static Map<String, Object> orderJson(Order o) {
    return BackendServer.m("OrderId", o.orderId, "TocTocId", o.tocTocId, "StatusId", o.statusId, "Options", o.options,
        "MSISDN", o.msisdn, "PendingAltaZo", o.pendingAltaZo, "SIM", o.sim, "IsMnp", o.isMnp);
  }
}
