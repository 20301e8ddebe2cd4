/*
 * Robolectric tests that drive the city agent, tea, tea garden and team screens against
 * TestServer's backend. Setup goes straight through the API client, using one timestamp and
 * signature per test instance. user() registers a user and can verify it, agent() turns a verified
 * user into a city agent, and giver() adds a pay password, an optional device binding and the
 * daily reward. Screens open only after a real login through the login screen. The helpers read
 * list sizes, rows and texts, or drag to load pages. Names carry a number from IDS, so searches by
 * name find only this run's agents.
 */
package com.norveren.lstea;

import static com.norveren.lstea.Screens.click;
import static com.norveren.lstea.Screens.next;
import static com.norveren.lstea.Screens.snack;
import static com.norveren.lstea.Screens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.norveren.lstea.adapter.EdAdapter;
import com.norveren.lstea.adapter.ItemAdapter;
import com.norveren.lstea.service.HttpServiceClientJava;
import com.norveren.lstea.utils.DeviceUuidFactory;
import com.norveren.lstea.utils.HelpUtils;
import com.norveren.lstea.utils.MD5Util;
import com.norveren.lstea.views.MainActivity;
import com.norveren.lstea.views.citynginx.CityNginxActivity;
import com.norveren.lstea.views.citynginx.CityNginxDetailsActivity;
import com.norveren.lstea.views.citynginx.GiveVarActivity;
import com.norveren.lstea.views.main2.BusSafeSettingActivity;
import com.norveren.lstea.views.main2.GiveActivity;
import com.norveren.lstea.views.mine.ApplyNginxActivity;
import com.norveren.lstea.views.mine.BindUnBindActivity;
import com.norveren.lstea.views.mine.GoodDetailsActivity;
import com.norveren.lstea.views.mine.MyTeaActivity;
import com.norveren.lstea.views.mine.MyTeaGardenActivity;
import com.norveren.lstea.views.mine.MyTeamActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** City agents (applying, the list, giving them tea), my tea, the tea garden and my team. */
@RunWith(RobolectricTestRunner.class)
public class AgentsAndTeaTest {
    /**
     * Shared by every test in the run. A fresh number in each agent name keeps the name lookup in
     * agent(), and the search test, from matching agents made by other tests.
     */
    private static final AtomicInteger IDS = new AtomicInteger();
    private final HttpServiceClientJava.PSApiInterface api = TestServer.api();
    /**
     * Fixed when the test instance is created and reused for every API call in that test; the
     * signature is derived from this timestamp alone.
     */
    private final long ts = HelpUtils.getCurrentTime();
    private final String sign = HelpUtils.sign(ts);

    /** phone, numeric id, display ID, invitation code and (when verified) ID number of a user. */
    private record User(String phone, String id, String sysId, String code, String idcard) {
        /**
         * Takes the characters from index 12 on, which for an 18-character ID number are the last
         * six the screens ask for. It only works for users made with a name, since idcard is null
         * otherwise.
         */
        String tail() {
            return idcard.substring(12);
        }
    }

    @Before
    public void grantPhoneState() {
        // Granted before each test so BindUnBindActivity does not close itself over a refused
        // permission.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
    }

    /** A new ordinary user (password pass123) invited by inviteCode; verified under name unless it is null. */
    private User user(String name, String inviteCode) {
        // Login type 1 is the ordinary-user login, the same type the login helper uses to reach
        // MainActivity. Its data supplies the ids kept in User.
        String phone = TestServer.register("pass123", inviteCode);
        var data = api.getLogin(1, ts, sign, phone, MD5Util.getMD5("pass123")).blockingFirst().getData();
        String idcard = null;
        if (name != null) {
            idcard = TestServer.idNumber();
            api.createOrder(ts, sign, data.getId(), name, idcard).blockingFirst();
            // Verification is asserted because some screens refuse unverified users, as the first
            // test shows.
            assertEquals("0", api.updateVerifyStatus(ts, sign, data.getId()).blockingFirst().getCode());
        }
        return new User(phone, data.getId(), data.getUserSysId(), data.getInvitation_code(), idcard);
    }

