// Stub API server routes for the news screens: news detail (comments, likes, collects),
// topics, share posters and the share points task. State lives under the data file's keys
// newsRecords, newsComments, newsThumbs, newsCollects, subjects, shareImgs, posters, integralRecords;
// it reads accounts and the points tasks integral_tasks; a missing key starts empty.
package stubserver;

import static stubserver.StubJson.array;
import static stubserver.StubJson.object;
import static stubserver.StubJson.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Map;

final class NewsRoutes {

    private NewsRoutes() {
    }

    static void register(Map<String, StubServer.Handler> routes, JsonObject state) {
        // news detail: comment count, likes, like and collect state of the user
        routes.put("/dahe/appdahenews/newsthumbrecord", data -> {
            String newsId = str(data, "newsId");
            if (newsId.isEmpty()) {
                return null;
            }
            return thumbRecord(state, newsId, str(data, "userId"));
        });
        // like (actionType 1) / unlike (2) a news item
        routes.put("/dahe/appdahenews/newsthumbup", data -> {
            String newsId = str(data, "newsId");
            String userId = str(data, "userId");
            if (newsId.isEmpty() || userId.isEmpty()) {
                return null;
            }
            JsonArray thumbs = array(state, "newsThumbs");
            int index = find(thumbs, newsId, userId, "newsId", "userId");
            JsonObject record = newsRecord(state, newsId);
            if ("2".equals(str(data, "actionType"))) {
                if (index < 0) {
                    return null;
                }
                thumbs.remove(index);
                record.addProperty("newsThumbsUp", Math.max(0, record.get("newsThumbsUp").getAsInt() - 1));
            } else {
                if (index >= 0) {
                    return null;
                }
                JsonObject thumb = new JsonObject();
                thumb.addProperty("newsId", newsId);
                thumb.addProperty("userId", userId);
                thumbs.add(thumb);
                record.addProperty("newsThumbsUp", record.get("newsThumbsUp").getAsInt() + 1);
            }
            return thumbRecord(state, newsId, userId);
        });
        // comments of a news item, newest first, paged by page_index (from 0) / page_count
        routes.put("/dahe/appcomments/commentslist", data -> {
            String newsId = str(data, "newsId");
            int pageIndex = num(data, "page_index", 0);
            int pageCount = num(data, "page_count", 10);
            JsonArray all = array(state, "newsComments");
            JsonArray matching = new JsonArray();
            for (int i = all.size() - 1; i >= 0; i--) {
                JsonObject c = all.get(i).getAsJsonObject();
                if (newsId.equals(str(c, "newsId"))) {
                    matching.add(c);
                }
            }
            JsonArray page = new JsonArray();
            for (int i = pageIndex * pageCount; i < matching.size() && i < (pageIndex + 1) * pageCount; i++) {
                page.add(matching.get(i));
            }
            return page.size() == 0 ? null : page;
        });
        // write a comment on a news item; it shows in later commentslist / newsthumbrecord
        routes.put("/dahe/appcomments/addcomments", data -> {
            String newsId = str(data, "newsId");
            String userId = str(data, "user_id").isEmpty() ? str(data, "sendUserId") : str(data, "user_id");
            String content = str(data, "commentsContent").trim();
            JsonObject user = StubJson.find(array(state, "accounts"), "user_id", userId);
            if (newsId.isEmpty() || user == null || content.isEmpty()) {
                return null;
            }
            JsonArray all = array(state, "newsComments");
            JsonObject comment = new JsonObject();
            comment.addProperty("commentId", all.size() + 1);
            comment.addProperty("newsId", newsId);
            comment.addProperty("communityId", str(data, "communityId"));
            comment.addProperty("userId", userId);
            comment.addProperty("userName", str(user, "user_name"));
            comment.addProperty("userHeadImg", str(user, "user_head"));
            comment.addProperty("commentsContent", content);
            comment.addProperty("commentsTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date()));
            all.add(comment);
            return comment;
        });
        // collect / uncollect (action = newsId, actionType 2 news)
        routes.put("/dahe/appuser/addcollect", data -> {
            String userId = str(data, "userId");
            String action = str(data, "action");
            JsonArray collects = array(state, "newsCollects");
            if (userId.isEmpty() || action.isEmpty() || find(collects, action, userId, "action", "userId") >= 0) {
                return null;
            }
            JsonObject collect = new JsonObject();
            collect.addProperty("userId", userId);
            collect.addProperty("action", action);
            collect.addProperty("actionType", num(data, "actionType", 2));
            collects.add(collect);
            return collect;
        });
        routes.put("/dahe/appuser/deletecollect", data -> {
            JsonArray collects = array(state, "newsCollects");
            int index = find(collects, str(data, "action"), str(data, "userId"), "action", "userId");
            return index < 0 ? null : collects.remove(index);
        });
        // topic (专题) groups by subjectId
        routes.put("/dahe/appsubject/subjectdetail", data -> object(state, "subjects").get(str(data, "subjectId")));
        // poster of a news item (dataType "1") or video ("0"): its title, cover and QR code
        // (files of the server), from shareImgs keyed "<dataType>_<dataId>"
        routes.put("/dahe/appshare/getShareImg", data -> {
            JsonElement item = object(state, "shareImgs").get(str(data, "dataType") + "_" + str(data, "dataId"));
            if (item == null) {
                return null;
            }
            JsonObject poster = new JsonObject();
            poster.addProperty("title", str(item.getAsJsonObject(), "title"));
            poster.addProperty("imgUrl", str(state, "serverUrl") + "/files/" + str(item.getAsJsonObject(), "img"));
            poster.addProperty("qrUrl", str(state, "serverUrl") + "/files/" + str(item.getAsJsonObject(), "qr"));
            return poster;
        });
        // poster list
        routes.put("/dahe/appshare/getposterlist", data -> array(state, "posters"));
        // points task of the points screen's list integral_tasks (type 2 share): each
        // call counts, the points come with the call that reaches the day's count (task state 1),
        // later calls earn nothing
        routes.put("/dahe/appintegral/addintegral", data -> {
            String userId = str(data, "userId");
            String type = str(data, "type");
            JsonObject task = StubJson.find(array(state, "integral_tasks"), "type", type);
            if (userId.isEmpty() || task == null) {
                return null;
            }
            String today = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date());
            JsonArray records = array(state, "integralRecords");
            int doneToday = 0;
            for (JsonElement e : records) {
                JsonObject r = e.getAsJsonObject();
                if (userId.equals(str(r, "userId")) && type.equals(str(r, "type")) && today.equals(str(r, "date"))) {
                    doneToday++;
                }
            }
            int times = num(task, "intergralAllProgress", 1);
            boolean done = doneToday >= times;
            boolean earned = !done && doneToday + 1 == times;
            int score = num(task, "intergralScore", 0);
            if (!done) {
                JsonObject record = new JsonObject();
                record.addProperty("userId", userId);
                record.addProperty("type", type);
                record.addProperty("date", today);
                record.addProperty("score", earned ? score : 0);
                records.add(record);
            }
            JsonObject result = new JsonObject();
            result.addProperty("state", done || earned ? 1 : 0);
            result.addProperty("operaState", earned ? 1 : 0);
            result.addProperty("type", Integer.parseInt(type));
            result.addProperty("intergralScore", score);
            result.addProperty("intergralTitle", str(task, "intergralTitle"));
            result.addProperty("stateValue", score + "分");
            result.addProperty("intergralAllProgress", times);
            result.addProperty("intergralCurrentProgress", Math.min(doneToday + 1, times));
            return result;
        });
    }

