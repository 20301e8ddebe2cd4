// Backend stand-in (part of stubs, not the real service): posts, likes and comments.
package backend;

import backend.Backend.Req;
import backend.Store.User;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static backend.Backend.fail;
import static backend.Backend.map;
import static backend.Backend.ok;
import static backend.Backend.page;

final class BlogApi {
    static final class Blog {
        int blogId, userId;
        String content, timeStr;
        final Set<Integer> likes = new HashSet<>();
        final List<Map<String, Object>> comments = new ArrayList<>();
    }

    private final List<Blog> blogs = new ArrayList<>();

    private BlogApi() {
    }

    static void register(Backend b) {
        Store s = b.store;
        BlogApi api = new BlogApi();

        b.on("blogHandler/createBlog", r -> {
            Blog blog = new Blog();
            blog.userId = s.user(r.s("userId")).id;
            blog.blogId = s.nextId();
            blog.content = r.s("content");
            if (blog.content.trim().isEmpty()) throw fail("-1", "请输入发布内容");
            blog.timeStr = Store.now();
            api.blogs.add(0, blog);
            return ok(null);
        });

        b.on("blogHandler/getAllBlogs", r -> ok(api.list(s, r, false)));
        b.on("blogHandler/getMyBlogs", r -> ok(api.list(s, r, true)));

        // A like counts once per user.
        b.on("blogHandler/updateParam1", r -> {
            User u = s.user(r.s("userId"));
            if (!api.blog(r.s("blogId")).likes.add(u.id)) throw fail("-1", "已经点过赞了");
            return ok(null);
        });

        b.on("blogHandler/createComment", r -> {
            User u = s.user(r.s("userId"));
            Blog blog = api.blog(r.s("blogId"));
            if (r.s("content").trim().isEmpty()) throw fail("-1", "请输入您要评论的内容");
            blog.comments.add(map("nickName", u.nickname, "timeStr", Store.now(), "content", r.s("content")));
            return ok(null);
        });
    }

    /** Posts newest first, as the asking user sees them (goodFlag 1 when liked; no list without comments). */
    private List<Map<String, Object>> list(Store s, Req r, boolean mine) {
        User me = s.user(r.s("userId"));
        List<Blog> chosen = new ArrayList<>();
        for (Blog blog : blogs) if (!mine || blog.userId == me.id) chosen.add(blog);
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Blog blog : page(chosen, r)) {
            User author = s.users.get(blog.userId);
            rows.add(map("blogId", blog.blogId, "nickName", author.nickname, "avatar", author.avatar,
                    "timeStr", blog.timeStr, "content", blog.content, "param1", "" + blog.likes.size(),
                    "param2", "" + blog.comments.size(), "goodFlag", blog.likes.contains(me.id) ? 1 : 0,
                    "blogJsonList", blog.comments.isEmpty() ? null : blog.comments));
        }
        return rows;
    }

    private Blog blog(String id) {
        for (Blog blog : blogs) if (("" + blog.blogId).equals(id.trim())) return blog;
        throw fail("-1", "动态不存在");
    }
}
