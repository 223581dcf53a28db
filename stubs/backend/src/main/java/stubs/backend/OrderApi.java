// Stand-in for the activation-order backends the app calls: the CIM gateway (BASE_URL +
// apigw/mobapp/cim/...: validateFiscalCode, validateSimCard, getMsisdns, reserveSimAndMsisdn,
// updateOrderSim, getAltaZoPrice, plus updateOrderStatus and getOrderStatus) and the CRM web-api
// (api/web-api/integration/mobile/kyc-start and pay-msisdn/create). No session needed.
package stubs.backend;

import static stubs.backend.BackendServer.cim;
import static stubs.backend.BackendServer.json;
import static stubs.backend.BackendServer.m;

import java.util.*;
import stubs.backend.BackendServer.Req;
import stubs.backend.BackendServer.Resp;
import stubs.backend.State.Order;

final class OrderApi {
  // app.activation2.ActivationStatus codes
  static final int TO_START = 1, WAITING_KYC = 2, PENDING_PAYMENT = 3, KYC_REPEAT = 4, KYC_BY_CUSTOMER = 5, KYC_DONE = 6, ACCEPTED = 7;
  static final String CIM = "/apigw/mobapp/cim/", WEB = "/api/web-api/integration/mobile/";

  private OrderApi() {}

  static void register(BackendServer srv) {
    State s = srv.state;
    srv.route(CIM + "validateFiscalCode", r -> fiscalCode(s, r));
    srv.route(CIM + "validateSimCard", r -> {
      Long use = s.simUse.get(r.q("iccid") == null ? "" : r.q("iccid").replaceAll("\\D", ""));
      return json(200, use != null && use == 0 ? cim(true, "", 0, null) : cim(false, "SIM card number not valid or in use", 13, null));
    });
    // SearchTerm null: an MNP order's own number, else free numbers; "": free numbers; digits: the
    // paid numbers that contain them (none: Success false). getFreeMsisdns and getPaidMsisdns pick the pool outright.
    srv.route(CIM + "getMsisdns", r -> msisdns(s, r, 0));
    srv.route(CIM + "getFreeMsisdns", r -> msisdns(s, r, 1));
    srv.route(CIM + "getPaidMsisdns", r -> msisdns(s, r, 2));
    srv.route(CIM + "reserveSimAndMsisdn", r -> assign(s, r, true));
    srv.route(CIM + "updateOrderSim", r -> assign(s, r, false));
    srv.route(CIM + "getAltaZoPrice", r -> json(200, cim(true, 0, 0, m("MsisdnPrice", s.settings.get("altaZoPrice")))));
    srv.route(CIM + "updateOrderStatus", r -> { // UpdateOrderStatusResponse: Error is an Int
      Order o = s.orders.get(r.num("OrderId", -1));
      int status = (int) r.num("StatusId", KYC_BY_CUSTOMER);
      if (o == null || status < TO_START || status > ACCEPTED) return json(200, m("Success", false, "Error", 1, "Code", 1));
      o.statusId = status;
      return json(200, m("Success", true, "Error", 0, "Code", 0));
    });
    srv.route(CIM + "getOrderStatus", r -> {
      Order o = s.orders.get(parseLong(r.q("orderId")));
      return json(200, o == null ? cim(false, 0, 1, null) : cim(true, 0, 0, State.orderJson(o)));
    });
    srv.route(WEB + "kyc-start", r -> kycStart(s, r));
    srv.route(WEB + "pay-msisdn/create", r -> payForm(s, r));
  }

  static long parseLong(String v) {
    try { return v == null ? -1 : Long.parseLong(v.trim()); } catch (NumberFormatException e) { return -1; }
  }

  /** Pending orders (status 1..6) of a fiscal code; none: Success false, Code 11. */
  static Resp fiscalCode(State s, Req r) {
    String fc = r.q("fiscalCode") == null ? "" : r.q("fiscalCode").trim().toUpperCase(Locale.ROOT);
    if (!fc.matches("[A-Z0-9]{16}")) return json(200, cim(false, 0, State.INVALID_INPUT, null));
    List<Object> list = new ArrayList<>();
    for (Order o : s.orders.values()) if (fc.equals(o.fiscalCode) && o.statusId < ACCEPTED) list.add(State.orderJson(o));
    return json(200, list.isEmpty() ? cim(false, 0, 11, null) : cim(true, 0, 0, m("PendingOrders", list)));
  }

