package backend;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static backend.Call.Env;
import static backend.Call.Fail;
import static backend.Call.created;
import static backend.Call.map;
import static backend.Call.obj;
import static backend.Call.ok;
import static backend.Views.s;

/** Movie notes ("movie traces"): lists, detail, replies and likes, writing a note, tags, want list, medals. */
final class NoteApi {

    static final int PAGE = 10, REPLY_PAGE = 15;

    private NoteApi() {
    }

    static void register(Map<String, Call.Handler> r) {
        r.put("movie_traces/can_create", c -> {
            if (c.store.notesToday(c.me()) >= Store.DAILY_NOTES) throw new Fail(429, "今天已经写了" + Store.DAILY_NOTES + "条足记，明天再来吧");
            return ok(null);
        });
        r.put("movie_traces/list_by_time", c -> {
            try {
                return ok(traces(c, c.store.notesOf(c.uidOrMe().id)));
            } catch (Fail f) { // the caller reads result without looking at status
                return new Env(f.status, f.getMessage(), traces(c, List.of()));
            }
        });
        r.put("movie_traces/list_by_score", c -> {
            Store.User u = c.uidOrMe();
            List<Object> groups = new ArrayList<>();
            for (int score = 5; score >= 0; score--) {
                List<Store.Note> ns = new ArrayList<>();
                for (Store.Note n : c.store.notesOf(u.id)) if (n.score == score) ns.add(n);
                if (!ns.isEmpty()) groups.add(group(c, score, null, ns));
            }
            return ok(groups);
        });
        r.put("movie_traces/list_by_type", c -> {
            Store.User u = c.uidOrMe();
            List<Object> groups = new ArrayList<>();
            for (Store.Label t : c.store.filmtypes) {
                List<Store.Note> ns = new ArrayList<>();
                for (Store.Note n : c.store.notesOf(u.id)) if (c.store.film(n.filmId).types.contains(t.id)) ns.add(n);
                if (!ns.isEmpty()) groups.add(group(c, t.id, t.name, ns));
            }
            return ok(groups);
        });
        r.put("movie_traces/list_by_square", c -> {
            List<Store.Note> all = new ArrayList<>(c.store.notes);
            Collections.reverse(all);
            return ok(traces(c, all));
        });
        r.put("movie_traces/list_by_movie", c -> {
            Store.Film f = c.film("movie_id");
            Map<String, Object> page = traces(c, c.store.notesOnFilm(f.id));
            for (Store.Note n : c.store.notesOnFilm(f.id)) {
                if (c.user != null && n.userId == c.user.id) {
                    page.put("index", s(n.index));
                    break;
                }
            }
            return ok(page);
        });
        r.put("movie_traces/list_by_trace", c -> {
            Store.Note note = note(c);
            List<Store.Note> others = c.store.notesOnFilm(note.filmId);
            others.remove(note);
            return ok(traces(c, others));
        });
        r.put("movie_traces/details", c -> ok(Views.trace(c.store, note(c), c.user)));
        r.put("movie_traces/simple", c -> ok(Views.trace(c.store, note(c), c.user)));
        r.put("movie_traces/reply_list", c -> {
            Store.Note n = note(c);
            Map<String, Object> page = Call.page(n.replies, c.page(), REPLY_PAGE, x -> Views.reply(c.store, x));
            page.put("zans", Views.zans(c.store, n));
            return ok(page);
        });
        r.put("movie_traces/add_reply", NoteApi::addReply);
        r.put("movie_traces/upload_pics", c -> {
            c.me();
            List<Object> list = new ArrayList<>();
            String names = c.p("pic_name_list");
            if (names != null) {
                for (String name : names.split(",")) {
                    Call.Part part = c.files.get(name.trim());
                    if (part == null || part.data.length == 0) throw new Fail(400, "图片" + name + "没有收到");
                    list.add(obj("pic_name", name.trim(), "img_url", c.store.saveUpload(part.data, Images.contentType(part.data))));
                }
            }
            // No pictures: one empty entry (the app cuts the last character off the joined list).
            if (list.isEmpty()) list.add(obj("pic_name", "", "img_url", ""));
            return created(obj("pic_list", list));
        });
        r.put("movie_traces/create_one", NoteApi::create);
        r.put("movie_traces/add_tag", c -> {
            Store.User u = c.me();
            Store.Film f = c.film("movie_id");
            String name = c.need("name", "标签不能为空");
            if (name.length() > 10) throw new Fail(400, "标签最多10个字");
            return created(obj("tag_id", s(c.store.addTag(u, f, name).id)));
        });
        r.put("movie_traces/tag_list", c -> {
            Store.Film f = c.film("movie_id");
            Map<Store.Tag, Integer> uses = new LinkedHashMap<>();
            for (Store.Tag t : c.store.tags) if (t.filmId == f.id) uses.put(t, 0);
            for (Store.Note n : c.store.notesOnFilm(f.id)) for (int id : n.tags) uses.computeIfPresent(c.store.tag(id), (k, v) -> v + 1);
            List<Store.Tag> sorted = new ArrayList<>(uses.keySet());
            sorted.sort((a, b) -> uses.get(b) - uses.get(a));
            List<Integer> mine = myIds(c, f, 't');
            return ok(map(sorted, t -> obj("id", s(t.id), "tag_id", s(t.id), "name", t.name, "type", "tag",
                    "ismine", mine.contains(t.id) ? 1 : 0)));
        });
        r.put("movie_traces/focus_list", c -> {
            Store.Film f = c.film("movie_id");
            List<Integer> mineF = myIds(c, f, 'f'), mineC = myIds(c, f, 'c');
            List<Object> out = new ArrayList<>();
            for (Store.Label l : c.store.focuses) {
                out.add(obj("id", s(l.id), "name", l.name, "type", "focus", "ismine", mineF.contains(l.id) ? 1 : 0));
            }
            for (int i = 0; i < f.actors.size(); i++) {
                int id = Store.celeId(f, i);
                out.add(obj("id", s(id), "name", f.actors.get(i), "type", "cele", "ismine", mineC.contains(id) ? 1 : 0));
            }
            return ok(out);
        });
        r.put("movie_traces/movie_guess_list", c -> {
            List<Store.Film> pool = new ArrayList<>();
            for (Store.Film f : c.store.films) if (!c.store.hasWatched(c.user, f)) pool.add(f);
            Collections.shuffle(pool, c.store.random);
            return ok(map(pool.subList(0, Math.min(6, pool.size())), f -> obj("id", s(f.id), "title", f.title, "poster", f.poster)));
        });
        r.put("movie_traces/want_watch_list", c -> ok(Call.page(c.store.wantsOf(c.uidOrMe().id), c.page(), PAGE, w -> {
            Store.Film f = c.store.film(w.filmId);
            return obj("movie_id", s(f.id), "movie_title", f.title, "poster", f.poster, "filmtype", Views.typeNames(c.store, f),
                    "time_before", Views.ago(w.created));
        })));
        r.put("movie_traces/add_want_watch", c -> {
            if (!c.store.addWant(c.me(), c.film("movie_id"), System.currentTimeMillis())) throw new Fail(409, "已经在想看列表里了");
            return ok(null);
        });
        r.put("movie_traces/del_want_watch", c -> {
            if (!c.store.removeWant(c.me(), c.film("movie_id"))) throw new Fail(404, "想看列表里没有这部电影");
            return ok(null);
        });
        r.put("movie_traces/medal_rank_info", c -> {
            Store.User u = c.me();
            List<Store.Label> types = new ArrayList<>(c.store.filmtypes);
            types.sort((a, b) -> c.store.medalRank(u, b.id) - c.store.medalRank(u, a.id));
            return ok(map(types, t -> Views.medal(c.store, u, t)));
        });
    }

