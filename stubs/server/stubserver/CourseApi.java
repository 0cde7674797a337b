// Stand-in for the app's backend API: the course area (articles and videos, likes, study points, ranking).
// Seed sections (data-course.json): "courseCategories" {Id, CategoryName, Type "309" articles / "310"
// videos}; "courses" (Category "72" article / "73" video, CategoryId, LikeNum, ReadNum, StudyIntegral,
// Recommended); "likes" and "reads" {MemberId, Type "0" article / "1" video, ForeignKey}. A course
// keeps its LikeNum/ReadNum; what a member has marked is worked out from those rows (collections are
// ForumApi's). The ranking is worked out from the members' points and the points history "integral".
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CourseApi {
    private final State state;

    CourseApi(State state) {
        this.state = state;
    }

    void register(Map<String, ApiServer.Route> routes) {
        routes.put("GET /api/SecondEditionApi/ArticleCategories", this::categories);
        routes.put("GET /api/SecondEditionApi/GetCourses", this::courses);
        routes.put("POST /api/SecondEditionApi/SetLike", req -> like(req, true));
        routes.put("POST /api/SecondEditionApi/DeleteLike", req -> like(req, false));
        routes.put("POST /api/AppApi/SetRead/", this::setRead);
        routes.put("GET /api/AppApi/GetRecommendedCourses", this::recommended);
        routes.put("GET /api/AppApi/GetRanking", this::ranking);
    }

    /** type ("309" article categories, "310" video categories). Content (raw): [{Id, CategoryName}]. */
    private Reply categories(Request req) {
        JsonArray list = new JsonArray();
        for (JsonElement e : state.array("courseCategories")) {
            JsonObject c = e.getAsJsonObject();
            if (c.get("Type").getAsString().equals(req.get("type"))) {
                JsonObject out = new JsonObject();
                out.addProperty("Id", c.get("Id").getAsInt());
                out.addProperty("CategoryName", c.get("CategoryName").getAsString());
                list.add(out);
            }
        }
        return Reply.ok(list);
    }

    /**
     * category ("72" articles, "73" videos), categoryId ("0" = every category), memberId, pageIndex,
     * pageSize, keyword ("" = any; else in the Title or SubTitle). Content (raw): {TotalPage, List}
     * of the courses newest first, each with the member's HasRead, HasCollected and HasLiked.
     */
    private Reply courses(Request req) {
        String category = req.get("category");
        if (!category.equals("72") && !category.equals("73")) {
            return Reply.failObject("0", "课程类型错误");
        }
        String categoryId = req.get("categoryId");
        String keyword = req.get("keyword").trim();
        String member = req.get("memberId");
        JsonArray all = new JsonArray();
        for (JsonObject c : newestFirst()) {
            if (c.get("Category").getAsString().equals(category)
                    && (categoryId.equals("0") || c.get("CategoryId").getAsString().equals(categoryId))
                    && (keyword.isEmpty() || c.get("Title").getAsString().contains(keyword)
                        || c.get("SubTitle").getAsString().contains(keyword))) {
                all.add(courseFor(c, member));
            }
        }
        int size = Math.max(1, Integer.parseInt(req.get("pageSize")));
        JsonObject content = new JsonObject();
        content.addProperty("TotalPage", (all.size() + size - 1) / size);
        content.add("List", Reply.page(all, req.get("pageIndex"), req.get("pageSize")));
        return Reply.ok(content);
    }

    /** count, memberId. Content (raw): the newest recommended courses, at most count, with the member's marks. */
    private Reply recommended(Request req) {
        int count = Integer.parseInt(req.get("count"));
        JsonArray list = new JsonArray();
        for (JsonObject c : newestFirst()) {
            if (list.size() < count && c.get("Recommended").getAsBoolean()) {
                list.add(courseFor(c, req.get("memberId")));
            }
        }
        return Reply.ok(list);
    }

    /** MemberId, Type ("0" article, "1" video), ForeignKey. A member likes a course once; LikeNum follows. */
    private Reply like(Request req, boolean add) {
        String member = req.get("MemberId");
        String type = req.get("Type");
        String key = req.get("ForeignKey");
        if (state.memberById(member) == null) {
            return Reply.fail("0", "用户不存在");
        }
        JsonObject course = ForumApi.course(state, type, key);
        if (course == null) {
            return Reply.fail("0", "课程不存在");
        }
        boolean has = ForumApi.marked(state, "likes", member, type, key);
        if (add == has) {
            return Reply.fail("0", add ? "已经点过赞了" : "还没有点赞");
        }
        ForumApi.mark(state, "likes", member, type, key, add);
        course.addProperty("LikeNum", course.get("LikeNum").getAsInt() + (add ? 1 : -1));
        return Reply.done(add ? "点赞成功" : "取消点赞成功");
    }

    /**
     * ForeignKey, Type ("0" article, "1" video), MemberId. The first read of a course marks it read,
     * counts it in ReadNum and gives the member the course's StudyIntegral; a later one changes
     * nothing. (Type "2", a system notice, is the message area's.)
     */
    private Reply setRead(Request req) {
        String member = req.get("MemberId");
        String type = req.get("Type");
        String key = req.get("ForeignKey");
        if (state.memberById(member) == null) {
            return Reply.fail("0", "用户不存在");
        }
        JsonObject course = ForumApi.course(state, type, key);
        if (course == null) {
            return Reply.fail("0", "课程不存在");
        }
        if (ForumApi.marked(state, "reads", member, type, key)) {
            return Reply.fail("0", "已学习过该课程");
        }
        ForumApi.mark(state, "reads", member, type, key, true);
        course.addProperty("ReadNum", course.get("ReadNum").getAsInt() + 1);
        String what = type.equals(ForumApi.VIDEO) ? "学习视频：" : "学习课程：";
        state.addPoints(member, course.get("StudyIntegral").getAsInt(), State.STUDY, what + course.get("Title").getAsString());
        return Reply.done("学习成功");
    }

    /**
     * type (0 country, 1 the member's city, 2 points earned this month), memberId. Content:
     * AES([{Ranking, MemberName, MemberAvatar, Integral}]) of the active members, most points
     * first; equal points share a place. The month ranking lists those who earned points this month.
     */
    private Reply ranking(Request req) {
        JsonObject me = state.memberById(req.get("memberId"));
        if (me == null) {
            return Reply.fail("0", "用户不存在");
        }
        String type = req.get("type");
        Map<String, Integer> month = new HashMap<>();
        String thisMonth = new SimpleDateFormat("yyyy-MM").format(new Date());
        for (JsonElement e : state.array("integral")) {
            JsonObject r = e.getAsJsonObject();
            // points spent on exchanges are not earned
            if (r.get("CreateTime").getAsString().startsWith(thisMonth) && r.get("IntegralType").getAsInt() != State.SPEND) {
                month.merge(r.get("MemberId").getAsString(), r.get("IntegralNum").getAsInt(), Integer::sum);
            }
        }
        List<JsonObject> people = new ArrayList<>();
        for (JsonElement e : state.array("members")) {
            JsonObject m = e.getAsJsonObject();
            String id = m.get("Id").getAsString();
            if (m.get("Status").getAsInt() != 1
                    || type.equals("1") && !m.get("City").getAsString().equals(me.get("City").getAsString())
                    || type.equals("2") && month.getOrDefault(id, 0) <= 0) {
                continue;
            }
            JsonObject p = new JsonObject();
            p.addProperty("Id", id);
            p.addProperty("MemberName", m.get("MemberName").getAsString());
            p.addProperty("MemberAvatar", m.get("Avatar").getAsString());
            p.addProperty("Integral", type.equals("2") ? month.get(id) : m.get("Integral").getAsInt());
            people.add(p);
        }
        people.sort((a, b) -> {
            int byPoints = Integer.compare(b.get("Integral").getAsInt(), a.get("Integral").getAsInt());
            return byPoints != 0 ? byPoints : Long.compare(a.get("Id").getAsLong(), b.get("Id").getAsLong());
        });
        JsonArray list = new JsonArray();
        for (int i = 0; i < people.size(); i++) {
            JsonObject p = people.get(i);
            boolean tie = i > 0 && p.get("Integral").getAsInt() == people.get(i - 1).get("Integral").getAsInt();
            p.addProperty("Ranking", tie ? list.get(i - 1).getAsJsonObject().get("Ranking").getAsInt() : i + 1);
            p.remove("Id");
            list.add(p);
        }
        return Reply.aes(list);
    }

    /** The course with this member's marks: ForumApi's HasCollected and HasRead, and HasLiked. */
    private JsonObject courseFor(JsonObject course, String member) {
        JsonObject out = ForumApi.courseFor(state, course, member);
        String type = course.get("Category").getAsString().equals("73") ? ForumApi.VIDEO : ForumApi.ARTICLE;
        out.addProperty("HasLiked", ForumApi.marked(state, "likes", member, type, course.get("Id").getAsString()));
        return out;
    }

    private List<JsonObject> newestFirst() {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : state.array("courses")) {
            list.add(e.getAsJsonObject());
        }
        return State.newestFirst(list);
    }
}
