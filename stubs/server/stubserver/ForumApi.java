// Stand-in for the app's backend API: the forum area (posts, hot topics, comments, collections).
// Seed sections (data-forum.json): "topics" {Id, CategoryName}; "posts" (PostListBean keys without
// the member's marks and names, plus CategoryId); "comments" {Id, PostId, MemberId, Content,
// CreateTime, ParentCommentId ("" = on the post)}; "collections" {MemberId, Type, ForeignKey} for
// every type: "3" post, "0" article, "1" video (courses are section "courses" of data-course.json).
// A record keeps its CollectionNum/CommentNum; what a member has marked (HasCollected, and HasRead
// from the course area's section "reads" of the same shape) is worked out from those rows.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

public class ForumApi {
    static final String POST = "3", ARTICLE = "0", VIDEO = "1";

    private final State state;

    ForumApi(State state) {
        this.state = state;
    }

    void register(Map<String, ApiServer.Route> routes) {
        routes.put("GET /api/SecondEditionApi/HotTopicCategories", req -> Reply.ok(state.array("topics")));
        routes.put("GET /api/AppApi/GetPosts", this::posts);
        routes.put("GET /api/AppApi/GetPostById", this::post);
        routes.put("GET /api/AppApi/GetComments", this::comments);
        routes.put("POST /api/AppApi/SaveComment", this::saveComment);
        routes.put("POST /api/AppApi/DeleteComment", this::deleteComment);
        routes.put("POST /api/AppApi/AddCollection", req -> collect(req, true));
        routes.put("POST /api/AppApi/DeleteCollection", req -> collect(req, false));
        routes.put("POST /api/AppApi/PostOnForum", this::postOnForum);
        routes.put("GET /api/AppApi/GetCollectionPosts", this::collectedPosts);
        routes.put("GET /api/AppApi/GetMyPosts", this::myPosts);
        routes.put("GET /api/AppApi/GetCollectionCourses", this::collectedCourses);
    }

    // ---- posts ----

