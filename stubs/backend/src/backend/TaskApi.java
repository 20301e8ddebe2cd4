// Backend stand-in (part of stubs, not the real service): tea, activity and experience, the daily
// reward, tasks, ad rewards, histories, teams, notices and the app version.
package backend;

import backend.Store.Change;
import backend.Store.Claim;
import backend.Store.TaskDef;
import backend.Store.User;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static backend.Backend.fail;
import static backend.Backend.map;
import static backend.Backend.ok;
import static backend.Backend.page;

final class TaskApi {
    private static final long DAY = 24L * 3600 * 1000;

    private TaskApi() {
    }

    static void register(Backend b) {
        Store s = b.store;

        b.on("userHandler/getTaskParams", r -> ok(params(s.need(r.s("phone"), false))));
        b.on("businessHandler/getTeaValueByBUserId", r -> ok(params(s.user(r.s("businessUserId")))));

        b.on("taskHandler/getTodayStatus", r -> {
            if (Store.today().equals(s.need(r.s("phone"), false).rewardDay)) throw fail("-1", "今日已领取");
            return ok(null);
        });

        // Once a day: the base reward plus the reward of each running task, which counts a day.
        b.on("userHandler/getReward", r -> {
            User u = s.need(r.s("phone"), false);
            if (Store.today().equals(u.rewardDay)) throw fail("-1", "今日已领取");
            u.rewardDay = Store.today();
            long reward = s.seed.dailyReward;
            for (Claim c : u.claims) {
                if (!"1".equals(c.status)) continue;
                reward += c.reward;
                c.count1 = "" + (Integer.parseInt(c.count1) + 1);
                if (Integer.parseInt(c.count1) >= c.days) c.status = "0";
            }
            s.addTea(u, reward, "每日领取");
            return ok(null);
        });

        b.on("taskHandler/getMyTasks", r -> {
            User u = s.need(r.s("phone"), false);
            List<TaskDef> open = new ArrayList<>();
            for (TaskDef t : s.seed.tasks) if (running(u, t.type) == null) open.add(t);
            return ok(open);
        });

        b.on("taskHandler/getTaskParam", r -> {
            User u = s.need(r.s("phone"), false);
            TaskDef t = null;
            for (TaskDef d : s.seed.tasks) if (d.type.equals(r.s("type"))) t = d;
            if (t == null) throw fail("-1", "任务不存在");
            if (running(u, t.type) != null) throw fail("-1", "任务进行中");
            Claim c = new Claim();
            c.type = t.type;
            c.taskName = t.taskName;
            c.days = Integer.parseInt(t.days);
            c.reward = Integer.parseInt(t.reward);
            c.startTimeStr = Store.now();
            c.endTimeStr = Store.time(System.currentTimeMillis() + c.days * DAY);
            u.claims.add(0, c);
            return ok(null);
        });

        // Back office: finishes the user's running tasks at once, as if their days had passed.
        b.on("office/finishTasks", r -> {
            for (Claim c : s.need(r.s("phone"), false).claims) c.status = "0";
            return ok(null);
        });

        b.on("taskHandler/getTaskDetailsList", r -> {
            List<Claim> list = new ArrayList<>();
            for (Claim c : s.need(r.s("phone"), false).claims) if (c.status.equals(r.s("status"))) list.add(c);
            return ok(page(list, r));
        });

        // type "1" video, "2" news, "3" reward video; data is the next reward-video ad (0..4).
        b.on("userHandler/getLevelValueByAd", r -> {
            User u = s.user(r.s("userId"));
            String type = r.s("type");
            String what = "1".equals(type) ? "观看视频" : "2".equals(type) ? "阅读资讯" : "3".equals(type) ? "激励视频" : null;
            if (what == null) throw fail("-1", "类型错误");
            long gain = "3".equals(type) ? 5 : 1;
            s.addActivity(u, gain, what);
            s.addLevel(u, gain, what);
            u.adIndex = (u.adIndex + 1) % 5;
            return ok("" + u.adIndex);
        });

        b.on("userHandler/getTeaHistoryList", r -> ok(page(s.need(r.s("phone"), false).teaLog, r)));
        b.on("userHandler/getActivityHistoryList", r -> ok(page(s.need(r.s("phone"), false).activityLog, r)));
        b.on("userHandler/getLevelHistoryList", r -> ok(page(s.need(r.s("phone"), false).levelLog, r)));

        b.on("mallHandler/getUserTeaHistoryList", r -> {
            User u = s.user(r.s("userId"));
            List<Change> rows = page(u.teaLog, r);
            return ok(map("teaValue", "" + u.tea, "teaHistoryList", rows));
        });

        b.on("userHandler/getTimemils", r -> {
            if (System.currentTimeMillis() - s.user(r.s("id")).signup < 7 * DAY) throw fail("-1", "您注册未满7天");
            return ok(null);
        });

        // Back office: makes a user's sign-up lie days in the past.
        b.on("office/setSignupDaysAgo", r -> {
            s.need(r.s("phone"), false).signup = System.currentTimeMillis() - r.i("days") * DAY;
            return ok(null);
        });

        b.on("userHandler/getMyTeams", r -> {
            User u = s.user(r.s("id"));
            List<Map<String, Object>> members = new ArrayList<>();
            for (User m : page(s.team(u), r)) members.add(member(m));
            User inviter = s.users.get(u.inviterId);
            return ok(map("user", inviter == null ? null : member(inviter), "myteams", members));
        });

        b.on("userHandler/getTeamPoint", r -> {
            List<User> team = s.team(s.user(r.s("id")));
            long tea = 0, activity = 0, level = 0;
            for (User m : team) {
                tea += m.tea;
                activity += m.activity;
                level += m.level;
            }
            return ok(map("count", "" + team.size(), "param1", "" + tea, "param2", "" + activity, "param3", "" + level));
        });

        b.on("userHandler/getAllNoticeList", r -> ok(page(s.seed.notices, r)));
        b.on("userHandler/getAppVersion", r -> ok(s.seed.appVersion));

        // Back office: publishes an app version (status 1 = a forced update).
        b.on("office/setAppVersion", r -> {
            s.seed.appVersion.app_version = r.s("app_version");
            s.seed.appVersion.status = r.i("status");
            return ok(null);
        });
    }

    /** param1 tea, param2 activity, param3 experience. */
    private static Map<String, Object> params(User u) {
        return map("param1", "" + u.tea, "param2", "" + u.activity, "param3", "" + u.level);
    }

    private static Claim running(User u, String type) {
        for (Claim c : u.claims) if (c.type.equals(type) && "1".equals(c.status)) return c;
        return null;
    }

    private static Map<String, Object> member(User m) {
        return map("nickname", m.nickname, "userSysId", m.sysId, "level", "" + m.level, "avatar", m.avatar,
                "activityTimeStr", Store.time(m.lastActive));
    }
}
