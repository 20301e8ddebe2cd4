/*
 * Robolectric tests that drive the app's news, video and daily-task screens and call the ad
 * adapter directly. Screen tests register a user, log in, open a tab and then advance the main
 * looper's virtual clock to run the per-minute countdown. They check the outcome in two places:
 * the newest activity-history remark the server returns, and the newest entries in
 * TrackingHelper.events. Adapter tests collect listener and error callbacks into a list so that
 * their order can be asserted. Clearing the FileProvider root cache lets each test's own files
 * directory be checked.
 */
package com.norveren.lstea.views.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Looper;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.kc.openset.OSETListener;
import com.kc.openset.TestContentAllianceActivity;
import com.kc.openset.adapter.MintegralAdapter;
import com.kc.openset.core.TrackingHelper;
import com.kc.openset.sdk.SDKErrorListener;
import com.norveren.lstea.R;
import com.norveren.lstea.Screens;
import com.norveren.lstea.TestServer;
import com.norveren.lstea.utils.HelpUtils;
import com.norveren.lstea.views.InfoActivity;
import com.norveren.lstea.views.MainActivity;
import com.norveren.lstea.views.ViedoActivity;

import java.io.File;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** News, video and daily-task screens, and the Mintegral adapter the ad SDK hands on to. */
@RunWith(RobolectricTestRunner.class)
public class AdScreensTest {

