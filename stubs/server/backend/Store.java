package backend;

import com.google.gson.Gson;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.TreeMap;

/**
 * In-memory data of the backend stand-in, seeded from seed.json. Every write the app can make goes
 * through the methods here (the handlers only translate parameters and JSON), so levels, medals,
 * messages and counts always follow from what is stored. The rules are listed in BackendServer's top
 * comment. All public methods are synchronized: the server threads and a test share one store.
 */
public final class Store {

    // ---- rules (see BackendServer) ----
    static final int NOTE_POINTS = 10, REPLY_POINTS = 2, DAILY_NOTES = 10;
    static final int[] LEVEL_EXP = {0, 20, 50, 100, 200, 400, 800};
    static final String[] LEVEL_NAMES = {"观影新人", "初级影迷", "中级影迷", "高级影迷", "资深影迷", "骨灰影迷", "影评大师"};
    static final String[] MEDAL_NAMES = {"未获得", "铜牌", "银牌", "金牌", "钻石"};
    static final int[] MEDAL_NOTES = {0, 1, 3, 6, 10};
    static final int[] MEDAL_LEVEL = {0, 1, 2, 3, 4};
    static final String IMG = "http://img.movies.example";

    // ---- model ----
    public static final class User {
        public int id;
        public String username, password, phonenum, gender = "0", header, address = "", qq = "", weixin = "", sina = "";
        public int cityId;
        public int experience;
        public String pushToken;
        public long created;
        double ago;

        public boolean hasPwd() {
            return password != null && !password.isEmpty();
        }
    }

    public static final class Film {
        public int id;
        public String title, year, pubdate, mins, plots, poster, status = "";
        public int area;
        public List<Integer> types = new ArrayList<>();
        public List<String> directors = new ArrayList<>(), actors = new ArrayList<>(), labels = new ArrayList<>(),
                stills = new ArrayList<>();
        public List<Trailer> trailers = new ArrayList<>();
    }

    public static final class Trailer {
        public String image, video, length;
    }

    public static final class Label {
        public int id;
        public String name;
        public List<Label> cities;
    }

    public static final class Tag {
        public int id, filmId, creatorId;
        public String name;
    }

    public static final class Note {
        public int id, userId, filmId, score, index;
        public String message;
        public List<String> pics = new ArrayList<>();
        public List<Integer> tags = new ArrayList<>(), focuses = new ArrayList<>(), celes = new ArrayList<>();
        public List<Reply> replies = new ArrayList<>();
        public List<Like> likes = new ArrayList<>();
        public long created;
        double ago;
    }

    public static final class Reply {
        public int id, userId, toUserId;
        public String content;
        public long created;
        double ago;
    }

    public static final class Like {
        public int userId;
        public long created;
        double ago;
    }

    public static final class Want {
        public int userId, filmId;
        public long created;
        double ago;
    }

    public static final class RecThread {
        public int id, userId;
        public String content;
        public long created;
        public List<Rec> recs = new ArrayList<>();
        double ago;
    }

    public static final class Rec {
        public int id, threadId, userId, filmId;
        public String content;
        public long created;
        public Set<Integer> ups = new LinkedHashSet<>(), downs = new LinkedHashSet<>();
        public List<Reply> replies = new ArrayList<>();
        double ago;
    }

    /** A notice in a user's box. tab is home (about my notes), square (replies to me on others' notes) or recommend. */
    public static final class Message {
        public int id, userId, fromUserId, fkId, iszan;
        public String type, tab, title, content, poster;
        public boolean read;
        public long created;
    }

    public static final class Feedback {
        public int userId;
        public String content;
        public long created;
    }

    public static final class ScoreEntry {
        public int userId, score;
        public String item;
        public long created;
    }

    public static final class Ad {
        public int id, pos;
        public String title, imgurl, go_url;
    }

    public static final class Nickname {
        public String nickname, description;
        public int movieId, gender;
    }

    public static final class Upload {
        public String contentType, widthHeight;
        public byte[] data;
    }

