package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import standin.server.StandInServer.Reply;
import standin.server.State.Account;
import standin.server.State.Session;

/**
 * Part of the stand-in API server: the Panel Now app's content routes (surveys and the stand-in
 * survey host, quickpolls and comments, events and announcements, check-in, lucky draw, rewarded ads,
 * exchange items and orders, notifications, alerts, messages, FAQs, inquiries). Every answer is
 * computed from State. A survey's entry link opens the stand-in survey host
 * ({base}/survey-host/{survey id}?uid={account id}, or ?rid=... as FORWARDED answers it), whose finish link
 * ({base}/survey-host/{survey id}/finish?rid=...&status=complete|screenout|quotafull) ends the
 * answer, credits the points and redirects to the app's end page.
 */
final class PanelNowContent {
    private static final DateTimeFormatter UTC_TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private final State state;

    PanelNowContent(State state) {
        this.state = state;
    }

    void routes(StandInServer s) {
        // surveys
        s.on("GET", "/shared/surveys", this::surveySet);
        s.on("GET", "/panelnow/retention-surveys", c -> surveys(c.account(), "retention"));
        s.on("GET", "/shared/sync-surveys", c -> surveys(c.account(), "sync"));
        s.on("POST", "/shared/surveys/{survey_id}/respondent", c -> respond(c, "INITIAL"));
        s.on("PATCH", "/shared/surveys/{survey_id}/respondent", c -> respond(c, c.need("answer_status")));
        s.on("DELETE", "/shared/surveys/{survey_id}/respondent", this::deleteSurvey);
        s.on("GET", "/shared/user/activity/survey-participation-histories", this::participationHistory);
        s.on("GET", "/shared/last-finished-expense-survey-time", this::lastExpenseFinished);
        s.on("GET", "/survey-host/{survey_id}", this::surveyHostPage);
        s.on("GET", "/survey-host/{survey_id}/finish", this::finishSurvey);
        s.on("GET", "/survey/endpages/{page}", c -> Reply.html("<html><body><p>" + c.path("page") + "</p></body></html>"));
        // quickpolls and comments
        s.on("GET", "/shared/quickpolls", this::quickpollList);
        s.on("GET", "/shared/today-quickpoll", this::todayQuickpoll);
        s.on("GET", "/shared/quickpoll-categories", c -> state.categories);
        s.on("GET", "/shared/quickpolls/{quickpoll_id}", c -> quickpoll(quickpollOf(c), c.account()));
        s.on("GET", "/shared/quickpolls/{quickpoll_id}/choices", c -> choices(quickpollOf(c), c.account()));
        s.on("POST", "/shared/quickpolls/{quickpoll_id}/respondents", this::vote);
        s.on("GET", "/shared/quickpolls/{quickpoll_id}/result", this::result);
        s.on("POST", "/shared/quickpolls", this::suggestQuickpoll);
        s.on("GET", "/panelnow/user/comment-enable", c -> commentEnable(c.account()));
        s.on("GET", "/panelnow/quickpolls/{quickpoll_id}/comments", this::commentList);
        s.on("GET", "/panelnow/quickpolls/{quickpoll_id}/best-comments", this::bestComments);
        s.on("POST", "/panelnow/quickpolls/{quickpoll_id}/comments", this::postComment);
        s.on("PATCH", "/panelnow/quickpolls/{quickpoll_id}/comments/{comment_id}", this::deleteComment);
        s.on("POST", "/panelnow/quickpolls/{quickpoll_id}/comments/{comment_id}/like", c -> like(c, true));
        s.on("DELETE", "/panelnow/quickpolls/{quickpoll_id}/comments/{comment_id}/like", c -> like(c, false));
        s.on("POST", "/panelnow/quickpolls/{quickpoll_id}/comments/{comment_id}/reports", this::report);
        // events, check-in, lucky draw, rewarded ads
        s.on("GET", "/shared/ongoing-events", this::ongoingEvents);
        s.on("GET", "/shared/ongoing-events/{ongoing_event_id}", c -> eventOf(c.path("ongoing_event_id"), state.events));
        s.on("POST", "/shared/ongoing-events/{ongoing_event_id}", this::participate);
        s.on("GET", "/shared/winning-announcements", this::announcements);
        s.on("GET", "/shared/winning-announcements/{winning_announcement_id}",
                c -> eventOf(c.path("winning_announcement_id"), state.announcements));
        s.on("GET", "/shared/check-in", c -> checkIn(c.account(), false));
        s.on("POST", "/shared/check-in", c -> checkIn(c.account(), true));
        s.on("GET", "/shared/lucky-draw", c -> luckyDraw(c.account(), null));
        s.on("POST", "/shared/lucky-draw", this::draw);
        s.on("GET", "/panelnow/admob-ads/play-count", c -> Json.obj("count", admobCount(c.account())));
        s.on("POST", "/panelnow/admob-ads/play-count", this::admobPlayed);
        // points and exchange
        s.on("GET", "/shared/user/activity/point-histories", this::pointHistory);
        s.on("GET", "/shared/exchange/items", this::exchangeItems);
        s.on("GET", "/shared/exchange/items/{item_id}", c -> itemOf(c.path("item_id")));
        s.on("POST", "/shared/exchange/orders", this::order);
        s.on("GET", "/shared/exchange/orders", this::orders);
        // notifications, alerts, messages, support
        s.on("GET", "/shared/home-notifications", c -> Reply.page(c.account().notifications, c.number("page", 1), c.number("page_size", 20)));
        s.on("PATCH", "/shared/home-notifications/{home_notification_id}", this::readNotification);
        s.on("DELETE", "/shared/home-notifications/{home_notification_id}", this::deleteNotification);
        s.on("GET", "/shared/home-alerts", this::alerts);
        s.on("PATCH", "/shared/home-alerts/{id}", this::hideAlert);
        s.on("GET", "/shared/my-messages", this::messages);
        s.on("GET", "/shared/my-messages/{my_message_id}", this::message);
        s.on("GET", "/shared/faqs", this::faqs);
        s.on("POST", "/shared/inquiries", this::inquiry);
        s.on("GET", "/files/{source}/{name}", this::file);
        s.on("GET", "/events/{ongoing_event_id}", this::eventPage);
        for (JsonObject d : state.documents) {
            s.on("GET", Json.str(d, "path"), c -> Reply.html("<html><body><h1>" + Json.str(d, "title") + "</h1>"
                    + Json.str(d, "body") + "</body></html>"));
        }
    }

