package backend;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;

import static backend.Call.Fail;
import static backend.Call.created;
import static backend.Call.map;
import static backend.Call.obj;
import static backend.Call.ok;
import static backend.Views.s;

/** Films: detail, search and filters, hot films, now playing / upcoming, want / watched marks, stills and trailers. */
final class FilmApi {

    static final int PAGE = 10, STILL_PAGE = 20;

    private FilmApi() {
    }

    static void register(Map<String, Call.Handler> r) {
        r.put("movie/simple", c -> ok(Views.movieDetail(c.store, c.film("movieId"), c.user)));
        r.put("film/applist", FilmApi::search);
        r.put("film/params", c -> {
            TreeSet<String> years = new TreeSet<>(Comparator.reverseOrder());
            for (Store.Film f : c.store.films) years.add(f.year);
            return ok(obj("areaList", labels(c.store.areas), "filmtypeList", labels(c.store.filmtypes), "yearList", new ArrayList<>(years)));
        });
        r.put("film/hotlabel", c -> ok(labels(c.store.hotlabels)));
        r.put("movie/findhot", c -> {
            List<Store.Film> hot = new ArrayList<>(c.store.films);
            hot.sort(Comparator.comparingInt((Store.Film f) -> -heat(c.store, f)).thenComparing(f -> f.year, Comparator.reverseOrder()));
            return ok(map(hot.subList(0, Math.min(9, hot.size())), f -> Views.searchMovie(c.store, f, c.user)));
        });
        r.put("movie_traces/movie_playing_list", c -> ok(byStatus(c, "playing")));
        r.put("movie_traces/movie_later_list", c -> ok(byStatus(c, "later")));
        r.put("movie/watch", c -> {
            Store.User u = c.me();
            Store.Film f = c.film("movieId");
            int type = c.i("type", 0);
            if (type == 1) {
                if (!c.store.addWant(u, f, System.currentTimeMillis())) throw new Fail(409, "已经在想看列表里了");
            } else if (type == 2) {
                if (!c.store.watched.computeIfAbsent(u.id, k -> new java.util.LinkedHashSet<>()).add(f.id)) throw new Fail(409, "已经标记为看过了");
            } else {
                throw new Fail(400, "type只能是1(想看)或2(看过)");
            }
            return created(null);
        });
        r.put("movie/stilllist", c -> {
            Store.Film f = c.film("movieId");
            int from = Math.min(f.stills.size(), (c.page() - 1) * STILL_PAGE), to = Math.min(f.stills.size(), from + STILL_PAGE);
            return ok(Views.stills(f).subList(from, to));
        });
        r.put("movie/trailerlist", c -> ok(map(c.film("movieId").trailers, Views::trailer)));
        r.put("movie/pictureslist", c -> {
            Store.Film f = c.film("movieId");
            return ok(obj("trailCount", f.trailers.size(), "stillCount", f.stills.size(),
                    "trailerList", map(f.trailers, Views::trailer), "stillList", Views.stills(f)));
        });
    }

    static List<Object> labels(List<Store.Label> ls) {
        return map(ls, l -> obj("id", s(l.id), "name", l.name));
    }

    /** How hot a film is: its notes plus the want lists that hold it. */
    static int heat(Store st, Store.Film f) {
        int n = st.notesOnFilm(f.id).size();
        for (Store.Want w : st.wants) if (w.filmId == f.id) n++;
        return n;
    }

    static Map<String, Object> byStatus(Call c, String status) {
        List<Store.Film> list = new ArrayList<>();
        for (Store.Film f : c.store.films) if (status.equals(f.status)) list.add(f);
        return Call.page(list, c.page(), PAGE, f -> Views.searchMovie(c.store, f, c.user));
    }

    /**
     * type 1: keyword in the title; type 2: keyword is a hot label or type name of the film; otherwise
     * all films, narrowed by filmtypeId, areaId and year. Newest year first.
     */
    static Call.Env search(Call c) {
        Store st = c.store;
        int type = c.i("type", 3), typeId = c.i("filmtypeId", -1), areaId = c.i("areaId", -1);
        String keyword = c.p("keyword"), year = c.p("year");
        List<Store.Film> list = new ArrayList<>();
        for (Store.Film f : st.films) {
            boolean hit;
            if (type == 1) {
                hit = keyword != null && f.title.toLowerCase().contains(keyword.toLowerCase());
            } else if (type == 2) {
                hit = keyword != null && (f.labels.contains(keyword) || Views.typeNames(st, f).contains(keyword));
            } else {
                hit = (typeId <= 0 || f.types.contains(typeId)) && (areaId <= 0 || f.area == areaId) && (year == null || year.equals(f.year));
            }
            if (hit) list.add(f);
        }
        list.sort(Comparator.comparing((Store.Film f) -> f.year, Comparator.reverseOrder()).thenComparingInt(f -> f.id));
        Map<String, Object> page = Call.page(list, c.page(), PAGE, f -> Views.searchMovie(st, f, c.user));
        return ok(obj("movieList", page.get("data"), "next", page.get("next"), "previous", page.get("previous"), "count", list.size()));
    }
}
