// Plain stand-ins for the outside pages the app opens: the card-payment provider's form
// (paymentFormURL of commitDigitalPayment), the number-payment invoice page (invoice_link of
// pay-msisdn/create), the KYC provider's page (kyc-start's URL, or an order's TocToc id) and the
// app's other links (links/...). A payment stand-in answers unpaid (redirect to the error URL)
// unless a test called BackendServer.setPaymentsPaid(true).
package stubs.backend;

import static stubs.backend.BackendServer.html;
import static stubs.backend.BackendServer.redirect;

import java.util.Locale;
import stubs.backend.BackendServer.Req;
import stubs.backend.BackendServer.Resp;

final class StandIns {
  private StandIns() {}

  static void register(BackendServer srv) {
    State s = srv.state;
    srv.route("/payment/form", r -> cardPayment(s, r));
    srv.route("/payment/notify", r -> html(200, "Notified", "OK"));
    srv.route("/payment/result/success", r -> html(200, "Payment accepted", "The payment was accepted."));
    srv.route("/payment/result/error", r -> html(200, "Payment declined", "The payment was not made."));
    srv.route("/payment/result/back", r -> html(200, "Payment cancelled", "The payment was cancelled."));
    srv.route("/pay-msisdn/invoice", r -> invoice(s, r));
    srv.route("/kyc/page", r -> kyc(s, r, false));
    srv.route("/kyc/complete", r -> kyc(s, r, true));
    // The links of app.actions.Constants: a plain page naming each.
    for (String link : new String[] {"chat", "info", "privacy", "offers", "anti-virus", "safe-print",
        "tariff-rates-plan-9", "tariff-rates-senza-scatto"}) {
      srv.route("/links/" + link, r -> html(200, "Link: " + link, "Stand-in page of the link " + link + "."));
    }
  }

  static Resp kyc(State s, Req r, boolean complete) {
    State.Order o = s.orders.values().stream().filter(x -> x.orderId == OrderApi.parseLong(r.q("order_id"))
        || x.tocTocId != null && x.tocTocId.equals(r.q("toc_toc_id"))).findFirst().orElse(null);
    if (o == null) return html(404, "Unknown order", "No such order.");
    if (!complete) {
      return html(200, "Identity check", "Identity check stand-in for order " + o.orderId
          + ". <a href=\"complete?order_id=" + o.orderId + "\">Finish the check</a>");
    }
    o.statusId = OrderApi.KYC_DONE;
    return html(200, "Identity check sent", "The identity check of order " + o.orderId + " is under review.");
  }

  /** The form the app posts (getPaymentRequestParameters); the payment is found by its checksum. */
  static Resp cardPayment(State s, Req r) {
    State.Payment p = r.q("checksum") == null ? null : s.payments.get(r.q("checksum"));
    if (p == null) return html(400, "Payment refused", "Unknown payment request.");
    if (!s.paymentsPaid) return redirect(p.errorUrl, "Payment declined");
    if (!p.done) {
      p.done = true;
      State.Line l = s.lines.get(p.msisdn);
      double euros = p.cents / 100.0;
      State.Wallet w = s.mainWallet(l);
      w.balance = State.cents(w.balance + euros);
      s.addUsage(l, SubscriptionApi.TRANSACTION_LOG, euros, "Ricarica con carta");
      s.notify(l, "Ricarica", String.format(Locale.ITALY, "Ricarica di %.2f € con carta effettuata.", euros));
    }
    return redirect(p.successUrl, "Payment accepted");
  }

  /** The number's invoice: paid gives the order its number (and SIM) and moves it to WaitingKYCStart. */
  static Resp invoice(State s, Req r) {
    State.Invoice inv = r.q("id") == null ? null : s.invoices.get(r.q("id"));
    if (inv == null) return html(404, "Unknown invoice", "No such invoice.");
    if (!s.paymentsPaid) return redirect(inv.errorUrl != null ? inv.errorUrl : s.baseUrl + "payment/result/error", "Payment declined");
    State.Order o = s.orders.get(inv.orderId);
    if (!inv.paid) {
      inv.paid = true;
      s.takeNumber(o, inv.msisdn);
      if (s.simFree(o, inv.sim)) s.takeSim(o, inv.sim);
      if (o.statusId == OrderApi.PENDING_PAYMENT || o.statusId == OrderApi.TO_START) o.statusId = OrderApi.WAITING_KYC;
    }
    return redirect(inv.successUrl != null ? inv.successUrl : s.baseUrl + "payment/result/success", "Payment accepted");
  }
}
