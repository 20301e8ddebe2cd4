// Backend stand-in (part of stubs, not the real service): the in-memory state that the requests
// change, the account model and the helpers the endpoint files share. Starts from seed.json.
package backend;

import com.google.gson.Gson;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import static backend.Backend.fail;
import static backend.Backend.map;

final class Store {
    /** An ordinary user, or a business user (city agent) when business is set. */
    static final class User {
        int id;
        boolean business;
        String phone, password, payPwd, nickname = "", sysId, inviteCode, avatar, device;
        String name, idcard, pendingName, pendingIdcard; // real name and ID number
        String province, city, area;                     // an agent's region
        int inviterId;
        long tea, level, activity; // level is the experience value
        long signup = System.currentTimeMillis(), lastActive = signup;
        boolean frozen, verified, feePaid;
        String rewardDay; // the day of the last daily reward
        int adIndex, defaultAddress;
        Trade pending;    // a gift waiting for its SMS step
        final List<Change> teaLog = new ArrayList<>(), activityLog = new ArrayList<>(), levelLog = new ArrayList<>();
        final List<Transfer> transfers = new ArrayList<>();
        final List<Claim> claims = new ArrayList<>();
    }

    /** A history row (getTeaHistoryList shape), newest first in its list. */
    static final class Change {
        int id;
        String phone, value, type, timeStr, remark;
    }

    /** A transfer row (getMyHistories shape); sysUserId, phone and name are the other party's. */
    static final class Transfer {
        int id;
        String sysUserId, phone, name, count, type, timeStr;
    }

    /** A task that can be claimed (getMyTasks shape). */
    static final class TaskDef {
        String type, taskName, remark, days, reward;
    }

    /** A claimed task (getTaskDetailsList shape); status "1" running, "0" done. */
    static final class Claim {
        String type, taskName, startTimeStr, endTimeStr, count1 = "0", status = "1";
        transient int days, reward;
    }

    /** A gift of tea checked by its first step: count leaves the sender, net reaches the receiver. */
    static final class Trade {
        User to;
        long count, exp, net;
    }

    static final class Good {
        int id;
        String name, price, icon_url1, icon_url2, icon_url3, icon_url4, details_url;
    }

    static final class Notice {
        int id;
        String title, content, timeStr;
    }

    static final class AppVersion {
        String app_version, downUrl;
        int status;
    }

    static final class Seed {
        List<User> agents;
        long dailyReward;
        List<TaskDef> tasks;
        List<Good> goods;
        List<Notice> notices;
        AppVersion appVersion;
    }

    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    final Backend backend;
    final Seed seed;
    final Map<Integer, User> users = new HashMap<>();
    final Map<String, String> smsCodes = new HashMap<>();
    final Map<String, Boolean> lastLoginBusiness = new HashMap<>();
    final Map<String, byte[]> avatars = new HashMap<>();
    final Random random = new Random();
    private int nextId = 1;

    private Store(Backend backend, Seed seed) {
        this.backend = backend;
        this.seed = seed;
    }