    private static String id(JsonObject o) {
        return Json.str(o, "id");
    }

    private static JsonObject find(List<JsonObject> list, String id) {
        for (JsonObject o : list) if (id.equals(id(o))) return o;
        throw new ApiError(404000);
    }

    static boolean live(JsonObject o) {
        Instant now = State.now();
        return !State.days(o, "start_days", -1).isAfter(now) && State.days(o, "end_days", 7).isAfter(now);
    }

    private static List<JsonObject> newestFirst(List<JsonObject> list, String key) {
        List<JsonObject> sorted = new ArrayList<>(list);
        sorted.sort(Comparator.comparing((JsonObject o) -> Json.str(o, key)).reversed());
        return sorted;
    }

    // ---- surveys ----

    /** A survey as the apps read it, with its entry link on the stand-in survey host and this account's answer status. */
    private JsonObject survey(JsonObject seed, Account a) {
        JsonObject s = seed.deepCopy();
        s.remove("kind");
        s.remove("start_days");
        s.remove("end_days");
        JsonObject respondent = a.respondents.get(id(seed));
        s.addProperty("answer_status", respondent == null ? null : Json.str(respondent, "answer_status"));
        s.addProperty("blocked_survey", !State.targets(seed, a));
        s.addProperty("entry_link", state.baseUrl + "/survey-host/" + id(seed) + "?uid=" + a.id);
        for (String key : new String[] {"is_initial", "is_user_agreement", "removable", "is_realtime_reward",
                "blocked_mobile", "blocked_pc", "blocked_tablet"}) {
            s.addProperty(key, Json.bool(seed, key));
        }
        return s;
    }

