// Stand-in for the subscription endpoints of the app's backend (CylaTixApi: subscriptionData,
// getOptionsForChange, editOptions/swapOption/activateOption/deactivateOption/cancelOption,
// getSubOptions, Subscription/services, Subscription/code(s), check/getNotifications, voucherPayment,
// xdrsPaged, commitDigitalPayment). Every one needs the session cookie.
package stubs.backend;

import static stubs.backend.BackendServer.fail;
import static stubs.backend.BackendServer.m;
import static stubs.backend.BackendServer.ok;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.*;
import stubs.backend.BackendServer.Req;
import stubs.backend.BackendServer.Resp;
import stubs.backend.State.Line;
import stubs.backend.State.Opt;

/**
 * Registers the session-gated handlers that read and change the signed-in line held in State.
 * Every option change goes through optionAction, where a body ActionType overrides the path's
 * default action. It checks the template kind (tariff, extra tied to a tariff, or service) and
 * charges the main wallet before changing anything, so a refused charge leaves the line as it was.
 * It then adds, restarts, marks cancelled (REMOVE), drops (CANCEL) or swaps the option. Vouchers
 * credit the main wallet and log a TRANSACTION_LOG usage row that the paged usage list can return.
 * commitPayment only records a pending payment under a SHA-256 checksum for the payment form to
 * settle later.
 */
final class SubscriptionApi {
  // app.bottomsheet.SimChangeAction codes
  static final int ADD = 1, REMOVE = 2, RESTART = 5, CANCEL = 6, SWAP = 7;
  // app.bottomsheet.ServiceCategory code of top-ups and purchases in the usage list
  static final int TRANSACTION_LOG = 10;

  private SubscriptionApi() {}

  static void register(BackendServer srv) {
    State s = srv.state;
    srv.routeSignedIn("/api/MobileApi/subscriptionData", (r, l) -> ok(s.subscriptionJson(l)));
    srv.routeSignedIn("/api/v2/MobileApi/getOptionsForChange", (r, l) -> {
      JsonArray list = new JsonArray();
      Opt main = s.mainOption(l);
      for (int id : s.catalog.keySet()) if (s.isMain(id) && (main == null || main.id != id)) list.add(s.optionJson(id, null));
      return ok(list);
    });
    // The path only gives the default; ActionType (SimChangeAction code) says what to do.
    srv.routeSignedIn("/api/MobileApi/editOptions", (r, l) -> optionAction(s, r, l, 0));
    srv.routeSignedIn("/api/MobileApi/activateOption", (r, l) -> optionAction(s, r, l, ADD));
    srv.routeSignedIn("/api/MobileApi/deactivateOption", (r, l) -> optionAction(s, r, l, REMOVE));
    srv.routeSignedIn("/api/MobileApi/cancelOption", (r, l) -> optionAction(s, r, l, CANCEL));
    srv.routeSignedIn("/api/v2/MobileApi/swapOption", (r, l) -> optionAction(s, r, l, SWAP));
    srv.routeSignedIn("/api/MobileApi/getSubOptions", (r, l) -> extras(s, l));
    srv.routeSignedIn("/api/Subscription/services", (r, l) -> {
      JsonArray list = new JsonArray();
      for (int id : s.catalog.keySet()) if (s.isService(id)) list.add(s.optionJson(id, s.find(l, id)));
      return ok(list);
    });
    srv.routeSignedIn("/api/Subscription/code", (r, l) -> newReferralCode(s, l));
    srv.routeSignedIn("/api/Subscription/codes", (r, l) -> ok(m("codes", l.codes, "count", l.codes.size(),
        "maxCodeCount", maxCodes(s))));
    srv.routeSignedIn("/api/MobileApi/checkNotifications", (r, l) ->
        ok(l.notifications.stream().anyMatch(n -> n.statusId == 1)));
    srv.routeSignedIn("/api/MobileApi/getNotifications", (r, l) -> {
      List<Map<String, Object>> list = new ArrayList<>();
      l.notifications.stream().sorted(Comparator.comparing((State.Note n) -> n.date).reversed()).forEach(n ->
          list.add(m("id", n.id, "title", n.title, "type", n.type, "message", n.message, "statusId", n.statusId,
              "date", State.iso(n.date))));
      l.notifications.forEach(n -> n.statusId = 2); // listed = read
      return ok(list);
    });
    srv.routeSignedIn("/api/MobileApi/voucherPayment", (r, l) -> voucher(s, r, l));
    srv.routeSignedIn("/api/MobileApi/xdrsPaged", (r, l) -> usage(s, r, l));
    srv.routeSignedIn("/api/v2/MobileApi/commitDigitalPayment", (r, l) -> commitPayment(s, r, l));
  }