    /** Shape of seed.json. Note, reply, like, want, thread and recommendation times are hours before start ("ago"). */
    static final class Seed {
        List<User> users;
        List<Film> films;
        List<Label> filmtypes, areas, focuses, hotlabels, provinces;
        List<Tag> tags;
        List<Note> notes;
        List<Want> wants, watched;
        List<RecThread> threads;
        List<Ad> ads;
        List<Nickname> nicknames;
    }

    final List<User> users = new ArrayList<>();
    final List<Film> films = new ArrayList<>();
    final List<Label> filmtypes, areas, focuses, hotlabels, provinces;
    final List<Tag> tags = new ArrayList<>();
    final List<Note> notes = new ArrayList<>();
    final List<Want> wants = new ArrayList<>();
    final Map<Integer, Set<Integer>> watched = new HashMap<>();
    final List<RecThread> threads = new ArrayList<>();
    final List<Message> messages = new ArrayList<>();
    final List<Feedback> feedbacks = new ArrayList<>();
    final List<ScoreEntry> scores = new ArrayList<>();
    final List<Ad> ads;
    final List<Nickname> nicknames;
    /** Push tokens saved without a session, by device ("i" header). */
    final Map<String, String> deviceTokens = new HashMap<>();
    final Map<String, Integer> sessions = new HashMap<>();
    final Map<String, String> smsCodes = new HashMap<>();
    final Map<String, Upload> uploads = new HashMap<>();
    final Random random = new Random();
    private final SecureRandom secure = new SecureRandom();
    private int nextUser, nextTag, nextNote = 1, nextReply = 1, nextThread = 1, nextRec = 1, nextMessage = 1, nextUpload = 1;

    Store(Seed s) {
        long now = System.currentTimeMillis();
        filmtypes = s.filmtypes;
        areas = s.areas;
        focuses = s.focuses;
        hotlabels = s.hotlabels;
        provinces = s.provinces;
        ads = s.ads;
        nicknames = s.nicknames;
        for (User u : s.users) {
            u.created = at(now, u.ago);
            users.add(u);
            nextUser = Math.max(nextUser, u.id);
        }
        nextUser++;
        films.addAll(s.films);
        for (Tag t : s.tags) {
            tags.add(t);
            nextTag = Math.max(nextTag, t.id);
        }
        nextTag++;
        // The seed's activity is replayed in time order through the same methods the API uses.
        List<Object[]> events = new ArrayList<>();
        for (Note n : s.notes) {
            events.add(new Object[]{at(now, n.ago), (Runnable) () -> {
                Note c = createNote(user(n.userId), film(n.filmId), n.score, n.message, n.tags, n.focuses, n.celes, n.pics, at(now, n.ago));
                for (Reply r : n.replies) {
                    events.add(new Object[]{at(now, r.ago), (Runnable) () -> addReply(user(r.userId), c, r.content, user(r.toUserId), at(now, r.ago))});
                }
                for (Like l : n.likes) {
                    events.add(new Object[]{at(now, l.ago), (Runnable) () -> addLike(user(l.userId), c, at(now, l.ago))});
                }
            }});
        }
        for (RecThread t : s.threads) {
            events.add(new Object[]{at(now, t.ago), (Runnable) () -> {
                RecThread c = createThread(user(t.userId), t.content, at(now, t.ago));
                for (Rec r : t.recs) {
                    events.add(new Object[]{at(now, r.ago), (Runnable) () -> {
                        Rec cr = addRec(user(r.userId), c, film(r.filmId), r.content, at(now, r.ago));
                        for (int u : r.ups) vote(user(u), cr, true, at(now, r.ago));
                        for (int u : r.downs) vote(user(u), cr, false, at(now, r.ago));
                        for (Reply rr : r.replies) {
                            events.add(new Object[]{at(now, rr.ago), (Runnable) () -> recReply(user(rr.userId), cr, rr.content, user(rr.toUserId), at(now, rr.ago))});
                        }
                    }});
                }
            }});
        }
        for (Want w : s.wants) {
            events.add(new Object[]{at(now, w.ago), (Runnable) () -> addWant(user(w.userId), film(w.filmId), at(now, w.ago))});
        }
        for (Want w : s.watched) {
            watched.computeIfAbsent(w.userId, k -> new LinkedHashSet<>()).add(w.filmId);
        }
        while (!events.isEmpty()) {
            Object[] first = events.stream().min(Comparator.comparingLong(e -> (Long) e[0])).get();
            events.remove(first);
            ((Runnable) first[1]).run();
        }
    }