    /** A new city agent of realName in a city and area of 浙江省; returns its id in the agent list. */
    private String agent(String realName, String city, String area) {
        User u = user(realName, "");
        assertEquals("0", api.createCityAgent(ts, sign, u.id(), "浙江省", city, area).blockingFirst().getCode());
        // Takes the first hit of a ten-row search by real name, which is why callers make that
        // name unique.
        return api.getBusinessUsersByParam(ts, sign, realName, 0, 10).blockingFirst().getData().get(0).getId();
    }

    /** Logs the user in through the login screen, so the stored user is the real one. */
    private static void login(User u) {
        // Fails unless the login leads to MainActivity. That screen is closed at once, because
        // only the stored login is needed.
        next(Screens.login(1, u.phone(), "pass123"), MainActivity.class).finish();
    }

    /** A verified user with pay password 654321, this device bound and the daily 10 tea, logged in. */
    private User giver(boolean bound) {
        User u = user("赵六", "");
        // Uses a fresh SMS code from the test server. The pay password is stored as the MD5 of
        // 654321, the value later typed on the details screen.
        assertEquals("0", api.updatePaypwd(ts, sign, u.id(), TestServer.sms(u.phone()), MD5Util.getMD5("654321")).blockingFirst().getCode());
        if (bound) {
            // The same UUID source the bind screen falls back to, so the bound id matches what the
            // app computes when it has no telephony id.
            String device = new DeviceUuidFactory(RuntimeEnvironment.getApplication()).getDeviceUuid().toString();
            assertEquals("0", api.bindDevice(ts, sign, u.phone(), device, u.tail(), TestServer.sms(u.phone()), "1").blockingFirst().getCode());
        }
        // The daily reward supplies the 10 tea that the later screens expect.
        api.getReward(ts, sign, u.phone()).blockingFirst();
        login(u);
        return u;
    }

    private String tea(String id) {
        // Param1 of the tea value holds the tea count as a string.
        return api.getTeaValueByBUserId(ts, sign, id).blockingFirst().getData().getParam1();
    }

    private static int rows(Activity screen, int list) {
        RecyclerView.Adapter<?> adapter = ((RecyclerView) screen.findViewById(list)).getAdapter();
        // -1 marks a list that has no adapter yet, which keeps it apart from an empty list (0) in
        // the waits below.
        return adapter == null ? -1 : adapter.getItemCount();
    }

    private static View row(Activity screen, int list, int position) {
        // Idling first lets pending layout run. A position that is not laid out has no view
        // holder, so callers scroll to it before asking.
        Screens.idle();
        return ((RecyclerView) screen.findViewById(list)).findViewHolderForAdapterPosition(position).itemView;
    }

    /** The text of a view on a screen, a dialog or a row. */
    private static String text(Object in, int id) {
        // Chooses the lookup by the kind of container: an activity, a dialog, or else a view such
        // as a list row.
        View view = in instanceof Activity a ? a.findViewById(id) : in instanceof Dialog d ? d.findViewById(id) : ((View) in).findViewById(id);
        return ((TextView) view).getText().toString();
    }

