// Backend stand-in (part of stubs, not the real service): SMS codes, sign-up, login, passwords,
// profile, devices and real-name verification.
package backend;

import backend.Backend.Req;
import backend.Store.User;

import java.util.Base64;
import java.util.UUID;

import static backend.Backend.fail;
import static backend.Backend.map;
import static backend.Backend.ok;

/**
 * register binds request paths on Backend to handlers that share its Store. Each handler reads
 * string fields, throws fail(code, message) to refuse and returns ok(data). Sign-up, password
 * resets, phone changes, pay passwords and device binding all check an SMS code, so
 * smsHandler/getVerifyCode must run first for that phone. Business logins also need a device bound
 * with type "1". Real-name verification runs createOrder and then updateVerifyStatus. createOrder
 * saves the pending name and ID before it checks feePaid, so once office/markFeePaid has run, its
 * "1" refusal still leaves data for updateVerifyStatus to make verified.
 */
final class AccountApi {
    private AccountApi() {
    }

    static void register(Backend b) {
        Store s = b.store;

        // Stands in for the SMS gateway: the code is printed and kept for the phone.
        b.on("smsHandler/getVerifyCode", r -> {
            String phone = r.s("phoneNum");
            if (phone.isEmpty()) throw fail("-1", "请输入手机号");
            String code = String.format("%06d", s.random.nextInt(1000000));
            s.smsCodes.put(phone, code);
            System.out.println("SMS to " + phone + ": " + code);
            return ok(null);
        });

        b.on("userHandler/getCreateUser", r -> {
            String phone = r.s("phone");
            if (s.byPhone(phone, false) != null) throw fail("2004", "用户已存在");
            s.checkCode(phone, r.s("vCode"));
            User u = s.newUser(false, phone, r.s("passwd"));
            u.province = r.s("province");
            u.city = r.s("city");
            u.area = r.s("area");
            User inviter = s.byInviteCode(r.s("iCode"));
            if (inviter != null) u.inviterId = inviter.id;
            return ok(s.record(u));
        });

        // type 1: ordinary user, type 2: business user (city agent), who needs a bound device.
        b.on("userHandler/getLogin", r -> {
            boolean business = "2".equals(r.s("type"));
            User u = s.byPhone(r.s("phone"), business);
            if (u == null || !u.password.equals(r.s("passwd"))) throw fail("2002", "账号或者密码错误");
            if (u.frozen) throw fail("2003", "账号被冻结");
            if (business && u.device == null) throw fail("6001", "设备未绑定");
            u.lastActive = System.currentTimeMillis();
            s.lastLoginBusiness.put(u.phone, business);
            return ok(s.record(u));
        });

        b.on("userHandler/lastLogin", r -> ok(s.record(s.user(r.s("userId")))));

        b.on("userHandler/checkVCode", r -> {
            s.checkCode(r.s("phone"), r.s("vCode"));
            return ok(null);
        });

        b.on("userHandler/forgetPwd", r -> {
            User u = s.need(r.s("phone"), false);
            s.checkCode(u.phone, r.s("vCode"));
            u.password = r.s("passwd");
            return ok(null);
        });

        b.on("userHandler/updatePwd", r -> {
            User u = s.user(r.s("id"));
            if (!u.password.equals(r.s("oldPwd"))) throw fail("2002", "原密码错误");
            u.password = r.s("newPwd");
            return ok(null);
        });

        b.on("userHandler/updatePaypwd", r -> {
            User u = s.user(r.s("id"));
            s.checkCode(u.phone, r.s("vCode"));
            u.payPwd = r.s("paypwd");
            return ok(null);
        });

        b.on("userHandler/updateNickname", r -> {
            s.user(r.s("id")).nickname = r.s("nickName");
            return ok(null);
        });

        // The code goes to the old phone; name and ID number are kept when none is on file.
        b.on("userHandler/changePhone", r -> {
            User u = s.need(r.s("oldPhone"), false);
            s.checkCode(u.phone, r.s("vCode"));
            String phone = r.s("newPhone");
            if (s.byPhone(phone, false) != null) throw fail("2004", "该手机号已注册");
            u.phone = phone;
            if (u.idcard == null) {
                u.name = r.s("name");
                u.idcard = r.s("idcard");
            }
            return ok(null);
        });

        // Keeps the picture and serves it under /office/avatar/.
        b.on("userHandler/uploadAvatar", r -> {
            User u = s.need(r.s("phone"), false);
            String file = u.id + "-" + s.nextId() + ".png";
            s.avatars.put(file, Base64.getMimeDecoder().decode(r.s("imgBase64Str")));
            u.avatar = "http://127.0.0.1:" + b.port() + "/office/avatar/" + file;
            return ok(s.record(u));
        });

        b.on("userHandler/bindDevice", r -> bindDevice(s, r, false));
        b.on("businessHandler/businessUserbindDevice", r -> bindDevice(s, r, true));

        b.on("userHandler/getVerifyStatus", r -> {
            User u = s.user(r.s("userId"));
            return ok(u.verified ? map("status", "1", "name", u.name, "idcard", u.idcard) : map("status", "0"));
        });

        // The verification fee: "0" with an order for Alipay, "1" when already paid.
        b.on("aliPayHandler/createOrder", r -> {
            User u = s.user(r.s("userId"));
            String idcard = r.s("idcard");
            for (User o : s.users.values())
                if (o.verified && (o == u || idcard.equalsIgnoreCase(o.idcard))) throw fail("5555", "身份信息已经存在");
            u.pendingName = r.s("name");
            u.pendingIdcard = idcard;
            if (u.feePaid) throw fail("1", "已支付认证费用");
            return ok(map("payInfo", "out_trade_no=RZ" + u.id + "&total_amount=1.50&subject=实名认证"));
        });

        b.on("smsHandler/getVerifyRZCode", r -> {
            s.user(r.s("userId"));
            return map("code", "0", "verifyToken", UUID.randomUUID().toString(), "requestId", UUID.randomUUID().toString());
        });

        b.on("userHandler/updateVerifyStatus", r -> {
            User u = s.user(r.s("userId"));
            if (u.pendingName == null) throw fail("-1", "没有待认证的身份信息");
            u.verified = true;
            u.name = u.pendingName;
            u.idcard = u.pendingIdcard;
            return ok(null);
        });

        // Back office: the payment platform's notice that the fee is paid (Alipay's stand-in never pays).
        b.on("office/markFeePaid", r -> {
            s.user(r.s("userId")).feePaid = true;
            return ok(null);
        });

        b.on("office/freeze", r -> {
            for (User u : s.users.values()) if (u.phone.equals(r.s("phone"))) u.frozen = true;
            return ok(null);
        });
    }

    /** type "1" binds macIp, "2" unbinds; needs the SMS code and the ID number's last six. */
    private static Object bindDevice(Store s, Req r, boolean business) {
        User u = s.need(r.s("phone"), business);
        s.checkCode(u.phone, r.s("vCode"));
        s.checkIdTail(u, r.s("idcard"));
        if ("1".equals(r.s("type")) && r.s("macIp").trim().isEmpty()) throw fail("-1", "设备号不能为空");
        u.device = "1".equals(r.s("type")) ? r.s("macIp") : null;
        return ok(null);
    }
}
