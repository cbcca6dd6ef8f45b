// Stub API server routes for the screens the 我的 tab opens: history, pushed news,
// comments on my posts, my posts / posts handed to me, points tasks and records, invite codes,
// tip-offs (爆料) with their review, finished videos with their review, news and video
// manuscripts (稿件) with transfer, reject and log, the file upload and the upload signature.
// State lives under the data file's keys history, push_msgs, integral_tasks,
// integral_config, invite_codes, invitations, uploads, signatures,
// broke_groups, broke_config, reporter_videos, manuscripts, trans_logs,
// turn_states and proofread; it also reads accounts, slide_posts, slide_comments,
// slide_post_likes, reporters and integralRecords (kept by other routes) and adds
// points records to integralRecords. A missing key starts empty.
package stubserver;

import static stubserver.StubJson.array;
import static stubserver.StubJson.filter;
import static stubserver.StubJson.find;
import static stubserver.StubJson.now;
import static stubserver.StubJson.object;
import static stubserver.StubJson.toArray;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

final class MineRoutes {

    private MineRoutes() {
    }

    static void register(Map<String, StubServer.Handler> routes, JsonObject state) {
        registerRecords(routes, state);
        registerIntegral(routes, state);
        registerUpload(routes, state);
        registerBroke(routes, state);
        registerVideos(routes, state);
        registerManuscripts(routes, state);
    }

    // ---- history, pushed news, comments on my posts, posts ----------------------------------