  /** A number this order may take: an MNP order's own number, or a pool number no other order holds. */
  static boolean available(State s, Order o, String msisdn) {
    if (o.isMnp) return msisdn.equals(o.msisdn);
    Long owner = s.reserved.get(msisdn);
    return (owner == null || owner == o.orderId) && (s.freeMsisdns.contains(msisdn) || s.paidMsisdns.contains(msisdn));
  }

  static Resp msisdns(State s, Req r, int pool) {
    Order o = s.orders.get(r.num("OrderId", -1));
    if (o == null) return json(200, cim(false, "Unknown order", 1, m("Msisdns", List.of())));
    String term = r.str("SearchTerm"), digits = r.digits("SearchTerm");
    List<String> list = new ArrayList<>();
    if (pool == 0 && term == null && o.isMnp && o.msisdn != null) list.add(o.msisdn);
    boolean paid = pool == 2 || pool == 0 && !digits.isEmpty();
    for (String n : list.isEmpty() ? paid ? s.paidMsisdns : s.freeMsisdns : List.<String>of()) {
      Long owner = s.reserved.get(n);
      if ((owner == null || owner == o.orderId) && n.contains(digits) && list.size() < (paid ? 20 : 10)) list.add(n);
    }
    return json(200, cim(!paid || !list.isEmpty(), "", 0, m("Msisdns", list)));
  }

  /**
   * reserveSimAndMsisdn (number required) and updateOrderSim: gives the order the SIM (ICCID) and the
   * number; a paid number only once its invoice is paid. A reserved order moves on to WaitingKYCStart.
   */
  static Resp assign(State s, Req r, boolean reserve) {
    Order o = s.orders.get(r.num("OrderId", -1));
    if (o == null) return json(200, cim(false, "Unknown order", 1, null));
    String msisdn = State.msisdn(r.str("Msisdn")), sim = r.digits("Sim");
    if (!s.simFree(o, sim)) return json(200, cim(false, "SIM card not available", 13, null));
    if (reserve || !msisdn.isEmpty() && !msisdn.equals(o.msisdn)) {
      if (!available(s, o, msisdn)) return json(200, cim(false, "Number not available", 2, null));
      boolean paid = s.invoices.values().stream().anyMatch(i -> i.paid && i.orderId == o.orderId && i.msisdn.equals(msisdn));
      if (s.paidMsisdns.contains(msisdn) && !paid) return json(200, cim(false, "Number not paid", 3, null));
      s.takeNumber(o, msisdn);
    }
    s.takeSim(o, sim);
    if (reserve && (o.statusId == TO_START || o.statusId == PENDING_PAYMENT)) o.statusId = WAITING_KYC;
    return json(200, cim(true, "", 0, null));
  }

  /** KycStartResponse {status, code, response = URL of the KYC stand-in page}; needs the SIM and number given. */
  static Resp kycStart(State s, Req r) {
    Order o = s.orders.get(parseLong(r.q("order_id")));
    if (o == null || o.statusId == TO_START || o.statusId == PENDING_PAYMENT) {
      return json(200, m("status", false, "code", o == null ? 1 : 2, "response", null));
    }
    if (o.statusId == WAITING_KYC || o.statusId == KYC_REPEAT) o.statusId = KYC_BY_CUSTOMER;
    return json(200, m("status", true, "code", 0, "response", s.baseUrl + "kyc/page?order_id=" + o.orderId));
  }

  /**
   * CreateMsisdnPayFormResponse {code, status, invoice_link}: an invoice on this server for a paid
   * number (held for the order meanwhile); the invoice page sends the app to the query's URLs.
   */
  static Resp payForm(State s, Req r) {
    Order o = s.orders.get(r.num("order_id", -1));
    String msisdn = State.msisdn(r.str("msisdn"));
    double amount = r.field("amount") == null ? 0 : r.field("amount").getAsDouble();
    int refused = o == null ? 1 : !s.paidMsisdns.contains(msisdn) || !available(s, o, msisdn) ? 2
        : amount + 0.005 < s.settings.get("altaZoPrice").getAsDouble() ? 3 : 0;
    if (refused != 0) return json(200, m("code", refused, "status", false, "invoice_link", null));
    State.Invoice inv = new State.Invoice();
    inv.id = s.newId();
    inv.orderId = o.orderId;
    inv.msisdn = msisdn;
    inv.sim = r.digits("sim");
    inv.successUrl = r.q("success_url");
    inv.errorUrl = r.q("error_url");
    s.invoices.put(inv.id, inv);
    s.reserved.put(msisdn, o.orderId);
    o.pendingAltaZo = msisdn;
    o.statusId = PENDING_PAYMENT;
    return json(200, m("code", 0, "status", true, "invoice_link", s.baseUrl + "pay-msisdn/invoice?id=" + inv.id));
  }
}
