// Stub server endpoints of the 首页 tab: the channel lists, channel and 热门 news (with banners), the
// live channel, city news and the city AI digest, the 关注 feeds (followed users' posts, followed
// subscriptions), the hot list, the points-activity submit and ad click statistics. Own state lives
// in the data file's home_* keys; the 关注 feeds read the posts of the 拍客 routes (slide_posts),
// the users (accounts) and follows (user_follows) of the search/follow routes and the subscriptions of the search/follow routes
// (subscriptions, subscription_follows, search_items, hot_keywords), so what those routes change
// shows up here.
package stubserver;

import static stubserver.StubJson.array;
import static stubserver.StubJson.filter;
import static stubserver.StubJson.integer;
import static stubserver.StubJson.str;
import static stubserver.StubJson.toArray;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;

final class HomeRoutes {

    private HomeRoutes() {
    }

    static void register(Map<String, StubServer.Handler> routes, JsonObject state) {
        // 频道新闻 / 热门：按频道过滤、分页，第一页带该频道的轮播图
        routes.put("/dahe/applastnewinterface/getdatanew", data -> {
            String channel = str(data, "channelId");
            Predicate<JsonObject> inChannel = o -> channel.isEmpty() || channel.equals(str(o, "channelId"));
            JsonObject out = new JsonObject();
            out.add("dataList", page(filter(array(state, "home_news"), inChannel), data));
            if (pageIndex(data) == 0) {
                out.add("banner", toArray(filter(array(state, "home_banners"), inChannel)));
            }
            return out;
        });
        // 频道栏目（旧版首页、频道页）：频道列表；旧版首页另带轮播图
        routes.put("/dahe/applastnewinterface/getordinarychannel", data -> array(state, "home_channels"));
        routes.put("/dahe/applastnewinterface/getBannerAndChannel", data -> {
            JsonObject out = new JsonObject();
            out.add("channelList", array(state, "home_channels"));
            out.add("banner", array(state, "home_banners"));
            return out;
        });
        // 直播频道：直播间（live_studios）按新闻条目（typesOf 7）分页，带预约直播数（live_appointments）
        routes.put("/dahe/appyzb/liveroomhomedata", data -> {
            List<JsonObject> lives = new ArrayList<>();
            for (JsonObject studio : filter(array(state, "live_studios"), o -> true)) {
                JsonObject item = new JsonObject();
                item.addProperty("typesOf", 7);
                item.addProperty("video_id", str(studio, "studio_id"));
                item.addProperty("video_title", str(studio, "studio_name"));
                item.addProperty("video_img", str(studio, "studio_picture"));
                item.addProperty("live_state", integer(studio, "live_state"));
                item.addProperty("user_num", integer(studio, "user_num"));
                lives.add(item);
            }
            JsonObject out = new JsonObject();
            out.add("liveList", page(lives, data));
            out.addProperty("reserveStudioSize", array(state, "live_appointments").size());
            return out;
        });
        // 城市新闻：按城市过滤、分页
        routes.put("/dahe/appcity/getcitydata", data -> {
            String city = city(str(data, "cityName"));
            JsonObject out = new JsonObject();
            out.add("dataList", page(filter(array(state, "home_city_news"), o -> city.equals(city(str(o, "cityName")))), data));
            return out;
        });
        // 城市 AI 资讯：该城市最新的一条，没有时无数据
        routes.put("/dahe/appsubject/aicitynews", data -> {
            String city = city(str(data, "cityName"));
            List<JsonObject> list = filter(array(state, "home_ai_city_news"), o -> city.equals(city(str(o, "cityName"))));
            return list.isEmpty() ? null : list.get(list.size() - 1);
        });
        // 关注：关注的用户发的帖子（新的在前）和推荐的未关注用户；未登录无数据
        routes.put("/dahe/appdahefive/followposts", data -> {
            String userId = str(data, "userId");
            if (userId.isEmpty()) {
                return null;
            }
            Set<String> followed = new HashSet<>();
            for (JsonObject f : filter(array(state, "user_follows"), f -> userId.equals(str(f, "userId")))) {
                followed.add(str(f, "followId"));
            }
            List<JsonObject> posts = filter(array(state, "slide_posts"), p -> followed.contains(str(p, "user_id")));
            posts.sort((a, b) -> str(b, "posts_publish_time").compareTo(str(a, "posts_publish_time")));
            JsonObject out = new JsonObject();
            out.add("dataList", page(posts, data));
            JsonArray users = new JsonArray();
            for (JsonObject u : filter(array(state, "accounts"), u -> !followed.contains(str(u, "user_id")) && !userId.equals(str(u, "user_id")))) {
                users.add(StubJson.person(u));
            }
            out.add("recommendUserList", users);
            return out;
        });
        // 关注的订阅号：第一页带全部关注的订阅号，列表按订阅号分页，每个订阅号带最新 4 条
        routes.put("/dahe/appsubscribenumber/followsubscribelist", data -> {
            String userId = str(data, "user_id");
            if (userId.isEmpty()) {
                return null;
            }
            List<JsonObject> communities = new ArrayList<>();
            for (JsonObject f : filter(array(state, "subscription_follows"), f -> userId.equals(str(f, "userId")))) {
                for (JsonObject s : filter(array(state, "subscriptions"), s -> str(s, "communityId").equals(str(f, "communityId")))) {
                    communities.add(s);
                }
            }
            JsonObject out = new JsonObject();
            if (pageIndex(data) == 0) {
                JsonArray head = new JsonArray();
                for (JsonObject s : communities) {
                    head.add(community(s));
                }
                out.add("followSubList", head);
            }
            JsonArray rows = new JsonArray();
            for (JsonElement e : page(communities, data)) {
                JsonObject s = e.getAsJsonObject();
                List<JsonObject> items = filter(array(state, "search_items"), i -> str(i, "communityId").equals(str(s, "communityId")));
                items.sort((a, b) -> str(b, "newsPublishDate").compareTo(str(a, "newsPublishDate")));
                JsonObject row = community(s);
                row.add("dataList", toArray(items.subList(0, Math.min(4, items.size()))));
                rows.add(row);
            }
            out.add("followSubDataList", rows);
            return out;
        });
        // 热榜：热搜词前 10（按热度），新闻分页
        routes.put("/dahe/appdahefive/hotlist", data -> {
            List<JsonObject> keywords = filter(array(state, "hot_keywords"), o -> true);
            keywords.sort((a, b) -> integer(b, "score") - integer(a, "score"));
            JsonObject out = new JsonObject();
            out.add("keywords", toArray(keywords.subList(0, Math.min(10, keywords.size()))));
            out.add("dataList", page(filter(array(state, "home_news"), o -> true), data));
            return out;
        });
        // 积分活动任务：每个活动每人每天一次，重复提交无数据
        routes.put("/dahe/appintegral/submitdaily", data -> {
            String userId = str(data, "userId");
            String configId = str(data, "configId");
            JsonObject config = null;
            for (JsonObject c : filter(array(state, "home_integral_configs"), c -> configId.equals(str(c, "configId")))) {
                config = c;
            }
            String today = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date());
            JsonArray done = array(state, "home_integral_daily");
            if (userId.isEmpty() || config == null || !filter(done, d -> userId.equals(str(d, "userId"))
                    && configId.equals(str(d, "configId")) && str(d, "intergralTime").startsWith(today)).isEmpty()) {
                return null;
            }
            JsonObject record = new JsonObject();
            record.addProperty("userId", userId);
            record.addProperty("configId", configId);
            record.addProperty("type", integer(config, "type"));
            record.addProperty("intergralTitle", str(config, "configName"));
            record.addProperty("intergralScore", integer(config, "integralNumber"));
            record.addProperty("intergralTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date()));
            done.add(record);
            return record;
        });
        // 广告点击统计：记下点击，返回该广告的点击数
        routes.put("/dahe/appdaheadv/getstatisticsclick", data -> {
            JsonArray clicks = array(state, "home_ad_clicks");
            clicks.add(data.deepCopy());
            String tableId = str(data, "tableId");
            JsonObject out = new JsonObject();
            out.addProperty("clickNum", filter(clicks, c -> tableId.equals(str(c, "tableId"))).size());
            return out;
        });
    }

    private static JsonObject community(JsonObject s) {
        JsonObject c = new JsonObject();
        c.add("communityId", s.get("communityId"));
        c.addProperty("communityName", str(s, "communityName"));
        c.addProperty("communityImg", str(s, "communityImg"));
        return c;
    }

    /** 城市名去掉“市”，郑州与郑州市视为同一城市 */
    private static String city(String name) {
        return name.endsWith("市") ? name.substring(0, name.length() - 1) : name;
    }

    private static int pageIndex(JsonObject data) {
        return Math.max(0, integer(data, "page_index"));
    }

    /** 按 page_index（从 0 开始）和 page_count（默认 10）取一页 */
    private static JsonArray page(List<JsonObject> list, JsonObject data) {
        int count = integer(data, "page_count") > 0 ? integer(data, "page_count") : 10;
        int from = Math.min(list.size(), pageIndex(data) * count);
        return toArray(list.subList(from, Math.min(list.size(), from + count)));
    }
}