    private static JsonObject thumbRecord(JsonObject state, String newsId, String userId) {
        JsonObject record = newsRecord(state, newsId);
        int comments = 0;
        for (JsonElement e : array(state, "newsComments")) {
            if (newsId.equals(str(e.getAsJsonObject(), "newsId"))) {
                comments++;
            }
        }
        JsonObject info = new JsonObject();
        info.addProperty("communityId", str(record, "communityId"));
        info.addProperty("newsCommentsNum", comments);
        info.addProperty("newsThumbsUp", record.get("newsThumbsUp").getAsInt());
        info.addProperty("thumb_up_state", find(array(state, "newsThumbs"), newsId, userId, "newsId", "userId") >= 0 ? 1 : 0);
        info.addProperty("collect_state", find(array(state, "newsCollects"), newsId, userId, "action", "userId") >= 0 ? 1 : 0);
        return info;
    }

    // a news item's record, created for an id the data file does not name
    private static JsonObject newsRecord(JsonObject state, String newsId) {
        JsonObject records = object(state, "newsRecords");
        if (!records.has(newsId)) {
            JsonObject record = new JsonObject();
            record.addProperty("communityId", "");
            record.addProperty("newsThumbsUp", 0);
            records.add(newsId, record);
        }
        JsonObject record = records.getAsJsonObject(newsId);
        if (!record.has("newsThumbsUp")) {
            record.addProperty("newsThumbsUp", 0);
        }
        return record;
    }

    private static int find(JsonArray array, String id, String userId, String idKey, String userKey) {
        if (userId.isEmpty()) {
            return -1;
        }
        for (int i = 0; i < array.size(); i++) {
            JsonObject o = array.get(i).getAsJsonObject();
            if (id.equals(str(o, idKey)) && userId.equals(str(o, userKey))) {
                return i;
            }
        }
        return -1;
    }

    private static int num(JsonObject o, String key, int def) {
        try {
            return Integer.parseInt(str(o, key).trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }
}