    private static long at(long now, double hoursAgo) {
        return now - (long) (hoursAgo * 3600_000L);
    }

    static Store load() {
        Gson gson = new Gson();
        Path file = Paths.get("stubs/server/backend/seed.json");
        try {
            if (Files.exists(file)) {
                try (Reader r = Files.newBufferedReader(file, StandardCharsets.UTF_8)) {
                    return new Store(gson.fromJson(r, Seed.class));
                }
            }
            try (InputStream in = Store.class.getResourceAsStream("/backend/seed.json")) {
                if (in == null) throw new IllegalStateException("seed.json not found (" + file.toAbsolutePath() + ")");
                return new Store(gson.fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), Seed.class));
            }
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    // ---- look-ups (also for tests) ----

    public synchronized User user(String nickname) {
        for (User u : users) if (u.username.equals(nickname)) return u;
        return null;
    }

    public synchronized User user(int id) {
        for (User u : users) if (u.id == id) return u;
        return null;
    }

    public synchronized User userByPhone(String phone) {
        for (User u : users) if (phone != null && phone.equals(u.phonenum)) return u;
        return null;
    }

    public synchronized User sessionUser(String sessionid) {
        Integer id = sessions.get(sessionid);
        return id == null ? null : user(id);
    }

    public synchronized String smsCode(String phone) {
        return smsCodes.get(phone);
    }

    public synchronized Film film(int id) {
        for (Film f : films) if (f.id == id) return f;
        return null;
    }

    public synchronized Film film(String title) {
        for (Film f : films) if (f.title.equals(title)) return f;
        return null;
    }

    public synchronized Note note(int id) {
        for (Note n : notes) if (n.id == id) return n;
        return null;
    }

    /** A user's notes, newest first. */
    public synchronized List<Note> notesOf(int userId) {
        List<Note> out = new ArrayList<>();
        for (int i = notes.size() - 1; i >= 0; i--) if (notes.get(i).userId == userId) out.add(notes.get(i));
        return out;
    }

    /** Film ids of a user's want list, newest first. */
    public synchronized List<Integer> wantList(int userId) {
        List<Integer> out = new ArrayList<>();
        for (Want w : wantsOf(userId)) out.add(w.filmId);
        return out;
    }

    public synchronized Set<Integer> watchedOf(int userId) {
        return new LinkedHashSet<>(watched.getOrDefault(userId, Set.of()));
    }

    /** A user's messages, newest first. */
    public synchronized List<Message> messagesOf(int userId) {
        List<Message> out = new ArrayList<>();
        for (int i = messages.size() - 1; i >= 0; i--) if (messages.get(i).userId == userId) out.add(messages.get(i));
        return out;
    }

    public synchronized List<Feedback> feedback() {
        return new ArrayList<>(feedbacks);
    }

    /** A user's growth-point ledger, newest first. */
    public synchronized List<ScoreEntry> scoresOf(int userId) {
        List<ScoreEntry> out = new ArrayList<>();
        for (int i = scores.size() - 1; i >= 0; i--) if (scores.get(i).userId == userId) out.add(scores.get(i));
        return out;
    }

    /** Recommendation threads, newest first. */
    public synchronized List<RecThread> threads() {
        List<RecThread> out = new ArrayList<>(threads);
        java.util.Collections.reverse(out);
        return out;
    }

    public synchronized RecThread thread(int id) {
        for (RecThread t : threads) if (t.id == id) return t;
        return null;
    }

    public synchronized Rec rec(int id) {
        for (RecThread t : threads) for (Rec r : t.recs) if (r.id == id) return r;
        return null;
    }

    /** A new thread asked by the given user now, as recommend/create makes one (for tests). */
    public synchronized RecThread newThread(String nickname, String content) {
        return createThread(user(nickname), content, System.currentTimeMillis());
    }

    /** A film recommended now into a thread by the given user, as recommend/create adds one (for tests). */
    public synchronized Rec newRec(String nickname, int threadId, int filmId, String content) {
        return addRec(user(nickname), thread(threadId), film(filmId), content, System.currentTimeMillis());
    }