    /** Surveys of a kind this account may still answer: live, not finished, not deleted. */
    private List<JsonObject> surveys(Account a, String kind) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject seed : state.surveys) {
            if (!kind.equals(Json.str(seed, "kind", "survey")) || !live(seed) || a.deletedSurveys.contains(id(seed))) continue;
            JsonObject respondent = a.respondents.get(id(seed));
            if (respondent != null && Json.str(respondent, "finished_at") != null) continue;
            if (!State.targets(seed, a) && !Json.bool(seed, "is_initial")) continue;
            list.add(survey(seed, a));
        }
        return list;
    }

    private Object surveySet(Call c) {
        Account a = c.account();
        List<JsonObject> profiles = new ArrayList<>(), agreements = new ArrayList<>(), others = new ArrayList<>();
        for (JsonObject s : surveys(a, "survey")) {
            (Json.bool(s, "is_initial") ? profiles : Json.bool(s, "is_user_agreement") ? agreements : others).add(s);
        }
        return Json.obj("profiles", profiles, "user_agreements", agreements, "surveys", others);
    }

    /** POST starts an answer (INITIAL); PATCH moves it on, and FORWARDED answers the link to the survey host. */
    private Object respond(Call c, String status) {
        Account a = c.account();
        JsonObject seed = find(state.surveys, c.path("survey_id"));
        if (!live(seed)) throw new ApiError(403036);
        if (!State.targets(seed, a) && !Json.bool(seed, "is_initial")) throw new ApiError(403019);
        if (!"INITIAL".equals(status) && !"FORWARDED".equals(status)) throw new ApiError(400000);
        JsonObject respondent = a.respondents.get(id(seed));
        if (respondent != null && Json.str(respondent, "finished_at") != null) throw new ApiError(409000);
        if (respondent == null) {
            respondent = Json.obj("id", state.newId("r"), "survey_id", id(seed), "answer_status", "INITIAL",
                    "approval_status", "REVIEWING", "received_point", 0, "participation_date", State.iso(State.now()));
            a.respondents.put(id(seed), respondent);
        }
        respondent.addProperty("answer_status", status);
        respondent.addProperty("participation_date", State.iso(State.now()));
        respondent.addProperty("start_during_countdown", c.flag("is_start_during_countdown"));
        return "FORWARDED".equals(status)
                ? state.baseUrl + "/survey-host/" + id(seed) + "?rid=" + id(respondent)
                : id(respondent);
    }

    private Object deleteSurvey(Call c) {
        Account a = c.account();
        JsonObject seed = find(state.surveys, c.path("survey_id"));
        if (!Json.bool(seed, "removable")) throw new ApiError(400000);
        a.deletedSurveys.add(id(seed));
        JsonObject respondent = a.respondents.get(id(seed));
        if (respondent != null && Json.str(respondent, "finished_at") == null) a.respondents.remove(id(seed));
        return "OK";
    }

    private Reply participationHistory(Call c) {
        Account a = c.account();
        String from = c.param("start_date");
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject r : a.respondents.values()) {
            if ("INITIAL".equals(Json.str(r, "answer_status"))) continue;
            if (from != null && !from.isEmpty() && Json.str(r, "participation_date").substring(0, 10).compareTo(from) < 0) continue;
            JsonObject seed = find(state.surveys, Json.str(r, "survey_id"));
            list.add(Json.obj("answer_status", Json.str(r, "answer_status"), "approval_status", Json.str(r, "approval_status"),
                    "id", id(r), "participation_date", Json.str(r, "participation_date"),
                    "received_point", Json.num(r, "received_point", 0), "survey_no", Json.str(seed, "survey_number"),
                    "survey_title", Json.str(seed, "title")));
        }
        int pageSize = c.number("page_size", c.number("pageSize", 20));
        return Reply.page(newestFirst(list, "participation_date"), c.number("page", 1), pageSize);
    }

    private Object lastExpenseFinished(Call c) {
        Account a = c.account();
        String last = null;
        for (JsonObject r : a.respondents.values()) {
            String finished = Json.str(r, "finished_at");
            JsonObject seed = find(state.surveys, Json.str(r, "survey_id"));
            if (finished != null && "business".equals(Json.str(seed, "point_type")) && (last == null || finished.compareTo(last) > 0)) {
                last = finished;
            }
        }
        return Json.obj("last_finished_time", last);
    }

    private Account respondentOwner(String rid) {
        for (Account a : state.accounts) {
            for (JsonObject r : a.respondents.values()) if (id(r).equals(rid)) return a;
        }
        throw new ApiError(404000);
    }

    /** The respondent id of the account's answer to the survey, from the account id of an entry link. */
    private String respondentOf(String uid, String surveyId) {
        for (Account a : state.accounts) {
            if (a.id.equals(uid) && a.respondents.containsKey(surveyId)) return id(a.respondents.get(surveyId));
        }
        throw new ApiError(404000);
    }

    private Object surveyHostPage(Call c) {
        JsonObject seed = find(state.surveys, c.path("survey_id"));
        String rid = c.param("rid");
        if (rid == null) rid = respondentOf(c.param("uid"), id(seed));
        StringBuilder html = new StringBuilder("<html><body><h1>").append(Json.str(seed, "title")).append("</h1>");
        for (String status : new String[] {"complete", "screenout", "quotafull"}) {
            html.append("<p><a href=\"").append(state.baseUrl).append("/survey-host/").append(id(seed))
                    .append("/finish?rid=").append(rid).append("&status=").append(status).append("\">")
                    .append(status).append("</a></p>");
        }
        return Reply.html(html.append("</body></html>").toString());
    }

    /** The survey host ends an answer: status, points of that status credited, then the app's end page. */
    private Object finishSurvey(Call c) {
        JsonObject seed = find(state.surveys, c.path("survey_id"));
        String rid = c.need("rid");
        Account a = respondentOwner(rid);
        JsonObject r = a.respondents.get(id(seed));
        // a profile survey opens its entry link straight from the cover, so its answer stays INITIAL
        if (r == null || !rid.equals(id(r)) || Json.str(r, "finished_at") != null
                || !("FORWARDED".equals(Json.str(r, "answer_status")) || Json.bool(seed, "is_initial"))) throw new ApiError(409000);
        String status = c.need("status").toUpperCase();
        int points;
        switch (status) {
            case "COMPLETE": points = Json.num(seed, "complete_point", 0); break;
            case "SCREENOUT": points = Json.num(seed, "screenout_point", 0); break;
            case "QUOTAFULL": points = Json.num(seed, "quotafull_point", 0); break;
            default: throw new ApiError(400000);
        }
        r.addProperty("answer_status", status);
        r.addProperty("approval_status", "APPROVED");
        r.addProperty("received_point", points);
        r.addProperty("finished_at", State.iso(State.now()));
        if (points > 0) state.credit(a, points, "SURVEY", Json.str(seed, "title"));
        state.notify(a, "SURVEY", Json.str(seed, "title"), "POINT_HISTORY", id(r));
        String end;
        if (Json.bool(seed, "is_initial")) end = "/survey/endpages/profiling";
        else if (Json.bool(seed, "is_user_agreement")) end = "/survey/endpages/agreement?agreement_status=" + ("COMPLETE".equals(status) ? 1 : 0);
        else end = "/survey/endpages/survey-" + status.toLowerCase();
        return Reply.redirect(state.baseUrl + end);
    }

    // ---- quickpolls ----

    private JsonObject quickpollOf(Call c) {
        return find(state.quickpolls, c.path("quickpoll_id"));
    }

    private static JsonObject votes(JsonObject q) {
        return q.getAsJsonObject("votes");
    }

    private int voteCount(JsonObject q) {
        int count = votes(q).size();
        for (JsonElement choice : Json.arr(q, "choices")) count += Json.num(choice.getAsJsonObject(), "seed_count", 0);
        return count;
    }

    /** A quickpoll as the apps read it, with its counts and this account's state. */
    private JsonObject quickpoll(JsonObject q, Account a) {
        Instant start = State.days(q, "start_days", -1), end = State.days(q, "end_days", 7);
        boolean today = Json.bool(q, "is_today");
        boolean answered = votes(q).has(a.id);
        boolean finished = !end.isAfter(State.now());
        long todayEnd = today ? Math.max(0, java.time.Duration.between(State.now(),
                State.today().plusDays(1).atStartOfDay(State.ZONE).toInstant()).getSeconds()) : 0;
        return Json.obj("id", id(q), "title", Json.str(q, "title"), "description", Json.str(q, "description", ""),
                "image", Json.str(q, "image", ""), "type", Json.str(q, "type"), "category_id", Json.str(q, "category_id"),
                "category_name", categoryName(Json.str(q, "category_id")), "point", Json.num(q, "point", 0),
                "vote_count", voteCount(q), "start_time", State.iso(start), "end_time", State.iso(end),
                "today_end_second", todayEnd, "is_today", today, "is_answered", answered, "is_finished", finished,
                "can_vote", !finished && State.targets(q, a),
                "enable_comment", !q.has("enable_comment") || Json.bool(q, "enable_comment"),
                "is_suggest", 0, "suggested_user", suggestedUser(q), "gender", Json.str(q, "gender", "ALL"),
                "age_min", Json.num(q, "age_min", 14), "age_max", Json.num(q, "age_max", 99));
    }

    private String suggestedUser(JsonObject q) {
        Account by = state.account(Json.str(q, "suggested_by"));
        return by == null ? null : by.userName;
    }

    private String categoryName(String categoryId) {
        for (JsonObject c : state.categories) if (id(c).equals(categoryId)) return Json.str(c, "name");
        return "";
    }

    private Reply quickpollList(Call c) {
        Account a = c.account();
        String status = c.param("status");
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject q : state.quickpolls) {
            if (Json.str(q, "review") != null) continue;
            boolean finished = !State.days(q, "end_days", 7).isAfter(State.now());
            boolean started = !State.days(q, "start_days", -1).isAfter(State.now());
            if ("LIVED".equals(status) && (finished || !started || Json.bool(q, "is_today"))) continue;
            if ("CLOSED".equals(status) && !finished) continue;
            if (c.param("category_id") != null && !c.param("category_id").equals(Json.str(q, "category_id"))) continue;
            if (c.param("gender") != null && !c.param("gender").isEmpty() && !c.param("gender").equals(Json.str(q, "gender", "ALL"))) continue;
            String keyword = c.param("keyword");
            if (keyword != null && !Json.str(q, "title").toLowerCase().contains(keyword.toLowerCase())) continue;
            list.add(quickpoll(q, a));
        }
        return Reply.page(newestFirst(list, "start_time"), c.number("page", 1), c.number("page_size", 20));
    }

    private Object todayQuickpoll(Call c) {
        Account a = c.account();
        for (JsonObject q : state.quickpolls) if (Json.bool(q, "is_today") && live(q)) return quickpoll(q, a);
        throw new ApiError(404000);
    }

    private JsonArray choices(JsonObject q, Account a) {
        JsonArray mine = votes(q).has(a.id) ? votes(q).getAsJsonArray(a.id) : new JsonArray();
        int total = voteCount(q);
        JsonArray choices = new JsonArray();
        for (JsonElement e : Json.arr(q, "choices")) {
            JsonObject choice = e.getAsJsonObject();
            int count = Json.num(choice, "seed_count", 0);
            for (String voter : votes(q).keySet()) {
                for (JsonElement answer : votes(q).getAsJsonArray(voter)) if (answer.getAsString().equals(id(choice))) count++;
            }
            double percentage = total == 0 ? 0 : Math.round(1000.0 * count / total) / 10.0;
            choices.add(Json.obj("id", id(choice), "name", Json.str(choice, "name"),
                    "description", Json.str(choice, "description"), "count", count,
                    "is_my_choice", mine.contains(choice.get("id")), "percentage", percentage, "isMax", false));
        }
        return choices;
    }

    /** A vote: choice ids (a star rating: the number of stars); the quickpoll's points are credited (a quiz: when right). */
    private Object vote(Call c) {
        Account a = c.account();
        JsonObject q = quickpollOf(c);
        if (votes(q).has(a.id)) throw new ApiError(409000);
        if (!live(q) || !State.targets(q, a)) throw new ApiError(403019);
        JsonArray answers = Json.arr(c.json, "answers");
        String type = Json.str(q, "type");
        if (answers.size() == 0 || (!"MULTIPLE_ANSWER".equals(type) && answers.size() > 1)) throw new ApiError(400000);
        for (JsonElement answer : answers) {
            if ("STAR_RATING".equals(type)) {
                int stars = Integer.parseInt(answer.getAsString());
                if (stars < 1 || stars > 5) throw new ApiError(400000);
            } else {
                find(listOf(Json.arr(q, "choices")), answer.getAsString());
            }
        }
        votes(q).add(a.id, answers);
        boolean earned = !"QUIZ".equals(type) || answers.get(0).getAsString().equals(Json.str(q, "answer"));
        if (earned && Json.num(q, "point", 0) > 0) state.credit(a, Json.num(q, "point", 0), "QUICKPOLL", Json.str(q, "title"));
        return "OK";
    }

    private static List<JsonObject> listOf(JsonArray array) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : array) list.add(e.getAsJsonObject());
        return list;
    }

    private Object result(Call c) {
        Account a = c.account();
        JsonObject q = quickpollOf(c);
        Double average = null;
        if ("STAR_RATING".equals(Json.str(q, "type")) && votes(q).size() > 0) {
            double sum = 0;
            for (String voter : votes(q).keySet()) sum += votes(q).getAsJsonArray(voter).get(0).getAsDouble();
            average = Math.round(10 * sum / votes(q).size()) / 10.0;
        }
        return Json.obj("choices", choices(q, a), "start_rating_average", average);
    }

    /** A suggested quickpoll waits for review: it is kept but not listed. */
    private Object suggestQuickpoll(Call c) {
        Account a = c.account();
        String title = c.need("title");
        categoryName(c.need("category_id"));
        JsonArray choices = new JsonArray();
        for (JsonElement answer : Json.arr(c.json, "answers")) {
            choices.add(Json.obj("id", state.newId("ch"), "name", Json.str(answer.getAsJsonObject(), "name"),
                    "description", Json.str(answer.getAsJsonObject(), "description")));
        }
        if (choices.size() < 2 && !"STAR_RATING".equals(c.need("type"))) throw new ApiError(400000);
        String image = c.param("image");
        if (image != null && !state.files.containsKey(image)) throw new ApiError(400000);
        JsonObject q = Json.obj("id", state.newId("q"), "title", title, "description", c.param("description"),
                "type", c.need("type"), "category_id", c.need("category_id"), "choices", choices, "point", 10,
                "gender", c.param("gender"), "age_min", c.number("age_min", 0), "age_max", c.number("age_max", 200),
                "suggested_by", a.id, "review", "PENDING", "votes", new JsonObject());
        state.quickpolls.add(q);
        return id(q);
    }

    // ---- comments ----

    private JsonObject commentEnable(Account a) {
        int reports = 0;
        for (JsonObject comment : state.comments) {
            if (a.id.equals(Json.str(comment, "user_id"))) reports += Json.arr(comment, "reports").size();
        }
        return Json.obj("is_staff_banned", false, "is_report_banned", reports >= 5);
    }

    private JsonObject comment(JsonObject comment, Account a) {
        Account author = state.account(Json.str(comment, "user_id"));
        int replies = 0;
        for (JsonObject other : state.comments) if (id(comment).equals(Json.str(other, "parent_id"))) replies++;
        boolean deleted = Json.bool(comment, "is_deleted");
        JsonArray likes = Json.arr(comment, "likes");
        return Json.obj("content", deleted ? "" : Json.str(comment, "content"), "created_at", Json.str(comment, "created_at"),
                "id", id(comment), "user_id", author.id, "reply_to_user_name", Json.str(comment, "reply_to_user_name"),
                "best", false, "is_my_comment", author == a, "is_my_like", likes.contains(Json.tree(a.id)),
                "like_count", likes.size(), "reply_count", replies, "updated_at", Json.str(comment, "updated_at"),
                "is_deleted", deleted, "user_avatar", author.avatar, "user_name", author.userName);
    }

    private JsonObject commentOf(Call c) {
        JsonObject comment = find(state.comments, c.path("comment_id"));
        if (!c.path("quickpoll_id").equals(Json.str(comment, "qid"))) throw new ApiError(404000);
        return comment;
    }

    /** Comments made up to end_time (UTC "yyyy-MM-dd HH:mm:ss"), top-level or the replies of parent_id, newest or most liked first. */
    private Reply commentList(Call c) {
        Account a = c.account();
        String qid = id(quickpollOf(c));
        String parent = c.param("parent_id");
        String endTime = c.param("end_time");
        Instant until = endTime == null || endTime.isEmpty() ? State.now()
                : LocalDateTime.parse(endTime, UTC_TIME).toInstant(ZoneOffset.UTC);
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject comment : state.comments) {
            if (!qid.equals(Json.str(comment, "qid")) || Instant.parse(Json.str(comment, "created_at")).isAfter(until)) continue;
            String commentParent = Json.str(comment, "parent_id");
            if (parent == null || parent.isEmpty() ? commentParent != null : !parent.equals(commentParent)) continue;
            list.add(comment(comment, a));
        }
        if (parent != null && !parent.isEmpty()) list.sort(Comparator.comparing(o -> Json.str(o, "created_at")));
        else if ("LIKE_COUNT".equals(c.param("sort_field"))) list.sort(Comparator.comparing((JsonObject o) -> Json.num(o, "like_count", 0)).reversed());
        else list = newestFirst(list, "created_at");
        return Reply.page(list, c.number("page", 1), c.number("page_size", 20));
    }

    /** The three most liked live top-level comments with at least one like. */
    private Object bestComments(Call c) {
        Account a = c.account();
        String qid = id(quickpollOf(c));
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject comment : state.comments) {
            if (qid.equals(Json.str(comment, "qid")) && Json.str(comment, "parent_id") == null
                    && !Json.bool(comment, "is_deleted") && Json.arr(comment, "likes").size() > 0) {
                list.add(comment(comment, a));
            }
        }
        list.sort(Comparator.comparing((JsonObject o) -> Json.num(o, "like_count", 0)).reversed());
        return list.subList(0, Math.min(3, list.size()));
    }

    private Object postComment(Call c) {
        Account a = c.account();
        JsonObject q = quickpollOf(c);
        if (Json.bool(commentEnable(a), "is_report_banned")) throw new ApiError(403035);
        String content = c.need("content").trim();
        if (content.isEmpty() || content.length() > 500) throw new ApiError(400000);
        String parent = c.param("parent_id");
        if (parent != null) {
            JsonObject parentComment = find(state.comments, parent);
            if (!id(q).equals(Json.str(parentComment, "qid"))) throw new ApiError(404000);
        }
        JsonObject comment = state.newComment(id(q), a, content, parent, c.param("reply_to_user_id"));
        state.comments.add(comment);
        return comment(comment, a);
    }

    private Object deleteComment(Call c) {
        Account a = c.account();
        JsonObject comment = commentOf(c);
        if (!a.id.equals(Json.str(comment, "user_id"))) throw new ApiError(403003);
        if (!"DELETED".equals(c.need("status"))) throw new ApiError(400000);
        comment.addProperty("is_deleted", true);
        comment.addProperty("updated_at", State.iso(State.now()));
        return comment(comment, a);
    }

    private Object like(Call c, boolean on) {
        Account a = c.account();
        JsonArray likes = Json.arr(commentOf(c), "likes");
        if (on == likes.contains(Json.tree(a.id))) throw new ApiError(409000);
        if (on) likes.add(a.id);
        else likes.remove(Json.tree(a.id));
        return "OK";
    }

    private Object report(Call c) {
        Account a = c.account();
        JsonObject comment = commentOf(c);
        if (a.id.equals(Json.str(comment, "user_id"))) throw new ApiError(400000);
        JsonArray reports = Json.arr(comment, "reports");
        for (JsonElement r : reports) if (a.id.equals(Json.str(r.getAsJsonObject(), "user_id"))) throw new ApiError(409000);
        reports.add(Json.obj("user_id", a.id, "reason_type", c.need("reason_type"), "other_reason", c.param("other_reason")));
        return "OK";
    }

    // ---- events ----

    private static JsonObject eventItem(JsonObject e) {
        return Json.obj("number", Json.num(e, "number", 0), "id", id(e), "banner_image", Json.str(e, "banner_image", ""),
                "event_period_from", State.iso(State.days(e, "start_days", -1)),
                "event_period_to", State.iso(State.days(e, "end_days", 7)),
                "winner_announcement_date", State.iso(State.days(e, "announce_days", 14)),
                "gender", Json.str(e, "gender"), "age_min", e.has("age_min") ? Json.num(e, "age_min", 0) : null,
                "age_max", e.has("age_max") ? Json.num(e, "age_max", 0) : null, "title", Json.str(e, "title"));
    }

    /** An event or announcement in full: its list fields, the seed's texts, and created/updated times. */
    private static JsonObject eventOf(String id, List<JsonObject> list) {
        JsonObject e = find(list, id);
        JsonObject full = eventItem(e);
        for (String key : e.keySet()) {
            if (!full.has(key) && !key.endsWith("_days")) full.add(key, e.get(key).deepCopy());
        }
        for (String key : new String[] {"landing_image", "how_to_participate_in", "reward_info", "description",
                "participate_link", "result"}) {
            if (!full.has(key)) full.addProperty(key, "");
        }
        if (!full.has("important_notes")) full.add("important_notes", new JsonArray());
        if (!full.has("winnerlist_uploaded")) full.addProperty("winnerlist_uploaded", false);
        full.addProperty("created_at", State.iso(State.days(e, "start_days", -1)));
        full.addProperty("updated_at", State.iso(State.days(e, "start_days", -1)));
        return full;
    }

    private Reply ongoingEvents(Call c) {
        c.account();
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject e : state.events) if (live(e)) list.add(eventItem(e));
        return Reply.page(list, c.number("page", 1), c.number("page_size", 30));
    }

    /** Joining an event: 403019 for an account outside its target; the answer is the link to take part. */
    private Object participate(Call c) {
        Account a = c.account();
        JsonObject e = find(state.events, c.path("ongoing_event_id"));
        if (!live(e)) throw new ApiError(404000);
        if (!State.targets(e, a)) throw new ApiError(403019);
        a.events.add(id(e));
        String link = Json.str(e, "participate_link", state.baseUrl + "/events/" + id(e));
        return Json.obj("participate_link", link + (link.contains("?") ? "&" : "?") + "uid=" + a.id);
    }

    private Reply announcements(Call c) {
        c.account();
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject e : state.announcements) list.add(eventItem(e));
        return Reply.page(newestFirst(list, "winner_announcement_date"), c.number("page", 1), c.number("page_size", 20));
    }

    /** The page an event's participate link opens: the event, and whether this account joined it. */
    private Object eventPage(Call c) {
        JsonObject e = find(state.events, c.path("ongoing_event_id"));
        Account a = state.account(c.param("uid"));
        boolean joined = a != null && a.events.contains(id(e));
        return Reply.html("<html><body><h1>" + Json.str(e, "title") + "</h1><p>" + Json.str(e, "description", "")
                + "</p><p>" + (joined ? "You are taking part." : "Join from the app.") + "</p></body></html>");
    }

    // ---- check-in, lucky draw, rewarded ads ----

    /** One check-in a day; every tenth gives a lucky draw ticket (get_ticket in that answer). */
    private Object checkIn(Account a, boolean check) {
        boolean today = State.today().equals(a.lastCheckIn);
        boolean ticket = false;
        if (check) {
            if (today) throw new ApiError(409000);
            a.lastCheckIn = State.today();
            a.checkInTimes++;
            today = true;
            if (a.checkInTimes % 10 == 0) {
                a.tickets++;
                ticket = true;
            }
        }
        return Json.obj("check_in_times", a.checkInTimes, "check_in_today", today, "get_ticket", ticket);
    }

    private JsonObject luckyDraw(Account a, Integer prize) {
        return Json.obj("number_of_ticket", a.tickets, "prize_pool_amount", Json.num(state.luckyDraw, "pool", 0),
                "prize_detail", new ArrayList<>(state.luckyWinners), "prize_point", prize);
    }

    /** A draw spends a ticket and pays a prize out of the pool; 403020 when the pool can't pay the smallest prize. */
    private Object draw(Call c) {
        Account a = c.account();
        if (a.tickets <= 0) throw new ApiError(400000);
        int pool = Json.num(state.luckyDraw, "pool", 0);
        List<Integer> prizes = new ArrayList<>();
        for (JsonElement p : Json.arr(state.luckyDraw, "prizes")) if (p.getAsInt() <= pool) prizes.add(p.getAsInt());
        if (prizes.isEmpty()) throw new ApiError(403020);
        int prize = prizes.get(state.random.nextInt(prizes.size()));
        a.tickets--;
        state.luckyDraw.addProperty("pool", pool - prize);
        state.credit(a, prize, "OTHERS", "Lucky draw");
        state.luckyWinners.add(0, a.userName.charAt(0) + "***  " + prize + "P");
        if (state.luckyWinners.size() > 10) state.luckyWinners.remove(10);
        return luckyDraw(a, prize);
    }

    private static int admobCount(Account a) {
        return State.today().equals(a.admobDate) ? a.admobCount : 0;
    }

    /** A rewarded ad watched: a lucky draw ticket, up to five a day (429001 after). */
    private Object admobPlayed(Call c) {
        Account a = c.account();
        int count = admobCount(a);
        if (count >= 5) throw new ApiError(429001);
        a.admobDate = State.today();
        a.admobCount = count + 1;
        a.tickets++;
        return "OK";
    }

    // ---- points and exchange ----

    private Reply pointHistory(Call c) {
        Account a = c.account();
        String type = c.param("occupied_type");
        String from = c.param("start_date");
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject h : a.history) {
            if (type != null && !type.isEmpty() && !"ALL".equals(type) && !type.equals(Json.str(h, "occupied_type"))) continue;
            if (from != null && !from.isEmpty() && Json.str(h, "issue_date").substring(0, 10).compareTo(from) < 0) continue;
            list.add(h);
        }
        return Reply.page(list, c.number("page", 1), c.number("page_size", 20));
    }

    private JsonObject item(JsonObject seed) {
        JsonObject item = seed.deepCopy();
        item.addProperty("created_at", State.iso(State.now().minusSeconds(86400L * 30)));
        item.addProperty("updated_at", State.iso(State.now().minusSeconds(86400L * 30)));
        int stock = Json.num(seed, "stock", -1);
        item.addProperty("status", stock == 0 ? "SOLD_OUT" : "ON_SALE");
        if (stock < 0) item.add("stock", null);
        for (String key : new String[] {"important_notes", "other_notes"}) if (!item.has(key)) item.add(key, new JsonArray());
        return item;
    }

    private JsonObject itemOf(String itemId) {
        return item(find(state.items, itemId));
    }

    private Reply exchangeItems(Call c) {
        c.account();
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject seed : state.items) list.add(item(seed));
        Comparator<JsonObject> byPrice = Comparator.comparing(o -> Json.num(o, "unit_price", 0));
        // "field:direction" as the app sends it (unit_price:asc, unit_price:desc, recommended:desc = the seed's order)
        String sort = c.param("sort") == null ? "" : c.param("sort");
        if ("unit_price:desc".equalsIgnoreCase(sort)) list.sort(byPrice.reversed());
        else if ("unit_price:asc".equalsIgnoreCase(sort)) list.sort(byPrice);
        return Reply.page(list, c.number("page", 1), c.number("page_size", 20));
    }

    /** An order, behind a fresh re-authentication: spends unit price times quantity (400153 when the balance is short). */
    private Object order(Call c) {
        Account a = c.account(Session.REAUTH);
        JsonObject seed = find(state.items, c.need("exchange_item_id"));
        int quantity = c.number("quantity", 0);
        int stock = Json.num(seed, "stock", -1);
        if (quantity < Json.num(seed, "min_order_quantity", 1) || quantity > Json.num(seed, "max_order_quantity", 99)
                || (stock >= 0 && quantity > stock)) {
            throw new ApiError(400000);
        }
        String place = Json.str(seed, "delivered_place", "");
        if ("Bank Account".equals(place) && a.bankAccount == null) throw new ApiError(400000);
        int total = Json.num(seed, "unit_price", 0) * quantity;
        if (total > a.points) throw new ApiError(400153);
        if (stock >= 0) seed.addProperty("stock", stock - quantity);
        state.credit(a, -total, "POINT EXCHANGE", Json.str(seed, "name"));
        String address = "Bank Account".equals(place) ? state.bankName(a.bankNameId) + " " + a.bankAccount
                : "Mobile".equals(place) ? a.mobile : a.userName;
        boolean manual = Json.bool(seed, "manual_process");
        JsonObject order = Json.obj("created_at", State.iso(State.now()), "currency", "POINT", "delivery_address", address,
                "delivered_place", place, "estimate_delivery_date",
                LocalDate.now(State.ZONE).plusDays(Json.num(seed, "estimate_delivery_days", 0)).toString(),
                "id", state.newId("o"), "item_id", id(seed), "item_name", Json.str(seed, "name"),
                "process_end_at", manual ? null : State.iso(State.now()), "process_start_at", State.iso(State.now()),
                "quantity", quantity, "status", manual ? "WAITING" : "SUCCESS", "unit_price", Json.num(seed, "unit_price", 0),
                "updated_at", State.iso(State.now()), "client_name", Json.str(seed, "client_name"), "user_id", a.id);
        state.orders.add(order);
        state.notify(a, "POINT_EXCHANGE", Json.str(seed, "name"), "POINT_EXCHANGE_HISTORY", id(order));
        JsonObject answer = order.deepCopy();
        answer.remove("user_id");
        return answer;
    }

    private Reply orders(Call c) {
        Account a = c.account();
        String from = c.param("start_date");
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject o : state.orders(a)) {
            if (from != null && !from.isEmpty() && Json.str(o, "created_at").substring(0, 10).compareTo(from) < 0) continue;
            o.remove("user_id");
            list.add(o);
        }
        return Reply.page(list, c.number("page", 1), c.number("page_size", 20));
    }

    // ---- notifications, alerts, messages, support ----

    /** Marks one notification read, or all of them for the id "all". */
    private Object readNotification(Call c) {
        Account a = c.account();
        String nid = c.path("home_notification_id");
        boolean found = false;
        for (JsonObject n : a.notifications) {
            if ("all".equals(nid) || nid.equals(id(n))) {
                n.addProperty("is_read", true);
                n.addProperty("updated_at", State.iso(State.now()));
                found = true;
            }
        }
        if (!found && !"all".equals(nid)) throw new ApiError(404000);
        return "OK";
    }

    private Object deleteNotification(Call c) {
        Account a = c.account();
        String nid = c.path("home_notification_id");
        if (!a.notifications.removeIf(n -> "all".equals(nid) || nid.equals(id(n))) && !"all".equals(nid)) throw new ApiError(404000);
        return "OK";
    }

    private Reply alerts(Call c) {
        Account a = c.account();
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject alert : a.alerts) {
            if (!Json.bool(alert, "is_hide") && Instant.parse(Json.str(alert, "close_time")).isAfter(State.now())) {
                JsonObject copy = alert.deepCopy();
                copy.remove("is_hide");
                list.add(copy);
            }
        }
        return Reply.page(list, c.number("page", 1), c.number("page_size", 20));
    }

    private Object hideAlert(Call c) {
        JsonObject alert = find(c.account().alerts, c.path("id"));
        alert.addProperty("is_hide", c.flag("is_hide"));
        alert.addProperty("updated_at", State.iso(State.now()));
        return "OK";
    }

    private Reply messages(Call c) {
        Account a = c.account();
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject m : a.messages) {
            String category = c.param("category");
            if (category == null || category.isEmpty() || category.equals(Json.str(m, "category"))) list.add(m);
        }
        return Reply.page(list, c.number("page", 1), c.number("page_size", 20));
    }

    /** A message in full; reading it marks it read. */
    private Object message(Call c) {
        JsonObject m = find(c.account().messages, c.path("my_message_id"));
        m.addProperty("is_read", true);
        return m;
    }

    private Reply faqs(Call c) {
        String category = c.param("category");
        String keyword = c.param("keyword");
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject f : state.faqs) {
            if (category != null && !category.isEmpty() && !category.equals(Json.str(f, "category"))) continue;
            if (keyword != null && !keyword.isEmpty() && !(Json.str(f, "title") + Json.str(f, "description"))
                    .toLowerCase().contains(keyword.toLowerCase())) continue;
            JsonObject faq = f.deepCopy();
            faq.addProperty("isHeader", false);
            list.add(faq);
        }
        return Reply.page(list, c.number("page", 1), c.number("page_size", 20));
    }

    /** An uploaded file (an avatar, an inquiry's image), as its link in the answers gives it. */
    private Object file(Call c) {
        JsonObject f = state.files.get(c.path("source") + "/" + c.path("name"));
        if (f == null) throw new ApiError(404000);
        String name = c.path("name").toLowerCase();
        String type = name.endsWith(".png") ? "image/png" : name.endsWith(".gif") ? "image/gif" : "image/jpeg";
        return Reply.file(java.util.Base64.getMimeDecoder().decode(Json.str(f, "file").replaceFirst("^data:[^,]*,", "")), type);
    }

    /** An inquiry; its attachments must be files uploaded before. */
    private Object inquiry(Call c) {
        Account a = c.account();
        String email = c.need("email");
        if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) throw new ApiError(400000);
        for (JsonElement f : Json.arr(c.json, "attachments")) {
            if (!state.files.containsKey(f.getAsString())) throw new ApiError(400000);
        }
        JsonObject inquiry = Json.obj("id", state.newId("i"), "user_id", a.id, "category", c.need("category"),
                "title", c.need("title"), "description", c.need("description"), "email", email,
                "survey_number", c.param("survey_number"), "exchange_unique_number", c.param("exchange_unique_number"),
                "attachments", Json.arr(c.json, "attachments"), "created_at", State.iso(State.now()));
        state.inquiries.add(inquiry);
        return Json.obj("id", id(inquiry), "email", email);
    }
}
