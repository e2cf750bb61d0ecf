package backend;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static backend.Call.Fail;
import static backend.Call.map;
import static backend.Call.obj;
import static backend.Call.ok;
import static backend.Views.s;

/** The message box (notices to the user, per tab) and the ads. */
final class MessageApi {

    static final int PAGE = 10;

    private MessageApi() {
    }

    static void register(Map<String, Call.Handler> r) {
        r.put("message/sysmsg", c -> {
            String tab = c.p("tab_type");
            List<Store.Message> list = new ArrayList<>();
            for (Store.Message m : c.store.messagesOf(c.me().id)) if (tab == null || tab.equals(m.tab)) list.add(m);
            Map<String, Object> page = Call.page(list, c.page(), PAGE, m -> sysMsg(c.store, m));
            page.put("datas", page.get("data"));
            page.put("hasNextPage", page.get("next"));
            // Listing a message counts as reading it (after it was shown with its old state).
            int from = Math.min(list.size(), (c.page() - 1) * PAGE);
            for (Store.Message m : list.subList(from, Math.min(list.size(), from + PAGE))) m.read = true;
            return ok(page);
        });
        r.put("message/readmsg", c -> {
            for (Store.Message m : mine(c)) m.read = true;
            return ok(null);
        });
        r.put("message/deletemsg", c -> {
            c.store.messages.removeAll(mine(c));
            return ok(null);
        });
        r.put("message/msgnum", c -> {
            int n = 0;
            for (Store.Message m : c.store.messagesOf(c.me().id)) if (!m.read) n++;
            return ok(n);
        });
        r.put("user/new_msg_num", c -> {
            int home = 0, square = 0, recommend = 0;
            for (Store.Message m : c.store.messagesOf(c.me().id)) {
                if (m.read) continue;
                if (m.tab.equals("home")) home++;
                else if (m.tab.equals("square")) square++;
                else recommend++;
            }
            return ok(obj("home", home, "square", square, "recommend", recommend));
        });
        r.put("act/advertisement/list", c -> {
            int pos = c.i("pos", 1);
            List<Store.Ad> ads = new ArrayList<>();
            for (Store.Ad a : c.store.ads) if (a.pos == pos) ads.add(a);
            return ok(null).with("results", map(ads, a -> obj("imgurl", a.imgurl, "go_url", a.go_url)));
        });
    }

    /** The session user's messages named by msgId (one id or a comma list); 404 when one isn't theirs. */
    static List<Store.Message> mine(Call c) {
        Store.User u = c.me();
        List<Store.Message> out = new ArrayList<>();
        List<Integer> ids = c.ids("msgId");
        if (ids.isEmpty()) throw new Fail(400, "msgId不能为空");
        for (int id : ids) {
            Store.Message found = null;
            for (Store.Message m : c.store.messages) if (m.id == id && m.userId == u.id) found = m;
            if (found == null) throw new Fail(404, "消息不存在");
            out.add(found);
        }
        return out;
    }

    static Map<String, Object> sysMsg(Store st, Store.Message m) {
        Store.User from = st.user(m.fromUserId);
        return obj("id", s(m.id), "type", m.type, "fkId", m.fkId, "title", m.title, "content", m.content,
                "showtime", Views.ago(m.created), "fromusername", from.username, "fromuserimg", from.header,
                "poster", m.poster, "isread", m.read ? "1" : "0", "iszan", m.iszan);
    }
}