    /** 1-based level of a user. */
    public synchronized int level(int userId) {
        return levelIndex(user(userId).experience) + 1;
    }

    /** Medal rank (1 铜牌 .. 4 钻石) per film type name, only types with a medal. */
    public synchronized Map<String, Integer> medals(int userId) {
        Map<String, Integer> out = new LinkedHashMap<>();
        User u = user(userId);
        for (Label t : filmtypes) {
            int r = medalRank(u, t.id);
            if (r > 0) out.put(t.name, r);
        }
        return out;
    }

    public synchronized Label filmtype(int id) {
        for (Label l : filmtypes) if (l.id == id) return l;
        return null;
    }

    Label area(int id) {
        for (Label l : areas) if (l.id == id) return l;
        return null;
    }

    Label city(int id) {
        for (Label p : provinces) for (Label c : p.cities) if (c.id == id) return c;
        return null;
    }

    Tag tag(int id) {
        for (Tag t : tags) if (t.id == id) return t;
        return null;
    }

    Label focus(int id) {
        for (Label l : focuses) if (l.id == id) return l;
        return null;
    }

    List<Want> wantsOf(int userId) {
        List<Want> out = new ArrayList<>();
        for (int i = wants.size() - 1; i >= 0; i--) if (wants.get(i).userId == userId) out.add(wants.get(i));
        return out;
    }

    boolean wants(User u, Film f) {
        if (u == null) return false;
        for (Want w : wants) if (w.userId == u.id && w.filmId == f.id) return true;
        return false;
    }

    boolean hasWatched(User u, Film f) {
        return u != null && watched.getOrDefault(u.id, Set.of()).contains(f.id);
    }

    /** Notes on a film, newest first. */
    public synchronized List<Note> notesOnFilm(int filmId) {
        List<Note> out = new ArrayList<>();
        for (int i = notes.size() - 1; i >= 0; i--) if (notes.get(i).filmId == filmId) out.add(notes.get(i));
        return out;
    }

    /** For tests: a note written now by u on f, without tags, focus points, cast or pictures. */
    public synchronized Note addNote(User u, Film f, int score, String message) {
        return createNote(u, f, score, message, List.of(), List.of(), List.of(), List.of(), System.currentTimeMillis());
    }

    // ---- accounts ----

    String sendCode(String phone) {
        String code = String.format("%06d", secure.nextInt(1_000_000));
        smsCodes.put(phone, code);
        System.out.println("[backend] SMS code for " + phone + ": " + code);
        return code;
    }

    /** True when code is the last one sent to phone; a matching code is used up. */
    boolean takeCode(String phone, String code) {
        if (code == null || !code.equals(smsCodes.get(phone))) return false;
        smsCodes.remove(phone);
        return true;
    }

    User addUser(String username, String password, String phone, String gender, String header) {
        User u = new User();
        u.id = nextUser++;
        u.username = username;
        u.password = password;
        u.phonenum = phone;
        u.gender = gender == null ? "0" : gender;
        u.header = header != null ? header : IMG + "/gen/avatar-u" + u.id + "_180x180.png";
        u.cityId = provinces.get(0).cities.get(0).id;
        u.created = System.currentTimeMillis();
        users.add(u);
        return u;
    }

