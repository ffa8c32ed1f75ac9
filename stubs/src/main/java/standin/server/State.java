package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Part of the stand-in API server: everything it knows, in memory. It starts from the seed file
 * (standin/server/seed.json: clients, accounts, banks, surveys, quickpolls, exchange items, events,
 * announcements, FAQs ...) and changes only through the requests it answers. Catalogue records
 * keep the field names of the apps' response classes; accounts, sessions, codes and votes are kept
 * here. The public members are what tests and the start runner read (lastCode, account ...).
 */
public final class State {
    static final ZoneId ZONE = ZoneId.of("Asia/Seoul");
    private static final String CHARS = "ABCDEFGHJKLMNPQRSTUVWXYZ23456789";

    final String baseUrl;
    final Random random = new SecureRandom();
    final Map<String, String> clients = new HashMap<>();
    final List<Account> accounts = new ArrayList<>();
    final Map<String, Session> sessions = new HashMap<>();
    final List<Code> codes = new ArrayList<>();
    final Map<String, String> captchaTokens = new HashMap<>();
    final Map<String, Instant> freeCodeAt = new HashMap<>();
    final Map<String, String[]> bindTokens = new HashMap<>();
    final Map<String, JsonObject> identities = new HashMap<>();
    final Map<String, JsonObject> pendingIdentifications = new HashMap<>();
    final Map<String, JsonObject> files = new HashMap<>();
    final List<JsonObject> inquiries = new ArrayList<>();
    final List<JsonObject> orders = new ArrayList<>();
    public final List<JsonObject> pushClicks = new ArrayList<>();
    final List<JsonObject> banks, surveys, categories, quickpolls, items, events, announcements, faqs, reasons;
    final List<JsonObject> comments = new ArrayList<>();
    final JsonObject luckyDraw;
    /** The site's documents (terms of use, privacy policy) by path, as the apps' web screens open them. */
    final List<JsonObject> documents;
    final List<String> luckyWinners = new ArrayList<>();
    private int sequence = 1000;

    private State(JsonObject seed, int port) {
        baseUrl = "http://127.0.0.1:" + port;
        for (JsonElement c : Json.arr(seed, "clients")) {
            clients.put(Json.str(c.getAsJsonObject(), "client_id"), Json.str(c.getAsJsonObject(), "app_secret"));
        }
        banks = list(seed, "banks");
        surveys = list(seed, "surveys");
        categories = list(seed, "quickpoll_categories");
        quickpolls = list(seed, "quickpolls");
        items = list(seed, "exchange_items");
        events = list(seed, "ongoing_events");
        announcements = list(seed, "winning_announcements");
        faqs = list(seed, "faqs");
        reasons = list(seed, "withdraw_reasons");
        luckyDraw = seed.getAsJsonObject("lucky_draw");
        documents = list(seed, "documents");
        for (JsonObject a : list(seed, "accounts")) accounts.add(new Account(this, a));
        for (JsonObject q : quickpolls) {
            q.add("votes", new JsonObject());
            for (JsonObject c : list(q, "seed_comments")) {
                Account author = account(Json.str(c, "author"));
                comments.add(newComment(Json.str(q, "id"), author, Json.str(c, "content"), null, null));
            }
        }
    }

    static State load(int port) {
        try (InputStream in = State.class.getResourceAsStream("seed.json")) {
            JsonObject seed = StandInServer.parseObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
            return new State(seed, port);
        } catch (java.io.IOException e) {
            throw new IllegalStateException("stand-in server: seed.json", e);
        }
    }