    private static <T extends View> List<T> views(View root, Class<T> type, List<T> found) {
        // Walks the tree depth-first but does not search inside a ListView. Only the ListViews
        // themselves are collected, not their rows.
        if (type.isInstance(root)) found.add(type.cast(root));
        if (root instanceof ViewGroup && !(root instanceof ListView)) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) views(((ViewGroup) root).getChildAt(i), type, found);
        }
        return found;
    }

    /** Drags a finger over the view from one height to another and lets go. */
    private static void drag(View view, float from, float to) {
        Screens.swipe(view, from, to);
        // The 300 ms idle lets the release, and any load it starts, run before the test checks
        // anything.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
    }

    /** Picks 浙江省 宁波市 鄞州区 in the region picker. */
    private static void pickRegion(ApplyNginxActivity apply) {
        click(apply, R.id.address);
        View picker = Screens.dialog().getWindow().getDecorView();
        for (ListView level : views(picker, ListView.class, new ArrayList<>())) {
            // Clicks position 1, the second entry, at every level; with the region data in
            // province.json this gives 浙江省 宁波市 鄞州区.
            level.performItemClick(null, 1, 1);
        }
        ArrayList<View> ok = new ArrayList<>();
        // The confirm button is found by its text 确定, and the first match is pressed.
        picker.findViewsWithText(ok, "确定", View.FIND_VIEWS_WITH_TEXT);
        click(ok.get(0));
    }

    @Test
    public void aVerifiedUserAppliesOnceAndLogsInAsAnAgent() {
        User u = user("钱七", "");
        login(u);
        ApplyNginxActivity apply = Screens.start(ApplyNginxActivity.class);
        // With nothing picked, applying must stop on the client before any request is sent.
        click(apply, R.id.btn_ok);
        snack(apply, "请选择地区");
        pickRegion(apply);
        assertEquals("浙江省宁波市鄞州区", text(apply, R.id.address));
        click(apply, R.id.btn_ok);
        Screens.toast("申请成功");
        assertTrue(apply.isFinishing());
        var listed = api.getBusinessUsersByParam(ts, sign, "钱七", 0, 10).blockingFirst().getData();
        assertEquals(1, listed.size());
        // The agent's listed name is the city and area joined together, not the user's name.
        assertEquals("宁波市鄞州区", listed.get(0).getName());

        ApplyNginxActivity again = Screens.start(ApplyNginxActivity.class);
        pickRegion(again);
        click(again, R.id.btn_ok);
        // The server refuses a second application. The same phone now logs in as an agent (type 2)
        // and lands on BusSafeSettingActivity.
        snack(again, "已申请过城市代理");
        next(Screens.login(2, u.phone(), "pass123"), BusSafeSettingActivity.class);

        // A fresh unverified user is refused with the verification message.
        login(user(null, ""));
        ApplyNginxActivity unverified = Screens.start(ApplyNginxActivity.class);
        pickRegion(unverified);
        click(unverified, R.id.btn_ok);
        snack(unverified, "请先完成实名认证");
    }

    @Test
    public void agentListGroupsByLetterJumpsFromTheSideBarAndSearches() {
        String tag = "孙" + IDS.incrementAndGet();
        // Sixteen agents, eight in 杭州市 and eight in 温州市, all sharing this run's tag.
        for (int i = 0; i < 8; i++) {
            agent(tag + "杭" + i, "杭州市", "西湖区");
            agent(tag + "温" + i, "温州市", "鹿城区");
        }
        login(user(null, ""));
        CityNginxActivity list = Screens.start(CityNginxActivity.class);
        // Waits until the list holds more rows than the 16 agents created here.
        TestServer.waitFor(() -> rows(list, R.id.recycler_list) > 16);
        RecyclerView rv = list.findViewById(R.id.recycler_list);
        ItemAdapter adapter = (ItemAdapter) rv.getAdapter();
        String letters = "";
        for (int i = 0; i < adapter.getItemCount(); i++) letters += adapter.getSortLetters(i);
        // The section letters must run in alphabetical order, start with B and end with any #. At
        // least eight rows each must sit under H and under W.
        assertTrue(letters, letters.matches("B+C*D*E*F*G*H{8,}I*J*K*L*M*N*O*P*Q*R*S*T*U*V*W{8,}X*Y*Z*#*"));
        LinearLayoutManager layout = (LinearLayoutManager) rv.getLayoutManager();
        assertEquals(0, layout.findFirstVisibleItemPosition());
        View bar = list.findViewById(R.id.bar_list);
        // The bar is treated as 27 equal slots, A to Z and then #. H is slot 7, so its middle lies
        // at height × 7.5 / 27; a 540 px bar gives 150.
        float y = bar.getHeight() * ("ABCDEFGHIJKLMNOPQRSTUVWXYZ#".indexOf('H') + 0.5f) / 27;
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, y, 0));
        Screens.idle();
        int h = letters.indexOf('H');
        assertEquals(h, layout.findFirstVisibleItemPosition());
        // Only the first row of the H group has a header decoration above it; the next row has
        // none.
        assertTrue(layout.getTopDecorationHeight(layout.findViewByPosition(h)) > 0);
        assertEquals(0, layout.getTopDecorationHeight(layout.findViewByPosition(h + 1)));

        type(list, R.id.et_search, tag + "温3");
        click(list, R.id.btn_search);
        // Searching by the full unique name narrows the list to one row.
        TestServer.waitFor(() -> rows(list, R.id.recycler_list) == 1);
        click(row(list, R.id.recycler_list, 0));
        CityNginxDetailsActivity details = next(list, CityNginxDetailsActivity.class);
        assertEquals(tag + "温3", text(details, R.id.name));
        assertEquals("温州市鹿城区", text(details, R.id.area));
        assertEquals("浙江省温州市鹿城区", text(details, R.id.address));
    }

    private CityNginxDetailsActivity details(String agentId) {
        // The details screen takes the agent id as the "id" extra.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CityNginxDetailsActivity.class).putExtra("id", agentId);
        CityNginxDetailsActivity details = Screens.start(CityNginxDetailsActivity.class, intent);
        // The count label reading 拥有数量：10 is taken as the sign that the screen has loaded.
        TestServer.waitFor(() -> text(details, R.id.tv_num).equals("拥有数量：10"));
        return details;
    }

    @Test
    public void givingTeaToAnAgentShowsTheFeeAndMovesTheNetAmount() {
        String agentId = agent("周" + IDS.incrementAndGet(), "杭州市", "滨江区");
        User u = giver(true);
        api.getLevelValueByAd(ts, sign, u.id(), "3", "").blockingFirst();
        CityNginxDetailsActivity details = details(agentId);
        click(details, R.id.btn_next);
        // Missing fields are reported one at a time: first the count, then the pay password, then
        // the ID tail.
        snack(details, "请输入茶青数量");
        type(details, R.id.give_num, "5");
        click(details, R.id.btn_next);
        snack(details, "请输入支付密码");
        type(details, R.id.et_pwd, "654321");
        click(details, R.id.btn_next);
        snack(details, "请输入身份证后六位");
        type(details, R.id.et_vcode_six, u.tail());
        click(details, R.id.btn_next);
        TestServer.waitFor(() -> Screens.dialog() instanceof AlertDialog);
        AlertDialog confirm = (AlertDialog) Screens.dialog();
        // For 5 tea, the dialog shows a fee of 1, an experience cost of 1 and a net 4 reaching the
        // agent.
        assertEquals("本次赠送茶青数量  5\n\n将扣除手续费  1\n\n扣除经验值  1\n\n实际到账  4\n\n确定转出？",
                text(confirm, android.R.id.message));
        click(confirm.getButton(DialogInterface.BUTTON_POSITIVE));

        GiveVarActivity give = next(details, GiveVarActivity.class);
        assertTrue(details.isFinishing());
        // For an 11-digit phone, substring(8) leaves the last three digits, so the mask matches
        // the bind screen's.
        assertEquals(u.phone().substring(0, 3) + "*****" + u.phone().substring(8), text(give, R.id.phone));
        click(give, R.id.btn_ok);
        snack(give, "请输入验证码");
        String old = TestServer.backend().smsCode(u.phone());
        click(give, R.id.btn_get_num);
        // Waits until the server has issued a new code, so the old one is known to be stale when
        // it is typed.
        TestServer.waitFor(() -> !old.equals(TestServer.backend().smsCode(u.phone())));
        type(give, R.id.var_code, old);
        click(give, R.id.btn_ok);
        snack(give, "验证码错误");
        type(give, R.id.var_code, TestServer.backend().smsCode(u.phone()));
        click(give, R.id.btn_ok);
        Screens.toast("赠送成功");
        assertTrue(give.isFinishing());
        // The giver keeps 5 of the 10, the agent receives the net 4, and param3 of the giver's
        // task values reads 4.
        assertEquals("5", tea(u.id()));
        assertEquals("4", tea(agentId));
        assertEquals("4", api.getTaskParams(ts, sign, u.phone()).blockingFirst().getData().getParam3());
    }

    @Test
    public void givingNeedsTheRightPayPasswordAndABoundDevice() {
        String agentId = agent("吴" + IDS.incrementAndGet(), "宁波市", "海曙区");
        User u = giver(false);
        CityNginxDetailsActivity details = details(agentId);
        type(details, R.id.give_num, "5");
        type(details, R.id.et_pwd, "111111");
        type(details, R.id.et_vcode_six, u.tail());
        click(details, R.id.btn_next);
        // The pay password is checked before the device binding.
        snack(details, "支付密码错误");
        type(details, R.id.et_pwd, "654321");
        click(details, R.id.btn_next);
        TestServer.waitFor(() -> Screens.dialog() instanceof AlertDialog && Screens.dialog().isShowing());
        AlertDialog unbound = (AlertDialog) Screens.dialog();
        assertEquals("暂未绑定设备，请先绑定设备",
                text(unbound, android.R.id.message));
        click(unbound.getButton(DialogInterface.BUTTON_POSITIVE));
        // Agreeing opens the bind screen while the details screen stays open behind it.
        next(details, BindUnBindActivity.class);
        assertFalse(details.isFinishing());

        // Closed while its check is on the way, the screen shows no dialog when the answer comes.
        ActivityController<CityNginxDetailsActivity> left = Robolectric.buildActivity(CityNginxDetailsActivity.class, details.getIntent()).setup();
        type(left.get(), R.id.give_num, "5");
        type(left.get(), R.id.et_pwd, "654321");
        type(left.get(), R.id.et_vcode_six, u.tail());
        // Counts the dialogs shown so far, so a dialog from the destroyed screen would show up as
        // an increase.
        int shown = ShadowDialog.getShownDialogs().size();
        left.get().findViewById(R.id.btn_next).performClick();
        // The screen is destroyed right after the click, before the reply is handled.
        left.pause().stop().destroy();
        Screens.settle(500);
        assertEquals(shown, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void myTeaShowsTheTeaAndItsHistory() throws Exception {
        User u = user(null, "");
        api.getReward(ts, sign, u.phone()).blockingFirst();
        login(u);
        MyTeaActivity tea = Screens.start(MyTeaActivity.class);
        TestServer.waitFor(() -> rows(tea, R.id.listview) == 1);
        // The daily reward alone gives 10 tea and one history row.
        assertEquals("10", text(tea, R.id.tv_tea_num));
        View row = row(tea, R.id.listview, 0);
        assertEquals("每日领取", text(row, R.id.name));
        assertEquals("+10", text(row, R.id.count));

        // Ten rows a page; a page that fails is asked for again by the next pull.
        for (int i = 0; i < 10; i++) TestServer.office("addTea?phone=" + u.phone() + "&count=1");
        MyTeaActivity paged = Screens.start(MyTeaActivity.class);
        // There are now 11 history rows, but the first page holds only 10.
        TestServer.waitFor(() -> rows(paged, R.id.listview) == 10);
        ((RecyclerView) paged.findViewById(R.id.listview)).scrollToPosition(9);
        Screens.idle();
        TestServer.office("failNext?path=mallHandler/getUserTeaHistoryList");
        // An upward drag at the bottom of the scroll view asks for the next page; this first
        // request fails with the injected error.
        drag(paged.findViewById(R.id.activity_scrollview), 300, 10);
        Screens.toast("HTTP 500 Internal Server Error");
        // The second pull comes a second later, after the first one has settled.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        drag(paged.findViewById(R.id.activity_scrollview), 300, 10);
        TestServer.waitFor(() -> rows(paged, R.id.listview) == 11);
        ((RecyclerView) paged.findViewById(R.id.listview)).scrollToPosition(10);
        // The 11th row is the daily reward, the oldest entry, which shows the list runs newest
        // first.
        assertEquals("每日领取", text(row(paged, R.id.listview, 10), R.id.name));
    }

    private MyTeaGardenActivity garden(User u, int ads) {
        // Gives the daily reward and the requested number of ad views, logs in, and waits until
        // the tea counter shows 10 and the first tab has three tasks.
        api.getReward(ts, sign, u.phone()).blockingFirst();
        for (int i = 0; i < ads; i++) api.getLevelValueByAd(ts, sign, u.id(), "3", "").blockingFirst();
        login(u);
        MyTeaGardenActivity garden = Screens.start(MyTeaGardenActivity.class);
        TestServer.waitFor(() -> "10".equals(text(garden, R.id.param1)) && rows(garden, R.id.listview1) == 3);
        return garden;
    }

    @Test
    public void teaGardenShowsCountersAndAClaimedTaskMovesToInProgress() {
        MyTeaGardenActivity garden = garden(user(null, ""), 2);
        assertEquals("10", text(garden, R.id.param2));
        assertEquals("10", text(garden, R.id.param3));
        assertEquals("10", text(garden, R.id.param4));
        View claim = row(garden, R.id.listview1, 0);
        String task = text(claim, R.id.name);
        // Claiming the first task removes it from the first tab.
        click(claim.findViewById(R.id.btn_get));
        Screens.toast("领取成功");
        assertEquals(2, rows(garden, R.id.listview1));

        // The first child of the tab layout holds the tab views, in the order 0, 1, 2.
        ViewGroup tabs = (ViewGroup) ((ViewGroup) garden.findViewById(R.id.tl_6)).getChildAt(0);
        click(tabs.getChildAt(1));
        assertEquals(View.GONE, garden.findViewById(R.id.listview1).getVisibility());
        assertEquals(View.VISIBLE, garden.findViewById(R.id.listview2).getVisibility());
        assertEquals(0, rows(garden, R.id.listview2));
        // A downward drag refreshes the second tab, which stays empty until then.
        drag(garden.findViewById(R.id.activity_scrollview), 10, 400);
        TestServer.waitFor(() -> rows(garden, R.id.listview2) == 1);
        assertEquals(task + "/进行中", text(row(garden, R.id.listview2, 0), R.id.name));
        click(tabs.getChildAt(2));
        assertEquals(View.VISIBLE, garden.findViewById(R.id.listview3).getVisibility());
        assertEquals(0, rows(garden, R.id.listview3));
    }

    @Test
    public void teaGardenDetailRowsOpenTheirHistoriesWithPaging() throws Exception {
        MyTeaGardenActivity garden = garden(user(null, ""), 12);
        // Four detail buttons, each with its expected header and first-page size. The tea history
        // has one row; after twelve ad views the other three histories each fill a page of 10.
        int[] buttons = {R.id.btn_chaqing_details, R.id.btn_huoyuedu_details, R.id.btn_jingyanzhi_details, R.id.btn_shengyujiangli};
        String[] headers = {"当前茶青:10", "当前活跃度:60", "当前经验值:60", "当前剩余奖励:60"};
        int[] sizes = {1, 10, 10, 10};
        for (int i = 0; i < 4; i++) {
            click(garden, buttons[i]);
            GoodDetailsActivity details = next(garden, GoodDetailsActivity.class);
            assertEquals(headers[i], text(details, R.id.name));
            int size = sizes[i];
            TestServer.waitFor(() -> rows(details, R.id.listview) == size);
            // Only the experience history (index 2) is paged: 12 rows, 10 at first and 2 more
            // after a failed pull and a repeated one.
            if (i == 2) {
                RecyclerView list = details.findViewById(R.id.listview);
                list.scrollToPosition(9);
                Screens.idle();
                // A page that fails is asked for again by the next pull.
                TestServer.office("failNext?path=userHandler/getLevelHistoryList");
                drag(details.findViewById(R.id.activity_scrollview), 300, 10);
                Screens.toast("HTTP 500 Internal Server Error");
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
                drag(details.findViewById(R.id.activity_scrollview), 300, 10);
                TestServer.waitFor(() -> rows(details, R.id.listview) == 12);
            }
        }
    }

    @Test
    public void teaGardenPagesTheDoneTasksAcrossTabSwitches() throws Exception {
        User u = user(null, "");
        for (int round = 0; round < 4; round++) {
            // Each round takes tasks of types 1, 2 and 3 and then finishes them on the server, so
            // four rounds give 12 done tasks.
            for (String type : new String[]{"1", "2", "3"}) api.getTaskParam(ts, sign, u.phone(), type).blockingFirst();
            TestServer.office("finishTasks?phone=" + u.phone());
        }
        MyTeaGardenActivity garden = garden(u, 0);
        ViewGroup tabs = (ViewGroup) ((ViewGroup) garden.findViewById(R.id.tl_6)).getChildAt(0);
        click(tabs.getChildAt(2));
        // The first page of done tasks holds 10, and the pull adds the last 2.
        TestServer.waitFor(() -> rows(garden, R.id.listview3) == 10);
        RecyclerView done = garden.findViewById(R.id.listview3);
        done.scrollToPosition(9);
        Screens.idle();
        drag(garden.findViewById(R.id.activity_scrollview), 300, 10);
        TestServer.waitFor(() -> rows(garden, R.id.listview3) == 12);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        // Back on the tab after another one, the next pull brings no task twice.
        click(tabs.getChildAt(0));
        click(tabs.getChildAt(2));
        Screens.settle(500);
        // Scrolls to whichever row is last now, so the pull asks for the page after it.
        done.scrollToPosition(rows(garden, R.id.listview3) - 1);
        Screens.idle();
        drag(garden.findViewById(R.id.activity_scrollview), 300, 10);
        // Waits for the reply, then settles, so a late duplicate page would have arrived before
        // the count is checked.
        TestServer.waitFor(() -> rows(garden, R.id.listview3) >= 12);
        Screens.settle(500);
        assertEquals(12, rows(garden, R.id.listview3));

        // Another garden screen leaves this one's rows with this screen.
        Screens.start(MyTeaGardenActivity.class);
        assertSame(garden, ((EdAdapter) done.getAdapter()).c);
    }

    @Test
    public void givingFromTheGardenWaitsSevenDaysAfterSignUp() throws Exception {
        User u = user(null, "");
        MyTeaGardenActivity garden = garden(u, 0);
        click(garden, R.id.btn_send);
        // A new user is refused. After the sign-up date moves eight days back, the same button
        // opens GiveActivity with the tea count of 10 as its "count" extra.
        snack(garden, "您注册未满7天，暂时无法使用该功能哦！");
        TestServer.office("setSignupDaysAgo?phone=" + u.phone() + "&days=8");
        click(garden, R.id.btn_send);
        assertEquals("10", next(garden, GiveActivity.class).getIntent().getStringExtra("count"));
    }

    @Test
    public void myTeamShowsTheInviterTheMembersAndTheirTotals() {
        // a invites b and b invites c; c then gets the daily reward and one ad view.
        User a = user(null, "");
        User b = user(null, a.code());
        User c = user(null, b.code());
        api.getReward(ts, sign, c.phone()).blockingFirst();
        api.getLevelValueByAd(ts, sign, c.id(), "3", "").blockingFirst();

        login(b);
        MyTeamActivity team = Screens.start(MyTeamActivity.class);
        // Seen by b, the team has one member, c. The counters read 1, 10, 5 and 5, the inviter
        // block shows a's ID at Lv0, and c's row shows Lv5.
        TestServer.waitFor(() -> rows(team, R.id.listview) == 1 && text(team, R.id.parm1).equals("1"));
        assertEquals("10", text(team, R.id.parm2));
        assertEquals("5", text(team, R.id.parm3));
        assertEquals("5", text(team, R.id.parm4));
        assertEquals("ID：" + a.sysId(), text(team, R.id.id_code));
        assertEquals("Lv0", text(team, R.id.live));
        View member = row(team, R.id.listview, 0);
        assertEquals("ID：" + c.sysId(), text(member, R.id.id_code));
        assertEquals("Lv5", text(member, R.id.live));

        login(a);
        MyTeamActivity top = Screens.start(MyTeamActivity.class);
        TestServer.waitFor(() -> rows(top, R.id.listview) == 1);
        // a has no inviter, so the inviter block is hidden, and only the direct member b is
        // listed, not c.
        assertEquals(View.GONE, top.findViewById(R.id.user_layout).getVisibility());
        assertEquals("ID：" + b.sysId(), text(row(top, R.id.listview, 0), R.id.id_code));
    }
}
