/*
 * Robolectric tests that drive the launcher consent dialog, the main pager, the home route and
 * attraction lists, collecting, and search through real views, then check the results in widgets
 * and in DatabaseManager. Before each test, resource.host is set to a port that was just freed, so
 * nothing listens there unless startServer replaces it with a live ResourceServer's port. Work
 * that finishes off the main thread is awaited with until, which polls while idling the main
 * looper. After each test the server is stopped, both properties are cleared, and the
 * DatabaseManager singleton is closed and its static field nulled, so tests share no open
 * database.
 */
package com.seldelix.new_trip_1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.seldelix.new_trip_1.common.App;
import com.seldelix.new_trip_1.dao.DatabaseManager;
import com.seldelix.new_trip_1.entitys.TripEntity;
import com.seldelix.new_trip_1.entitys.TripTwoEntity;
import com.seldelix.new_trip_1.ui.mime.launcher.LauncherActivity;
import com.seldelix.new_trip_1.ui.mime.main.MainActivity;
import com.seldelix.new_trip_1.ui.mime.main.fra.OneMainFragment;
import com.seldelix.new_trip_1.ui.mime.main.fra.ThreeMainFragment;
import com.seldelix.new_trip_1.ui.mime.main.trip.SearchActivity;
import com.seldelix.new_trip_1.ui.mime.main.trip.TripShowActivity;
import com.sun.net.httpserver.HttpServer;
import com.viterbi.common.baseUi.UserPrivacyOrAgreementActivity;
import com.viterbi.common.utils.SharedPreferencesUtil;
import com.yctrv.lv.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.FileReader;
import java.lang.reflect.Field;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.util.List;
import java.util.function.BooleanSupplier;

import example.resource.ResourceServer;

@RunWith(RobolectricTestRunner.class)
public class BrowseJobsTest {

    private HttpServer server;

    @Before
    public void closedHost() throws Exception {
        // Binding port 0 lets the OS choose a free port, and try-with-resources closes the socket
        // before the test runs, so connections to this host are refused.
        try (ServerSocket s = new ServerSocket(0)) {
            System.setProperty("resource.host", "127.0.0.1:" + s.getLocalPort());
        }
    }

    @After
    public void reset() throws Exception {
        // server is null in tests that never call startServer.
        if (server != null) server.stop(0);
        System.clearProperty("resource.host");
        System.clearProperty("resource.data");
        // getInstance is called before close, so if no manager existed yet, one is opened here
        // only to be closed.
        DatabaseManager.getInstance(RuntimeEnvironment.getApplication()).close();
        Field f = DatabaseManager.class.getDeclaredField("instance");
        f.setAccessible(true);
        // Clears the static instance field by reflection, so the closed manager is no longer held
        // there for the next test.
        f.set(null, null);
    }

    private void startServer() throws Exception {
        // Port 0 binds any free port, and the real port is read back from getAddress. This
        // overrides the closed host set in closedHost.
        server = ResourceServer.start(0);
        System.setProperty("resource.host", "127.0.0.1:" + server.getAddress().getPort());
    }

    /**
     * Polls up to 100 times, idling the main looper and sleeping 50 ms each round, which is about
     * five seconds. A last idle and assert then make a timeout fail as an assertion error instead
     * of hanging.
     */
    private static void until(BooleanSupplier ok) throws InterruptedException {
        for (int i = 0; i < 100 && !ok.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ok.getAsBoolean());
    }

    private static DatabaseManager db() {
        return DatabaseManager.getInstance(RuntimeEnvironment.getApplication());
    }

    /**
     * setup() takes the activity through create, start and resume, so its views exist when it is
     * returned.
     */
    private static <T extends Activity> T start(Class<T> c, Intent i) {
        return Robolectric.buildActivity(c, i).setup().get();
    }

    /**
     * Pops the next intent the activity started and checks its target class. If nothing was
     * started, i is null and getComponent throws NullPointerException.
     */
    private static Intent next(Activity a, Class<?> c) {
        Intent i = shadowOf(a).getNextStartedActivity();
        assertEquals(c.getName(), i.getComponent().getClassName());
        return i;
    }

    private static RecyclerView rec(Fragment f) {
        return f.getView().findViewById(R.id.trip_rec);
    }