    /**
     * memberId, curpage, pageSize, categoryId ("0" = all; a topic Id, or its name). Content:
     * AES(array of posts), newest first.
     */
    private Reply posts(Request req) {
        String category = req.get("categoryId");
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject p : newestFirst()) {
            String id = p.get("CategoryId").getAsString();
            if (category.equals("0") || id.equals(category) || category.equals(topicName(id))) {
                list.add(p);
            }
        }
        return Reply.aes(Reply.page(postsFor(list, req.get("memberId")), req.get("curpage"), req.get("pageSize")));
    }

    /** memberId, postId. Content: AES(the post). */
    private Reply post(Request req) {
        JsonObject p = state.find("posts", req.get("postId"));
        if (p == null) {
            return Reply.fail("0", "帖子不存在");
        }
        return Reply.aes(postFor(p, req.get("memberId")));
    }

    /** memberId, curpage, pageSize. Content: AES(the posts this member collected, last collected first). */
    private Reply collectedPosts(Request req) {
        String member = req.get("memberId");
        List<JsonObject> list = new ArrayList<>();
        JsonArray rows = state.array("collections");
        for (int i = rows.size() - 1; i >= 0; i--) {
            JsonObject c = rows.get(i).getAsJsonObject();
            if (c.get("MemberId").getAsString().equals(member) && c.get("Type").getAsString().equals(POST)) {
                JsonObject p = state.find("posts", c.get("ForeignKey").getAsString());
                if (p != null) {
                    list.add(p);
                }
            }
        }
        return Reply.aes(Reply.page(postsFor(list, member), req.get("curpage"), req.get("pageSize")));
    }

    /** memberId, curpage, pageSize. Content: AES(this member's own posts, newest first). */
    private Reply myPosts(Request req) {
        String member = req.get("memberId");
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject p : newestFirst()) {
            if (p.get("CreateMember").getAsString().equals(member)) {
                list.add(p);
            }
        }
        return Reply.aes(Reply.page(postsFor(list, member), req.get("curpage"), req.get("pageSize")));
    }

    /**
     * Title, Content, CreateMember, CategoryId, Images ("data:image/png;base64,<b64>" items joined
     * by "|", or ""). Stores the post and its pictures; the member earns the PostIntegral points.
     */
    private Reply postOnForum(Request req) {
        String member = req.get("CreateMember");
        if (state.memberById(member) == null) {
            return Reply.fail("0", "用户不存在");
        }
        if (topicName(req.get("CategoryId")) == null) {
            return Reply.fail("0", "请选择类别");
        }
        if (req.get("Title").trim().isEmpty() || req.get("Content").trim().isEmpty()) {
            return Reply.fail("0", "标题和内容不能为空");
        }
        String id = state.nextId("posts");
        JsonObject p = new JsonObject();
        p.addProperty("Id", id);
        p.addProperty("Title", req.get("Title"));
        p.addProperty("Content", req.get("Content"));
        p.addProperty("InfoType", 0);
        p.addProperty("CreateMember", member);
        p.addProperty("CreateTime", now());
        p.addProperty("Status", 1);
        p.addProperty("SortId", 0);
        p.addProperty("CategoryId", req.get("CategoryId"));
        p.addProperty("CollectionNum", 0);
        p.addProperty("CommentNum", 0);
        p.add("ImageList", State.images(req.get("Images"), "SourceId", id, "/Upload/Post/", now(), "post"));
        state.array("posts").add(p);
        int points = state.object("start").getAsJsonObject("Integral").get("PostIntegral").getAsInt();
        state.addPoints(member, points, State.OTHER, "论坛发帖");
        return Reply.done("发帖成功");
    }

    /** Posts shown (Status 1), newest first. */
    private List<JsonObject> newestFirst() {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : state.array("posts")) {
            if (e.getAsJsonObject().get("Status").getAsInt() == 1) {
                list.add(e.getAsJsonObject());
            }
        }
        return State.newestFirst(list);
    }

    private JsonArray postsFor(List<JsonObject> posts, String member) {
        JsonArray out = new JsonArray();
        for (JsonObject p : posts) {
            out.add(postFor(p, member));
        }
        return out;
    }

    /** The post as PostListBean.ContentBean reads it for this member. */
    private JsonObject postFor(JsonObject post, String member) {
        JsonObject out = post.deepCopy();
        JsonObject author = state.memberById(post.get("CreateMember").getAsString());
        out.addProperty("MemberName", author == null ? "" : author.get("MemberName").getAsString());
        out.addProperty("MemberAvatar", author == null ? "" : author.get("Avatar").getAsString());
        out.addProperty("HasCollected", marked(state, "collections", member, POST, post.get("Id").getAsString()));
        return out;
    }

    private String topicName(String id) {
        for (JsonElement t : state.array("topics")) {
            if (t.getAsJsonObject().get("Id").getAsString().equals(id)) {
                return t.getAsJsonObject().get("CategoryName").getAsString();
            }
        }
        return null;
    }

    // ---- comments ----

    /**
     * postId, curpage, pageSize. Content: AES(a page of the comments on the post, newest first,
     * each with its replies nested in Comments, oldest first).
     */
    private Reply comments(Request req) {
        String post = req.get("postId");
        JsonArray top = new JsonArray();
        JsonArray all = state.array("comments");
        for (int i = all.size() - 1; i >= 0; i--) {
            JsonObject c = all.get(i).getAsJsonObject();
            if (c.get("PostId").getAsString().equals(post) && c.get("ParentCommentId").getAsString().isEmpty()) {
                top.add(commentFor(c, true));
            }
        }
        return Reply.aes(Reply.page(top, req.get("curpage"), req.get("pageSize")));
    }

    /** CommentBean.ContentBean keys; with its replies when asked. */
    private JsonObject commentFor(JsonObject c, boolean withReplies) {
        JsonObject out = c.deepCopy();
        JsonObject m = state.memberById(c.get("MemberId").getAsString());
        out.addProperty("MemberName", m == null ? "" : m.get("MemberName").getAsString());
        out.addProperty("MemberAvatar", m == null ? "" : m.get("Avatar").getAsString());
        String parentName = "";
        JsonObject parent = state.find("comments", c.get("ParentCommentId").getAsString());
        if (parent != null) {
            JsonObject pm = state.memberById(parent.get("MemberId").getAsString());
            parentName = pm == null ? "" : pm.get("MemberName").getAsString();
        }
        out.addProperty("ParentCommentMemberName", parentName);
        JsonArray replies = new JsonArray();
        if (withReplies) {
            for (JsonElement e : state.array("comments")) {
                if (e.getAsJsonObject().get("ParentCommentId").getAsString().equals(c.get("Id").getAsString())) {
                    replies.add(commentFor(e.getAsJsonObject(), true));
                }
            }
        }
        out.add("Comments", replies);
        return out;
    }

    /**
     * PostId, MemberId, ParentCommentId ("" = on the post), Content. Content of the reply:
     * AES(the new comment). A comment on the post adds one to the post's CommentNum.
     */
    private Reply saveComment(Request req) {
        JsonObject post = state.find("posts", req.get("PostId"));
        if (post == null) {
            return Reply.fail("0", "帖子不存在");
        }
        if (state.memberById(req.get("MemberId")) == null) {
            return Reply.fail("0", "用户不存在");
        }
        if (req.get("Content").trim().isEmpty()) {
            return Reply.fail("0", "评论不能为空");
        }
        String parent = req.get("ParentCommentId");
        if (!parent.isEmpty()) {
            JsonObject p = state.find("comments", parent);
            if (p == null || !p.get("PostId").getAsString().equals(req.get("PostId"))) {
                return Reply.fail("0", "评论不存在");
            }
        }
        JsonObject c = new JsonObject();
        c.addProperty("Id", state.nextId("comments"));
        c.addProperty("PostId", req.get("PostId"));
        c.addProperty("MemberId", req.get("MemberId"));
        c.addProperty("Content", req.get("Content"));
        c.addProperty("CreateTime", now());
        c.addProperty("ParentCommentId", parent);
        state.array("comments").add(c);
        if (parent.isEmpty()) {
            post.addProperty("CommentNum", post.get("CommentNum").getAsInt() + 1);
        }
        return Reply.aes(commentFor(c, false));
    }

    /** CommentId. Removes the comment with every reply under it. */
    private Reply deleteComment(Request req) {
        JsonObject c = state.find("comments", req.get("CommentId"));
        if (c == null) {
            return Reply.fail("0", "评论不存在");
        }
        if (c.get("ParentCommentId").getAsString().isEmpty()) {
            JsonObject post = state.find("posts", c.get("PostId").getAsString());
            post.addProperty("CommentNum", post.get("CommentNum").getAsInt() - 1);
        }
        List<String> gone = new ArrayList<>();
        gone.add(c.get("Id").getAsString());
        JsonArray all = state.array("comments");
        // replies come after what they answer, so one pass in order collects the whole branch
        for (JsonElement e : all) {
            if (gone.contains(e.getAsJsonObject().get("ParentCommentId").getAsString())) {
                gone.add(e.getAsJsonObject().get("Id").getAsString());
            }
        }
        for (int i = all.size() - 1; i >= 0; i--) {
            if (gone.contains(all.get(i).getAsJsonObject().get("Id").getAsString())) {
                all.remove(i);
            }
        }
        return Reply.done("删除成功");
    }

    // ---- collections ----

    /** ForeignKey, MemberId, Type ("3" post, "0" article, "1" video). */
    private Reply collect(Request req, boolean add) {
        String member = req.get("MemberId");
        String type = req.get("Type");
        String key = req.get("ForeignKey");
        if (state.memberById(member) == null) {
            return Reply.fail("0", "用户不存在");
        }
        JsonObject target = type.equals(POST) ? state.find("posts", key) : course(state, type, key);
        if (target == null) {
            return Reply.fail("0", "收藏的内容不存在");
        }
        boolean has = marked(state, "collections", member, type, key);
        if (add == has) {
            return Reply.fail("0", add ? "已经收藏过了" : "还没有收藏");
        }
        mark(state, "collections", member, type, key, add);
        target.addProperty("CollectionNum", target.get("CollectionNum").getAsInt() + (add ? 1 : -1));
        return Reply.done(add ? "收藏成功" : "取消收藏");
    }

    /**
     * category ("72" articles, "73" videos), memberId, curpage, pageSize. Content (raw): the
     * courses this member collected, last collected first.
     */
    private Reply collectedCourses(Request req) {
        String member = req.get("memberId");
        String type = req.get("category").equals("73") ? VIDEO : ARTICLE;
        JsonArray list = new JsonArray();
        JsonArray rows = state.array("collections");
        for (int i = rows.size() - 1; i >= 0; i--) {
            JsonObject c = rows.get(i).getAsJsonObject();
            if (c.get("MemberId").getAsString().equals(member) && c.get("Type").getAsString().equals(type)) {
                JsonObject course = course(state, type, c.get("ForeignKey").getAsString());
                if (course != null) {
                    list.add(courseFor(state, course, member));
                }
            }
        }
        return Reply.ok(Reply.page(list, req.get("curpage"), req.get("pageSize")));
    }

    /** The course of this collection type ("0" article = Category "72", "1" video = "73"), or null. */
    static JsonObject course(State state, String type, String id) {
        String category = type.equals(ARTICLE) ? "72" : type.equals(VIDEO) ? "73" : null;
        JsonObject c = state.find("courses", id);
        return c != null && c.get("Category").getAsString().equals(category) ? c : null;
    }

    /** The course with this member's marks (HasCollected, HasRead). */
    static JsonObject courseFor(State state, JsonObject course, String member) {
        JsonObject out = course.deepCopy();
        String type = course.get("Category").getAsString().equals("73") ? VIDEO : ARTICLE;
        String id = course.get("Id").getAsString();
        out.addProperty("HasCollected", marked(state, "collections", member, type, id));
        out.addProperty("HasRead", marked(state, "reads", member, type, id));
        return out;
    }

    /** Whether a row {MemberId, Type, ForeignKey} of this section matches. */
    static boolean marked(State state, String section, String member, String type, String key) {
        for (JsonElement e : state.array(section)) {
            if (same(e.getAsJsonObject(), member, type, key)) {
                return true;
            }
        }
        return false;
    }

    /** Adds a row {MemberId, Type, ForeignKey} to this section (on), or removes the ones that match. */
    static void mark(State state, String section, String member, String type, String key, boolean on) {
        JsonArray rows = state.array(section);
        if (on) {
            JsonObject row = new JsonObject();
            row.addProperty("MemberId", member);
            row.addProperty("Type", type);
            row.addProperty("ForeignKey", key);
            rows.add(row);
            return;
        }
        for (int i = rows.size() - 1; i >= 0; i--) {
            if (same(rows.get(i).getAsJsonObject(), member, type, key)) {
                rows.remove(i);
            }
        }
    }

    private static boolean same(JsonObject row, String member, String type, String key) {
        return row.get("MemberId").getAsString().equals(member) && row.get("Type").getAsString().equals(type)
                && row.get("ForeignKey").getAsString().equals(key);
    }

    // ---- common ----

    /** Times as the app reads them: yyyy-MM-ddTHH:mm:ss. */
    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss").format(new Date());
    }
}
