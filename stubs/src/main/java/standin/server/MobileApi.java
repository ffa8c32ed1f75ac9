package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.time.Instant;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * The older app's API (its PanelsiteService, and the SOP survey SDK's survey lists) on the stand-in
 * server: /mobile_api/v1/..., /panelnow_api/v1/validation/... and /api/v1_1/.... Accounts, points,
 * panel surveys, FAQs, inquiries and exchange orders are the panel's, in State; what only this app
 * has (sign-up sessions, accepted terms, subscription settings, vouchers, SOP surveys) is kept here,
 * seeded from mobile-seed.json. Every request is signed (X-PN-API-SIGNATURE: nonce-timestamp-HMAC
 * with the app secret, as the app's UrlInterceptor signs it). Answers are {"meta": {"code": 200},
 * "data": ...}; an error is the HTTP status with {"meta": {"code", "error_type", "errors"}}.
 */
public final class MobileApi {
    /** The app's secret as its resources give it (R.string.appSecret keeps a placeholder). */
    static final String APP_SECRET = "<APP_SECRET>";
    static final String SID = "X-PN-API-SID";
    static final String TOKEN = "X-PN-API-ACCESS-TOKEN";
    static final long REAUTH_SECONDS = 600;

    private final State state;
    private final JsonObject seed;
    private final Map<String, JsonObject> signups = new HashMap<>();
    private final Map<String, String> termsAccepted = new HashMap<>();
    private final Map<String, Instant> reauthenticated = new HashMap<>();
    private final Map<String, JsonArray> subscriptions = new HashMap<>();
    private final Map<String, JsonObject> settings = new HashMap<>();
    private final Map<String, java.util.Set<String>> sopDelivered = new HashMap<>();

    /** An error answer, thrown by a handler. */
    static final class Failure extends RuntimeException {
        final StandInServer.Reply reply;

        Failure(int code, String errorType, String field, String message) {
            JsonObject meta = Json.obj("code", code, "message", message, "error_type", errorType);
            if (field != null) {
                JsonArray messages = new JsonArray();
                messages.add(message);
                JsonObject errors = new JsonObject();
                errors.add(field, messages);
                meta.add("errors", errors);
            }
            reply = StandInServer.Reply.json(code, Json.obj("meta", meta));
        }
    }

    private MobileApi(State state) {
        this.state = state;
        try (InputStream in = MobileApi.class.getResourceAsStream("mobile-seed.json")) {
            seed = StandInServer.parseObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        } catch (java.io.IOException e) {
            throw new IllegalStateException("stand-in server: mobile-seed.json", e);
        }
        for (JsonElement id : Json.arr(seed, "terms_accepted")) termsAccepted.put(id.getAsString(), Json.str(seed, "terms_version"));
    }

    private static MobileApi running;

    static void register(StandInServer server, State state) {
        running = new MobileApi(state);
        running.routes(server);
    }

    private void on(StandInServer server, String method, String path, StandInServer.Handler handler) {
        server.on(method, path, call -> {
            try {
                verifySignature(call);
                return handler.handle(call);
            } catch (Failure f) {
                return f.reply;
            }
        });
    }