    private static List<JsonObject> list(JsonObject o, String key) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : Json.arr(o, key)) list.add(e.getAsJsonObject());
        return list;
    }

    // ---- what tests and the start runner read ----

    /** The last verification code sent to this e-mail address or mobile number, or null. */
    public synchronized String lastCode(String emailOrMobile) {
        for (int i = codes.size() - 1; i >= 0; i--) {
            if (codes.get(i).target.equalsIgnoreCase(emailOrMobile)) return codes.get(i).code;
        }
        return null;
    }

    /** The account with this id, e-mail address or mobile number, or null. */
    public synchronized Account account(String idEmailOrMobile) {
        if (idEmailOrMobile == null) return null;
        for (Account a : accounts) {
            if (idEmailOrMobile.equals(a.id) || idEmailOrMobile.equalsIgnoreCase(a.email)
                    || idEmailOrMobile.equals(a.mobile)) return a;
        }
        return null;
    }

    /** Opens a new active account (with notifications set up) holding the given points. */
    public synchronized Account addAccount(String email, String mobile, String password, int points) {
        JsonObject o = Json.obj("email", email, "mobile", mobile, "password", password, "points", points,
                "user_name", "user" + (sequence + 1), "real_name", "Tester", "birthday", "1990-01-01",
                "gender", "FEMALE", "is_notification_set", true);
        Account account = new Account(this, o);
        accounts.add(account);
        return account;
    }

    /** Opens an account from a record shaped like the seed's accounts (its messages also give notifications and alerts). */
    public synchronized Account addAccount(JsonObject seedAccount) {
        Account account = new Account(this, seedAccount);
        accounts.add(account);
        return account;
    }

    /** The exchange orders of an account, newest first, in the shape the apps read. */
    public synchronized List<JsonObject> orders(Account account) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject o : orders) if (account.id.equals(Json.str(o, "user_id"))) list.add(0, o.deepCopy());
        return list;
    }

    /** The account's answer to a survey (answer_status, start_during_countdown, received_point ...), or null. */
    public synchronized JsonObject respondent(Account account, String surveyId) {
        JsonObject r = account.respondents.get(surveyId);
        return r == null ? null : r.deepCopy();
    }

    /** Offers one more survey, shaped like the seed's, as the panel does while the apps run. */
    public synchronized void addSurvey(JsonObject survey) {
        surveys.add(survey);
    }

    /** Offers one more quickpoll, shaped like the seed's, as the panel does while the apps run. */
    public synchronized void addQuickpoll(JsonObject quickpoll) {
        quickpoll.add("votes", new JsonObject());
        quickpolls.add(quickpoll);
    }

    // ---- time, ids ----

    static Instant now() {
        return Instant.now().truncatedTo(ChronoUnit.SECONDS);
    }

    static LocalDate today() {
        return LocalDate.now(ZONE);
    }

    static String iso(Instant instant) {
        return instant.truncatedTo(ChronoUnit.SECONDS).toString();
    }

    /** An instant given in the seed as days from now ("start_days": -3). */
    static Instant days(JsonObject o, String key, int fallback) {
        return now().plus(Json.num(o, key, fallback), ChronoUnit.DAYS);
    }

    String newId(String prefix) {
        return prefix + (++sequence);
    }

    String randomText(int length) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < length; i++) sb.append(CHARS.charAt(random.nextInt(CHARS.length())));
        return sb.toString();
    }

    // ---- sessions ----

    /** A token that stands for an account: an access token, or one of the short-lived kinds. */
    public static final class Session {
        public static final String ACCESS = "ACCESS";
        public static final String REAUTH = "REAUTH";
        public static final String RESET = "RESET";
        public static final String REACTIVATE = "REACTIVATE";
        public static final String REQUIRED_DATA = "REQUIRED_DATA";
        final String accountId;
        final String kind;
        final Instant expires;

        Session(String accountId, String kind, Instant expires) {
            this.accountId = accountId;
            this.kind = kind;
            this.expires = expires;
        }
    }

    String issue(Account account, String kind) {
        long seconds = Session.ACCESS.equals(kind) ? 30L * 24 * 3600 : 600;
        String token = kind.toLowerCase() + "." + randomText(24);
        sessions.put(token, new Session(account.id, kind, now().plusSeconds(seconds)));
        return token;
    }

    Account accountOf(String token, String kind) {
        Session session = token == null ? null : sessions.get(token);
        if (session == null || !session.kind.equals(kind)) throw new ApiError(401000);
        if (session.expires.isBefore(now())) throw new ApiError(401011);
        Account account = account(session.accountId);
        if (account == null || "WITHDRAWN".equals(account.status)) throw new ApiError(401000);
        return account;
    }

    void endSessions(Account account) {
        sessions.values().removeIf(s -> s.accountId.equals(account.id));
    }

    // ---- verification codes ----

    static final class Code {
        final String target;
        final String action;
        final String code;
        final Instant expires;

        Code(String target, String action, String code, Instant expires) {
            this.target = target;
            this.action = action;
            this.code = code;
            this.expires = expires;
        }
    }

    String sendCode(String target, String action) {
        String code = String.format("%06d", random.nextInt(1_000_000));
        codes.add(new Code(target, action, code, now().plusSeconds(300)));
        return code;
    }

    /** Uses up the code if it is the last one sent to the target for this action and still valid. */
    boolean takeCode(String target, String action, String code) {
        for (int i = codes.size() - 1; i >= 0; i--) {
            Code c = codes.get(i);
            if (!c.target.equalsIgnoreCase(target) || !c.action.equals(action)) continue;
            boolean ok = c.code.equals(code) && c.expires.isAfter(now());
            if (ok) codes.remove(i);
            return ok;
        }
        return false;
    }

    // ---- passwords ----

    /** cipher_password: Base64 of a 16-byte IV and AES/CBC/PKCS7 of the password, keyed by the client id padded to 32 bytes. */
    static String decrypt(String cipherPassword, String clientId) {
        try {
            byte[] all = Base64.getDecoder().decode(cipherPassword);
            byte[] key = new byte[32];
            byte[] id = clientId.getBytes(StandardCharsets.UTF_8);
            System.arraycopy(id, 0, key, 0, Math.min(32, id.length));
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, "AES"), new IvParameterSpec(all, 0, 16));
            return new String(cipher.doFinal(all, 16, all.length - 16), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return null;
        }
    }

    /** The rule the apps' password forms show: 8 or more characters, a digit, a lower- and an upper-case letter, no character four times in a row. */
    static boolean validPassword(String password) {
        return password != null && password.length() >= 8 && password.matches(".*[0-9].*")
                && password.matches(".*[a-z].*") && password.matches(".*[A-Z].*")
                && !password.matches(".*(.)\\1{3,}.*");
    }

    // ---- accounts ----

    /** An account of the panel, with what belongs to it. */
    public static final class Account {
        public final String id;
        public String email, mobile, password, userName, realName, birthday, gender, avatar;
        public String bankNameId, bankAccount, status, kakaoId, facebookId, invitationCode, inviterId;
        public int points, tickets, checkInTimes, failedLogins, admobCount;
        public boolean notificationSet, surveyNotifiable, otherMarketingNotifiable, requireMobileIdentification;
        public String zenvitecStatus = "DISAGREED", intageStatus = "NONE", policyVersion, adId;
        LocalDate lastCheckIn, admobDate;
        Instant lockedUntil;
        final Instant createdAt;
        String updatedNameAt, updatedMobileAt;
        final List<JsonObject> history = new ArrayList<>();
        final Map<String, JsonObject> respondents = new LinkedHashMap<>();
        final List<JsonObject> notifications = new ArrayList<>();
        final List<JsonObject> alerts = new ArrayList<>();
        final List<JsonObject> messages = new ArrayList<>();
        final List<JsonObject> notifyOff = new ArrayList<>();
        final Set<String> deletedSurveys = new LinkedHashSet<>();
        public final Set<String> events = new LinkedHashSet<>();
        final List<String> pushTokens = new ArrayList<>();

        Account(State state, JsonObject o) {
            id = Json.str(o, "id", state.newId("u"));
            email = Json.str(o, "email");
            mobile = Json.str(o, "mobile");
            password = Json.str(o, "password");
            userName = Json.str(o, "user_name", "user" + id);
            realName = Json.str(o, "real_name", "");
            birthday = Json.str(o, "birthday", "1990-01-01");
            gender = Json.str(o, "gender", "FEMALE");
            avatar = Json.str(o, "avatar");
            status = Json.str(o, "status", "ACTIVE");
            kakaoId = Json.str(o, "kakao_id");
            facebookId = Json.str(o, "facebook_id");
            invitationCode = Json.str(o, "invitation_code", state.randomText(8));
            inviterId = Json.str(o, "inviter_id");
            tickets = Json.num(o, "tickets", 0);
            notificationSet = Json.bool(o, "is_notification_set");
            surveyNotifiable = notificationSet;
            otherMarketingNotifiable = notificationSet;
            requireMobileIdentification = Json.bool(o, "require_mobile_identification");
            createdAt = days(o, "created_days", 0);
            updatedNameAt = iso(createdAt);
            updatedMobileAt = iso(createdAt);
            int seedPoints = Json.num(o, "points", 0);
            if (seedPoints != 0) state.credit(this, seedPoints, "OTHERS", "Welcome points");
            for (JsonObject h : list(o, "history")) state.credit(this, Json.num(h, "points", 0), Json.str(h, "occupied_type"), Json.str(h, "title"));
            for (JsonObject m : list(o, "messages")) {
                JsonObject message = Json.obj("id", state.newId("m"), "category", Json.str(m, "category", "NOTICE"),
                        "title", Json.str(m, "title"), "description", Json.str(m, "description"),
                        "is_urgent", Json.bool(m, "is_urgent"), "is_read", false, "created_at", iso(now()));
                messages.add(message);
                if (Json.bool(m, "alert")) {
                    alerts.add(Json.obj("id", state.newId("a"), "my_message_id", Json.str(message, "id"),
                            "contents", Json.str(m, "title"), "close_time", iso(now().plus(7, ChronoUnit.DAYS)),
                            "created_at", iso(now()), "updated_at", iso(now())));
                }
                state.notify(this, "MY_MESSAGE", Json.str(m, "title"), "MY_MESSAGE_DETAIL", Json.str(message, "id"));
            }
        }

        public int age() {
            LocalDate born = LocalDate.parse(digits(birthday).replaceFirst("(\\d{4})(\\d{2})(\\d{2})", "$1-$2-$3"));
            return (int) ChronoUnit.YEARS.between(born, today());
        }

        /** The account as user/account/info answers it (the apps' User). */
        JsonObject toUser(State state) {
            return Json.obj("id", id, "age", age(), "avatar", avatar, "bank_account", bankAccount,
                    "bank_name", state.bankName(bankNameId), "birthday", birthday, "email", email, "gender", gender,
                    "is_notification_set", notificationSet, "mobile", mobile, "points", points, "real_name", realName,
                    "require_mobile_identification", requireMobileIdentification, "updated_mobile_at", updatedMobileAt,
                    "updated_name_at", updatedNameAt, "user_name", userName, "invitation_code", invitationCode,
                    "survey_notifiable", surveyNotifiable, "other_marketing_notifiable", otherMarketingNotifiable);
        }
    }

    static String digits(String text) {
        return text == null ? "" : text.replaceAll("[^0-9]", "");
    }

    String bankName(String bankId) {
        for (JsonObject b : banks) if (Json.str(b, "id").equals(bankId)) return Json.str(b, "name");
        return null;
    }

    Account byMobile(String mobile) {
        for (Account a : accounts) if (mobile != null && mobile.equals(a.mobile)) return a;
        return null;
    }

    Account byEmail(String email) {
        for (Account a : accounts) if (email != null && email.equalsIgnoreCase(a.email)) return a;
        return null;
    }

    Account byInvitationCode(String code) {
        for (Account a : accounts) if (code != null && code.equalsIgnoreCase(a.invitationCode)) return a;
        return null;
    }

    // ---- points, notifications ----

    /** Adds (or with a negative amount spends) points, and writes the point history entry. */
    void credit(Account account, int amount, String type, String title) {
        account.points += amount;
        account.history.add(0, Json.obj("id", newId("p"), "title", title, "balance", account.points,
                "occupied_points", amount, "occupied_type", type, "issue_date", iso(now()), "isHeader", false));
    }

    void notify(Account account, String category, String title, String link, String contentId) {
        account.notifications.add(0, Json.obj("id", newId("n"), "category", category, "title", title,
                "is_read", false, "link", link, "content_identifier", contentId == null ? "" : contentId,
                "created_at", iso(now()), "updated_at", iso(now())));
    }

    /** The account fits a target of gender and age range given on a survey, quickpoll or event. */
    static boolean targets(JsonObject o, Account account) {
        String gender = Json.str(o, "gender");
        if (gender != null && !gender.isEmpty() && !"ALL".equals(gender) && !gender.equals(account.gender)) return false;
        int age = account.age();
        return age >= Json.num(o, "age_min", 0) && age <= Json.num(o, "age_max", 200);
    }

    // ---- quickpoll comments ----

    JsonObject newComment(String qid, Account author, String content, String parentId, String replyTo) {
        Account replyToAccount = account(replyTo);
        return Json.obj("id", newId("c"), "qid", qid, "user_id", author.id, "content", content,
                "parent_id", parentId, "reply_to_user_name", replyToAccount == null ? null : replyToAccount.userName,
                "created_at", iso(now()), "updated_at", iso(now()), "is_deleted", false,
                "likes", new JsonArray(), "reports", new JsonArray());
    }
}