    private static void registerRecords(Map<String, StubServer.Handler> routes, JsonObject state) {
        // 浏览历史，最近的在前
        routes.put("/dahe/appuser/browsinghistorylistinfo", data -> {
            String userId = str(data, "userId");
            return userId.isEmpty() ? null : page(reversed(filter(array(state, "history"), h -> userId.equals(str(h, "userId")))), data);
        });
        // 删除一条历史（action 为新闻id）
        routes.put("/dahe/appuser/deletebrowsinghistory", data -> {
            String userId = str(data, "userId");
            String newsId = str(data, "action");
            JsonArray history = array(state, "history");
            for (int i = 0; i < history.size(); i++) {
                JsonObject h = history.get(i).getAsJsonObject();
                if (userId.equals(str(h, "userId")) && newsId.equals(str(h, "newsId"))) {
                    history.remove(i);
                    return new JsonObject();
                }
            }
            return null;
        });
        // 推送过的新闻，最近的在前
        routes.put("/dahe/appuser/userpushlist", data -> page(filter(array(state, "push_msgs"), p -> true), data));
        // 别人对我的帖子的评论，最近的在前
        routes.put("/dahe/appuser/usercommentlist", data -> {
            String userId = str(data, "userId");
            if (userId.isEmpty()) {
                return null;
            }
            Map<String, JsonObject> myPosts = new java.util.HashMap<>();
            for (JsonObject p : filter(array(state, "slide_posts"), p -> userId.equals(str(p, "user_id")))) {
                myPosts.put(str(p, "posts_id"), p);
            }
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject c : filter(array(state, "slide_comments"), c -> myPosts.containsKey(str(c, "posts_id"))
                    && !userId.equals(str(c, "send_user_id")))) {
                JsonObject comment = c.deepCopy();
                JsonObject post = myPosts.get(str(c, "posts_id"));
                comment.addProperty("user_id", userId);
                comment.addProperty("user_name", str(post, "user_name"));
                comment.addProperty("user_head_img", str(post, "user_head_img"));
                out.add(0, comment);
            }
            return page(out, data);
        });
        // 我的发帖
        routes.put("/dahe/appdahefive/myposts", data -> {
            String userId = str(data, "userId");
            if (userId.isEmpty()) {
                return null;
            }
            return postPage(state, reversed(filter(array(state, "slide_posts"), p -> userId.equals(str(p, "user_id")))), data, userId);
        });
        // 转给我的（turnType 2：@给我所属记者的帖子，按类型、跟进状态）和 @我的（turnType 4）
        routes.put("/dahe/appdahehomethird/reporterposts", data -> {
            String userId = str(data, "userId");
            if (userId.isEmpty()) {
                return null;
            }
            int turnType = num(data, "turnType", 2);
            int type = num(data, "type", 0);
            int followState = num(data, "state", -1);
            Set<String> reporterIds = reporterIds(state, userId);
            List<JsonObject> posts = filter(array(state, "slide_posts"), p -> {
                if (turnType == 4) {
                    return ids(str(p, "userIds")).contains(userId);
                }
                boolean toMe = false;
                for (String id : ids(str(p, "reporterIds"))) {
                    toMe |= reporterIds.contains(id);
                }
                return toMe && (type == 0 || type == num(p, "type", 0))
                        && (followState < 0 || followState == turnState(state, str(p, "posts_id")));
            });
            return postPage(state, reversed(posts), data, userId);
        });
    }

    // ---- points tasks, records, invite codes ------------------------------------------

    private static void registerIntegral(Map<String, StubServer.Handler> routes, JsonObject state) {
        // 积分任务：今天每类任务完成了几次，总积分和今日积分
        routes.put("/dahe/appintegral/tasklist", data -> {
            String userId = str(data, "userId");
            if (userId.isEmpty()) {
                return null;
            }
            String today = today();
            int all = 0;
            int todayScore = 0;
            for (JsonObject r : userRecords(state, userId)) {
                all += num(r, "score", 0);
                if (today.equals(str(r, "date"))) {
                    todayScore += num(r, "score", 0);
                }
            }
            JsonObject head = new JsonObject();
            head.addProperty("intergralAll", all);
            head.addProperty("intergralToday", todayScore);
            head.addProperty("intergralShopLink", str(object(state, "integral_config"), "intergralShopLink"));
            JsonArray tasks = new JsonArray();
            for (JsonElement e : array(state, "integral_tasks")) {
                JsonObject task = e.getAsJsonObject().deepCopy();
                String type = str(task, "type");
                int done = 0;
                for (JsonObject r : userRecords(state, userId)) {
                    if (type.equals(str(r, "type")) && today.equals(str(r, "date"))) {
                        done++;
                    }
                }
                int total = num(task, "intergralAllProgress", 1);
                task.addProperty("intergralCurrentProgress", Math.min(done, total));
                task.addProperty("state", done >= total ? 1 : 0);
                task.addProperty("stateValue", done >= total ? "已完成" : "去完成");
                tasks.add(task);
            }
            JsonObject out = new JsonObject();
            out.add("headList", head);
            out.add("data", tasks);
            return out;
        });
        // 积分记录（得了积分的），最近的在前
        routes.put("/dahe/appintegral/integrallist", data -> {
            String userId = str(data, "userId");
            if (userId.isEmpty()) {
                return null;
            }
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject r : userRecords(state, userId)) {
                if (num(r, "score", 0) == 0) {
                    continue;
                }
                JsonObject item = new JsonObject();
                item.addProperty("intergralTitle", recordTitle(state, r));
                item.addProperty("intergralTime", str(r, "time").isEmpty() ? str(r, "date") : str(r, "time"));
                item.addProperty("intergralScore", num(r, "score", 0));
                out.add(0, item);
            }
            return page(out, data);
        });
        // 我的邀请码、二维码和邀请记录（pageNum 从 0 起，每页 10 条）
        routes.put("/dahe/appintegral/getcodeandintegral", data -> {
            String userId = str(data, "userId");
            if (userId.isEmpty()) {
                return null;
            }
            String code = inviteCode(state, userId);
            JsonObject out = new JsonObject();
            out.addProperty("userCode", code);
            out.addProperty("userCodeImg", str(state, "serverUrl") + "/files/invite_qr.png?code=" + code);
            List<JsonObject> invited = reversed(filter(array(state, "invitations"), i -> userId.equals(str(i, "inviterId"))));
            int pageNum = num(data, "pageNum", 0);
            JsonArray list = new JsonArray();
            for (int i = pageNum * 10; i < Math.min(invited.size(), pageNum * 10 + 10); i++) {
                list.add(invited.get(i));
            }
            out.add("invitationList", list);
            return out;
        });
        // 绑定邀请码：每人只能绑一次，不能绑自己的；邀请人得积分
        routes.put("/dahe/appintegral/inviteuser", data -> {
            String userId = str(data, "userId");
            String code = str(data, "userCode");
            String inviterId = "";
            for (Map.Entry<String, JsonElement> e : object(state, "invite_codes").entrySet()) {
                if (e.getValue().getAsString().equalsIgnoreCase(code)) {
                    inviterId = e.getKey();
                }
            }
            if (userId.isEmpty() || inviterId.isEmpty()) {
                return StubServer.answer(0, "邀请码不存在", null);
            }
            if (inviterId.equals(userId)) {
                return StubServer.answer(0, "不能绑定自己的邀请码", null);
            }
            if (!filter(array(state, "invitations"), i -> userId.equals(str(i, "userId"))).isEmpty()) {
                return StubServer.answer(0, "您已绑定过邀请码", null);
            }
            int score = num(object(state, "integral_config"), "inviteScore", 10);
            JsonObject invitation = new JsonObject();
            invitation.addProperty("inviterId", inviterId);
            invitation.addProperty("userId", userId);
            invitation.addProperty("userName", str(account(state, userId), "user_name"));
            invitation.addProperty("score", score);
            invitation.addProperty("time", now());
            array(state, "invitations").add(invitation);
            JsonObject record = new JsonObject();
            record.addProperty("userId", inviterId);
            record.addProperty("type", "invite");
            record.addProperty("title", "邀请好友");
            record.addProperty("date", today());
            record.addProperty("time", now());
            record.addProperty("score", score);
            array(state, "integralRecords").add(record);
            JsonObject out = new JsonObject();
            out.addProperty("userId", inviterId);
            out.addProperty("userName", str(account(state, inviterId), "user_name"));
            return StubServer.answer(1, "邀请码绑定成功", out);
        });
    }

    // ---- file upload and upload signature ---------------------------------------------

    private static void registerUpload(Map<String, StubServer.Handler> routes, JsonObject state) {
        // 视频上传签名，上传视频时带上，上传接口核对
        routes.put("/dahe/app/v1/common/getSignature", data -> {
            String userId = str(data, "userId");
            if (userId.isEmpty()) {
                return null;
            }
            JsonObject sign = new JsonObject();
            sign.addProperty("signature", UUID.randomUUID().toString().replace("-", ""));
            sign.addProperty("userId", userId);
            sign.addProperty("time", now());
            array(state, "signatures").add(sign);
            JsonObject out = new JsonObject();
            out.add("signature", sign.get("signature"));
            return out;
        });
        // 文件上传（multipart 的 file）：文件由 StubServer 存下，在 /files/upload/ 下可取；返回文件id和地址
        routes.put("/dahe/app/v1/common/upload", data -> {
            JsonArray files = data.has("files") ? data.getAsJsonArray("files") : new JsonArray();
            String signature = str(data, "signature");
            if (files.size() == 0 || (data.has("signature")
                    && filter(array(state, "signatures"), s -> signature.equals(str(s, "signature"))).isEmpty())) {
                return null;
            }
            JsonObject file = files.get(0).getAsJsonObject();
            JsonArray uploads = array(state, "uploads");
            JsonObject upload = new JsonObject();
            upload.addProperty("fileId", "F" + (uploads.size() + 1));
            upload.addProperty("fileUrl", str(file, "url"));
            upload.addProperty("name", str(file, "name"));
            upload.addProperty("time", now());
            uploads.add(upload);
            JsonObject out = new JsonObject();
            out.add("fileId", upload.get("fileId"));
            out.add("fileUrl", upload.get("fileUrl"));
            return out;
        });
    }

    // ---- tip-offs and their review ----------------------------------------------------

    private static void registerBroke(Map<String, StubServer.Handler> routes, JsonObject state) {
        // 我的爆料；带 departId 时为本部门待审核的爆料（须是该部门领导）
        routes.put("/dahe/app/v1/broke/list", data -> {
            String userId = str(data, "userId");
            String departId = str(data, "departId");
            if (userId.isEmpty() || (!departId.isEmpty() && !isLeaderOf(state, userId, departId))) {
                return null;
            }
            List<JsonObject> list = reversed(filter(array(state, "broke_groups"), b -> departId.isEmpty()
                    ? userId.equals(str(b, "user_id")) : departId.equals(str(b, "departId"))));
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject b : list) {
                JsonObject item = b.deepCopy();
                item.remove("brokeList");
                out.add(item);
            }
            return page(out, data);
        });
        // 上传爆料：fileList 为上传接口返回的文件（JSON 字符串）
        routes.put("/dahe/app/v1/broke/save", data -> {
            String userId = str(data, "userId");
            String title = str(data, "brokeGroupTitle");
            JsonArray fileList;
            try {
                fileList = JsonParser.parseString(str(data, "fileList").isEmpty() ? "[]" : str(data, "fileList")).getAsJsonArray();
            } catch (RuntimeException e) {
                return null;
            }
            if (userId.isEmpty() || title.trim().isEmpty()) {
                return null;
            }
            JsonArray brokeList = new JsonArray();
            String cover = "";
            for (JsonElement e : fileList) {
                JsonObject f = e.getAsJsonObject();
                JsonObject upload = find(array(state, "uploads"), "fileId", str(f, "fileId"));
                if (upload == null) {
                    return null;
                }
                JsonObject file = new JsonObject();
                file.addProperty("fileId", str(f, "fileId"));
                file.addProperty("fileType", num(f, "fileType", 2));
                file.addProperty("fileUrl", str(upload, "fileUrl"));
                file.addProperty("fileCoverImage", str(upload, "fileUrl"));
                file.addProperty("fileSort", num(f, "fileSort", 0));
                file.addProperty("timeLength", 0);
                file.addProperty("fileLabel", "");
                brokeList.add(file);
                if (cover.isEmpty() && num(f, "fileType", 2) == 2) {
                    cover = str(upload, "fileUrl");
                }
            }
            JsonArray groups = array(state, "broke_groups");
            JsonObject account = account(state, userId);
            JsonObject broke = new JsonObject();
            broke.addProperty("brokeGroupId", String.valueOf(nextId(groups, "brokeGroupId")));
            broke.addProperty("user_id", userId);
            broke.addProperty("brokeUserName", account == null ? "用户" + userId : str(account, "user_name"));
            broke.addProperty("departId", str(object(state, "broke_config"), "departId"));
            broke.addProperty("brokeGroupTitle", title);
            broke.addProperty("brokeGroupIntroduce", str(data, "brokeGroupIntroduce"));
            broke.addProperty("createDate", now());
            broke.addProperty("newsImg", cover);
            broke.addProperty("userAuditStatus", 0);
            broke.addProperty("adoptStatus", 0);
            broke.addProperty("connectStatus", 0);
            broke.addProperty("refuseReason", "");
            broke.addProperty("groupLabel", "");
            broke.add("brokeList", brokeList);
            groups.add(broke);
            return new JsonPrimitive(str(broke, "brokeGroupId"));
        });
        // 爆料详情：本人或审核部门的领导可看
        routes.put("/dahe/app/v1/broke/detail", data -> {
            String userId = str(data, "userId");
            JsonObject broke = find(array(state, "broke_groups"), "brokeGroupId", str(data, "brokeGroupId"));
            if (broke == null || !(userId.equals(str(broke, "user_id")) || isLeaderOf(state, userId, str(broke, "departId")))) {
                return null;
            }
            return broke;
        });
        // 审核爆料：1 通过，2 拒绝（带原因）
        routes.put("/dahe/app/v1/broke/userAudit", data -> {
            String userId = str(data, "userId");
            int status = num(data, "userAuditStatus", -1);
            JsonObject broke = find(array(state, "broke_groups"), "brokeGroupId", str(data, "brokeGroupId"));
            if (broke == null || !isLeaderOf(state, userId, str(broke, "departId")) || (status != 1 && status != 2)
                    || (status == 2 && str(data, "refuseReason").trim().isEmpty())) {
                return null;
            }
            broke.addProperty("userAuditStatus", status);
            broke.addProperty("refuseReason", status == 2 ? str(data, "refuseReason") : "");
            return new JsonObject();
        });
    }

    // ---- finished videos and their review ---------------------------------------------

    private static void registerVideos(Map<String, StubServer.Handler> routes, JsonObject state) {
        // 我的成品视频；带 departId 时为本部门的视频（领导审核）；带 short_video_id 时为这一条
        routes.put("/dahe/appshortvideo/uservideolist", data -> {
            String userId = str(data, "user_id");
            String departId = str(data, "departId");
            String videoId = str(data, "short_video_id");
            if (userId.isEmpty() || (!departId.isEmpty() && !isLeaderOf(state, userId, departId))) {
                return null;
            }
            return page(reversed(filter(array(state, "reporter_videos"), v -> !videoId.isEmpty()
                    ? videoId.equals(str(v, "short_video_id")) && canSeeVideo(state, userId, v)
                    : departId.isEmpty() ? userId.equals(str(v, "user_id")) : departId.equals(str(v, "departId")))), data);
        });
        // 上传成品视频：视频须是上传接口上传过的文件；同时建一份视频稿件
        routes.put("/dahe/appshortvideo/addshortvideo", data -> {
            String userId = str(data, "user_id");
            JsonObject upload = find(array(state, "uploads"), "fileId", str(data, "tecent_video_id"));
            JsonObject account = account(state, userId);
            if (account == null || upload == null || str(data, "video_title").trim().isEmpty()) {
                return null;
            }
            JsonArray videos = array(state, "reporter_videos");
            JsonObject video = new JsonObject();
            video.addProperty("short_video_id", String.valueOf(nextId(videos, "short_video_id")));
            video.addProperty("user_id", userId);
            video.addProperty("user_name", str(account, "user_name"));
            video.addProperty("user_head", str(account, "user_head"));
            video.addProperty("departId", str(account, "departId"));
            video.addProperty("short_video_status", -2);
            video.addProperty("short_video_publish_time", now());
            video.addProperty("leadershipreview_remark", "");
            video.addProperty("newsLabel", "");
            video.addProperty("short_video_time_length", 0);
            applyVideo(video, data, upload);
            videos.add(video);
            JsonObject ms = newManuscript(state, userId, "1", str(video, "short_video_id"));
            ms.addProperty("title", str(video, "short_video_title"));
            ms.addProperty("content", str(video, "short_video_desc"));
            ms.addProperty("url", str(video, "short_video_url"));
            return new JsonPrimitive(str(video, "short_video_id"));
        });
        // 修改视频（本人）：重新进入待审核
        routes.put("/dahe/appshortvideo/updateVideo", data -> {
            JsonObject video = find(array(state, "reporter_videos"), "short_video_id", str(data, "short_video_id"));
            JsonObject upload = find(array(state, "uploads"), "fileId", str(data, "tecent_video_id"));
            if (video == null || !str(data, "user_id").equals(str(video, "user_id")) || str(data, "video_title").trim().isEmpty()
                    || (upload == null && !str(data, "video_url").equals(str(video, "short_video_url")))) {
                return null;
            }
            applyVideo(video, data, upload);
            video.addProperty("short_video_status", -2);
            video.addProperty("leadershipreview_remark", "");
            JsonObject ms = manuscript(state, "1", str(video, "short_video_id"));
            if (ms != null) {
                ms.addProperty("title", str(video, "short_video_title"));
            }
            return new JsonPrimitive(str(video, "short_video_id"));
        });
        // 领导审核视频：0 通过，-3 拒绝（带原因）
        routes.put("/dahe/appshortvideo/appleadershipreview", data -> {
            String userId = str(data, "user_id");
            JsonObject video = find(array(state, "reporter_videos"), "short_video_id", str(data, "short_video_id"));
            String status = str(data, "short_video_status");
            if (video == null || !isLeaderOf(state, userId, str(video, "departId"))
                    || !("0".equals(status) || "-3".equals(status))
                    || ("-3".equals(status) && str(data, "leadershipreview_remark").trim().isEmpty())) {
                return null;
            }
            video.addProperty("short_video_status", Integer.parseInt(status));
            video.addProperty("leadershipreview_remark", str(data, "leadershipreview_remark"));
            video.addProperty("leadershipreview_man", str(account(state, userId), "user_name"));
            return new JsonPrimitive("0".equals(status) ? "审核通过" : "已驳回");
        });
    }

    // ---- manuscripts ------------------------------------------------------------------

    private static void registerManuscripts(Map<String, StubServer.Handler> routes, JsonObject state) {
        // 稿件列表：type 0 新闻 1 视频；state 0 全部，1-4 按状态，5 传给我待审批的
        routes.put("/dahe/appmanuscript/list", data -> {
            String userId = str(data, "userId");
            if (userId.isEmpty()) {
                return null;
            }
            String type = str(data, "type").isEmpty() ? "0" : str(data, "type");
            String msState = str(data, "state").isEmpty() ? "0" : str(data, "state");
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject m : reversed(filter(array(state, "manuscripts"), m -> type.equals(str(m, "type"))))) {
                boolean mine = userId.equals(str(m, "ownerId"));
                boolean held = userId.equals(str(m, "holderId"));
                boolean show = "5".equals(msState) ? held && !mine && "2".equals(str(m, "state"))
                        : (mine || held) && ("0".equals(msState) || msState.equals(str(m, "state")));
                if (show) {
                    JsonObject item = m.deepCopy();
                    item.addProperty("actionType", mine ? 5 : 6);
                    item.addProperty("actionTypeName", mine ? "" : "来自" + str(account(state, str(m, "ownerId")), "user_name"));
                    item.addProperty("stateName", stateName(str(m, "state")));
                    out.add(item);
                }
            }
            return page(out, data);
        });
        // 提交新闻稿件：msId 为空时新建，否则修改（作者或当前持稿人）
        routes.put("/dahe/appmanuscript/save", data -> {
            String userId = str(data, "userId");
            if (account(state, userId) == null || str(data, "title").trim().isEmpty() || str(data, "content").trim().isEmpty()) {
                return null;
            }
            JsonObject ms;
            if (str(data, "msId").isEmpty()) {
                ms = newManuscript(state, userId, "0", null);
            } else {
                ms = manuscript(state, "0", str(data, "msId"));
                if (ms == null || !(userId.equals(str(ms, "ownerId")) || userId.equals(str(ms, "holderId")))) {
                    return null;
                }
                log(state, ms, str(account(state, userId), "user_name") + " 修改了稿件");
            }
            ms.addProperty("title", str(data, "title"));
            ms.addProperty("content", str(data, "content"));
            ms.addProperty("time", now());
            JsonObject out = new JsonObject();
            out.add("msId", ms.get("msId"));
            out.add("title", ms.get("title"));
            return out;
        });
        // 删除稿件（作者）；视频稿件连同视频一起删
        routes.put("/dahe/appmanuscript/delete", data -> {
            String userId = str(data, "userId");
            String msId = str(data, "msId");
            JsonArray list = array(state, "manuscripts");
            for (int i = 0; i < list.size(); i++) {
                JsonObject m = list.get(i).getAsJsonObject();
                if (msId.equals(str(m, "msId")) && typeOf(str(data, "type")).equals(str(m, "type"))
                        && userId.equals(str(m, "ownerId"))) {
                    list.remove(i);
                    if ("1".equals(str(m, "type"))) {
                        JsonArray videos = array(state, "reporter_videos");
                        JsonObject video = find(videos, "short_video_id", msId);
                        if (video != null) {
                            videos.remove(video);
                        }
                    }
                    return new JsonObject();
                }
            }
            return null;
        });
        // 传稿（transState 2，给 transUserid）或驳回（transState 4，带 remark，退回作者）
        routes.put("/dahe/appmanuscript/trans", data -> {
            String userId = str(data, "userId");
            JsonObject ms = manuscript(state, typeOf(str(data, "type")), str(data, "dataId"));
            if (ms == null || !(userId.equals(str(ms, "ownerId")) || userId.equals(str(ms, "holderId")))) {
                return null;
            }
            String from = str(account(state, userId), "user_name");
            if ("2".equals(str(data, "transState"))) {
                JsonObject to = account(state, str(data, "transUserid"));
                if (to == null || userId.equals(str(data, "transUserid"))) {
                    return null;
                }
                ms.addProperty("holderId", str(data, "transUserid"));
                ms.addProperty("state", "2");
                log(state, ms, from + " 传稿给 " + str(to, "user_name"));
            } else if ("4".equals(str(data, "transState")) && !str(data, "remark").trim().isEmpty()) {
                ms.addProperty("holderId", str(ms, "ownerId"));
                ms.addProperty("state", "4");
                log(state, ms, from + " 驳回：" + str(data, "remark"));
            } else {
                return null;
            }
            return new JsonObject();
        });
        // 可传稿的同事（记者，不含自己），按关键字搜
        routes.put("/dahe/appmanuscript/transuserlist", data -> {
            String userId = str(data, "userId");
            String keywords = str(data, "keywords");
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject a : filter(array(state, "accounts"), a -> num(a, "isReporter", 0) == 1
                    && !userId.equals(str(a, "user_id")) && str(a, "user_name").contains(keywords))) {
                JsonObject person = new JsonObject();
                person.add("userId", a.get("user_id"));
                person.add("userName", a.get("user_name"));
                out.add(person);
            }
            return page(out, data);
        });
        // 稿件流转记录
        routes.put("/dahe/appmanuscript/translog", data -> {
            String msType = typeOf(str(data, "type"));
            String dataId = str(data, "dataId");
            return toArray(reversed(filter(array(state, "trans_logs"), l -> msType.equals(str(l, "type")) && dataId.equals(str(l, "msId")))));
        });
        // 校验正文：错别字、敏感词、重点关注词，标红后返回
        routes.put("/dahe/appmanuscript/proofread", data -> {
            String text = str(data, "content");
            if (text.trim().isEmpty()) {
                return null;
            }
            JsonObject words = object(state, "proofread");
            int[] counts = new int[3];
            String[] keys = {"errors", "sensitive", "heavy"};
            String marked = text;
            for (int k = 0; k < keys.length; k++) {
                for (JsonElement w : words.has(keys[k]) ? words.getAsJsonArray(keys[k]) : new JsonArray()) {
                    String word = w.getAsString();
                    for (int i = text.indexOf(word); i >= 0; i = text.indexOf(word, i + word.length())) {
                        counts[k]++;
                    }
                    marked = marked.replace(word, "<span style='color:red'>" + word + "</span>");
                }
            }
            JsonObject out = new JsonObject();
            out.addProperty("ret_msg", marked);
            out.addProperty("errorCount", counts[0]);
            out.addProperty("sensitiveCount", counts[1]);
            out.addProperty("heavyCount", counts[2]);
            return out;
        });
    }

    // ---- helpers --------------------------------------------------------------------------------

    private static void applyVideo(JsonObject video, JsonObject data, JsonObject upload) {
        if (upload != null) {
            video.addProperty("video_id", str(upload, "fileId"));
            video.addProperty("short_video_url", str(upload, "fileUrl"));
            video.addProperty("short_video_surface_img", str(upload, "fileUrl"));
        }
        video.addProperty("short_video_title", str(data, "video_title"));
        video.addProperty("video_title", str(data, "video_title"));
        video.addProperty("short_video_desc", str(data, "short_video_desc"));
    }

    private static boolean canSeeVideo(JsonObject state, String userId, JsonObject video) {
        JsonObject ms = manuscript(state, "1", str(video, "short_video_id"));
        return userId.equals(str(video, "user_id")) || isLeaderOf(state, userId, str(video, "departId"))
                || (ms != null && userId.equals(str(ms, "holderId")));
    }

    private static JsonObject newManuscript(JsonObject state, String userId, String type, String msId) {
        JsonArray list = array(state, "manuscripts");
        JsonObject ms = new JsonObject();
        ms.addProperty("msId", msId != null ? msId : String.valueOf(nextId(list, "msId")));
        ms.addProperty("type", type);
        ms.addProperty("ownerId", userId);
        ms.addProperty("holderId", userId);
        ms.addProperty("state", "1");
        ms.addProperty("title", "");
        ms.addProperty("content", "");
        ms.addProperty("url", "");
        ms.addProperty("time", now());
        list.add(ms);
        log(state, ms, str(account(state, userId), "user_name") + " 新建了稿件");
        return ms;
    }

    private static JsonObject manuscript(JsonObject state, String type, String msId) {
        for (JsonObject m : filter(array(state, "manuscripts"), m -> type.equals(str(m, "type")) && msId.equals(str(m, "msId")))) {
            return m;
        }
        return null;
    }

    // 传稿、驳回时 type 为 "0"/"2"（新闻）或 "1"（视频）
    private static String typeOf(String type) {
        return "1".equals(type) ? "1" : "0";
    }

    private static void log(JsonObject state, JsonObject ms, String content) {
        JsonObject log = new JsonObject();
        log.add("msId", ms.get("msId"));
        log.add("type", ms.get("type"));
        log.addProperty("content", content);
        log.addProperty("time", now());
        array(state, "trans_logs").add(log);
    }

    private static String stateName(String msState) {
        switch (msState) {
            case "1":
                return "新建";
            case "2":
                return "传稿中";
            case "3":
                return "已发布";
            case "4":
                return "已驳回";
            default:
                return "";
        }
    }

    private static JsonArray postPage(JsonObject state, List<JsonObject> posts, JsonObject data, String userId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject p : posts) {
            JsonObject post = p.deepCopy();
            String postsId = str(p, "posts_id");
            post.addProperty("thumb_up_state", filter(array(state, "slide_post_likes"),
                    l -> postsId.equals(str(l, "posts_id")) && userId.equals(str(l, "user_id"))).isEmpty() ? 0 : 1);
            out.add(post);
        }
        return page(out, data);
    }

    private static int turnState(JsonObject state, String postsId) {
        JsonObject s = find(array(state, "turn_states"), "posts_id", postsId);
        return s == null ? 0 : num(s, "state", 0);
    }

    private static Set<String> reporterIds(JsonObject state, String userId) {
        Set<String> ids = new HashSet<>();
        JsonObject account = account(state, userId);
        if (account != null && !str(account, "reporterId").isEmpty()) {
            ids.add(str(account, "reporterId"));
        }
        for (JsonObject r : filter(array(state, "reporters"), r -> userId.equals(str(r, "userId")))) {
            ids.add(str(r, "reporterId"));
        }
        return ids;
    }

    private static Set<String> ids(String joined) {
        Set<String> ids = new HashSet<>();
        for (String id : joined.split(",")) {
            if (!id.trim().isEmpty()) {
                ids.add(id.trim());
            }
        }
        return ids;
    }

    private static String inviteCode(JsonObject state, String userId) {
        JsonObject codes = object(state, "invite_codes");
        if (!codes.has(userId)) {
            codes.addProperty(userId, "DH" + userId);
        }
        return codes.get(userId).getAsString();
    }

    private static List<JsonObject> userRecords(JsonObject state, String userId) {
        return filter(array(state, "integralRecords"), r -> userId.equals(str(r, "userId")));
    }

    private static String recordTitle(JsonObject state, JsonObject record) {
        if (!str(record, "title").isEmpty()) {
            return str(record, "title");
        }
        String type = str(record, "type");
        JsonObject task = find(array(state, "integral_tasks"), "type", type);
        return task != null ? str(task, "intergralTitle") : "积分任务";
    }

    private static boolean isLeaderOf(JsonObject state, String userId, String departId) {
        JsonObject account = account(state, userId);
        return account != null && !departId.isEmpty() && num(account, "isLeader", 0) == 1 && departId.equals(str(account, "departId"));
    }

    private static JsonObject account(JsonObject state, String userId) {
        return find(array(state, "accounts"), "user_id", userId);
    }

    /** page_index (or pageIndex) from 0, page_count (default 10) */
    private static JsonArray page(List<JsonObject> items, JsonObject data) {
        int index = data.has("page_index") ? num(data, "page_index", 0) : num(data, "pageIndex", 0);
        int count = num(data, "page_count", 10);
        JsonArray out = new JsonArray();
        for (int i = Math.max(0, index) * count; i < items.size() && i < (Math.max(0, index) + 1) * count; i++) {
            out.add(items.get(i));
        }
        return out;
    }

    private static List<JsonObject> reversed(List<JsonObject> items) {
        List<JsonObject> out = new ArrayList<>(items);
        java.util.Collections.reverse(out);
        return out;
    }

    static int nextId(JsonArray array, String key) {
        int max = 0;
        for (JsonElement e : array) {
            max = Math.max(max, num(e.getAsJsonObject(), key, 0));
        }
        return max + 1;
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static int num(JsonObject o, String key, int def) {
        try {
            return Integer.parseInt(str(o, key).trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }

    private static String today() {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date());
    }
}