    private static int count(RecyclerView r) {
        // Reports 0 while no adapter is set yet, so until can poll before the data arrives.
        return r.getAdapter() == null ? 0 : r.getAdapter().getItemCount();
    }

    private static View row(RecyclerView r, int pos) {
        // Forces a 1080×4000 px measure and layout so the RecyclerView binds holders.
        // findViewHolderForAdapterPosition returns null for an unbound position, and reading
        // itemView would then throw.
        r.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        r.layout(0, 0, 1080, 4000);
        return r.findViewHolderForAdapterPosition(pos).itemView;
    }

    /**
     * Searches only top-level fragments of the host type, then their child fragments, matching the
     * "text" argument. If none matches, it throws an AssertionError that carries the text.
     */
    private static Fragment page(FragmentActivity a, Class<? extends Fragment> host, String text) {
        for (Fragment h : a.getSupportFragmentManager().getFragments()) {
            if (!host.isInstance(h)) continue;
            for (Fragment f : h.getChildFragmentManager().getFragments()) {
                if (text.equals(f.getArguments().getString("text"))) return f;
            }
        }
        throw new AssertionError(text);
    }

    /**
     * Starts TripShowActivity from the given intent and returns its title text.
     */
    private static String title(Intent show) {
        return ((TextView) start(TripShowActivity.class, show).findViewById(R.id.teach_title)).getText().toString();
    }

    // First launch asks consent; agree opens the main screen and the next launch skips the dialog.
    @Test
    public void launchAgreeOpensMainAndIsRemembered() {
        LauncherActivity first = start(LauncherActivity.class, null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.btn_agree).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Starts MainActivity from the intent the launcher fired, and checks that it opens on page
        // 0.
        assertEquals(0, ((ViewPager2) start(MainActivity.class, next(first, MainActivity.class)).findViewById(R.id.main_page)).getCurrentItem());
        assertTrue(first.isFinishing());
        assertTrue(SharedPreferencesUtil.getArgeePrivacy(first));

        LauncherActivity second = start(LauncherActivity.class, null);
        // Still one shown dialog, the first launch's consent dialog, which proves the second
        // launch showed none.
        assertEquals(1, ShadowDialog.getShownDialogs().size());
        next(second, MainActivity.class);
    }

    // Consent rules: the two links show the terms texts; decline exits and stores nothing.
    @Test
    public void consentDeclineStoresNothingAndLinksShowTerms() {
        LauncherActivity launcher = start(LauncherActivity.class, null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Each link starts the terms activity. Its content is checked to contain the matching App
        // text.
        dialog.findViewById(R.id.tv_agreement).performClick();
        Activity terms = start(UserPrivacyOrAgreementActivity.class, next(launcher, UserPrivacyOrAgreementActivity.class));
        assertTrue(((TextView) terms.findViewById(R.id.vtb_tv_content)).getText().toString().contains(App.appTerms));
        dialog.findViewById(R.id.tv_privacy).performClick();
        Activity privacy = start(UserPrivacyOrAgreementActivity.class, next(launcher, UserPrivacyOrAgreementActivity.class));
        assertTrue(((TextView) privacy.findViewById(R.id.vtb_tv_content)).getText().toString().contains(App.appPrivacy));

        dialog.findViewById(R.id.btn_disagree).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(launcher.isFinishing());
        // Declining finishes the launcher without starting any activity.
        assertNull(shadowOf(launcher).getNextStartedActivity());
        assertFalse(SharedPreferencesUtil.getArgeePrivacy(launcher));
        start(LauncherActivity.class, null);
        // Because consent was not stored, a new launch shows a fresh dialog.
        assertTrue(ShadowDialog.getLatestDialog() != dialog && ShadowDialog.getLatestDialog().isShowing());
    }

    // Radio buttons switch the four pages, Back twice exits, the luggage defaults are seeded once.
    @Test
    public void mainPagesBackTwiceAndLuggageSeededOnce() {
        MainActivity main = start(MainActivity.class, null);
        // The first MainActivity start seeds five default luggage rows.
        assertEquals(5, db().getBaggageDao().count());
        ViewPager2 pager = main.findViewById(R.id.main_page);
        // Each radio button pairs with the page index at the same position in pages. The order
        // differs from pager order, so every click changes the page.
        int[] rbs = {R.id.rb_three, R.id.rb_my, R.id.rb_two, R.id.rb_one};
        int[] pages = {2, 3, 1, 0};
        for (int i = 0; i < rbs.length; i++) {
            main.findViewById(rbs[i]).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(pages[i], pager.getCurrentItem());
        }
        // The first Back press only shows the exit toast. The second one finishes the activity.
        main.onBackPressed();
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());

        start(MainActivity.class, null);
        // A second start does not seed again, so the count stays at 5.
        assertEquals(5, db().getBaggageDao().count());
    }

