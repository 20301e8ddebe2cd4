// Backend stand-in (part of stubs, not the real service): city agents (business users), gifts of
// tea to agents and between accounts, transfer records and the business user's passwords.
package backend;

import backend.Backend.Req;
import backend.Store.Trade;
import backend.Store.Transfer;
import backend.Store.User;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static backend.Backend.fail;
import static backend.Backend.map;
import static backend.Backend.ok;
import static backend.Backend.page;

final class BusinessApi {
    private BusinessApi() {
    }

    static void register(Backend b) {
        Store s = b.store;

        // Step 1 of a user's gift to an agent: the agent keeps count less a 10% fee, and the user
        // loses as much experience as the fee (what is left of it).
        b.on("businessHandler/checkTradeParams", r -> {
            User agent = s.user(r.s("businessUserId"));
            User u = s.user(r.s("userId"));
            if (!agent.business || u.business) throw fail("-1", "城市代理不存在");
            s.checkPayPwd(u, r.s("payPwd"));
            s.checkIdTail(u, r.s("idcard"));
            if (u.device == null || !u.device.equals(r.s("macIp"))) throw fail("1001", "设备未绑定");
            long count = count(r, u);
            Trade t = new Trade();
            t.to = agent;
            t.count = count;
            long fee = (count + 5) / 10;
            t.exp = Math.min(fee, Math.max(0, u.level));
            t.net = count - fee;
            u.pending = t;
            return ok(map("param1", "" + fee, "param2", "" + t.exp, "param3", "" + t.net));
        });

        b.on("businessHandler/doTrade", r -> complete(s, s.need(r.s("phone"), false), r, false));

        // Step 1 of a gift to an account given by phone and display ID; the sender is the kind of
        // account that last logged in with the phone.
        b.on("businessHandler/transactionTea", r -> {
            User from = s.sender(r.s("phone"));
            User to = s.bySysId(r.s("receiveSysId"));
            if (to == null || to == from || !to.phone.equals(r.s("receivePhone"))) throw fail("-1", "接收人手机号或ID错误");
            s.checkPayPwd(from, r.s("paypwd"));
            s.checkIdTail(from, r.s("idcard"));
            Trade t = new Trade();
            t.to = to;
            t.count = t.net = count(r, from);
            from.pending = t;
            return ok(null);
        });

        b.on("businessHandler/transactionTeaStep2", r -> complete(s, s.sender(r.s("phone")), r, true));

        b.on("businessHandler/getMyHistories", r -> {
            String other = r.s("sysUserId").trim();
            List<Transfer> rows = new ArrayList<>();
            for (Transfer t : s.user(r.s("businessUserId")).transfers)
                if (t.type.equals(r.s("type")) && t.sysUserId.contains(other)) rows.add(t);
            return ok(page(rows, r));
        });

        b.on("businessHandler/businessUserforgetPwd", r -> {
            checkedAgent(s, r).password = r.s("passwd");
            return ok(null);
        });

        b.on("businessHandler/businessUserUpdatePaypwd", r -> {
            checkedAgent(s, r).payPwd = r.s("passwd");
            return ok(null);
        });

        b.on("businessHandler/getBusinessUsersByParam", r -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (User a : s.users.values())
                if (a.business && (region(a) + " " + a.name).contains(r.s("name").trim()))
                    rows.add(map("id", "" + a.id, "name", region(a), "realName", a.name, "phone", a.phone,
                            "address", a.province + a.city + a.area, "createTimeStr", Store.time(a.signup)));
            return ok(page(rows, r));
        });

        // Makes a business user with the applicant's phone, passwords and identity.
        b.on("userHandler/createCityAgent", r -> {
            User u = s.user(r.s("userId"));
            if (s.byPhone(u.phone, true) != null) throw fail("-1", "已申请过城市代理");
            if (u.idcard == null) throw fail("-1", "请先完成实名认证");
            User a = s.newUser(true, u.phone, u.password);
            a.payPwd = u.payPwd;
            a.name = u.name;
            a.idcard = u.idcard;
            a.province = r.s("province");
            a.city = r.s("city");
            a.area = r.s("area");
            return ok(null);
        });
    }

    private static long count(Req r, User from) {
        long count = Long.parseLong(r.s("count").trim());
        if (count <= 0) throw fail("-1", "请输入正确的数量");
        if (count > from.tea) throw fail("-1", "茶青不足");
        return count;
    }

    /** Step 2 of a gift: the SMS code, then the tea moves and both accounts record it. */
    private static Object complete(Store s, User from, Req r, boolean checkDevice) {
        s.checkCode(from.phone, r.s("vCode"));
        if (checkDevice && (from.device == null || !from.device.equals(r.s("macIp")))) throw fail("1001", "设备未绑定");
        Trade t = from.pending;
        if (t == null) throw fail("-1", "没有待确认的赠送");
        if (t.count > from.tea) throw fail("-1", "茶青不足");
        from.pending = null;
        s.addTea(from, -t.count, "赠送 " + t.to.sysId);
        if (t.exp > 0) s.addLevel(from, -t.exp, "赠送茶青");
        s.addTea(t.to, t.net, "收到 " + from.sysId);
        s.transfer(from, t.to, t.count, t.net);
        return ok(null);
    }

    /** The business user of the request's phone, after its SMS code and ID-number tail. */
    private static User checkedAgent(Store s, Req r) {
        User a = s.need(r.s("phone"), true);
        s.checkCode(a.phone, r.s("vCode"));
        s.checkIdTail(a, r.s("idcard"));
        return a;
    }

    private static String region(User a) {
        return a.city + a.area;
    }
}
