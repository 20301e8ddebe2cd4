// Backend stand-in (part of stubs, not the real service): goods, addresses, orders paid in tea,
// refunds and logistics; the back office ships orders through /office/shipOrder.
package backend;

import backend.Store.Good;
import backend.Store.User;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static backend.Backend.fail;
import static backend.Backend.map;
import static backend.Backend.ok;
import static backend.Backend.page;

final class MallApi {
    /** An address (getAllAddressList shape). */
    static final class Address {
        int id;
        String name, phone, address;
        transient int userId;
    }

    static final class Order {
        String orderId, name, phone, address, status = "0", kuaidiNo, kuaidiCompany, timeStr;
        int userId, count;
        long total;
        Good good;
        final List<Map<String, Object>> trace = new ArrayList<>();
    }

    private final List<Address> addresses = new ArrayList<>();
    private final List<Order> orders = new ArrayList<>();

    private MallApi() {
    }

    static void register(Backend b) {
        Store s = b.store;
        MallApi m = new MallApi();

        b.on("mallHandler/getAllCargoList", r -> ok(page(s.seed.goods, r)));

        b.on("mallHandler/getAllAddressList", r -> ok(m.addressesOf(s.user(r.s("userId")))));

        // The first address of a user becomes the default one.
        b.on("mallHandler/createAddress", r -> {
            User u = s.user(r.s("userId"));
            Address a = new Address();
            a.id = s.nextId();
            a.userId = u.id;
            a.name = r.s("name");
            a.phone = r.s("phone");
            a.address = r.s("address");
            m.addresses.add(a);
            if (u.defaultAddress == 0) u.defaultAddress = a.id;
            return ok(null);
        });

        b.on("mallHandler/updateAddress", r -> {
            Address a = m.address(r.s("addressId"));
            a.name = r.s("name");
            a.phone = r.s("phone");
            a.address = r.s("address");
            return ok(null);
        });

        // Deleting the default address makes the user's oldest remaining one the default.
        b.on("mallHandler/deleteAddress", r -> {
            Address a = m.address(r.s("addressId"));
            m.addresses.remove(a);
            User u = s.users.get(a.userId);
            if (u.defaultAddress == a.id) {
                List<Address> rest = m.addressesOf(u);
                u.defaultAddress = rest.isEmpty() ? 0 : rest.get(0).id;
            }
            return ok(null);
        });

        b.on("mallHandler/setAddressFirst", r -> {
            User u = s.user(r.s("userId"));
            Address a = m.address(r.s("addressId"));
            if (a.userId != u.id) throw fail("-1", "地址不存在");
            u.defaultAddress = a.id;
            return ok(null);
        });

        b.on("mallHandler/getAddressFirst", r -> {
            User u = s.user(r.s("userId"));
            if (u.defaultAddress == 0) throw fail("-1", "暂无收货地址");
            return ok(m.address("" + u.defaultAddress));
        });

        // Pays count goods in tea (price times count) after the SMS code and the pay password.
        b.on("mallHandler/makeUserOrder", r -> {
            User u = s.user(r.s("userId"));
            s.checkCode(u.phone, r.s("vCode"));
            s.checkPayPwd(u, r.s("payPasswd"));
            Good g = null;
            for (Good x : s.seed.goods) if (("" + x.id).equals(r.s("cargoId"))) g = x;
            if (g == null) throw fail("-1", "商品不存在");
            Address a = m.address(r.s("addressId"));
            if (a.userId != u.id) throw fail("-1", "地址不存在");
            int count = r.i("count");
            if (count <= 0) throw fail("-1", "兑换数量不能为0");
            long total = Long.parseLong(g.price) * count;
            if (total > u.tea) throw fail("-1", "茶青不足");
            s.addTea(u, -total, "兑换 " + g.name);
            Order o = new Order();
            o.orderId = "" + s.nextId();
            o.userId = u.id;
            o.good = g;
            o.count = count;
            o.total = total;
            o.name = a.name;
            o.phone = a.phone;
            o.address = a.address;
            o.timeStr = Store.now();
            m.orders.add(0, o);
            return ok(null);
        });

        // status 100 all, "0" waiting to ship, "1" shipped.
        b.on("mallHandler/getOrderListByStatus", r -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Order o : m.orders)
                if (("" + o.userId).equals(r.s("userId")) && ("100".equals(r.s("status")) || o.status.equals(r.s("status"))))
                    rows.add(map("orderId", o.orderId, "cargoName", o.good.name, "icon", o.good.icon_url1,
                            "cargoPrice", o.good.price, "orderCount", "" + o.count, "orderPrice", "" + o.total,
                            "status", o.status, "timeStr", o.timeStr));
            return ok(page(rows, r));
        });

        b.on("mallHandler/getOrderDetailsById", r -> {
            Order o = m.order(r.s("orderId"));
            return ok(map("name", o.name, "phone", o.phone, "address", o.address, "icon", o.good.icon_url1,
                    "cargoPrice", o.good.price, "orderCount", "" + o.count, "orderPrice", "" + o.total,
                    "status", o.status, "kuaidiNo", o.kuaidiNo, "kuaidiCompany", o.kuaidiCompany));
        });

        // Refund of an order not shipped yet: the tea goes back and the order is removed.
        b.on("mallHandler/tuikuan", r -> {
            Order o = m.order(r.s("orderId"));
            if (!"0".equals(o.status)) throw fail("-1", "订单已发货，无法退款");
            m.orders.remove(o);
            s.addTea(s.users.get(o.userId), o.total, "退款 " + o.good.name);
            return ok(null);
        });

        b.on("mallHandler/getWuliuMsg", r -> ok(m.order(r.s("orderId")).trace));

        // Back office: credits an ordinary user's tea (a purchase or promotion made outside the app).
        b.on("office/addTea", r -> {
            s.addTea(s.need(r.s("phone"), false), r.i("count"), "后台充值");
            return ok(null);
        });

        // Back office: ships an order with a carrier and tracking number.
        b.on("office/shipOrder", r -> {
            Order o = m.order(r.s("orderId"));
            o.status = "1";
            o.kuaidiCompany = r.s("company");
            o.kuaidiNo = r.s("number");
            o.trace.add(0, map("timeStr", Store.now(), "content", "商家已发货"));
            o.trace.add(0, map("timeStr", Store.now(), "content", o.kuaidiCompany + " 已揽收，运单号 " + o.kuaidiNo));
            return ok(null);
        });
    }

    private List<Address> addressesOf(User u) {
        List<Address> list = new ArrayList<>();
        for (Address a : addresses) if (a.userId == u.id) list.add(a);
        return list;
    }

    private Address address(String id) {
        for (Address a : addresses) if (("" + a.id).equals(id.trim())) return a;
        throw fail("-1", "地址不存在");
    }

    private Order order(String id) {
        for (Order o : orders) if (o.orderId.equals(id.trim())) return o;
        throw fail("-1", "订单不存在");
    }
}
