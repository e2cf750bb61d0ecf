package backend;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static backend.Call.Env;
import static backend.Call.Fail;
import static backend.Call.created;
import static backend.Call.map;
import static backend.Call.obj;
import static backend.Call.ok;
import static backend.Views.s;

/** Accounts: sign-up, logins, session, profile, SMS codes, cities, levels, score ledger, feedback. */
final class AccountApi {

    private AccountApi() {
    }

    static void register(Map<String, Call.Handler> r) {
        r.put("user/new_nickname", AccountApi::newNickname);
        r.put("user/nickname_available", c -> {
            nicknameFree(c.store, c.need("username", "昵称不能为空"), null);
            return ok(null);
        });
        r.put("firmware/send/code", c -> {
            c.store.sendCode(phone(c.p("phonenum")));
            return ok(null);
        });
        r.put("user/username_register", AccountApi::register);
        r.put("user/username_login", AccountApi::login);
        r.put("user/clientuser/login", AccountApi::phoneLogin);
        r.put("user/savextoken", c -> {
            String token = c.need("token", "token不能为空");
            if (c.user != null) c.user.pushToken = token;
            else c.store.deviceTokens.put(c.device, token);
            return created(null);
        });
        r.put("user/userinfo_simple", c -> ok(Views.user(c.store, c.uidOrMe(), c.user)));
        r.put("user/clientuser_upload_bysession", c -> {
            Store.User u = c.me();
            Call.Part part = c.files.get("portrait_imgurl");
            if (part == null || part.data.length == 0) throw new Fail(400, "没有收到头像图片");
            u.header = c.store.saveUpload(part.data, Images.contentType(part.data));
            return ok(obj("header", u.header));
        });
        r.put("user/clientuser_update_bysession", AccountApi::update);
        r.put("firmware/citylist", c -> ok(map(c.store.provinces, p -> obj("id", s(p.id), "name", p.name,
                "citylist", map(p.cities, city -> obj("id", s(city.id), "name", city.name))))));
        r.put("user/add_pwd", c -> {
            Store.User u = c.me();
            String pwd = c.p("pwd");
            if (pwd == null || pwd.length() < 6) throw new Fail(416, "密码至少6位");
            if (u.hasPwd()) throw new Fail(404, "已经设置过密码");
            u.password = pwd;
            return ok(null);
        });
        r.put("user/clientuser/logout", c -> {
            Store.User u = c.me();
            if (!u.hasPwd()) throw new Fail(404, "请先设置密码，以免退出后无法登录");
            c.store.sessions.remove(c.session);
            c.setCookie = "sessionid=; Path=/; Expires=Thu, 01-Jan-1970 00:00:10 GMT";
            return ok(null);
        });
        r.put("movie_traces/level_intro", c -> {
            StringBuilder sb = new StringBuilder("成长值决定等级：");
            for (int i = 0; i < Store.LEVEL_EXP.length; i++) {
                sb.append("\nLv.").append(i + 1).append(' ').append(Store.LEVEL_NAMES[i]).append("：").append(Store.LEVEL_EXP[i]).append("分");
            }
            sb.append("\n每种影片类型一枚徽章：");
            for (int i = 1; i < Store.MEDAL_NAMES.length; i++) {
                sb.append("\n").append(Store.MEDAL_NAMES[i]).append("：该类型足记").append(Store.MEDAL_NOTES[i]).append("部，等级Lv.").append(Store.MEDAL_LEVEL[i]);
            }
            List<Object> items = new ArrayList<>();
            items.add(obj("action", "发表足记", "score", s(Store.NOTE_POINTS), "description", "每发表一条足记"));
            items.add(obj("action", "回复足记", "score", s(Store.REPLY_POINTS), "description", "每回复一次足记"));
            return ok(obj("level_intro", sb.toString(), "score_item_list", items));
        });
        r.put("user/clientuser/score_list", c -> ok(Call.page(c.store.scoresOf(c.me().id), c.page(), 10,
                e -> obj("score", "+" + e.score, "score_item_name", e.item, "createtime", Views.time(e.created)))));
        r.put("user/user_feedback", c -> {
            Store.Feedback f = new Store.Feedback();
            f.userId = c.user == null ? 0 : c.user.id;
            f.content = c.need("content", "反馈内容不能为空");
            f.created = System.currentTimeMillis();
            c.store.feedbacks.add(f);
            return ok(null);
        });
    }

    static String phone(String phone) {
        if (phone == null || !phone.matches("\\d{11}")) throw new Fail(400, "请输入11位手机号");
        return phone;
    }

    static void nicknameFree(Store st, String name, Store.User self) {
        if (name.length() > 16) throw new Fail(400, "昵称不能超过16个字");
        Store.User u = st.user(name);
        if (u != null && u != self) throw new Fail(409, "该昵称已被使用");
    }