  static int actionCode(String v, int dflt) {
    if (v == null) return dflt;
    switch (v.trim().toLowerCase(Locale.ROOT)) {
      case "add": return ADD;
      case "remove": return REMOVE;
      case "restart": return RESTART;
      case "cancel": return CANCEL;
      case "swap": return SWAP;
      default:
        try {
          int c = (int) Double.parseDouble(v.trim());
          return c == 0 ? dflt : c;
        } catch (NumberFormatException e) {
          return dflt;
        }
    }
  }

  /** Takes the price from the main wallet; false (and nothing taken) when the credit is short. */
  static boolean charge(State s, Line l, double cost, String what) {
    State.Wallet w = s.mainWallet(l);
    if (w.balance + 1e-9 < cost) return false;
    w.balance = State.cents(w.balance - cost);
    if (cost > 0) s.addUsage(l, TRANSACTION_LOG, -cost, what);
    return true;
  }

  static Resp optionAction(State s, Req r, Line l, int pathAction) {
    int id = (int) r.num("OptionId", -1);
    JsonObject t = s.tpl(id);
    if (t == null) return fail(State.INVALID_INPUT, "Unknown option " + id, null);
    String name = State.str(t, "name");
    double price = State.cents(State.num(t, "activationPrice") + State.num(t, "monthlyPrice"));
    Opt o = s.find(l, id);
    switch (actionCode(r.str("ActionType"), pathAction)) {
      case ADD: {
        boolean present = o != null && o.status != State.INACTIVE;
        if (present && !State.flag(t, "canHaveMultipleActivations")) return fail(State.OPTION_SET_FAILED, name + " is already active", null);
        Opt main = s.mainOption(l);
        if (s.isMain(id) && main != null && main.id != id) return fail(State.OPTION_SET_FAILED, "A tariff is active: swap it", null);
        if (s.isExtra(id) && (main == null || !s.dependsOn(id, main.id))) return fail(State.OPTION_SET_FAILED, name + " is not available with the current tariff", null);
        if (!charge(s, l, price, "Attivazione " + name)) return fail(State.OPTION_SET_FAILED, "Insufficient credit", null);
        if (present) {
          o.activations++;
          for (String a : State.ALLOWANCES) o.left.merge(a, s.limit(id, a), Double::sum);
          o.endDate = State.now().plusDays(30);
        } else {
          if (o != null) l.options.remove(o);
          l.options.add(s.freshOption(id));
        }
        return ok(null);
      }
      case CANCEL:
        if (o == null || o.status == State.INACTIVE) return fail(State.OPTION_SET_FAILED, name + " is not active", null);
        l.options.remove(o);
        return ok(null);
      case REMOVE:
        if (o == null || o.status != State.ACTIVE) return fail(State.OPTION_SET_FAILED, name + " cannot be cancelled", null);
        o.status = State.CANCELLED;
        return ok(null);
      case RESTART: {
        if (o == null || !State.restartable(o.status)) return fail(State.OPTION_SET_FAILED, name + " cannot be restarted", null);
        boolean renew = o.status != State.CANCELLED; // active or suspended: renewed now
        double cost = State.cents(o.debt + (renew ? State.num(t, "monthlyPrice") : 0));
        if (!charge(s, l, cost, "Riattivazione " + name)) return fail(State.OPTION_SET_FAILED, "Insufficient credit", null);
        o.debt = 0;
        o.status = State.ACTIVE;
        if (renew) {
          o.activations = 1;
          for (String a : State.ALLOWANCES) o.left.put(a, s.limit(id, a));
          o.endDate = State.now().plusDays(30);
        }
        return ok(null);
      }
      case SWAP: {
        Opt main = s.mainOption(l);
        if (!s.isMain(id)) return fail(State.INVALID_INPUT, name + " is not a tariff", null);
        if (main != null && main.id == id) return fail(State.OPTION_SET_FAILED, name + " is already the tariff", null);
        if (!charge(s, l, price, "Cambio piano " + name)) return fail(State.OPTION_SET_FAILED, "Insufficient credit", null);
        if (main != null) l.options.remove(main);
        l.options.add(s.freshOption(id));
        return ok(null);
      }
      default:
        return fail(State.INVALID_INPUT, "Unknown ActionType", null);
    }
  }