    private void routes(StandInServer s) {
        String v1 = "/mobile_api/v1";
        // sign-up: mobile number (SMS code), e-mail (code), then login id and password
        on(s, "GET", v1 + "/signup/mobile_number", call ->
                ok(Json.obj("mobile_number_verification_setting", 1)).header(SID, newSignup(Json.obj("step", "start"))));
        on(s, "POST", v1 + "/signup/mobile_number", this::sendMobileCode);
        on(s, "PUT", v1 + "/signup/mobile_number", this::checkMobileCode);
        on(s, "POST", v1 + "/signup/email", this::sendEmailCode);
        on(s, "PUT", v1 + "/signup/email", this::checkEmailCode);
        on(s, "POST", v1 + "/signup/profile", this::signupProfile);
        on(s, "POST", v1 + "/signup/facebook", this::signupFacebook);
        on(s, "POST", "/panelnow_api/v1/validation/login_id", call -> ok(Json.obj("login_id", loginIdChecks(call.param("login_id")))));
        on(s, "POST", "/panelnow_api/v1/validation/password", call -> ok(Json.obj("password", passwordChecks(call.param("password")))));
        // sign-in
        on(s, "POST", v1 + "/auth/access_token", this::login);
        on(s, "POST", v1 + "/auth/access_token/facebook", this::loginFacebook);
        on(s, "POST", v1 + "/auth/access_token/regenerate", call -> token(account(call)));
        on(s, "DELETE", v1 + "/auth/access_token", call -> {
            state.sessions.remove(call.header(TOKEN));
            return ok(new JsonObject());
        });
        on(s, "POST", v1 + "/auth/reauthenticate", this::reauthenticate);
        on(s, "POST", v1 + "/auth/reauthenticate/facebook", this::reauthenticateFacebook);
        // the user, terms, push tokens, settings
        on(s, "GET", v1 + "/user", call -> ok(user(agreed(call))));
        on(s, "PUT", v1 + "/user", this::putUser);
        on(s, "GET", v1 + "/terms_of_use", call -> ok(Json.obj("mobile_app", Json.str(seed, "terms_version"))));
        on(s, "POST", v1 + "/terms_of_use", this::acceptTerms);
        on(s, "POST", v1 + "/user/push_notification/token", this::addPushToken);
        on(s, "DELETE", v1 + "/user/push_notification/token", this::deletePushToken);
        on(s, "GET", v1 + "/subscription_setting", call -> ok(subscriptions(account(call))));
        on(s, "POST", v1 + "/subscription_setting", this::setSubscriptions);
        on(s, "GET", v1 + "/third_party/zenvitec/user", call -> zenvitecUser(account(call)));
        on(s, "POST", v1 + "/third_party/zenvitec/user", this::setZenvitecUser);
        on(s, "GET", v1 + "/notification", this::notifications);
        on(s, "GET", v1 + "/notification/history", call -> ok(Json.obj("time", State.iso(State.now()), "count", 0, "version", 0)));
        // surveys
        on(s, "GET", v1 + "/survey_list", this::surveyList);
        on(s, "GET", v1 + "/sop_signature/survey_list", call ->
                ok(Json.obj("app_id", Json.str(seed, "sop_app_id"), "app_mid", agreed(call).id)));
        on(s, "GET", v1 + "/point/agreement", call -> {
            account(call);
            return ok(seed.getAsJsonObject("point_agreement"));
        });
        on(s, "GET", v1 + "/point/profiling", call -> {
            account(call);
            return ok(Json.obj("point", Json.str(seed, "profiling_point")));
        });
        on(s, "GET", "/api/v1_1/surveys/json", call -> sopSurveys(call, false));
        on(s, "GET", "/api/v1_1/sync-surveys/json", call -> sopSurveys(call, true));
        // points and their exchange
        on(s, "GET", v1 + "/point/history", this::pointHistory);
        on(s, "GET", v1 + "/point/exchange", call -> {
            agreed(call);
            return ok(Json.arr(seed, "vouchers"));
        });
        on(s, "GET", v1 + "/point/exchange/cash", this::cashInfo);
        for (String kind : new String[]{"cash", "donation", "interpark"}) {
            if (!"cash".equals(kind)) {
                on(s, "GET", v1 + "/point/exchange/" + kind, call -> {
                    agreed(call);
                    return ok(voucher(kind));
                });
            }
            on(s, "POST", v1 + "/point/exchange/" + kind + "/check", call -> {
                checkExchange(call, kind, agreed(call));
                return ok(new JsonObject());
            });
            on(s, "POST", v1 + "/point/exchange/" + kind, call -> exchange(call, kind));
        }
        // support
        on(s, "GET", v1 + "/support/faq", this::faq);
        on(s, "POST", v1 + "/support/inquiry", this::inquiry);
    }

    // ---- answers ----

    static StandInServer.Reply ok(Object data) {
        return StandInServer.Reply.json(200, Json.obj("meta", Json.obj("code", 200, "message", "OK"), "data", Json.tree(data)));
    }

    static Failure invalid(String field, String message) {
        return new Failure(400, "invalid", field, message);
    }

    // ---- signature ----

    /** The app signs nonce, timestamp, method, URL, body and access token, each on a line, with HMAC-SHA256. */
    private void verifySignature(Call call) {
        if (call.rawPath.startsWith("/api/")) return; // the SOP SDK signs with its own app secrets, which aren't known here
        String header = call.header("X-PN-API-SIGNATURE");
        String[] parts = header == null ? new String[0] : header.split("-");
        if (parts.length != 3) throw new Failure(401, "signature", null, "missing signature");
        long age = Math.abs(State.now().getEpochSecond() - Long.parseLong(parts[1]));
        String url = state.baseUrl + call.rawPath + (call.rawQuery == null ? "" : "?" + call.rawQuery);
        String type = call.header("Content-Type");
        String payload = type != null && type.startsWith("multipart/") ? "" : call.body;
        String token = call.header(TOKEN) == null ? "" : call.header(TOKEN);
        String expected = hmac(parts[0] + "\n" + parts[1] + "\n" + call.method + "\n" + url + "\n" + payload + "\n" + token);
        if (age > 300 || !expected.equals(parts[2])) throw new Failure(401, "signature", null, "bad signature");
    }

