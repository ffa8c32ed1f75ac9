/*
 * Answers the app's account calls from in-memory State: register attaches every route to the
 * server, each handler reads its parameters from the Call, changes the shared accounts, sessions,
 * codes, bind tokens and pending identities, and either returns the body or throws an ApiError
 * carrying a numeric result code. Every sign-in path ends in signIn, which picks the session kind
 * to issue (access, reactivation or required data) from the account's status and flags. Sign-up
 * runs in order: a mobile identification (by code or by the identification page's req_num) stores
 * the identity under a "mit." token, and signUp or identificationConfirm then consumes that token
 * and any SNS bind token to make or link the account. Password, re-authentication and reactivation
 * routes accept only the session kind issued by the step before them.
 */
package standin.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.time.Instant;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import standin.server.StandInServer.Reply;
import standin.server.State.Account;
import standin.server.State.Session;

/**
 * Part of the stand-in API server: the Panel Now app's account routes (MainService and
 * PanelNowService; sign-in and sign-up, codes, tokens, profile, settings, invitations), and the
 * request signature every /client/ route checks. Content routes are in PanelNowContent.
 * Conventions: verification codes are six digits (State.lastCode reads them); a Kakao access token
 * "kakao-standin:<kakao user id>" and a Facebook access token "facebook-standin:<facebook user id>"
 * stand for those identities; a reCAPTCHA token "recaptcha-standin:<action>" passes the captcha
 * check; the mobile identification page hands back ret_info "<mobile>|<real name>|<yyyyMMdd>|<MALE or
 * FEMALE>" for the req_num that GET /mobile-identification/parameters gave (its stand-in, /identification,
 * asks for the identity and answers with the app's panelnow://identification link).
 */
final class PanelNowApi {
    private final State state;

    private PanelNowApi(State state) {
        this.state = state;
    }

    static void register(StandInServer server, State state) {
        new PanelNowApi(state).routes(server);
        new PanelNowContent(state).routes(server);
    }

    /** x-authentication-signature: MD5 of method|path|sorted query|body|x-nonce|x-timestamp|app secret. */
    static void checkSignature(Call call) {
        String secret = call.state.clients.get(call.header("x-client-id"));
        String signature = call.header("x-authentication-signature");
        if (secret == null || signature == null) throw new ApiError(403001);
        StringBuilder query = new StringBuilder();
        for (Map.Entry<String, String> e : new TreeMap<>(call.query).entrySet()) {
            if (query.length() > 0) query.append('&');
            query.append(e.getKey()).append('=').append(e.getValue());
        }
        String content = String.join("|", call.method, call.rawPath, query, call.body,
                String.valueOf(call.header("x-nonce")), String.valueOf(call.header("x-timestamp")), secret);
        if (!md5(content).equals(signature)) throw new ApiError(403001);
    }

