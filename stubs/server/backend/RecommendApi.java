package backend;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static backend.Call.Env;
import static backend.Call.Fail;
import static backend.Call.created;
import static backend.Call.map;
import static backend.Call.obj;
import static backend.Call.ok;
import static backend.Views.s;

/** Recommendation threads ("please recommend me a film"), the films recommended in them, votes and replies. */
final class RecommendApi {

    static final int PAGE = 10;

    private RecommendApi() {
    }

    static void register(Map<String, Call.Handler> r) {
        r.put("recommend/newlist", c -> {
            Map<String, Object> page = Call.page(c.store.threads(), c.page(), PAGE, t -> thread(c.store, t));
            page.put("list", page.remove("data"));
            return ok(page);
        });
        r.put("recommend/detail", c -> {
            Store.RecThread t = thread(c);
            Map<String, Object> page = Call.page(recs(t), 1, PAGE, x -> rec(c.store, x, c.user));
            Map<String, Object> out = threadHead(c.store, t);
            out.put("recommends", page.get("data"));
            out.put("next", page.get("next"));
            if (!t.recs.isEmpty()) {
                Store.Film first = c.store.film(t.recs.get(0).filmId);
                out.put("title", first.title);
                out.put("poster", first.poster);
            }
            return ok(out);
        });
        r.put("recommend/detailList", c -> ok(Call.page(recs(thread(c)), c.page(), PAGE, x -> rec(c.store, x, c.user))));
        r.put("recommend/recommendDetail", c -> {
            Store.Rec x = rec(c);
            Store.Film f = c.store.film(x.filmId);
            Map<String, Object> out = threadHead(c.store, c.store.thread(x.threadId));
            out.putAll(obj("movie_id", s(f.id), "title", f.title, "poster", f.poster, "directors", Views.join(f.directors),
                    "actors", Views.join(f.actors), "recommend", rec(c.store, x, c.user)));
            return ok(out);
        });
        r.put("recommend/create", c -> {
            Store.User u = c.me();
            String content = c.need("content", "内容不能为空");
            if (c.p("recommendId") == null) {
                c.store.createThread(u, content, System.currentTimeMillis());
                return created(null);
            }
            Store.RecThread t = thread(c);
            Store.Film f = c.film("movieId");
            for (Store.Rec x : t.recs) if (x.userId == u.id && x.filmId == f.id) throw new Fail(409, "你已经推荐过这部电影了");
            c.store.addRec(u, t, f, content, System.currentTimeMillis());
            return created(null);
        });
        r.put("recommend/reply", RecommendApi::reply);
    }

    static Store.RecThread thread(Call c) {
        Store.RecThread t = c.store.thread(c.i("recommendId", -1));
        if (t == null) throw new Fail(404, "求推荐不存在");
        return t;
    }

    static Store.Rec rec(Call c) {
        Store.Rec x = c.store.rec(c.i("recommendId", -1));
        if (x == null) throw new Fail(404, "推荐不存在");
        return x;
    }

    /** A thread's recommendations, newest first. */
    static List<Store.Rec> recs(Store.RecThread t) {
        List<Store.Rec> l = new ArrayList<>(t.recs);
        Collections.reverse(l);
        return l;
    }

    static Map<String, Object> threadHead(Store st, Store.RecThread t) {
        Store.User u = st.user(t.userId);
        return obj("id", s(t.id), "username", u.username, "header", u.header, "content", t.content,
                "createtime", Views.ago(t.created), "recommendsCount", s(t.recs.size()), "recommends_count", s(t.recs.size()));
    }

    /**
     * NewRecommendMovieBean: reply_count = people who recommended, recommends_count = films recommended;
     * recommends = the posters of the newest four (the row has four poster slots).
     */
    static Map<String, Object> thread(Store st, Store.RecThread t) {
        Set<Integer> people = new LinkedHashSet<>();
        for (Store.Rec x : t.recs) people.add(x.userId);
        Map<String, Object> out = threadHead(st, t);
        out.put("reply_count", s(people.size()));
        List<Store.Rec> newest = recs(t);
        out.put("recommends", map(newest.subList(0, Math.min(4, newest.size())), x -> {
            Store.Film f = st.film(x.filmId);
            return obj("movie_id", s(f.id), "title", f.title, "poster", f.poster);
        }));
        return out;
    }

    static Map<String, Object> recReply(Store st, Store.Reply r) {
        Store.User u = st.user(r.userId), to = st.user(r.toUserId);
        return obj("clientuserId", s(u.id), "username", u.username, "toClientuserId", to == null ? null : s(to.id),
                "tousername", to == null ? null : to.username, "content", r.content);
    }

    /** RecommendChildMovieBean. */
    static Map<String, Object> rec(Store st, Store.Rec x, Store.User viewer) {
        Store.Film f = st.film(x.filmId);
        Store.User u = st.user(x.userId);
        return obj("id", s(x.id), "movie_id", s(f.id), "title", f.title, "poster", f.poster, "actors", Views.join(f.actors),
                "directors", Views.join(f.directors), "filmtype", Views.typeNames(st, f), "content", x.content,
                "header", u.header, "username", u.username, "createtime", Views.ago(x.created),
                "up_count", x.ups.size(), "down_count", x.downs.size(), "reply_count", x.replies.size(),
                "is_up", viewer != null && x.ups.contains(viewer.id) ? 1 : 0,
                "is_down", viewer != null && x.downs.contains(viewer.id) ? 1 : 0,
                "replys", map(x.replies, rr -> recReply(st, rr)));
    }

    /** type 1 up, 3 down (one vote per user), 2 reply; result = the acting user as a RecReply. */
    static Env reply(Call c) {
        Store.User u = c.me();
        Store.Rec x = rec(c);
        Map<String, Object> who = obj("clientuserId", s(u.id), "username", u.username);
        int type = c.i("type", 2);
        if (type == 1 || type == 3) {
            if (!c.store.vote(u, x, type == 1, System.currentTimeMillis())) return new Env(409, "你已经投过票了", who);
            return created(who);
        }
        String content = c.p("content");
        if (content == null) return new Env(400, "回复内容不能为空", who);
        Store.User to = null;
        if (c.p("toClientuserId") != null) {
            to = c.store.user(c.i("toClientuserId", -1));
            if (to == null) return new Env(404, "回复的用户不存在", who);
        }
        Store.Reply reply = c.store.recReply(u, x, content, to, System.currentTimeMillis());
        return created(recReply(c.store, reply));
    }
}