    static void login(Call c, Store.User u) {
        c.setCookie = "sessionid=" + c.store.newSession(u) + "; Path=/";
        c.user = u;
    }

    /** A random suggestion from the seed's nicknames that no user has taken yet. */
    static Env newNickname(Call c) {
        List<Store.Nickname> free = new ArrayList<>();
        for (Store.Nickname n : c.store.nicknames) if (c.store.user(n.nickname) == null) free.add(n);
        if (free.isEmpty()) throw new Fail(404, "暂时没有可用的昵称，请自己起一个");
        Store.Nickname n = free.get(c.store.random.nextInt(free.size()));
        Store.Film f = c.store.film(n.movieId);
        return ok(obj("nickname", n.nickname, "gender", n.gender, "description", n.description,
                "movie_title", f == null ? "" : f.title,
                "header", Store.IMG + "/gen/avatar-n" + c.store.nicknames.indexOf(n) + "_180x180.png"));
    }

    static Env register(Call c) {
        String name = c.need("username", "昵称不能为空");
        nicknameFree(c.store, name, null);
        String phone = phone(c.p("phonenum"));
        if (c.store.userByPhone(phone) != null) throw new Fail(409, "该手机号已注册，请直接登录");
        String pwd = c.need("password", "密码不能为空");
        if (!c.store.takeCode(phone, c.p("code"))) throw new Fail(406, "验证码错误");
        int g = c.i("gender", 0);
        Store.User u = c.store.addUser(name, pwd, phone, g == 1 || g == 2 ? s(g) : "0", c.p("portrait_url"));
        u.pushToken = c.store.deviceTokens.remove(c.device);
        login(c, u);
        return ok(obj("id", s(u.id), "username", u.username));
    }

    /** Nickname (or phone number) and password. */
    static Env login(Call c) {
        String name = c.need("username", "请输入昵称"), pwd = c.need("pwd", "请输入密码");
        Store.User u = c.store.user(name);
        if (u == null) u = c.store.userByPhone(name);
        if (u == null || !u.hasPwd() || !u.password.equals(pwd)) throw new Fail(401, "昵称或密码错误");
        login(c, u);
        return ok(obj("id", s(u.id), "username", u.username));
    }

    /** Phone and SMS code; an unknown phone gets a new account (isnew 1). The caller reads result.status. */
    static Env phoneLogin(Call c) {
        String phone = c.p("phonenum");
        if (phone == null || !phone.matches("\\d{11}")) return new Env(400, "请输入11位手机号", obj("status", 400, "msg", "请输入11位手机号"));
        if (!c.store.takeCode(phone, c.p("code"))) return new Env(406, "验证码错误", obj("status", 406, "msg", "验证码错误"));
        Store.User u = c.store.userByPhone(phone);
        int isNew = 0;
        if (u == null) {
            String name = "影迷" + phone.substring(7);
            for (int i = 2; c.store.user(name) != null; i++) name = "影迷" + phone.substring(7) + "_" + i;
            u = c.store.addUser(name, null, phone, "0", null);
            isNew = 1;
        }
        login(c, u);
        return ok(obj("status", 200, "msg", "登录成功")).with("isnew", isNew);
    }

    /**
     * Partial update of the session user: username, gender (1 male, 2 female, 0 = not male in the old
     * form, -1 = unchanged), city (id), address, qq, sina; or phonenum + code (bind the phone); or
     * password + old_password.
     */
    static Env update(Call c) {
        Store.User u = c.me();
        Store st = c.store;
        if (c.p("phonenum") != null && c.p("code") != null) {
            String phone = phone(c.p("phonenum"));
            Store.User other = st.userByPhone(phone);
            if (other != null && other != u) throw new Fail(409, "该手机号已绑定其他账号");
            if (!st.takeCode(phone, c.p("code"))) throw new Fail(406, "验证码错误");
            u.phonenum = phone;
            return ok(null);
        }
        if (c.p("password") != null) {
            if (u.hasPwd() && !u.password.equals(c.p("old_password"))) throw new Fail(401, "原密码错误");
            if (c.p("password").length() < 6) throw new Fail(416, "密码至少6位");
            u.password = c.p("password");
            return ok(null);
        }
        String name = c.p("username");
        if (name != null) nicknameFree(st, name, u);
        Integer city = null;
        if (c.p("city") != null) {
            city = c.i("city", -1);
            if (st.city(city) == null) throw new Fail(404, "城市不存在");
        }
        int g = c.i("gender", -1);
        if (name != null) u.username = name;
        if (g == 1 || g == 2) u.gender = s(g);
        if (g == 0) u.gender = "2";
        if (city != null) u.cityId = city;
        if (c.p("address") != null) u.address = c.p("address");
        if (c.p("qq") != null) u.qq = c.p("qq");
        if (c.p("sina") != null) u.sina = c.p("sina");
        return ok(null);
    }
}