    /**
     * Runs every main-looper task that falls due within this many seconds of virtual time, so
     * countdown ticks and delayed closes fire without real waiting.
     */
    private static void pass(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    /**
     * Logs in with the password every test registers with and returns the MainActivity that the
     * login screen opens next.
     */
    private static MainActivity main(String phone) {
        return Screens.next(Screens.login(1, phone, "secret1"), MainActivity.class);
    }

    /**
     * Signs the current timestamp with HelpUtils.sign as the API expects, then blocks for the
     * first history entry and returns its remark.
     */
    private static String lastActivity(String phone) {
        long ts = HelpUtils.getCurrentTime();
        return TestServer.api().getActivityHistoryList(ts, HelpUtils.sign(ts), phone, 0, 1).blockingFirst()
                .getData().get(0).getRemark();
    }

    /**
     * Depth-first search for the first TextView whose text matches exactly; views that are not
     * ViewGroups end the loop at once, and null means no match anywhere below.
     */
    private static TextView find(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return (TextView) view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            TextView found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    /**
     * The newest tracking event, which is the last one appended.
     */
    private static String lastEvent() {
        return TrackingHelper.events.get(TrackingHelper.events.size() - 1);
    }

    /** FileProvider keeps the roots it first read, but each test has its own files directory. */
    private static void forgetFileProviderRoots() throws ReflectiveOperationException {
        // FileProvider's private static cache of roots, reached by reflection; the map is cleared
        // in place rather than replaced.
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }

    /** A full minute on the screen earns its reward; the countdown then starts again. */
    private static void rewardedMinute(Activity screen, String phone, String remark) {
        // The countdown starts at 60, so after 30 seconds it must show a value from 1 to 30 (for
        // example 30 or 29, depending on when the first tick falls).
        pass(30);
        int left = Integer.parseInt(Screens.text(screen, R.id.num));
        assertTrue(left > 0 && left <= 30);
        // The second 30 seconds complete the minute; the display returning to "60" shows the
        // countdown has restarted, and only then is the server's newest remark compared.
        pass(30);
        TestServer.waitFor(() -> "60".equals(Screens.text(screen, R.id.num)));
        assertEquals(remark, lastActivity(phone));
    }

    @Test
    public void newsTabShowsTheContentEntryAndRewardsReading() {
        // Each test registers a fresh phone number, so the history read by lastActivity belongs to
        // that test alone.
        String phone = TestServer.register("secret1", "");
        MainActivity main = main(phone);
        Screens.click(main, R.id.tab_info);
        InfoActivity info = Screens.next(main, InfoActivity.class);
        // The entry is found by its exact placeholder text inside the news frame; tapping it must
        // open the content activity.
        Screens.click(find(info.findViewById(R.id.fl), "内容入口（广告占位）"));
        TestContentAllianceActivity content = Screens.next(info, TestContentAllianceActivity.class);
        // A default of 0 makes a missing posId extra fail the assertion rather than pass silently.
        assertEquals(90000001L, content.getIntent().getLongExtra("posId", 0));
        rewardedMinute(info, phone, "阅读资讯");
    }

    @Test
    public void videoTabShowsTheVideoContentAndRewardsWatching() {
        String phone = TestServer.register("secret1", "");
        MainActivity main = main(phone);
        Screens.click(main, R.id.tab_video);
        ViedoActivity video = Screens.next(main, ViedoActivity.class);
        assertTrue(find(video.findViewById(R.id.content), "视频广告占位") != null);
        rewardedMinute(video, phone, "观看视频");
    }

    @Test
    public void countdownStopsWhilePausedAndStartsAgainOnResume() {
        // Built without logging in; setup() carries the activity through create, start and resume,
        // so the countdown is already running.
        ActivityController<InfoActivity> screen = Robolectric.buildActivity(InfoActivity.class).setup();
        pass(10);
        String left = Screens.text(screen.get(), R.id.num);
        // Ten seconds from a start of 60 leaves at most 50.
        assertTrue(Integer.parseInt(left) <= 50);
        screen.pause();
        // While the activity is paused, 20 more seconds must leave the shown value exactly as it
        // was.
        pass(20);
        assertEquals(left, Screens.text(screen.get(), R.id.num));
        screen.resume();
        // Resuming resets the countdown to 60 rather than continuing from the paused value.
        Screens.idle();
        assertEquals("60", Screens.text(screen.get(), R.id.num));
    }

    @Test
    public void dailyTaskRewardVideoReportsTheRewardAndLoadsTheNextAd() throws Exception {
        String phone = TestServer.register("secret1", "");
        main(phone);
        TaskActivity task = Screens.start(TaskActivity.class);
        // The request event is second to last because one more event is tracked after it; the ID
        // in it shows which reward video was requested.
        Screens.click(task, R.id.btn_see);
        assertTrue(TrackingHelper.events.get(TrackingHelper.events.size() - 2)
                .contains("/request YOUR_REWARD_VIDEO_AD_ID_1 "));
        AlertDialog ad = (AlertDialog) Screens.dialog();
        assertTrue(ad.isShowing());
        // The button stays enabled while the ad dialog is up.
        assertTrue(task.btnSee.isEnabled());
        // position moves to 1 only once the reward has been reported, so the server history is
        // read only after that.
        TestServer.waitFor(() -> task.position == 1);
        assertEquals("激励视频", lastActivity(phone));
        Screens.click(ad.getButton(AlertDialog.BUTTON_POSITIVE));
        assertFalse(ad.isShowing());

        // With position 1 the next tap requests the second reward video ID.
        Screens.click(task, R.id.btn_see);
        assertTrue(TrackingHelper.events.get(TrackingHelper.events.size() - 2)
                .contains("/request YOUR_REWARD_VIDEO_AD_ID_2 "));

        // A reward that can't be reported is told, and the next ad stays the same.
        TestServer.waitFor(() -> task.position == 2);
        // Closes the second ad's dialog before the server is told to fail the next reward report.
        Screens.click(((AlertDialog) Screens.dialog()).getButton(AlertDialog.BUTTON_POSITIVE));
        TestServer.office("failNext?path=userHandler/getLevelValueByAd");
        Screens.click(task, R.id.btn_see);
        Screens.toast("HTTP 500 Internal Server Error");
        // Because the report failed, position stays 2 and a further tap would request the same ad
        // again.
        assertEquals(2, task.position);
    }

    @Test
    public void adapterShowsSplashAndInterstitialThroughTheirListeners() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The helper's static context is pointed at this test's application before any adapter
        // call.
        TrackingHelper.context = activity.getApplicationContext();
        List<String> seen = new ArrayList<>();
        OSETListener listener = new OSETListener() {
            public void onShow() { seen.add("show"); }
            public void onClose() { seen.add("close"); }
        };
        // This listener keeps only the message, so the list mixes show and close entries with any
        // error texts in the order they arrive.
        SDKErrorListener errors = (sdk, message) -> seen.add(message);
        MintegralAdapter adapter = MintegralAdapter.getInstance();
        // initSdk runs before the FileProvider check; the roots cache is cleared after it so that
        // the check reads this test's files directory.
        adapter.initSdk(activity, "app", "key");
        forgetFileProviderRoots();
        assertTrue(adapter.checkFileProvider(activity, new File(activity.getFilesDir(), "ad.apk")));

        FrameLayout box = new FrameLayout(activity);
        adapter.showSplash(activity, "req1", "pos1", box, "place", "unit", listener, errors);
        Screens.idle();
        // The splash placeholder is added into the given container; the tracked show event carries
        // the position id, the request id and 0.
        assertTrue(find(box, "开屏广告占位") != null);
        assertEquals("http://track.adsample.example/track/event/show pos1 req1 0 huiliang", lastEvent());
        // Two seconds later the splash has removed itself and reported close after show.
        pass(2);
        assertTrue(find(box, "开屏广告占位") == null);
        assertEquals(List.of("show", "close"), seen);

        adapter.loadInterstitial(activity, "req2", "pos2", "place", "unit", listener, errors);
        Screens.idle();
        // An interstitial's show event carries 2 where the splash carried 0.
        assertEquals("http://track.adsample.example/track/event/show pos2 req2 2 huiliang", lastEvent());
        // Pressing the dialog's positive button dismisses it and reports close, completing the
        // second show/close pair.
        Screens.click(((AlertDialog) Screens.dialog()).getButton(AlertDialog.BUTTON_POSITIVE));
        assertEquals(List.of("show", "close", "show", "close"), seen);
    }

    @Test
    public void adErrorsReachTheErrorListener() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        TrackingHelper.context = activity.getApplicationContext();
        List<String> seen = new ArrayList<>();
        SDKErrorListener errors = (sdk, message) -> seen.add(sdk + ":" + message);
        MintegralAdapter adapter = MintegralAdapter.getInstance();
        // Every load is given an empty unit id and a null OSETListener; the test expects only the
        // three error callbacks, in call order.
        adapter.showSplash(activity, "r", "p", new FrameLayout(activity), "place", "", null, errors);
        adapter.loadInterstitial(activity, "r", "p", "place", "", null, errors);
        // loadRewardVideo takes its request id in a different argument position from the other two
        // loads.
        adapter.loadRewardVideo(activity, true, "p", "place", "", "r", 0, null, errors);
        Screens.idle();
        assertEquals(List.of("huiliang:unit id is empty", "huiliang:unit id is empty", "huiliang:unit id is empty"), seen);
        // A file under a directory that none of the provider's roots cover is refused.
        assertFalse(adapter.checkFileProvider(activity, new File("/nowhere/ad.apk")));
    }
}