    static String md5(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private void routes(StandInServer s) {
        // sign-in
        s.on("POST", "/shared/sign-in/email-password", c -> passwordSignIn(c, state.byEmail(c.need("email"))));
        s.on("POST", "/panelnow/sign-in/mobile-password", c -> passwordSignIn(c, state.byMobile(c.need("mobile"))));
        s.on("POST", "/shared/sign-in/verification-code/email", c -> sendCode(c, c.need("email"), "SIGN_IN", false));
        s.on("POST", "/panelnow/sign-in/verification-code/mobile", c -> sendCode(c, c.need("mobile"), "SIGN_IN", true));
        s.on("POST", "/panelnow/verification-code/mobile", c -> sendActionCode(c, c.need("mobile"), true));
        s.on("POST", "/panelnow/verification-code/email", c -> sendActionCode(c, c.need("email"), false));
        s.on("POST", "/shared/verification-code/email", c -> sendActionCode(c, c.need("email"), false));
        s.on("POST", "/shared/user/update-email/verification-code", c -> sendUpdateEmailCode(c));
        s.on("POST", "/panelnow/password-reset/verification-code/mobile", c -> sendCode(c, c.need("mobile"), "FORGOT_PASSWORD", true));
        s.on("POST", "/shared/sign-in/email-verification-code", c -> codeSignIn(c, state.byEmail(c.need("email")), 403014));
        s.on("POST", "/panelnow/sign-in/mobile-verification-code", c -> codeSignIn(c, state.byMobile(c.need("mobile")), 403009));
        s.on("POST", "/panelnow/sign-in/kakao", c -> snsSignIn(c, "KAKAO"));
        s.on("POST", "/panelnow/sign-in/facebook", c -> snsSignIn(c, "FACEBOOK"));
        s.on("POST", "/shared/google-captcha-enterprise-validate", this::validateCaptcha);
        // password reset, re-authentication, reactivation, withdrawal
        s.on("POST", "/shared/password-reset/mobile-verification-code-authorization", c -> resetToken(c, state.byMobile(c.need("mobile")), 403009));
        s.on("POST", "/shared/password-reset/verify-email", c -> resetToken(c, state.byEmail(c.need("email")), 403014));
        s.on("POST", "/shared/user/password", this::resetPassword);
        s.on("POST", "/shared/user-re-auth", this::reauth);
        s.on("POST", "/shared/user-activation", this::reactivate);
        s.on("GET", "/shared/withdraw-reasons", c -> state.reasons);
        s.on("PATCH", "/shared/withdraw-account", this::withdraw);
        // sign-up and mobile identification
        s.on("POST", "/panelnow/mobile-identification/verification-code", this::identificationCode);
        s.on("POST", "/panelnow/mobile-identification/verification-code/confirmation", this::identificationConfirm);
        s.on("GET", "/panelnow/mobile-identification/parameters", this::identificationParameters);
        s.on("POST", "/panelnow/mobile-identification", c -> identificationToken(identify(c), c.param("bind_token")));
        s.on("POST", "/panelnow/user/mobile-identification", this::requiredData);
        // the carrier's identification page (an outside service) that the app's form posts req_info to
        s.on("POST", "/identification", this::identificationPage);
        s.on("GET", "/identification/result", this::identificationReturn);
        s.on("POST", "/panelnow/sign-up/app", c -> signUp(c, false));
        s.on("POST", "/panelnow/sign-up", c -> signUp(c, true));
        s.on("POST", "/shared/validation/user-name", c -> checkUserName(c.need("user_name"), null));
        // profile and settings
        // its meta also carries the version of the terms the account last agreed to
        s.on("GET", "/panelnow/user/account/info", c -> Reply.json(200, Json.obj("meta", Json.obj("code", 200000,
                "user_policy_agreed_version", c.account().policyVersion), "data", c.account().toUser(state))));
        s.on("PATCH", "/shared/user/general/info", this::updateGeneralInfo);
        s.on("PATCH", "/panelnow/user/account/sensitive-info", this::updateSensitiveInfo);
        s.on("POST", "/panelnow/user/account/mobile/get-code", this::updateMobileCode);
        s.on("POST", "/panelnow/user/account/mobile/verify-code", this::updateMobile);
        s.on("GET", "/panelnow/user/linked-3rd-accounts", this::linkedAccounts);
        s.on("POST", "/panelnow/user/linked-3rd-accounts/kakao", c -> link(c, "KAKAO"));
        s.on("POST", "/panelnow/user/linked-3rd-accounts/facebook", c -> link(c, "FACEBOOK"));
        s.on("POST", "/panelnow/user/notification-setting", this::initNotificationSetting);
        s.on("GET", "/shared/user/notify-off-setting", c -> c.account().notifyOff);
        s.on("POST", "/shared/user/notify-off-setting", this::turnOffNotification);
        s.on("DELETE", "/shared/user/notify-off-setting/{id}", this::turnOnNotification);
        s.on("POST", "/shared/user-app-push-tokens", this::pushToken);
        s.on("POST", "/shared/user-device-ad-identifier", c -> {
            c.account().adId = c.need("ad_identifier");
            return "OK";
        });
        s.on("GET", "/shared/user/intage-respondent", c -> intage(c.account()));
        s.on("PATCH", "/shared/user/intage-respondent", c -> {
            Account a = c.account();
            a.intageStatus = c.need("status");
            return intage(a);
        });
        s.on("POST", "/shared/user/policy-agreements", c -> {
            c.account().policyVersion = c.need("version");
            return "OK";
        });
        s.on("POST", "/shared/notification-clicked-tracking", this::pushClicked);
        s.on("POST", "/shared/upload-file", this::uploadFile);
        s.on("GET", "/panelnow/banks", c -> state.banks);
        s.on("GET", "/panelnow/zenvitec/user", c -> zenvitecUser(c.account()));
        s.on("POST", "/panelnow/zenvitec/user", c -> {
            Account a = c.account();
            a.zenvitecStatus = c.need("status");
            return zenvitecUser(a);
        });
        // invitations
        s.on("GET", "/shared/my-invitation-info", c -> invitationInfo(c.account()));
        s.on("POST", "/shared/my-inviter", this::bindInviter);
        s.on("GET", "/panelnow/my-friends", this::myFriends);
    }

    // ---- sign-in ----

    static JsonObject signInResult(String bindToken, String authorizationToken) {
        return Json.obj("bind_token", bindToken, "authorization_token", authorizationToken,
                "email_bind_token", null, "mobile_bind_token", null, "sns_bind_token", null);
    }

    /** The answer of every sign-in that found its account: 201000 signed in, 201003 signed in without notification settings, 201001 dormant, 201004 identification needed. */
    private Reply signIn(Account a) {
        usable(a);
        a.failedLogins = 0;
        if ("DORMANT".equals(a.status)) return Reply.code(201001, signInResult(null, state.issue(a, Session.REACTIVATE)));
        if (a.requireMobileIdentification) {
            return Reply.code(201004, signInResult(null, state.issue(a, Session.REQUIRED_DATA)));
        }
        return Reply.code(a.notificationSet ? 201000 : 201003, signInResult(null, state.issue(a, Session.ACCESS)));
    }

    /** 401002 for a withdrawn account, 401001 for a restricted one. */
    private static void usable(Account a) {
        if ("WITHDRAWN".equals(a.status)) throw new ApiError(401002);
        if ("RESTRICTED".equals(a.status)) throw new ApiError(401001);
    }

    private Reply passwordSignIn(Call c, Account a) {
        if (a == null) throw new ApiError(403009);
        usable(a);
        if (a.lockedUntil != null && a.lockedUntil.isAfter(State.now())) throw new ApiError(403010);
        String password = State.decrypt(c.need("cipher_password"), c.header("x-client-id"));
        if (password == null || !password.equals(a.password)) {
            if (++a.failedLogins >= 5) {
                a.failedLogins = 0;
                a.lockedUntil = State.now().plusSeconds(600);
                throw new ApiError(403010);
            }
            throw new ApiError(403008);
        }
        return signIn(a);
    }

    /** A device gets one code of each action for each number or address in ten minutes without a captcha; further ones need a captcha token (403018). */
    private void captcha(Call c, String action) {
        String token = c.param("captcha_token");
        if (token != null && !token.isEmpty()) {
            if (state.captchaTokens.remove(token) == null) throw new ApiError(403011);
            return;
        }
        String device = c.param("client_identifier");
        if (device == null) return;
        String key = device + "|" + action + "|" + (c.param("mobile") != null ? c.param("mobile") : c.param("email"));
        Instant last = state.freeCodeAt.get(key);
        if (last != null && last.isAfter(State.now().minusSeconds(600))) throw new ApiError(403018);
        state.freeCodeAt.put(key, State.now());
    }

    private Object validateCaptcha(Call c) {
        String token = c.need("re_captcha_token");
        if (!token.startsWith("recaptcha-standin:")) throw new ApiError(403011);
        String captcha = "captcha." + state.randomText(20);
        state.captchaTokens.put(captcha, c.need("client_identifier"));
        return Json.obj("captcha_token", captcha);
    }

    /** Sends a code (sign-in, password reset) to an existing account: 403009 (mobile) or 403014 (e-mail) when there is none. */
    private Object sendCode(Call c, String target, String action, boolean mobile) {
        Account a = mobile ? state.byMobile(target) : state.byEmail(target);
        if (a == null) throw new ApiError(mobile ? 403009 : 403014);
        usable(a);
        captcha(c, action);
        state.sendCode(target, action);
        return "OK";
    }

    private Object sendActionCode(Call c, String target, boolean mobile) {
        String action = c.param("action") == null ? "FORGOT_PASSWORD" : c.param("action");
        if ("UPDATE_EMAIL".equals(action)) return sendUpdateEmailCode(c);
        if (!"SIGN_IN".equals(action) && !"FORGOT_PASSWORD".equals(action)) throw new ApiError(400000);
        return sendCode(c, target, action, mobile);
    }

    private Object sendUpdateEmailCode(Call c) {
        Account a = c.account();
        String email = c.need("email");
        Account owner = state.byEmail(email);
        if (owner != null && owner != a) throw new ApiError(409002);
        captcha(c, "UPDATE_EMAIL");
        state.sendCode(email, "UPDATE_EMAIL");
        return "OK";
    }

    private Object codeSignIn(Call c, Account a, int notFound) {
        if (a == null) throw new ApiError(notFound);
        String target = c.param("email") != null ? c.param("email") : c.param("mobile");
        if (!state.takeCode(target, "SIGN_IN", c.need("verification_code"))) throw new ApiError(403013);
        return signIn(a);
    }

    /** The identity an SNS access token stands for, or 400000. */
    static String snsIdentity(String accessToken, String brand) {
        String prefix = "KAKAO".equals(brand) ? "kakao-standin:" : "facebook-standin:";
        if (accessToken == null || !accessToken.startsWith(prefix) || accessToken.length() == prefix.length()) {
            throw new ApiError(400000);
        }
        return accessToken.substring(prefix.length());
    }

    /** Signs in the account linked to the SNS identity; without one, 200000 with a bind token ("KA..."/"FA...") for sign-up. */
    private Reply snsSignIn(Call c, String brand) {
        String identity = snsIdentity(c.need("access_token"), brand);
        for (Account a : state.accounts) {
            if (identity.equals("KAKAO".equals(brand) ? a.kakaoId : a.facebookId) && !"WITHDRAWN".equals(a.status)) {
                return signIn(a);
            }
        }
        String bindToken = brand.substring(0, 2) + state.randomText(22);
        state.bindTokens.put(bindToken, new String[] {brand, identity});
        return Reply.ok(signInResult(bindToken, null));
    }

    // ---- password reset, re-auth, reactivation, withdrawal ----

    private Object resetToken(Call c, Account a, int notFound) {
        if (a == null) throw new ApiError(notFound);
        usable(a);
        String target = c.param("email") != null ? c.param("email") : c.param("mobile");
        if (!state.takeCode(target, "FORGOT_PASSWORD", c.need("verification_code"))) throw new ApiError(403013);
        return signInResult(null, state.issue(a, Session.RESET));
    }

    private Object resetPassword(Call c) {
        Account a = c.account(Session.RESET);
        String password = State.decrypt(c.need("cipher_password"), c.header("x-client-id"));
        if (!State.validPassword(password)) throw new ApiError(400000);
        a.password = password;
        a.lockedUntil = null;
        state.sessions.remove(c.header("x-authorization"));
        return "OK";
    }

    /** Re-authentication by the account's own mobile number: a token for the Reauth-Control calls, 400014 on a mismatch. */
    private Object reauth(Call c) {
        Account a = c.account();
        if (!State.digits(c.need("mobile")).equals(State.digits(a.mobile))) throw new ApiError(400014);
        return Json.obj("authorization_token", state.issue(a, Session.REAUTH));
    }

    private Reply reactivate(Call c) {
        Account a = c.account(Session.REACTIVATE);
        if (!State.digits(c.need("birthday")).equals(State.digits(a.birthday))) throw new ApiError(403015);
        a.status = "ACTIVE";
        state.sessions.remove(c.header("x-authorization"));
        Reply reply = signIn(a);
        return Reply.code(reply.code, Json.obj("authorization_token",
                Json.str((JsonObject) reply.data, "authorization_token")));
    }

    private Object withdraw(Call c) {
        Account a = c.account();
        if (Json.arr(c.json, "id").size() == 0) throw new ApiError(400000);
        a.status = "WITHDRAWN";
        a.kakaoId = null;
        a.facebookId = null;
        state.endSessions(a);
        return "OK";
    }

    // ---- sign-up and identification ----

    /** Sign-up step 1: checks the identity form and sends a code to the mobile. */
    private Reply identificationCode(Call c) {
        String mobile = State.digits(c.need("mobile"));
        if (State.digits(c.need("birthday")).length() != 8) throw new ApiError(400044);
        state.identities.put("pending:" + mobile, Json.obj("mobile", mobile, "real_name", c.need("real_name"),
                "birthday", State.digits(c.need("birthday")), "gender", c.need("gender")));
        state.sendCode(mobile, "IDENTIFICATION");
        return Reply.ok(null);
    }

    /** Sign-up step 2: the code. Without a bind token, 200000 with a mobile identification token (409004 when the number has an account); with one, the SNS account is made (201000) or linked to the number's account (201006); 201001 for a dormant one. */
    private Reply identificationConfirm(Call c) {
        String mobile = State.digits(c.need("mobile"));
        JsonObject identity = state.identities.get("pending:" + mobile);
        if (identity == null) throw new ApiError(400044);
        if (!State.digits(c.need("birthday")).equals(Json.str(identity, "birthday"))
                || !c.need("real_name").equals(Json.str(identity, "real_name"))) {
            throw new ApiError(400044);
        }
        if (!state.takeCode(mobile, "IDENTIFICATION", c.need("verification_code"))) throw new ApiError(400054);
        state.identities.remove("pending:" + mobile);
        Account existing = state.byMobile(mobile);
        if (existing != null && "DORMANT".equals(existing.status)) {
            return Reply.code(201001, identificationResult(null, state.issue(existing, Session.REACTIVATE)));
        }
        String bindToken = c.param("bind_token");
        if (bindToken == null || bindToken.isEmpty()) {
            if (existing != null && !"WITHDRAWN".equals(existing.status)) throw new ApiError(409004);
            String token = "mit." + state.randomText(24);
            state.identities.put(token, identity);
            return Reply.ok(identificationResult(token, null));
        }
        String[] sns = state.bindTokens.remove(bindToken);
        if (sns == null) throw new ApiError(409001);
        if (existing != null && !"WITHDRAWN".equals(existing.status)) {
            linkSns(existing, sns);
            return Reply.code(201006, identificationResult(null, state.issue(existing, Session.ACCESS)));
        }
        Account a = newAccount(c, identity, null);
        linkSns(a, sns);
        return Reply.code(201000, identificationResult(null, state.issue(a, Session.ACCESS)));
    }

    private static JsonObject identificationResult(String identificationToken, String authorizationToken) {
        return Json.obj("mobile_identification_token", identificationToken, "authorization_token", authorizationToken);
    }

    private Object identificationParameters(Call c) {
        String reqNum = state.newId("req");
        state.pendingIdentifications.put(reqNum, Json.obj("service_type", c.need("service_type")));
        String reqInfo = java.util.Base64.getEncoder().encodeToString(
                (reqNum + "|" + c.need("service_type") + "|" + State.now()).getBytes(StandardCharsets.UTF_8));
        return Json.obj("req_num", reqNum, "req_info", reqInfo);
    }

    /** Stands in for the carrier's identification page: for a req_info this server gave, a form asking for the identity. */
    private Object identificationPage(Call c) {
        String reqNum;
        try {
            reqNum = new String(java.util.Base64.getDecoder().decode(java.net.URLDecoder.decode(c.need("EncodeData"),
                    StandardCharsets.UTF_8)), StandardCharsets.UTF_8).split("\\|")[0];
        } catch (IllegalArgumentException e) {
            throw new ApiError(400000);
        }
        if (!state.pendingIdentifications.containsKey(reqNum)) throw new ApiError(400000);
        return Reply.html("<html><body><form method=\"get\" action=\"" + state.baseUrl + "/identification/result\">"
                + "<input type=\"hidden\" name=\"req_num\" value=\"" + reqNum + "\"/>"
                + "<input name=\"mobile\"/><input name=\"real_name\"/><input name=\"birthday\" placeholder=\"yyyyMMdd\"/>"
                + "<select name=\"gender\"><option>MALE</option><option>FEMALE</option></select>"
                + "<input type=\"submit\"/></form></body></html>");
    }

    /** The identification page's answer: the app's link with ret_info "<mobile>|<real name>|<yyyyMMdd>|<gender>". */
    private Object identificationReturn(Call c) {
        if (!state.pendingIdentifications.containsKey(c.need("req_num"))) throw new ApiError(400000);
        String retInfo = String.join("|", c.need("mobile"), c.need("real_name"), c.need("birthday"), c.need("gender"));
        return Reply.redirect("panelnow://identification?ret_info=" + java.net.URLEncoder.encode(retInfo, StandardCharsets.UTF_8));
    }

    /** The identity the identification page returned for a req_num this server gave; 400000 for an unknown req_num, 400013 for unreadable ret_info. */
    private JsonObject identify(Call c) {
        if (state.pendingIdentifications.remove(c.need("req_num")) == null) throw new ApiError(400000);
        String[] parts = c.need("ret_info").split("\\|");
        if (parts.length != 4 || State.digits(parts[2]).length() != 8) throw new ApiError(400013);
        return Json.obj("mobile", State.digits(parts[0]), "real_name", parts[1], "birthday", State.digits(parts[2]),
                "gender", parts[3]);
    }

    private Object identificationToken(JsonObject identity, String bindToken) {
        Account existing = state.byMobile(Json.str(identity, "mobile"));
        if (existing != null && !"WITHDRAWN".equals(existing.status)) {
            if (bindToken == null || bindToken.isEmpty()) throw new ApiError(400041);
            String[] sns = state.bindTokens.remove(bindToken);
            if (sns == null) throw new ApiError(409001);
            linkSns(existing, sns);
            return Reply.code(201006, identificationResult(null, state.issue(existing, Session.ACCESS)));
        }
        String token = "mit." + state.randomText(24);
        state.identities.put(token, identity);
        return identificationResult(token, null);
    }

    /** An account that signed in with 201002/201004 gives its identity; then it is signed in (201003 when notifications are not set up). */
    private Reply requiredData(Call c) {
        String token = c.header("x-authorization");
        Session session = token == null ? null : state.sessions.get(token);
        Account a = c.account(session != null && Session.ACCESS.equals(session.kind) ? Session.ACCESS : Session.REQUIRED_DATA);
        JsonObject identity = identify(c);
        setIdentity(a, identity);
        a.requireMobileIdentification = false;
        state.sessions.remove(token);
        return Reply.code(a.notificationSet ? 200000 : 201003,
                identificationResult(null, state.issue(a, Session.ACCESS)));
    }

    private void setIdentity(Account a, JsonObject identity) {
        Account owner = state.byMobile(Json.str(identity, "mobile"));
        if (owner != null && owner != a && !"WITHDRAWN".equals(owner.status)) throw new ApiError(400041);
        a.mobile = Json.str(identity, "mobile");
        a.realName = Json.str(identity, "real_name");
        a.birthday = Json.str(identity, "birthday").replaceFirst("(\\d{4})(\\d{2})(\\d{2})", "$1-$2-$3");
        a.gender = Json.str(identity, "gender");
        a.updatedMobileAt = State.iso(State.now());
        if (a.age() < 14) throw new ApiError(403007);
    }

    private static void linkSns(Account a, String[] sns) {
        if ("KAKAO".equals(sns[0])) a.kakaoId = sns[1];
        else a.facebookId = sns[1];
    }

    /** The last step of both sign-up forms: the identified mobile, a password unless an SNS bind token is given, and the settings. */
    private Object signUp(Call c, boolean withUserName) {
        JsonObject identity = state.identities.get(c.need("mobile_identification_token"));
        if (identity == null) throw new ApiError(400000);
        String bindToken = c.param("bind_token");
        String[] sns = null;
        if (bindToken != null && !bindToken.isEmpty()) {
            sns = state.bindTokens.get(bindToken);
            if (sns == null) throw new ApiError(409001);
        }
        String password = null;
        if (c.param("cipher_password") != null) {
            password = State.decrypt(c.param("cipher_password"), c.header("x-client-id"));
            if (!State.validPassword(password)) throw new ApiError(400000);
        } else if (sns == null) {
            throw new ApiError(400000);
        }
        String userName = withUserName ? c.need("user_name") : null;
        if (userName != null) checkUserName(userName, null);
        Account inviter = null;
        if (c.param("referral") != null) {
            inviter = state.byInvitationCode(c.param("referral"));
            if (inviter == null) throw new ApiError(403005);
        }
        Account existing = state.byMobile(Json.str(identity, "mobile"));
        if (existing != null && !"WITHDRAWN".equals(existing.status)) throw new ApiError(409004);
        Account a = newAccount(c, identity, password);
        if (userName != null) a.userName = userName;
        if (sns != null) {
            state.bindTokens.remove(bindToken);
            linkSns(a, sns);
        }
        if (inviter != null) {
            a.inviterId = inviter.id;
            state.credit(inviter, 500, "REFERRAL", "Friend invitation: " + a.userName);
        }
        state.identities.remove(c.need("mobile_identification_token"));
        return Json.obj("authorization_token", state.issue(a, Session.ACCESS));
    }

    private Account newAccount(Call c, JsonObject identity, String password) {
        Account a = new Account(state, Json.obj("password", password, "is_notification_set", true));
        setIdentity(a, identity);
        state.accounts.add(a);
        a.surveyNotifiable = c.flag("survey_notifiable");
        a.otherMarketingNotifiable = c.flag("other_marketing_notifiable");
        a.policyVersion = c.param("user_policy_agreed_version");
        state.notify(a, "WELCOME", "Welcome to Panel Now", "SURVEY_LIST", null);
        return a;
    }

    /** 403003 when the name is taken, 400000 when it is empty or too long. */
    private Object checkUserName(String userName, Account self) {
        if (userName.isBlank() || userName.length() > 20) throw new ApiError(400000);
        for (Account a : state.accounts) {
            if (a != self && userName.equalsIgnoreCase(a.userName)) throw new ApiError(403003);
        }
        return "OK";
    }

    // ---- profile and settings ----

    private Object updateGeneralInfo(Call c) {
        Account a = c.account();
        String userName = c.param("user_name");
        if (userName != null && !userName.equals(a.userName)) {
            checkUserName(userName, a);
            a.userName = userName;
            a.updatedNameAt = State.iso(State.now());
        }
        if (c.flag("reset_avatar")) a.avatar = null;
        String avatar = c.param("avatar") != null ? c.param("avatar") : c.param("user_profile_photo_id");
        if (avatar != null) {
            if (!state.files.containsKey(avatar)) throw new ApiError(400000);
            a.avatar = state.baseUrl + "/files/" + avatar;
        }
        return Json.obj("avatar", a.avatar, "points", a.points, "updated_name_at", a.updatedNameAt, "user_name", a.userName);
    }

    /** Changes behind a fresh re-authentication (x-authorization is the re-auth token): password, bank account, e-mail, or the mobile by identification. */
    private Object updateSensitiveInfo(Call c) {
        Account a = c.account(Session.REAUTH);
        if (c.param("cipher_password") != null) {
            String password = State.decrypt(c.param("cipher_password"), c.header("x-client-id"));
            if (!State.validPassword(password)) throw new ApiError(400000);
            a.password = password;
        } else if (c.param("bank_name_id") != null) {
            if (state.bankName(c.param("bank_name_id")) == null) throw new ApiError(400000);
            String account = State.digits(c.need("bank_account"));
            if (account.length() < 8) throw new ApiError(400000);
            for (Account other : state.accounts) {
                if (other != a && account.equals(other.bankAccount)) throw new ApiError(409003);
            }
            a.bankNameId = c.param("bank_name_id");
            a.bankAccount = account;
        } else if (c.param("email") != null) {
            String email = c.param("email");
            if (!state.takeCode(email, "UPDATE_EMAIL", c.need("verification_code"))) throw new ApiError(401010);
            Account owner = state.byEmail(email);
            if (owner != null && owner != a) throw new ApiError(409002);
            a.email = email;
        } else if (c.param("req_num") != null) {
            setIdentity(a, identify(c));
        } else {
            throw new ApiError(400000);
        }
        return a.toUser(state);
    }

    private Object updateMobileCode(Call c) {
        Account a = c.account();
        String mobile = State.digits(c.need("mobileNumber"));
        Account owner = state.byMobile(mobile);
        if (owner != null && owner != a) throw new ApiError(400041);
        state.sendCode(mobile, "UPDATE_MOBILE");
        return "OK";
    }

    private Object updateMobile(Call c) {
        Account a = c.account();
        String mobile = State.digits(c.need("mobileNumber"));
        if (!state.takeCode(mobile, "UPDATE_MOBILE", c.need("verificationCode"))) throw new ApiError(401010);
        Account owner = state.byMobile(mobile);
        if (owner != null && owner != a) throw new ApiError(400041);
        a.mobile = mobile;
        a.updatedMobileAt = State.iso(State.now());
        return "OK";
    }

    private Object linkedAccounts(Call c) {
        Account a = c.account();
        List<String> linked = new ArrayList<>();
        if (a.facebookId != null) linked.add("FACEBOOK");
        if (a.kakaoId != null) linked.add("KAKAO");
        return linked;
    }

    /** Links an SNS identity to the signed-in account; 409001 when another account has it. */
    private Object link(Call c, String brand) {
        Account a = c.account();
        String identity = snsIdentity(c.need("access_token"), brand);
        for (Account other : state.accounts) {
            String otherId = "KAKAO".equals(brand) ? other.kakaoId : other.facebookId;
            if (other != a && identity.equals(otherId)) throw new ApiError(409001);
        }
        linkSns(a, new String[] {brand, identity});
        return "OK";
    }

    private Object initNotificationSetting(Call c) {
        Account a = c.account();
        a.surveyNotifiable = c.flag("survey_notifiable");
        a.otherMarketingNotifiable = c.flag("other_marketing_notifiable");
        a.notificationSet = true;
        return "OK";
    }

    private Object turnOffNotification(Call c) {
        Account a = c.account();
        JsonObject item = c.json.deepCopy();
        for (String key : new String[] {"notify_type", "notify_method"}) {
            if (!item.has(key)) item.addProperty(key, "");
        }
        if (!item.has("notify_method_message_id")) item.addProperty("notify_method_message_id", 0);
        for (JsonObject off : a.notifyOff) {
            JsonObject same = off.deepCopy();
            same.remove("id");
            if (same.equals(item)) return off;
        }
        item.addProperty("id", state.newId("off"));
        a.notifyOff.add(item);
        return item;
    }

    private Object turnOnNotification(Call c) {
        Account a = c.account();
        if (!a.notifyOff.removeIf(o -> c.path("id").equals(Json.str(o, "id")))) throw new ApiError(404000);
        return "OK";
    }

    private Object pushToken(Call c) {
        Account a = c.account();
        String token = c.need("token");
        if (!a.pushTokens.contains(token)) a.pushTokens.add(token);
        return "OK";
    }

    private static JsonObject intage(Account a) {
        return Json.obj("uuid", "intage-" + a.id, "status", a.intageStatus);
    }

    private static JsonObject zenvitecUser(Account a) {
        return Json.obj("eid", md5("zenvitec:" + a.id).substring(0, 16), "status", a.zenvitecStatus);
    }

    /** Keeps an uploaded file (Base64 in "file") and answers the name it is kept under. */
    private Object uploadFile(Call c) {
        c.account();
        String data = c.need("file");
        try {
            java.util.Base64.getMimeDecoder().decode(data.replaceFirst("^data:[^,]*,", ""));
        } catch (IllegalArgumentException e) {
            throw new ApiError(400000);
        }
        String given = c.param("file_name");
        String extension = given != null && given.contains(".") ? given.substring(given.lastIndexOf('.')) : ".jpg";
        String name = c.need("source").toLowerCase() + "/" + state.randomText(16) + extension;
        state.files.put(name, Json.obj("source", c.need("source"), "file", data, "original_name", given));
        return Json.obj("file_name", name);
    }

    // ---- invitations ----

    private JsonObject invitationInfo(Account a) {
        Account inviter = state.account(a.inviterId);
        boolean canBind = inviter == null && a.createdAt.isAfter(State.now().minusSeconds(30L * 24 * 3600));
        return Json.obj("inviter_username", inviter == null ? null : inviter.userName,
                "inviter_avatar", inviter == null ? null : inviter.avatar, "can_bind_inviter", canBind,
                "invitation_code", a.invitationCode);
    }

    private Object bindInviter(Call c) {
        Account a = c.account();
        Account inviter = state.byInvitationCode(c.need("invitation_code"));
        if (inviter == null || inviter == a || !Json.bool(invitationInfo(a), "can_bind_inviter")) {
            throw new ApiError(403021);
        }
        a.inviterId = inviter.id;
        state.credit(inviter, 500, "REFERRAL", "Friend invitation: " + a.userName);
        return invitationInfo(a);
    }

    private Reply myFriends(Call c) {
        Account a = c.account();
        List<JsonObject> friends = new ArrayList<>();
        for (Account f : state.accounts) {
            if (!a.id.equals(f.inviterId)) continue;
            boolean qualified = false;
            for (JsonElement r : f.respondents.values()) qualified |= "COMPLETE".equals(Json.str(r.getAsJsonObject(), "answer_status"));
            friends.add(Json.obj("username", f.userName, "avatar", f.avatar == null ? "" : f.avatar,
                    "signup_date", State.iso(f.createdAt), "is_qualified_invitation", qualified));
        }
        return Reply.page(friends, c.number("page", 1), c.number("page_size", 20));
    }

    /** A tapped push notification, as the app reports it (category, method, unique_id, sending_date). */
    private Object pushClicked(Call c) {
        JsonObject click = Json.obj("category", c.need("category"), "method", c.need("method"),
                "unique_id", c.need("unique_id"), "sending_date", c.need("sending_date"));
        state.pushClicks.add(click);
        return "OK";
    }
}