    static Store.Note note(Call c) {
        Store.Note n = c.store.note(c.i("trace_id", -1));
        if (n == null) throw new Fail(404, "足记不存在");
        return n;
    }

    static Map<String, Object> traces(Call c, List<Store.Note> all) {
        return Call.page(all, c.page(), PAGE, n -> Views.trace(c.store, n, c.user));
    }

    /** TraceGroup: score (the score, or the film type id), filmtype (type name, by-type only), movie_num, traces. */
    static Map<String, Object> group(Call c, int key, String typeName, List<Store.Note> ns) {
        return obj("score", key, "filmtype", typeName, "movie_num", s(ns.size()),
                "traces", map(ns, n -> Views.trace(c.store, n, c.user)));
    }

    /** Ids the viewer used in their own notes on the film: t = tags, f = focus points, c = cast. */
    static List<Integer> myIds(Call c, Store.Film f, char kind) {
        List<Integer> out = new ArrayList<>();
        if (c.user == null) return out;
        for (Store.Note n : c.store.notesOf(c.user.id)) {
            if (n.filmId == f.id) out.addAll(kind == 't' ? n.tags : kind == 'f' ? n.focuses : n.celes);
        }
        return out;
    }

    static Env addReply(Call c) {
        Store.User u = c.me();
        Store.Note n = note(c);
        Map<Integer, Integer> before = c.store.progress(u);
        int exp = u.experience;
        if (c.i("type", 2) == 1) {
            if (!c.store.addLike(u, n, System.currentTimeMillis())) throw new Fail(409, "已经赞过了");
        } else {
            String content = c.need("content", "回复内容不能为空");
            Store.User to = null;
            if (c.p("to_clientuser_id") != null) {
                to = c.store.user(c.i("to_clientuser_id", -1));
                if (to == null) throw new Fail(404, "回复的用户不存在");
            }
            c.store.addReply(u, n, content, to, System.currentTimeMillis());
        }
        return created(null).with("upgrade_info", c.store.upgrade(u, before, u.experience - exp));
    }

    static Env create(Call c) {
        Store.User u = c.me();
        Store.Film f = c.film("movie_id");
        if (c.store.notesToday(u) >= Store.DAILY_NOTES) throw new Fail(429, "今天已经写了" + Store.DAILY_NOTES + "条足记，明天再来吧");
        int score = c.i("score", 0);
        if (score < 1 || score > 5) throw new Fail(400, "请给影片打分");
        String message = c.need("message", "足记内容不能为空");
        List<Integer> tags = new ArrayList<>(), focuses = new ArrayList<>(), celes = new ArrayList<>();
        for (int id : c.ids("tags")) if (c.store.tag(id) != null && c.store.tag(id).filmId == f.id) tags.add(id);
        for (int id : c.ids("focuses")) if (c.store.focus(id) != null) focuses.add(id);
        for (int id : c.ids("celes")) if (id > f.id * 100 && id <= f.id * 100 + f.actors.size()) celes.add(id);
        List<String> pics = new ArrayList<>();
        if (c.p("pics") != null) for (String p : c.p("pics").split(",")) if (!p.trim().isEmpty()) pics.add(p.trim());
        Map<Integer, Integer> before = c.store.progress(u);
        Store.Note n = c.store.createNote(u, f, score, message, tags, focuses, celes, pics, System.currentTimeMillis());
        return created(obj("tid", s(n.id), "index", s(n.index)))
                .with("upgrade_info", c.store.upgrade(u, before, Store.NOTE_POINTS));
    }
}
