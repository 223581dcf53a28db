// Stand-in for the account endpoints of the app's backend (CylaTixApi: login, registerToken,
// recoverPass, forgotPass, deleteAccount, isOTPEligible, otpVerification, checkNCode,
// verifyRegistration, externalConfig): failed-login count and lock, session cookie, OTPs with expiry
// and resend wait, registration and password recovery, forgot-password lockout.
package stubs.backend;

import static stubs.backend.BackendServer.fail;
import static stubs.backend.BackendServer.m;
import static stubs.backend.BackendServer.ok;

import java.time.LocalDateTime;
import stubs.backend.BackendServer.Req;
import stubs.backend.BackendServer.Resp;

final class AccountApi {
  private AccountApi() {}

  static void register(BackendServer srv) {
    State s = srv.state;
    srv.route("/api/MobileApi/login", r -> login(s, r));
    srv.route("/api/v2/MobileApi/isOTPEligible", r -> otpEligible(s, r));
    srv.route("/api/v2/MobileApi/otpVerification", r -> otpVerification(s, r));
    srv.route("/api/MobileApi/checkNCode", r -> checkCode(s, r));
    srv.route("/api/MobileApi/forgotPass", r -> forgotPassword(s, r));
    srv.route("/api/MobileApi/recoverPass", r -> recoverPassword(s, r));
    srv.route("/api/v2/MobileApi/verifyRegistration", r -> changePassword(s, r));
    srv.route("/api/MobileApi/externalConfig", r -> ok(m("mgmSettings", s.settings.get("mgmSettings"))));
    // The app follows redirects, so a redirect to this path lands here: answer SessionExpired.
    srv.route("/api/MobileApi/CookieExpired", r -> BackendServer.sessionExpired());
    srv.routeSignedIn("/api/MobileApi/registerToken", (r, l) -> {
      String token = r.str("fcmToken");
      if (token == null || token.isBlank()) return fail(State.INVALID_INPUT, "fcmToken missing", null);
      l.fcmToken = token;
      return ok(null);
    });
    // Open sessions live on (State.signedIn): the app logs out itself from the success dialog (ending
    // them here made the app's next call re-login, fail and leave for the start before that dialog).
    srv.routeSignedIn("/api/v2/MobileApi/deleteAccount", (r, l) -> {
      l.password = null;
      l.fcmToken = null;
      l.failedLogins = 0;
      l.locked = false;
      return ok(null);
    });
  }

  /** LoginsResponse; wrong password: code 11 with data.failedLogins; at the limit the account locks (code 13). */
  static Resp login(State s, Req r) {
    State.Line l = s.lines.get(State.msisdn(r.str("UserName")));
    String password = r.str("Password");
    if (l == null || l.password == null) return fail(State.INVALID_CREDENTIALS, "Wrong phone number or password", m("failedLogins", 0));
    if (l.locked) return fail(State.USER_LOCKED_OUT, "Account locked", m("failedLogins", l.failedLogins));
    if (!l.password.equals(password)) {
      l.failedLogins++;
      if (l.failedLogins >= s.maxFailedLogins) {
        l.locked = true;
        return fail(State.USER_LOCKED_OUT, "Account locked", m("failedLogins", l.failedLogins));
      }
      return fail(State.INVALID_CREDENTIALS, "Wrong password", m("failedLogins", l.failedLogins));
    }
    l.failedLogins = 0;
    Resp resp = ok(m("failedLogins", 0));
    resp.headers.put("Set-Cookie", BackendServer.COOKIE + "=" + s.newSession(l.msisdn) + "; Path=/; HttpOnly");
    return resp;
  }

  /**
   * CheckMsisdnResponse. A registered number: otpSent false (the app asks for the password). A line
   * without an account: an OTP is sent (not again within the resend wait), otpSent true. The code
   * itself is never in the answer (otpCode null): tests read it with BackendServer.lastOtp.
   */
  static Resp otpEligible(State s, Req r) {
    String msisdn = State.msisdn(r.str("UserName"));
    State.Line l = s.lines.get(msisdn);
    // A number of no line: a server error without a known code (UnknownError), which the app shows inline.
    if (l == null) return fail(State.UNKNOWN_ERROR, "Unknown number", null);
    if (l.password != null) return ok(m("otpSent", false, "otpSentOnUTC", null, "otpCode", null));
    State.Otp o = s.issueOtp(msisdn, false);
    return ok(m("otpSent", true, "otpSentOnUTC", State.iso(o.issuedAt), "otpCode", null));
  }