    static Store load(Backend backend, String seedFile) {
        Seed seed;
        try {
            seed = new Gson().fromJson(new String(Files.readAllBytes(Paths.get(seedFile)), StandardCharsets.UTF_8), Seed.class);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        Store s = new Store(backend, seed);
        for (User a : seed.agents) {
            s.add(a, true);
            a.password = Backend.md5(a.password);
        }
        return s;
    }

    int nextId() {
        return nextId++;
    }

    User newUser(boolean business, String phone, String password) {
        User u = new User();
        u.phone = phone;
        u.password = password;
        return add(u, business);
    }

    private User add(User u, boolean business) {
        u.id = nextId();
        u.business = business;
        u.sysId = String.valueOf(880000 + u.id);
        do {
            u.inviteCode = Integer.toString(60466176 + random.nextInt(1000000000), 36).toUpperCase();
        } while (byInviteCode(u.inviteCode) != null);
        users.put(u.id, u);
        return u;
    }

    /** The account with this numeric id (as text). */
    User user(String id) {
        User u = null;
        try {
            u = users.get(Integer.valueOf(id.trim()));
        } catch (NumberFormatException ignored) {
        }
        if (u == null) throw fail("1002", "用户不存在");
        return u;
    }

    User byPhone(String phone, boolean business) {
        for (User u : users.values()) if (u.business == business && u.phone.equals(phone)) return u;
        return null;
    }

    User need(String phone, boolean business) {
        User u = byPhone(phone, business);
        if (u == null) throw fail("1002", "用户不存在");
        return u;
    }

    /** For calls both kinds of account make by phone: the kind that last logged in with it. */
    User sender(String phone) {
        User u = byPhone(phone, lastLoginBusiness.getOrDefault(phone, byPhone(phone, false) == null));
        if (u == null) throw fail("1002", "用户不存在");
        return u;
    }

    User byInviteCode(String code) {
        for (User u : users.values()) if (!u.business && u.inviteCode.equalsIgnoreCase(code)) return u;
        return null;
    }

    User bySysId(String sysId) {
        for (User u : users.values()) if (u.sysId.equals(sysId)) return u;
        return null;
    }

    /** The users who signed up with u's invitation code. */
    List<User> team(User u) {
        List<User> team = new ArrayList<>();
        for (User m : users.values()) if (m.inviterId == u.id) team.add(m);
        return team;
    }

    void checkCode(String phone, String code) {
        if (code.isEmpty() || !code.equals(smsCodes.get(phone))) throw fail("2001", "验证码错误");
    }

    /** The last six characters of the account's ID number. */
    void checkIdTail(User u, String six) {
        if (u.idcard == null || six.length() != 6 || !u.idcard.toUpperCase().endsWith(six.toUpperCase()))
            throw fail("2006", "身份证后六位错误");
    }

    void checkPayPwd(User u, String payPwd) {
        if (u.payPwd == null) throw fail("2007", "请先设置支付密码");
        if (!u.payPwd.equals(payPwd)) throw fail("2007", "支付密码错误");
    }

    /** The account record that getLogin, lastLogin and uploadAvatar answer. */
    Map<String, Object> record(User u) {
        return map("id", "" + u.id, "nickname", u.nickname, "userSysId", u.sysId, "nameStr", u.name,
                "sys_user_id", u.sysId, "tea_value", "" + u.tea, "bindStatus", u.device == null ? "0" : "1",
                "invitation_code", u.inviteCode, "level", "" + u.level, "team_level", "" + team(u).size(),
                "avatar", u.avatar);
    }

    void addTea(User u, long delta, String remark) {
        u.tea += delta;
        log(u, u.teaLog, delta, remark);
    }

    void addActivity(User u, long delta, String remark) {
        u.activity += delta;
        log(u, u.activityLog, delta, remark);
    }

    void addLevel(User u, long delta, String remark) {
        u.level += delta;
        log(u, u.levelLog, delta, remark);
    }

    private void log(User u, List<Change> list, long delta, String remark) {
        Change c = new Change();
        c.id = nextId();
        c.phone = u.phone;
        c.value = (delta < 0 ? "" : "+") + delta;
        c.type = delta < 0 ? "2" : "1";
        c.timeStr = now();
        c.remark = remark;
        list.add(0, c);
    }

    /** Records a transfer on both accounts: "2" out for from, "1" in for to. */
    void transfer(User from, User to, long out, long in) {
        from.transfers.add(0, transferRow(to, out, "2"));
        to.transfers.add(0, transferRow(from, in, "1"));
    }

    private Transfer transferRow(User other, long count, String type) {
        Transfer t = new Transfer();
        t.id = nextId();
        t.sysUserId = other.sysId;
        t.phone = other.phone;
        t.name = other.business ? other.name : other.nickname;
        t.count = "" + count;
        t.type = type;
        t.timeStr = now();
        return t;
    }

    static String now() {
        return time(System.currentTimeMillis());
    }

    static String time(long millis) {
        return TIME.format(Instant.ofEpochMilli(millis).atZone(ZoneId.systemDefault()));
    }

    static String today() {
        return LocalDate.now().toString();
    }
}