    // The home tabs list the server's routes and attractions, kept in the DB; a row opens its page.
    @Test
    public void homeListsRoutesAndAttractionsFromServerAndOpensOne() throws Exception {
        startServer();
        MainActivity main = start(MainActivity.class, null);
        RecyclerView[] lists = homeLists(main);
        RecyclerView routes = lists[0];
        RecyclerView spots = lists[1];
        // After the lists load, the server's 4 routes and 12 attractions are stored in their DAOs.
        assertEquals(4, db().getTripDao().getCount());
        assertEquals(12, db().getTripTwoDao().getCount());

        // Route row 1 starts TripShowActivity with that route as the serializable "data" extra.
        row(routes, 1).performClick();
        Intent show = next(main, TripShowActivity.class);
        TripEntity route = (TripEntity) show.getSerializableExtra("data");
        assertEquals("北京经典四日游", route.getTitle());
        Activity page = start(TripShowActivity.class, show);
        assertEquals(route.getTitle(), ((TextView) page.findViewById(R.id.teach_title)).getText().toString());
        ViewGroup box = page.findViewById(R.id.container_layout);
        // The container holds one leading child plus one child per content entry. Child 1 is the
        // first entry's text plus a trailing newline.
        assertEquals(1 + route.getContent().size(), box.getChildCount());
        assertEquals(route.getContent().get(0).getContent() + "\n", ((TextView) box.getChildAt(1)).getText().toString());
    }