  /** ExtrasResponse.Data: the line's extras and services, the extras its tariff allows, the debt. */
  static Resp extras(State s, Line l) {
    JsonArray active = new JsonArray(), services = new JsonArray(), available = new JsonArray(), promos = new JsonArray();
    Opt main = s.mainOption(l);
    double debt = 0;
    for (Opt o : l.options) {
      debt += o.debt;
      if (s.isExtra(o.id)) active.add(s.optionJson(o.id, o));
      else if (s.isService(o.id)) services.add(s.optionJson(o.id, o));
    }
    for (int id : s.catalog.keySet()) {
      Opt o = s.find(l, id);
      boolean free = o == null || State.flag(s.tpl(id), "canHaveMultipleActivations");
      if (!free) continue;
      if (s.isExtra(id) && main != null && s.dependsOn(id, main.id)) available.add(s.optionJson(id, null));
      if (State.flag(s.tpl(id), "isPromotion")) promos.add(s.optionJson(id, null));
    }
    Map<String, Object> options = m("activeOptions", active, "activeServices", services, "availableOptions", available,
        "availablePromotions", promos, "totalOptionDebt", State.cents(debt));
    return ok(m("lng", "it", "mvnoConfig", s.settings.get("mvnoConfig"), "mvnoId", s.settings.get("mvnoId"), "options", options));
  }

  static int maxCodes(State s) { return s.settings.getAsJsonObject("mgmSettings").get("maxCodeCount").getAsInt(); }

  static Resp newReferralCode(State s, Line l) {
    if (!s.settings.getAsJsonObject("mgmSettings").get("isActive").getAsBoolean()) return fail(State.EXCEPTION, "Referral program closed", null);
    if (l.codes.size() >= maxCodes(s)) return fail(State.MAX_FRIEND_CODES, "Maximum number of codes reached", null);
    Set<String> taken = new HashSet<>();
    s.lines.values().forEach(x -> x.codes.forEach(c -> taken.add(c.code)));
    String alphabet = "ABCDEFGHJKLMNPQRSTUVWXYZ23456789", code;
    do {
      StringBuilder b = new StringBuilder("CYLA");
      for (int i = 0; i < 6; i++) b.append(alphabet.charAt(s.random.nextInt(alphabet.length())));
      code = b.toString();
    } while (taken.contains(code));
    State.Code c = new State.Code();
    c.id = l.codes.stream().mapToInt(x -> x.id).max().orElse(0) + 1;
    c.code = code;
    c.createdOn = State.iso(State.now());
    l.codes.add(c);
    return ok(c);
  }

  /** Each voucher code works once and credits the main wallet; unknown or used: code 25 (the app's voucher error). */
  static Resp voucher(State s, Req r, Line l) {
    String code = r.str("VoucherCode") == null ? "" : r.str("VoucherCode").trim().toUpperCase(Locale.ROOT);
    Double amount = s.vouchers.remove(code);
    if (amount == null) {
      return fail(State.VOUCHER_REJECTED, s.usedVouchers.contains(code) ? "Voucher already used" : "Unknown voucher", null);
    }
    s.usedVouchers.add(code);
    State.Wallet w = s.mainWallet(l);
    w.balance = State.cents(w.balance + amount);
    s.addUsage(l, TRANSACTION_LOG, amount, "Ricarica voucher " + code);
    s.notify(l, "Ricarica", String.format(Locale.ITALY, "Ricarica di %.2f € con voucher effettuata.", amount));
    return ok(null);
  }

  static LocalDate date(String v) {
    if (v == null || v.isBlank()) return null;
    String t = v.trim();
    for (String p : new String[] {"yyyy-MM-dd", "dd/MM/yyyy", "dd.MM.yyyy", "dd-MM-yyyy", "yyyy/MM/dd"}) {
      try {
        return LocalDate.parse(t.length() > 10 ? t.substring(0, 10) : t, DateTimeFormatter.ofPattern(p));
      } catch (RuntimeException ignored) {
        // next pattern
      }
    }
    return null;
  }

