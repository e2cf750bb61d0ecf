/*
 * Builds the JSON-ready maps and lists that describe users, levels, medals, notes, replies and
 * films, reading everything from the Store passed in and turning most numbers and ids into strings
 * through s. The user and trace builders are assembled from the smaller helpers such as level,
 * medals, reply and filmtypes, so changing one helper changes several outputs at once. A null
 * viewer is checked for where the code reads it directly, and the viewer decides flags such as
 * ismine and isUp and whether the phone number is filled in. Times are formatted either with fixed
 * date patterns in the JVM's default time zone or, in ago, as relative Chinese phrases that fall
 * back to the plain date once thirty days have passed.
 */
package backend;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import static backend.Call.map;
import static backend.Call.obj;

/** JSON of the beans several areas share: user, level, medal, note ("trace"), film. Keys are the beans' field names. */
final class Views {

    private Views() {
    }

    static String s(int i) {
        return String.valueOf(i);
    }

    static String date(long ms) {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date(ms));
    }

    static String time(long ms) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(ms));
    }

    /** "刚刚", "5分钟前", "3小时前", "2天前", else the date. */
    static String ago(long ms) {
        long min = (System.currentTimeMillis() - ms) / 60_000;
        if (min < 1) return "刚刚";
        if (min < 60) return min + "分钟前";
        if (min < 24 * 60) return (min / 60) + "小时前";
        if (min < 30 * 24 * 60) return (min / 60 / 24) + "天前";
        return date(ms);
    }

    static String join(List<String> l) {
        return String.join("/", l);
    }

    // ---- users ----

    static Map<String, Object> level(Store.User u) {
        int i = Store.levelIndex(u.experience);
        String next = i + 1 < Store.LEVEL_EXP.length
                ? "再获得" + (Store.LEVEL_EXP[i + 1] - u.experience) + "分升级到Lv." + (i + 2) : "已达到最高等级";
        return obj("level_i", s(i + 1), "level_img", Store.levelImg(i), "name", Store.LEVEL_NAMES[i],
                "experience", s(u.experience), "next_level", next);
    }

    static Map<String, Object> medal(Store st, Store.User u, Store.Label type) {
        int r = st.medalRank(u, type.id), count = st.notesOnType(u, type.id), lv = Store.levelIndex(u.experience) + 1;
        boolean top = r + 1 >= Store.MEDAL_NAMES.length;
        int needNotes = top ? 0 : Store.MEDAL_NOTES[r + 1], needLevel = top ? 0 : Store.MEDAL_LEVEL[r + 1];
        return obj("medal_rank_img", Store.medalImg(type.id, r), "medal_rank_name", Store.MEDAL_NAMES[r],
                "film_type_name", type.name, "trace_num", s(count), "to_next_need_trace_num", s(needNotes),
                "to_next_need_user_level", s(needLevel), "trace_reached", count >= needNotes ? 1 : 0,
                "user_level_reached", lv >= needLevel ? 1 : 0);
    }

    /** Earned medals, highest rank first. */
    static List<Object> medals(Store st, Store.User u) {
        List<Store.Label> types = new ArrayList<>();
        for (Store.Label t : st.filmtypes) if (st.medalRank(u, t.id) > 0) types.add(t);
        types.sort((a, b) -> st.medalRank(u, b.id) - st.medalRank(u, a.id));
        return map(types, t -> medal(st, u, t));
    }

    static String maxMedal(Store st, Store.User u) {
        int max = 0;
        for (Store.Label t : st.filmtypes) max = Math.max(max, st.medalRank(u, t.id));
        return Store.MEDAL_NAMES[max];
    }

    /** UserBean; the phone number only for the user themself. */
    static Map<String, Object> user(Store st, Store.User u, Store.User viewer) {
        boolean self = viewer != null && viewer.id == u.id;
        Store.Label city = st.city(u.cityId);
        List<Object> medals = medals(st, u);
        return obj("id", s(u.id), "username", u.username, "gender", u.gender, "header", u.header,
                "phonenum", self ? (u.phonenum == null ? "" : u.phonenum) : null, "has_pwd", u.hasPwd() ? 1 : 0,
                "level", level(u), "city", obj("city_id", s(city.id), "city_name", city.name),
                "trace_num", s(st.notesOf(u.id).size()), "want_num", s(st.wantsOf(u.id).size()),
                "medal_rank_num", s(medals.size()), "medal_rank_list", medals, "max_medal_rank_level", maxMedal(st, u),
                "qq", u.qq, "weixin", u.weixin, "sina", u.sina);
    }

    // ---- notes ----

    static String picSize(Store st, String url) {
        Store.Upload up = st.uploads.get(url);
        if (up != null) return up.widthHeight;
        String gen = Images.genSize(url);
        return gen == null ? "1x1" : gen;
    }

    static List<Object> filmtypes(Store st, Store.Film f) {
        List<Object> out = new ArrayList<>();
        for (int id : f.types) {
            Store.Label t = st.filmtype(id);
            out.add(obj("img", Store.IMG + "/gen/filmtype-" + id + "_48x48.png", "name", t.name));
        }
        return out;
    }

    static Map<String, Object> reply(Store st, Store.Reply r) {
        Store.User u = st.user(r.userId), to = st.user(r.toUserId);
        return obj("id", s(r.id), "clientuserId", s(u.id), "username", u.username, "userimage", u.header,
                "touserId", to == null ? null : s(to.id), "tousername", to == null ? null : to.username,
                "content", r.content, "createtime", ago(r.created));
    }

    static List<Object> zans(Store st, Store.Note n) {
        return map(n.likes, l -> obj("name", st.user(l.userId).username));
    }

    /** TraceBean (note). */
    static Map<String, Object> trace(Store st, Store.Note n, Store.User viewer) {
        Store.Film f = st.film(n.filmId);
        Store.User a = st.user(n.userId);
        int mine = viewer != null && viewer.id == a.id ? 1 : 0;
        boolean liked = false;
        for (Store.Like l : n.likes) liked |= viewer != null && l.userId == viewer.id;
        List<Object> pics = map(n.pics, url -> obj("url", url, "width_height", picSize(st, url)));
        List<Object> tags = new ArrayList<>(), focuses = new ArrayList<>();
        for (int id : n.tags) {
            Store.Tag t = st.tag(id);
            if (t != null) tags.add(obj("id", s(t.id), "tag_id", s(t.id), "name", t.name, "type", "tag", "ismine", mine));
        }
        for (int id : n.focuses) {
            Store.Label l = st.focus(id);
            if (l != null) focuses.add(obj("id", s(l.id), "name", l.name, "type", "focus", "ismine", mine));
        }
        for (int id : n.celes) {
            int i = id - f.id * 100 - 1;
            if (i >= 0 && i < f.actors.size()) focuses.add(obj("id", s(id), "name", f.actors.get(i), "type", "cele", "ismine", mine));
        }
        List<Object> medals = medals(st, a);
        return obj("tid", s(n.id), "uid", s(a.id), "movie_id", s(f.id), "movie_title", f.title, "title", f.title,
                "poster", f.poster, "age", f.year, "index", s(n.index), "score", s(n.score), "message", n.message,
                "pics", pics, "pic_one", pics.isEmpty() ? null : pics.get(0), "createdate", date(n.created),
                "reply_num", s(n.replies.size()), "zan_num", s(n.likes.size()), "zans", zans(st, n), "isUp", liked,
                "replys", map(n.replies.subList(0, Math.min(15, n.replies.size())), r -> reply(st, r)),
                "tags", tags, "focuses", focuses, "filmtypes", filmtypes(st, f), "ismine", mine, "is_mine", mine,
                "header", a.header, "username", a.username, "user_level_img", Store.levelImg(Store.levelIndex(a.experience)),
                "medal_rank_list", medals, "medal_rank_num", s(medals.size()), "max_medal_rank_level", maxMedal(st, a),
                "share_url", "http://static.share.example/pingping/movie_trace_info.html?traceId=" + n.id);
    }

    // ---- films ----

    static String typeNames(Store st, Store.Film f) {
        List<String> names = new ArrayList<>();
        for (int id : f.types) names.add(st.filmtype(id).name);
        return join(names);
    }

    /** SearchMovieBean. */
    static Map<String, Object> searchMovie(Store st, Store.Film f, Store.User viewer) {
        boolean watched = st.hasWatched(viewer, f), want = st.wants(viewer, f);
        List<Store.Note> ns = st.notesOnFilm(f.id);
        int good = 0;
        for (Store.Note n : ns) if (n.score >= 4) good++;
        int joinPercent = ns.isEmpty() ? 0 : good * 100 / ns.size();
        return obj("id", f.id, "movieid", s(f.id), "title", f.title, "poster", f.poster,
                "iswatch", watched ? "1" : "0", "wantwatch", want ? "1" : "0",
                "is_watch", watched ? "1" : null, "want_watch", want ? "1" : null, "is_recommend", "0",
                "filmtype", typeNames(st, f), "age", f.year, "actors", join(f.actors), "directors", join(f.directors),
                "countjoin", ns.size(), "joinpercent", joinPercent, "accusecount", ns.size() - good,
                "accusepercent", ns.isEmpty() ? 0 : 100 - joinPercent);
    }

    static Map<String, Object> still(Store.Film f, int i) {
        String url = f.stills.get(i);
        String size = Images.genSize(url);
        return obj("id", s(f.id * 100 + i + 1), "width_height", size == null ? "1x1" : size,
                "image_url_spider", url, "image_url_spider_small", Images.small(url));
    }

    static Map<String, Object> trailer(Store.Trailer t) {
        return obj("image_url_spider", t.image, "video_url", t.video, "length", t.length);
    }

    static List<Object> stills(Store.Film f) {
        List<Object> out = new ArrayList<>();
        for (int i = 0; i < f.stills.size(); i++) out.add(still(f, i));
        return out;
    }

    /** MovieDetailBean (movie/simple). is_watch = "1" when the film is on the viewer's want list. */
    static Map<String, Object> movieDetail(Store st, Store.Film f, Store.User viewer) {
        int yes = 0, no = 0;
        for (Store.Note n : st.notesOnFilm(f.id)) {
            if (n.score >= 4) yes++;
            if (n.score <= 2) no++;
        }
        Store.Label area = st.area(f.area);
        String want = st.wants(viewer, f) ? "1" : "0";
        return obj("id", s(f.id), "title", f.title, "poster", f.poster, "directors", join(f.directors),
                "actors", join(f.actors), "area", area == null ? "" : area.name, "mins", f.mins, "pubdate", f.pubdate,
                "filmtype", typeNames(st, f), "plots", f.plots == null ? "" : f.plots, "age", f.year,
                "is_watch", want, "want_watch", want, "recommend", obj("yes", s(yes), "no", s(no)),
                "trailerList", map(f.trailers, Views::trailer), "stillList", stills(f), "filmtypelist", filmtypes(st, f));
    }
}