    String newSession(User u) {
        byte[] b = new byte[16];
        secure.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) sb.append(String.format("%02x", x));
        sessions.put(sb.toString(), u.id);
        return sb.toString();
    }

    String saveUpload(byte[] data, String contentType) {
        Upload up = new Upload();
        up.data = data;
        up.contentType = contentType;
        up.widthHeight = Images.size(data);
        String ext = contentType.endsWith("png") ? "png" : contentType.endsWith("gif") ? "gif" : "jpg";
        String url = IMG + "/up/" + (nextUpload++) + "." + ext;
        uploads.put(url, up);
        return url;
    }

    // ---- levels, medals, points ----

    static int levelIndex(int exp) {
        int i = 0;
        while (i + 1 < LEVEL_EXP.length && exp >= LEVEL_EXP[i + 1]) i++;
        return i;
    }

    static String levelImg(int index) {
        return IMG + "/gen/level-" + (index + 1) + "_96x96.png";
    }

    int notesOnType(User u, int typeId) {
        int n = 0;
        for (Note note : notes) if (note.userId == u.id && film(note.filmId).types.contains(typeId)) n++;
        return n;
    }

    /** Highest rank r with enough notes on the type and a high enough user level; 0 = no medal. */
    int medalRank(User u, int typeId) {
        int count = notesOnType(u, typeId), level = levelIndex(u.experience) + 1, r = 0;
        while (r + 1 < MEDAL_NAMES.length && count >= MEDAL_NOTES[r + 1] && level >= MEDAL_LEVEL[r + 1]) r++;
        return r;
    }

    static String medalImg(int typeId, int rank) {
        return IMG + "/gen/medal-" + typeId + "-" + rank + "_96x96.png";
    }

    /** Level index and medal ranks of a user, taken before a write to see what rose. */
    Map<Integer, Integer> progress(User u) {
        Map<Integer, Integer> p = new TreeMap<>();
        p.put(-1, levelIndex(u.experience));
        for (Label t : filmtypes) p.put(t.id, medalRank(u, t.id));
        return p;
    }

    /** The upgrade_info of a write: the new level and the medals that rose since {@code before}. */
    Map<String, Object> upgrade(User u, Map<Integer, Integer> before, int added) {
        Map<String, Object> info = new LinkedHashMap<>();
        int oldLevel = before.get(-1), newLevel = levelIndex(u.experience);
        if (newLevel > oldLevel) {
            info.put("user_new_level", Call.obj("level", LEVEL_NAMES[newLevel], "level_i", String.valueOf(newLevel + 1),
                    "level_img", levelImg(newLevel), "level_img_old", levelImg(oldLevel)));
        }
        List<Object> medals = new ArrayList<>();
        for (Label t : filmtypes) {
            int was = before.get(t.id), now = medalRank(u, t.id);
            if (now > was) {
                medals.add(Call.obj("medal_rank_new_level", MEDAL_NAMES[now], "filmtype", t.name,
                        "medal_rank_img", medalImg(t.id, now), "medal_rank_img_old", was == 0 ? "" : medalImg(t.id, was)));
            }
        }
        info.put("medal_new_level", medals);
        info.put("medal_level_up", medals.isEmpty() ? 0 : 1);
        info.put("add_score", String.valueOf(added));
        return info;
    }

    void award(User u, int points, String item, long at) {
        u.experience += points;
        ScoreEntry e = new ScoreEntry();
        e.userId = u.id;
        e.score = points;
        e.item = item;
        e.created = at;
        scores.add(e);
    }

    void message(User to, User from, String type, int fkId, String tab, String title, String content, String poster, boolean zan, long at) {
        if (to == null || from == null || to.id == from.id) return;
        Message m = new Message();
        m.id = nextMessage++;
        m.userId = to.id;
        m.fromUserId = from.id;
        m.type = type;
        m.fkId = fkId;
        m.tab = tab;
        m.title = title;
        m.content = content;
        m.poster = poster;
        m.iszan = zan ? 1 : 0;
        m.created = at;
        messages.add(m);
    }

    // ---- notes ----

    int notesToday(User u) {
        long dayAgo = System.currentTimeMillis() - 24 * 3600_000L;
        int n = 0;
        for (Note note : notes) if (note.userId == u.id && note.created > dayAgo) n++;
        return n;
    }

    Note createNote(User u, Film f, int score, String message, List<Integer> tagIds, List<Integer> focusIds,
                    List<Integer> celeIds, List<String> pics, long at) {
        Note n = new Note();
        n.id = nextNote++;
        n.userId = u.id;
        n.filmId = f.id;
        n.score = score;
        n.message = message;
        n.tags = new ArrayList<>(tagIds);
        n.focuses = new ArrayList<>(focusIds);
        n.celes = new ArrayList<>(celeIds);
        n.pics = new ArrayList<>(pics);
        n.created = at;
        n.index = notesOf(u.id).size() + 1;
        notes.add(n);
        award(u, NOTE_POINTS, "发表足记", at);
        // Writing a note marks the film watched and takes it off the want list.
        watched.computeIfAbsent(u.id, k -> new LinkedHashSet<>()).add(f.id);
        wants.removeIf(w -> w.userId == u.id && w.filmId == f.id);
        return n;
    }

    Reply addReply(User u, Note n, String content, User to, long at) {
        Reply r = new Reply();
        r.id = nextReply++;
        r.userId = u.id;
        r.toUserId = to == null ? 0 : to.id;
        r.content = content;
        r.created = at;
        n.replies.add(r);
        award(u, REPLY_POINTS, "回复足记", at);
        Film f = film(n.filmId);
        User author = user(n.userId);
        message(author, u, "trace_detail", n.id, "home", "回复了你的足记", content, f.poster, false, at);
        if (to != null && to.id != author.id) {
            message(to, u, "trace_detail", n.id, "square", "回复了你", content, f.poster, false, at);
        }
        return r;
    }

    /** False when the user already likes the note. */
    boolean addLike(User u, Note n, long at) {
        for (Like l : n.likes) if (l.userId == u.id) return false;
        Like l = new Like();
        l.userId = u.id;
        l.created = at;
        n.likes.add(l);
        message(user(n.userId), u, "trace_detail", n.id, "home", "赞了你的足记", n.message, film(n.filmId).poster, true, at);
        return true;
    }

    /** False when the film is already on the list. */
    boolean addWant(User u, Film f, long at) {
        if (wants(u, f)) return false;
        Want w = new Want();
        w.userId = u.id;
        w.filmId = f.id;
        w.created = at;
        wants.add(w);
        return true;
    }

    boolean removeWant(User u, Film f) {
        return wants.removeIf(w -> w.userId == u.id && w.filmId == f.id);
    }

    Tag addTag(User u, Film f, String name) {
        for (Tag t : tags) if (t.filmId == f.id && t.name.equals(name)) return t;
        Tag t = new Tag();
        t.id = nextTag++;
        t.filmId = f.id;
        t.creatorId = u.id;
        t.name = name;
        tags.add(t);
        return t;
    }

    /** Cast members of a film as focus tags: id = film id * 100 + position (1-based). */
    static int celeId(Film f, int i) {
        return f.id * 100 + i + 1;
    }

    // ---- recommendations ----

    RecThread createThread(User u, String content, long at) {
        RecThread t = new RecThread();
        t.id = nextThread++;
        t.userId = u.id;
        t.content = content;
        t.created = at;
        threads.add(t);
        return t;
    }

    Rec addRec(User u, RecThread t, Film f, String content, long at) {
        Rec r = new Rec();
        r.id = nextRec++;
        r.threadId = t.id;
        r.userId = u.id;
        r.filmId = f.id;
        r.content = content;
        r.created = at;
        t.recs.add(r);
        message(user(t.userId), u, "recommend_detail", t.id, "recommend", "给你推荐了《" + f.title + "》", content, f.poster, false, at);
        return r;
    }

    /** Up or down, once per user and recommendation; false when the user already voted. */
    boolean vote(User u, Rec r, boolean up, long at) {
        if (r.ups.contains(u.id) || r.downs.contains(u.id)) return false;
        (up ? r.ups : r.downs).add(u.id);
        Film f = film(r.filmId);
        message(user(r.userId), u, "to_recommend_detail", r.id, "recommend", up ? "顶了你推荐的《" + f.title + "》" : "踩了你推荐的《" + f.title + "》",
                r.content, f.poster, up, at);
        return true;
    }

    Reply recReply(User u, Rec r, String content, User to, long at) {
        Reply reply = new Reply();
        reply.id = nextReply++;
        reply.userId = u.id;
        reply.toUserId = to == null ? 0 : to.id;
        reply.content = content;
        reply.created = at;
        r.replies.add(reply);
        User author = user(r.userId);
        Film f = film(r.filmId);
        message(author, u, "to_recommend_detail", r.id, "recommend", "回复了你推荐的《" + f.title + "》", content, f.poster, false, at);
        if (to != null && to.id != author.id) {
            message(to, u, "to_recommend_detail", r.id, "recommend", "回复了你", content, f.poster, false, at);
        }
        return reply;
    }
}