  /** UsageHistoryResponse: records in [FromDate, ToDate] whose type is in XdrTypes (empty or 0 = all), newest first, pages from 1. */
  static Resp usage(State s, Req r, Line l) {
    LocalDate from = date(r.q("FromDate")), to = date(r.q("ToDate"));
    if (from == null || to == null || from.isAfter(to)) return fail(State.INVALID_INPUT, "FromDate and ToDate must be dates, FromDate first", null);
    Set<Integer> types = new HashSet<>();
    for (String v : r.qs("XdrTypes")) for (String p : v.split(",")) if (!p.isBlank()) types.add(Integer.parseInt(p.trim()));
    boolean all = types.isEmpty() || types.contains(0);
    int size = r.q("pageSize") != null ? Math.max(1, Integer.parseInt(r.q("pageSize"))) : s.settings.get("usagePageSize").getAsInt();
    int page = r.q("page") != null ? Math.max(1, Integer.parseInt(r.q("page"))) : 1;
    List<State.Usage> rows = new ArrayList<>();
    for (State.Usage u : l.usage) {
      LocalDate d = u.at.toLocalDate();
      if (!d.isBefore(from) && !d.isAfter(to) && (all || types.contains(u.type))) rows.add(u);
    }
    rows.sort(Comparator.comparing((State.Usage u) -> u.at).reversed());
    int total = rows.size(), pages = (total + size - 1) / size;
    List<Map<String, Object>> data = new ArrayList<>();
    for (State.Usage u : rows.subList(Math.min(total, (page - 1) * size), Math.min(total, page * size))) {
      // dataAmount goes out in KB, the unit the app formats (UsageHistoryItemMapper: KB / 1024 = MB); the seed keeps bytes.
      data.add(m("amdocsSubsID", l.subId, "amountCharged", u.charged, "billingNumber", l.msisdn, "callingNumber", l.msisdn,
          "chargeableDuration", u.seconds, "dataAmount", u.bytes / 1024, "description", u.description,
          "dialedNumber", u.dialedNumber, "disconnectTime", State.iso(u.at.plusSeconds(u.seconds)), "duration", u.seconds,
          "subscriberId", l.subId, "transactionTime", State.iso(u.at), "type", u.type));
    }
    return BackendServer.json(200, m("code", State.OK, "currentPage", page, "data", data, "hasNext", page < pages,
        "hasPrevious", page > 1 && total > 0, "message", null, "pageSize", size, "success", true, "totalCount", total,
        "totalPages", pages));
  }

  /**
   * CommitPaymentResponse: the fields of the card-payment form. Amount is in cents (the app's top-up
   * screen sends euros x 100) within the seed's topUpMinCents..topUpMaxCents, else code 26. The form
   * posts to the payment stand-in on this server, found again by its checksum.
   */
  static Resp commitPayment(State s, Req r, Line l) throws Exception {
    int cents = (int) r.num("Amount", 0);
    if (cents < s.settings.get("topUpMinCents").getAsInt() || cents > s.settings.get("topUpMaxCents").getAsInt()) {
      return fail(State.PAYMENT_NOT_ALLOWED, "Amount not allowed", null);
    }
    State.Payment p = new State.Payment();
    p.msisdn = l.msisdn;
    p.cents = cents;
    p.successUrl = s.baseUrl + "payment/result/success";
    p.errorUrl = s.baseUrl + "payment/result/error";
    String ts = LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd.HH:mm:ss"));
    String checksum = HexFormat.of().formatHex(MessageDigest.getInstance("SHA-256")
        .digest((s.newId() + l.msisdn + cents + ts).getBytes(StandardCharsets.UTF_8)));
    s.payments.put(checksum, p);
    return ok(m("merchant_id", "cylatix-stub", "merchant_site_id", 1, "user_token_id", l.msisdn, "currency", "EUR",
        "item_name_1", "Ricarica", "item_quantity_1", 1, "item_amount_1", cents, "total_amount", cents, "time_stamp", ts,
        "version", "4.0.0", "notify_url", s.baseUrl + "payment/notify", "success_url", p.successUrl,
        "error_url", p.errorUrl, "back_url", s.baseUrl + "payment/result/back", "merchantLocale", "it_IT", "isNative", 1, "checksum", checksum,
        "paymentFormURL", s.baseUrl + "payment/form"));
  }
}