    // Resource path: a closed server leaves empty lists; a code other than 10000 toasts the server's message.
    @Test
    public void resourceServerDownOrUnknownIdKeepsTheAppUp() throws Exception {
        // No server is started here, so resource.host still points at the closed port.
        MainActivity down = start(MainActivity.class, null);
        // Gives the failed request time to finish before the looper is idled and the empty list is
        // checked.
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(down.isFinishing());
        assertEquals(0, count(rec(page(down, OneMainFragment.class, "热门路线"))));

        startServer();
        // Points resource.data at a new, empty temporary directory. The assertions then expect a
        // toast that starts with the server's not-found text and no stored routes.
        System.setProperty("resource.data", Files.createTempDirectory("empty").toString());
        start(MainActivity.class, null);
        // The toast count covers the whole test, so this waits until two toasts have been shown in
        // total.
        until(() -> ShadowToast.shownToastCount() == 2);
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("数据不存在: "));
        assertEquals(0, db().getTripDao().getCount());
    }

    // Collect flips issellect, page three shows and opens the collected ones, a reload keeps them, uncollect clears.
    @Test
    public void collectShowsOnPageThreeAndOpens() throws Exception {
        startServer();
        MainActivity main = start(MainActivity.class, null);
        RecyclerView[] lists = homeLists(main);
        RecyclerView routes = lists[0];
        RecyclerView spots = lists[1];
        // Collects route row 2 and attraction row 3. The DAOs' querySelected then returns them,
        // and the route row's label changes to the collected text.
        row(routes, 2).findViewById(R.id.tv_sellect).performClick();
        row(spots, 3).findViewById(R.id.tv_sellect).performClick();
        assertEquals("云南大理丽江五日游", db().getTripDao().querySelected().get(0).getTitle());
        assertEquals("张家界", db().getTripTwoDao().querySelected().get(0).getTitle());
        assertEquals("已收藏", ((TextView) row(routes, 2).findViewById(R.id.tv_sellect)).getText().toString());

        // On page three the collected rows appear only after a load, so each list is polled until
        // it holds exactly one row.
        main.findViewById(R.id.rb_three).performClick();
        RecyclerView myRoutes = rec(page(main, ThreeMainFragment.class, "旅行路线"));
        until(() -> count(myRoutes) == 1);
        row(myRoutes, 0).performClick();
        assertEquals("云南大理丽江五日游", title(next(main, TripShowActivity.class)));
        ((TabLayout) main.findViewById(R.id.tabLayout)).getTabAt(1).select();
        RecyclerView mySpots = rec(page(main, ThreeMainFragment.class, "景点"));
        until(() -> count(mySpots) == 1);
        row(mySpots, 0).performClick();
        assertEquals("张家界", title(next(main, TripShowActivity.class)));

        // Keeps the current adapter so the wait below can tell the reloaded list from the stale
        // one.
        RecyclerView.Adapter<?> old = spots.getAdapter();
        main.findViewById(R.id.rb_one).performClick();
        // Switching back to page one reloads the attractions. The wait needs a new adapter
        // instance that holds all 12 rows.
        until(() -> spots.getAdapter() != old && count(spots) == 12);
        // The reload does not add duplicate rows, so the count stays at 12.
        assertEquals(12, db().getTripTwoDao().getCount());
        // The collected state survives the reload. Clicking the toggle uncollects, leaving no
        // selected attractions.
        TextView toggle = row(spots, 3).findViewById(R.id.tv_sellect);
        assertEquals("已收藏", toggle.getText().toString());
        toggle.performClick();
        assertEquals(0, db().getTripTwoDao().querySelected().size());
    }

    // The home page's two lists, waited for until both hold the server's rows.
    private static RecyclerView[] homeLists(MainActivity main) throws InterruptedException {
        RecyclerView routes = rec(page(main, OneMainFragment.class, "热门路线"));
        RecyclerView spots = rec(page(main, OneMainFragment.class, "热门景点"));
        // Routes are awaited first. The attraction list is awaited only after its tab is selected
        // on the next line.
        until(() -> count(routes) == 4);
        ((TabLayout) main.findViewById(R.id.tab_layout)).getTabAt(1).select();
        until(() -> count(spots) == 12);
        return new RecyclerView[]{routes, spots};
    }

    private SearchActivity search() throws Exception {
        // Parses a JSON fixture into TripTwoEntity rows through a Gson TypeToken, so that the DB
        // holds them before SearchActivity starts and no server is needed.
        List<TripTwoEntity> spots = new Gson().fromJson(new FileReader("stubs/example/resource/data/WAPQFETR1005946245921124352.json"),
                new TypeToken<List<TripTwoEntity>>() { }.getType());
        db().getTripTwoDao().insert(spots);
        return start(SearchActivity.class, null);
    }

    // Ten popular tags, typed text filters by title, a tag opens its attraction.
    @Test
    public void searchShowsTagsFiltersAndOpensATag() throws Exception {
        SearchActivity s = search();
        RecyclerView tags = s.findViewById(R.id.recycler);
        // The tag list shows ten popular tags, and tag 0 is checked by its text.
        assertEquals(10, count(tags));
        assertEquals("西湖", ((TextView) row(tags, 0)).getText().toString());
        ((EditText) s.findViewById(R.id.et_search)).setText("山");
        RecyclerView found = s.findViewById(R.id.recycler02);
        // Typing one character shows the second list with the two titles that contain it.
        assertEquals(2, count(found));
        assertEquals(View.VISIBLE, found.getVisibility());
        row(tags, 2).performClick();
        Intent show = next(s, TripShowActivity.class);
        // A tag click starts TripShowActivity with type 2 and the chosen attraction.
        assertEquals(2, show.getIntExtra("type", 0));
        assertEquals("黄山", title(show));
    }

    // Search rules: blank text and no match give their toasts.
    @Test
    public void searchBlankAndNoMatchGiveToasts() throws Exception {
        SearchActivity s = search();
        EditText text = s.findViewById(R.id.et_search);
        // Whitespace-only text counts as blank and gives the prompt toast.
        text.setText("  ");
        assertEquals("请先输入内容", ShadowToast.getTextOfLatestToast());
        text.setText("沙漠");
        assertEquals("暂未搜索到目的地", ShadowToast.getTextOfLatestToast());
        // When nothing matches, the result list is hidden.
        assertEquals(View.GONE, s.findViewById(R.id.recycler02).getVisibility());
    }
}