    private static String hmac(String message) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(APP_SECRET.getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
            StringBuilder hex = new StringBuilder();
            for (byte b : mac.doFinal(message.getBytes(StandardCharsets.UTF_8))) hex.append(String.format("%02x", b & 0xff));
            return hex.toString();
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    // ---- accounts, tokens, terms ----

    /** The account of the access token: 403 without a live one (the app then logs out). */
    private State.Account account(Call call) {
        String token = call.header(TOKEN);
        State.Session session = token == null ? null : state.sessions.get(token);
        State.Account account = session == null || !State.Session.ACCESS.equals(session.kind)
                || session.expires.isBefore(State.now()) ? null : state.account(session.accountId);
        if (account == null || !"ACTIVE".equals(account.status)) throw new Failure(403, "forbidden", null, "not signed in");
        return account;
    }

    /** The account, which must have accepted the current terms of use (else 428, no_user_agreement). */
    private State.Account agreed(Call call) {
        State.Account account = account(call);
        if (!Json.str(seed, "terms_version").equals(termsAccepted.get(account.id))) {
            throw new Failure(428, "no_user_agreement", null, "the terms of use changed");
        }
        return account;
    }

    private StandInServer.Reply token(State.Account account) {
        String token = state.issue(account, State.Session.ACCESS);
        return ok(Json.obj("access_token", token, "expires_at", String.valueOf(state.sessions.get(token).expires.getEpochSecond())));
    }

    private State.Account byLoginId(String loginId) {
        for (State.Account a : state.accounts) if (a.userName.equals(loginId)) return a;
        return state.account(loginId);
    }

    private State.Account byFacebook(String facebookToken) {
        // Any text that starts with fb- passes as a Facebook token here, and the rest of it is
        // taken as the Facebook user id; Facebook is never asked, whereas real Facebook access
        // tokens are opaque and a user id can only be learned for one through Facebook's Graph
        // API.
        if (facebookToken == null || !facebookToken.startsWith("fb-")) throw invalid("facebook_access_token", "is not a Facebook token");
        String facebookId = facebookToken.substring(3);
        for (State.Account a : state.accounts) if (facebookId.equals(a.facebookId)) return a;
        return null;
    }

    private StandInServer.Reply login(Call call) {
        State.Account account = byLoginId(call.param("login_id"));
        if (account == null || !account.password.equals(call.param("password"))) {
            throw invalid("login_id", "login id or password is wrong");
        }
        return token(account);
    }

    private StandInServer.Reply loginFacebook(Call call) {
        State.Account account = byFacebook(call.param("facebook_access_token"));
        if (account == null) throw new Failure(404, "not_found", null, "no account for this Facebook user");
        return token(account);
    }

    private StandInServer.Reply reauthenticate(Call call) {
        State.Account account = account(call);
        if (!account.password.equals(call.param("password"))) throw invalid("password", "is wrong");
        reauthenticated.put(account.id, State.now());
        return ok(new JsonObject());
    }

    private StandInServer.Reply reauthenticateFacebook(Call call) {
        State.Account account = account(call);
        if (byFacebook(call.param("facebook_access_token")) != account) throw invalid("facebook_access_token", "is another user's");
        reauthenticated.put(account.id, State.now());
        return ok(new JsonObject());
    }

    private StandInServer.Reply acceptTerms(Call call) {
        State.Account account = account(call);
        String version = call.param("version");
        if (!Json.str(seed, "terms_version").equals(version)) throw invalid("version", "is not the current terms of use");
        termsAccepted.put(account.id, version);
        return ok(Json.obj("mobile_app", version));
    }

    private JsonObject settings(State.Account account) {
        return settings.computeIfAbsent(account.id, id -> Json.obj("accept_email", account.otherMarketingNotifiable,
                "intage_agreement", account.intageStatus, "paypal_email", account.email));
    }

    private JsonObject user(State.Account account) {
        JsonObject settings = settings(account);
        boolean profile = account.realName != null && !account.realName.isEmpty();
        return Json.obj("login_id", account.userName, "email", account.email, "mobile_number", account.mobile,
                "name", profile ? account.realName : "", "sex", profile ? account.gender : "", "birthday", profile ? account.birthday : "",
                "point", String.valueOf(account.points), "country_label", "KR",
                "accept_email", Json.bool(settings, "accept_email"), "accept_push", account.notificationSet,
                "accept_notification", account.notificationSet, "accept_sms", false,
                "partner_survey_agreement_status", "AGREED", "paypal_email", Json.str(settings, "paypal_email"),
                "intage_respondent", Json.obj("agreement_status", Json.str(settings, "intage_agreement"), "respondent_id", account.id));
    }

    /** Name, sex and birthday (the basic profile), the e-mail setting and the ad-tracking agreement. */
    private StandInServer.Reply putUser(Call call) {
        State.Account account = agreed(call);
        JsonObject settings = settings(account);
        if (call.param("name") != null) {
            if (call.param("name").trim().isEmpty()) throw invalid("name", "is empty");
            String birthday = call.need("birthday");
            if (!birthday.matches("\\d{4}-\\d{2}-\\d{2}")) throw invalid("birthday", "is not a date");
            String sex = call.need("sex");
            if (!sex.equals("MALE") && !sex.equals("FEMALE")) throw invalid("sex", "is not MALE or FEMALE");
            account.realName = call.param("name");
            account.birthday = birthday;
            account.gender = sex;
        }
        if (call.param("accept_email") != null) settings.addProperty("accept_email", call.flag("accept_email"));
        if (call.param("intage_agreement") != null) settings.addProperty("intage_agreement", call.param("intage_agreement"));
        return ok(user(account));
    }

    private StandInServer.Reply addPushToken(Call call) {
        State.Account account = agreed(call);
        String token = call.need("token");
        if (!account.pushTokens.contains(token)) account.pushTokens.add(token);
        return ok(tokenList(account));
    }

    private StandInServer.Reply deletePushToken(Call call) {
        State.Account account = account(call);
        account.pushTokens.remove(call.param("token"));
        return ok(tokenList(account));
    }

    private static JsonArray tokenList(State.Account account) {
        JsonArray list = new JsonArray();
        for (String token : account.pushTokens) list.add(Json.obj("token", token, "token_type", "FCM"));
        return list;
    }

    /** E-mail (service 1) and push (service 2) subscriptions of quick surveys (1), surveys (3) and news (11), all on at first. */
    private JsonArray subscriptions(State.Account account) {
        return subscriptions.computeIfAbsent(account.id, id -> {
            JsonArray list = new JsonArray();
            for (int service = 1; service <= 2; service++) {
                for (int content : new int[]{1, 3, 11}) {
                    list.add(Json.obj("service_type", service, "content_type", content, "status_flag", 1));
                }
            }
            return list;
        });
    }

    private StandInServer.Reply setSubscriptions(Call call) {
        State.Account account = account(call);
        JsonArray list = subscriptions(account);
        for (JsonElement e : Json.arr(call.json, "settings")) {
            JsonObject change = e.getAsJsonObject();
            int flag = Json.num(change, "status_flag", -1);
            if (flag != 0 && flag != 1) throw invalid("status_flag", "is not 0 or 1");
            boolean found = false;
            for (JsonElement item : list) {
                JsonObject setting = item.getAsJsonObject();
                if (Json.num(setting, "service_type", 0) == Json.num(change, "service_type", -1)
                        && Json.num(setting, "content_type", 0) == Json.num(change, "content_type", -1)) {
                    setting.addProperty("status_flag", flag);
                    found = true;
                }
            }
            if (!found) throw invalid("settings", "names an unknown subscription");
        }
        return ok(list);
    }

    private StandInServer.Reply zenvitecUser(State.Account account) {
        return ok(Json.obj("eid", account.id, "agreement_status", account.zenvitecStatus));
    }

    private StandInServer.Reply setZenvitecUser(Call call) {
        State.Account account = account(call);
        account.zenvitecStatus = call.need("agreement_status");
        return zenvitecUser(account);
    }

    /**
     * The app's red dots: a version of the live events, the live quickpolls (count, which the app
     * compares with the vote_count it stored, and ids: their places in the panel's list), and
     * have_new when points were credited since "from" (the time of its last answer).
     */
    private StandInServer.Reply notifications(Call call) {
        State.Account account = account(call);
        List<String> events = new ArrayList<>();
        for (JsonObject e : state.events) if (PanelNowContent.live(e)) events.add(Json.str(e, "id"));
        JsonArray votes = new JsonArray();
        for (int i = 0; i < state.quickpolls.size(); i++) {
            JsonObject q = state.quickpolls.get(i);
            if (Json.str(q, "review") == null && PanelNowContent.live(q)) votes.add(i + 1);
        }
        String from = call.param("from");
        boolean credited = false;
        for (JsonObject h : account.history) {
            credited |= from != null && !from.isEmpty() && Json.num(h, "occupied_points", 0) > 0
                    && !Instant.parse(Json.str(h, "issue_date")).isBefore(Instant.parse(from));
        }
        return ok(Json.obj("time", State.iso(State.now()), "count", votes.size(), "version", events.hashCode(),
                "have_new", credited, "vote_count", votes.size(), "vote_id_list", votes));
    }

    // ---- sign-up ----

    private String newSignup(JsonObject session) {
        String sid = "sid." + state.randomText(20);
        signups.put(sid, session);
        return sid;
    }

    /** The sign-up session of the request, which must be at one of the given steps (440 otherwise). */
    private JsonObject signup(Call call, String... steps) {
        JsonObject session = signups.remove(call.header(SID) == null ? "" : call.header(SID));
        if (session != null) {
            for (String step : steps) if (step.equals(Json.str(session, "step"))) return session;
        }
        throw new Failure(440, "session_expired", null, "the sign-up session expired");
    }

    /** The session's next step; a code just sent expires (expires_at, epoch seconds) as the server's codes do. */
    private StandInServer.Reply next(JsonObject session, String step) {
        JsonObject next = session.deepCopy();
        next.addProperty("step", step);
        String expires = String.valueOf(State.now().plusSeconds(300).getEpochSecond());
        return ok(Json.obj("expires_at", expires)).header(SID, newSignup(next));
    }

    private StandInServer.Reply sendMobileCode(Call call) {
        JsonObject session = signup(call, "start", "mobile_sent");
        String mobile = State.digits(call.param("mobile_number") == null ? "" : call.param("mobile_number"));
        if (!mobile.matches("01\\d{8,9}")) {
            signups.put(call.header(SID), session);
            throw invalid("mobile_number", "is not a mobile number");
        }
        if (state.account(mobile) != null) {
            signups.put(call.header(SID), session);
            throw invalid("mobile_number", "is already registered");
        }
        state.sendCode(mobile, "MOBILE_SIGNUP");
        session.addProperty("mobile", mobile);
        return next(session, "mobile_sent");
    }

    private StandInServer.Reply checkMobileCode(Call call) {
        JsonObject session = signup(call, "mobile_sent");
        if (!state.takeCode(Json.str(session, "mobile"), "MOBILE_SIGNUP", call.param("verification_code"))) {
            signups.put(call.header(SID), session);
            throw invalid("verification_code", "is wrong");
        }
        return next(session, "mobile_verified");
    }

    private StandInServer.Reply sendEmailCode(Call call) {
        JsonObject session = signup(call, "start", "mobile_verified", "email_sent");
        String email = call.param("email");
        String error = email == null || !email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+") ? "is not an e-mail address"
                : state.account(email) != null ? "is already registered" : null;
        if (error != null) {
            signups.put(call.header(SID), session);
            throw invalid("email", error);
        }
        state.sendCode(email, "EMAIL_SIGNUP");
        session.addProperty("email", email);
        return next(session, "email_sent");
    }

    private StandInServer.Reply checkEmailCode(Call call) {
        JsonObject session = signup(call, "email_sent");
        if (!state.takeCode(Json.str(session, "email"), "EMAIL_SIGNUP", call.param("verification_code"))) {
            signups.put(call.header(SID), session);
            throw invalid("verification_code", "is wrong");
        }
        return next(session, "email_verified");
    }

    private JsonArray loginIdChecks(String loginId) {
        String id = loginId == null ? "" : loginId;
        JsonArray checks = new JsonArray();
        checks.add(check(1, "length", id.length() >= 4 && id.length() <= 20, "4 to 20 characters"));
        checks.add(check(2, "characters", id.matches("[a-z0-9_]*"), "lower-case letters, digits and _ only"));
        checks.add(check(3, "unique", byLoginId(id) == null, "is already taken"));
        return checks;
    }

    private static JsonArray passwordChecks(String password) {
        String p = password == null ? "" : password;
        JsonArray checks = new JsonArray();
        checks.add(check(1, "length", p.length() >= 8, "8 or more characters"));
        checks.add(check(2, "mixed", p.matches(".*[0-9].*") && p.matches(".*[a-z].*") && p.matches(".*[A-Z].*"),
                "a digit, a lower- and an upper-case letter"));
        checks.add(check(3, "repeats", !p.matches(".*(.)\\1{3,}.*"), "no character four times in a row"));
        return checks;
    }

    private static JsonObject check(int id, String label, boolean status, String message) {
        return Json.obj("id", id, "label", label, "status", status, "message", message);
    }

    private static void failFirst(JsonArray checks, String field) {
        for (JsonElement e : checks) {
            if (!Json.bool(e.getAsJsonObject(), "status")) throw invalid(field, Json.str(e.getAsJsonObject(), "message"));
        }
    }

    private StandInServer.Reply signupProfile(Call call) {
        JsonObject session = signup(call, "email_verified");
        try {
            failFirst(loginIdChecks(call.param("login_id")), "login_id");
            failFirst(passwordChecks(call.param("password")), "password");
        } catch (Failure f) {
            signups.put(call.header(SID), session);
            throw f;
        }
        State.Account account = state.addAccount(Json.str(session, "email"), Json.str(session, "mobile"), call.param("password"), 0);
        account.userName = call.param("login_id");
        account.realName = "";
        termsAccepted.put(account.id, Json.str(seed, "terms_version"));
        return token(account);
    }

    /** A new account for the device's Facebook user, with the login id it chose. */
    private StandInServer.Reply signupFacebook(Call call) {
        String facebookToken = call.param("facebook_access_token");
        if (byFacebook(facebookToken) != null) throw invalid("facebook_access_token", "is already registered");
        failFirst(loginIdChecks(call.param("login_id")), "login_id");
        State.Account account = state.addAccount(null, null, "", 0);
        account.userName = call.param("login_id");
        account.realName = "";
        account.facebookId = facebookToken.substring(3);
        termsAccepted.put(account.id, Json.str(seed, "terms_version"));
        return token(account);
    }

    // ---- surveys ----

    /** The panel's open surveys for this account (targeting as the panel's), as the app's SsiSurvey. */
    private StandInServer.Reply surveyList(Call call) {
        State.Account account = agreed(call);
        JsonArray ssi = new JsonArray();
        for (JsonObject survey : state.surveys) {
            if (!"fs".equals(Json.str(survey, "source")) || !State.targets(survey, account)) continue;
            JsonObject point = Json.obj("complete", String.valueOf(Json.num(survey, "complete_point", 0)),
                    "screenout", String.valueOf(Json.num(survey, "screenout_point", 0)),
                    "quotafull", String.valueOf(Json.num(survey, "quotafull_point", 0)));
            ssi.add(Json.obj("survey_id", Json.str(survey, "survey_number"), "title", Json.str(survey, "title"),
                    "loi", String.valueOf(Json.num(survey, "loi", 0)),
                    "is_answered", account.respondents.containsKey(Json.str(survey, "id")) ? "1" : "0",
                    "is_notifiable", Json.bool(survey, "is_realtime_reward") ? "1" : "0", "is_fixed_loi", "1",
                    "blocked_devices", Json.obj("PC", 0, "MOBILE", 0, "TABLET", 0),
                    "incentive", Json.obj("exec_type", 1, "point_value", point, "source", "panel"),
                    "start_url", state.baseUrl + "/survey/" + Json.str(survey, "id")));
        }
        return ok(Json.obj("ssi_research", ssi, "user_agreement", new JsonArray()));
    }

    /**
     * The SOP survey list of a member (app_mid is the account id), in the SDK's shape. The sync list
     * has only the research surveys that no list has handed to the member yet.
     */
    private StandInServer.Reply sopSurveys(Call call, boolean sync) {
        if (!Json.str(seed, "sop_app_id").equals(call.query.get("app_id")) || state.account(call.query.get("app_mid")) == null) {
            return StandInServer.Reply.json(403, Json.obj("meta", Json.obj("code", 403)));
        }
        JsonArray research = new JsonArray();
        java.util.Set<String> delivered = sopDelivered.computeIfAbsent(call.query.get("app_mid"), m -> new java.util.HashSet<>());
        for (JsonElement e : Json.arr(seed, "sop_research")) {
            JsonObject r = e.getAsJsonObject();
            if (!delivered.add(Json.str(r, "survey_id")) && sync) continue;
            research.add(Json.obj("survey_id", Json.str(r, "survey_id"), "quota_id", Json.str(r, "quota_id"), "cpi", Json.str(r, "cpi"),
                    "ir", Json.str(r, "ir"), "loi", Json.str(r, "loi"), "is_answered", "0", "is_closed", "0",
                    "title", Json.str(r, "title"), "url", state.baseUrl + "/sop/survey/" + Json.str(r, "survey_id"),
                    "is_fixed_loi", Json.str(r, "is_fixed_loi"), "is_notifiable", Json.str(r, "is_notifiable"),
                    "date", State.iso(State.now()), "type", Json.str(r, "type"),
                    "blocked_devices", Json.obj("PC", 0, "MOBILE", 0, "TABLET", 0),
                    "extra_info", Json.obj("point", Json.obj("complete", Json.str(r, "complete"), "screenout", Json.str(r, "screenout")),
                            "content", Json.str(r, "content"), "source", "sop")));
        }
        JsonArray profiling = new JsonArray();
        JsonArray agreements = new JsonArray();
        if (sync) return ok(Json.obj("research", research, "profiling", profiling, "user_agreement", agreements));
        for (JsonElement e : Json.arr(seed, "sop_profiling")) {
            JsonObject p = e.getAsJsonObject();
            profiling.add(Json.obj("name", Json.str(p, "name"), "title", Json.str(p, "title"),
                    "url", state.baseUrl + "/sop/profiling/" + Json.str(p, "name"), "point", Json.str(seed, "profiling_point")));
        }
        for (JsonElement e : Json.arr(seed, "sop_user_agreement")) {
            JsonObject a = e.getAsJsonObject().deepCopy();
            a.addProperty("url", state.baseUrl + "/sop/agreement/" + Json.str(a, "survey_id"));
            a.addProperty("point", 0);
            agreements.add(a);
        }
        return ok(Json.obj("research", research, "profiling", profiling, "user_agreement", agreements));
    }

    // ---- points ----

    private StandInServer.Reply pointHistory(Call call) {
        State.Account account = agreed(call);
        JsonArray list = new JsonArray();
        for (JsonObject h : account.history) {
            list.add(Json.obj("total_point_value", String.valueOf(Json.num(h, "balance", 0)),
                    "trans_point_value", String.valueOf(Json.num(h, "occupied_points", 0)),
                    "created_at", String.valueOf(Instant.parse(Json.str(h, "issue_date")).getEpochSecond()),
                    "comment", Json.str(h, "title")));
        }
        return ok(list);
    }

    private JsonObject voucher(String kind) {
        for (JsonElement e : Json.arr(seed, "vouchers")) {
            if (kind.equals(Json.str(e.getAsJsonObject(), "type"))) return e.getAsJsonObject();
        }
        throw new IllegalStateException("no voucher " + kind);
    }

    private StandInServer.Reply cashInfo(Call call) {
        State.Account account = agreed(call);
        JsonArray banks = new JsonArray();
        for (JsonObject bank : state.banks) banks.add(Json.obj("code", Json.str(bank, "id"), "name", Json.str(bank, "name")));
        return ok(Json.obj("min_point_smount", String.valueOf(Json.num(voucher("cash"), "min_point", 0)), "handling_fee_rate", "0",
                "exchange_account", account.bankAccount, "bank_account_name", account.realName, "bank", banks));
    }

    /** The points to spend must be a number, at least the voucher's minimum, a multiple of its step, and covered by the balance. */
    private int checkExchange(Call call, String kind, State.Account account) {
        JsonObject voucher = voucher(kind);
        int spend;
        try {
            spend = Integer.parseInt(call.param("spend_point") == null ? "" : call.param("spend_point").trim());
        } catch (NumberFormatException e) {
            throw invalid("spend_point", "is not a number");
        }
        if (spend < Json.num(voucher, "min_point", 1)) throw invalid("spend_point", "is below " + Json.num(voucher, "min_point", 1));
        if (spend % Json.num(voucher, "step", 1) != 0) throw invalid("spend_point", "must be a multiple of " + Json.num(voucher, "step", 1));
        if (spend > account.points) throw invalid("spend_point", "is more than your " + account.points + " points");
        if ("cash".equals(kind)) {
            if (state.bankName(call.param("bank_code")) == null) throw invalid("bank_code", "is not a bank");
            if (!State.digits(call.need("bank_account_number")).matches("\\d{8,16}")) throw invalid("bank_account_number", "is not an account number");
        }
        if ("interpark".equals(kind) && !call.need("interpark_account_id").matches("[A-Za-z0-9_.@-]{4,}")) {
            throw invalid("interpark_account_id", "is not an Interpark id");
        }
        return spend;
    }

    /** Spends the points (after a re-authentication in the last ten minutes) and records the order. */
    private StandInServer.Reply exchange(Call call, String kind) {
        State.Account account = agreed(call);
        Instant at = reauthenticated.get(account.id);
        if (at == null || at.plusSeconds(REAUTH_SECONDS).isBefore(State.now())) {
            throw new Failure(401, "reauthentication_required", null, "confirm your password");
        }
        int spend = checkExchange(call, kind, account);
        state.credit(account, -spend, "EXCHANGE", Json.str(voucher(kind), "name"));
        JsonObject order = Json.obj("id", state.newId("o"), "user_id", account.id, "item_id", kind, "title", Json.str(voucher(kind), "name"),
                "total_points", spend, "status", "REQUESTED", "created_at", State.iso(State.now()),
                "bank_code", call.param("bank_code"), "bank_account_number", call.param("bank_account_number"),
                "interpark_account_id", call.param("interpark_account_id"));
        state.orders.add(order);
        return ok(Json.obj("balance_point_value", String.valueOf(account.points)));
    }

    // ---- support ----

    /** The panel's FAQs by category, as the app's Questions. */
    private StandInServer.Reply faq(Call call) {
        account(call);
        Map<String, JsonObject> categories = new java.util.LinkedHashMap<>();
        int id = 1;
        for (JsonObject faq : state.faqs) {
            String category = Json.str(faq, "category");
            JsonObject group = categories.computeIfAbsent(category, c -> Json.obj("id", categories.size() + 1, "category", c,
                    "placeholder", "Tell us what happened.", "is_placeholder_show", true,
                    "available_device", Json.tree(List.of("android", "ios")), "list", new JsonArray()));
            group.getAsJsonArray("list").add(Json.obj("id", id++, "title", Json.str(faq, "title"), "description", Json.str(faq, "description")));
        }
        return ok(new ArrayList<>(categories.values()));
    }

    private static final Pattern PART = Pattern.compile("Content-Disposition: form-data; name=\"([^\"]*)\"(?:; filename=\"([^\"]*)\")?.*?\r\n\r\n(.*?)\r\n--", Pattern.DOTALL);

    /** A multipart inquiry: text fields, and images as file parts. */
    private StandInServer.Reply inquiry(Call call) {
        State.Account account = account(call);
        JsonObject inquiry = Json.obj("id", state.newId("i"), "user_id", account.id, "created_at", State.iso(State.now()));
        JsonArray images = new JsonArray();
        Matcher m = PART.matcher(call.body);
        while (m.find()) {
            if (m.group(2) != null) images.add(Json.obj("name", m.group(2), "size", m.group(3).length()));
            else inquiry.addProperty(m.group(1), m.group(3));
        }
        inquiry.add("images", images);
        String content = Json.str(inquiry, "content");
        if (content == null || content.trim().isEmpty()) throw invalid("content", "is empty");
        state.inquiries.add(inquiry);
        return ok(inquiry);
    }

    // ---- what tests read ----

    /** The inquiries that an account sent, oldest first. */
    public static List<JsonObject> inquiries(State.Account account) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject i : StandInServer.state().inquiries) if (account.id.equals(Json.str(i, "user_id"))) list.add(i);
        return list;
    }

    /** Opens an account with this login id (that accepted the current terms) holding the given points. */
    public static State.Account addAccount(String loginId, String password, int points) {
        State.Account account = StandInServer.state().addAccount(loginId + "@example.com", null, password, points);
        account.userName = loginId;
        running.termsAccepted.put(account.id, Json.str(running.seed, "terms_version"));
        return account;
    }

    /** The account with this login id (the older app's login id is the panel's user name), or null. */
    public static State.Account accountByLoginId(String loginId) {
        for (State.Account a : StandInServer.state().accounts) if (a.userName.equals(loginId)) return a;
        return null;
    }

    /** The status flag (1 on, 0 off) of an account's subscription of a service (1 e-mail, 2 push) and content. */
    public static int subscription(State.Account account, int serviceType, int contentType) {
        for (JsonElement e : running.subscriptions(account)) {
            JsonObject setting = e.getAsJsonObject();
            if (Json.num(setting, "service_type", 0) == serviceType && Json.num(setting, "content_type", 0) == contentType) {
                return Json.num(setting, "status_flag", -1);
            }
        }
        return -1;
    }

    /** The version of the terms of use that an account accepted, or null. */
    public static String acceptedTerms(State.Account account) {
        return running.termsAccepted.get(account.id);
    }

    /** The push tokens registered for an account. */
    public static List<String> pushTokens(State.Account account) {
        return new ArrayList<>(account.pushTokens);
    }
}