  /** OtpVerificationResponse; a wrong code answers isOTPVerified false (the app's wrong-code branch), expired code 20. */
  static Resp otpVerification(State s, Req r) {
    Integer refused = s.checkOtp(State.msisdn(r.str("UserName")), r.str("OTP"));
    if (refused != null && refused == State.VERIFICATION_INVALID) return ok(m("isOTPVerified", false));
    if (refused != null) return fail(refused, "Code expired", null);
    return ok(m("isOTPVerified", true));
  }

  /** OtpResponse (its text is under "message"); same checks as otpVerification. */
  static Resp checkCode(State s, Req r) {
    Integer refused = s.checkOtp(State.msisdn(r.str("MSISDN")), r.str("Code"));
    if (refused != null) {
      String text = refused == State.VERIFICATION_EXPIRED ? "Code expired" : "Wrong code";
      return BackendServer.json(500, m("success", false, "error", text, "message", text, "code", refused, "data", false));
    }
    return BackendServer.json(200, m("success", true, "error", null, "message", null, "code", State.OK, "data", true));
  }

  /**
   * Sends a recovery OTP to a registered number. Within the resend wait, or after maxForgotRequests
   * within forgotWindowSeconds, it answers code 22 with data = lockedUntil (UTC); the app reads the
   * wait from it and the Date header.
   */
  static Resp forgotPassword(State s, Req r) {
    String msisdn = State.msisdn(r.str("UserName"));
    State.Line l = s.lines.get(msisdn);
    if (l == null || l.password == null) return fail(State.INVALID_CREDENTIALS, "Unknown number", null);
    LocalDateTime now = State.now(), lockedUntil = null;
    l.forgotRequests.removeIf(t -> !now.isBefore(t.plusSeconds(s.forgotWindow)));
    State.Otp o = s.otps.get(msisdn);
    if (l.forgotRequests.size() >= s.maxForgotRequests) lockedUntil = l.forgotRequests.get(0).plusSeconds(s.forgotWindow);
    else if (o != null && now.isBefore(o.issuedAt.plusSeconds(s.otpResend))) lockedUntil = o.issuedAt.plusSeconds(s.otpResend);
    if (lockedUntil != null) return fail(State.VERIFICATION_EXISTS, "Wait before asking for a new code", State.iso(lockedUntil));
    l.forgotRequests.add(now);
    s.issueOtp(msisdn, true);
    return ok(null);
  }

  /**
   * Registration and password recovery: sets the password when SecretCode is the number's current
   * OTP (unexpired, or verified a short while ago); unlocks the account.
   */
  static Resp recoverPassword(State s, Req r) {
    String msisdn = State.msisdn(r.str("UserName"));
    State.Line l = s.lines.get(msisdn);
    if (l == null) return fail(State.INVALID_CREDENTIALS, "Unknown number", null);
    Integer refused = s.checkOtp(msisdn, r.str("SecretCode"));
    if (refused != null) return fail(refused, "Wrong or expired code", null);
    Resp bad = badPassword(r);
    if (bad != null) return bad;
    l.password = r.str("Password");
    l.failedLogins = 0;
    l.locked = false;
    l.forgotRequests.clear();
    s.otps.remove(msisdn);
    return ok(null);
  }

  /** VerifyRegistrationRequest: a new password for the signed-in number, or for one with a just-verified OTP. */
  static Resp changePassword(State s, Req r) {
    String msisdn = State.msisdn(r.str("UserName"));
    State.Line l = s.signedIn(r.cookie());
    State.Otp o = s.otps.get(msisdn);
    boolean verified = o != null && o.verifiedUntil != null && State.now().isBefore(o.verifiedUntil);
    if (l != null && !msisdn.isEmpty() && !l.msisdn.equals(msisdn)) l = null;
    if (l == null && verified) l = s.lines.get(msisdn);
    if (l == null) return BackendServer.sessionExpired();
    Resp bad = badPassword(r);
    if (bad != null) return bad;
    l.password = r.str("Password");
    l.failedLogins = 0;
    l.locked = false;
    if (verified) s.otps.remove(msisdn);
    return ok(null);
  }

  /** The app's rule: 8 to 32 characters; ConfirmPassword must match. */
  private static Resp badPassword(Req r) {
    String p = r.str("Password"), c = r.str("ConfirmPassword");
    if (p == null || p.length() < 8 || p.length() > 32) return fail(State.INVALID_INPUT, "Password must have 8 to 32 characters", null);
    if (!p.equals(c)) return fail(State.INVALID_INPUT, "Passwords do not match", null);
    return null;
  }
}
