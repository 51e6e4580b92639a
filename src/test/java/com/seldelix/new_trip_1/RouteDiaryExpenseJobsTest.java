/*
 * Robolectric tests that drive the app's trip, diary and expense screens through real clicks, then
 * check toasts, drawn pixels, saved files and database rows. Trips are inserted through
 * DatabaseManager's DAO and opened in AddTripActivity. Its road map tab leads to the route
 * drawing, and its clock tab leads to a day's diary editor. MainActivity's second page holds
 * places, which lead to expense lists and a pie chart. Each screen change is followed with next,
 * which builds the activity the previous one asked to start. idle and until let posted and
 * background work settle before anything is asserted.
 */
package com.seldelix.new_trip_1;

import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static android.content.pm.PackageManager.PERMISSION_DENIED;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SizeUtils;
import com.google.android.material.tabs.TabLayout;
import com.luck.picture.lib.config.SelectorProviders;
import com.luck.picture.lib.entity.LocalMedia;
import com.seldelix.new_trip_1.dao.DatabaseManager;
import com.seldelix.new_trip_1.entitys.DayBean;
import com.seldelix.new_trip_1.entitys.GoTripEntity;
import com.seldelix.new_trip_1.entitys.TransferBean;
import com.seldelix.new_trip_1.ui.mime.main.MainActivity;
import com.seldelix.new_trip_1.ui.mime.main.new_trip.AddTripActivity;
import com.seldelix.new_trip_1.ui.mime.main.new_trip.TravelRouteActivity;
import com.seldelix.new_trip_1.ui.mime.main.new_trip.TripClockFragment;
import com.seldelix.new_trip_1.ui.mime.main.new_trip.TripRoadMapFragment;
import com.viterbi.common.utils.VtbFileUtil;
import com.yctrv.lv.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;
import java.util.function.BooleanSupplier;

/**
 * NATIVE graphics makes Canvas draw real pixels, which the route, pie and saved-PNG checks read
 * back with getPixel.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RouteDiaryExpenseJobsTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * DatabaseManager keeps its instance in a static field that outlives the test's application.
     * Closing and clearing it means the next test's getInstance builds a manager for its own
     * application. The null check skips the close when no manager was created.
     */
    @After
    public void resetDb() throws Exception {
        Field f = DatabaseManager.class.getDeclaredField("instance");
        f.setAccessible(true);
        if (f.get(null) != null) ((DatabaseManager) f.get(null)).close();
        f.set(null, null);
    }

    private DatabaseManager db() {
        return DatabaseManager.getInstance(app);
    }

    /**
     * Runs every task already queued on the main looper, such as work posted by clicks, fragment
     * transactions and results posted back from worker threads. Until this runs, those effects are
     * not visible to the test.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Polls for up to 5 seconds (5_000_000_000 ns), idling the main looper and sleeping 20 ms per
     * round so work on other threads can finish and post back. The final assert fails the test if
     * the condition never held.
     */
    private static void until(BooleanSupplier ok) throws InterruptedException {
        for (long end = System.nanoTime() + 5_000_000_000L; !ok.getAsBoolean() && System.nanoTime() < end; ) {
            idle();
            Thread.sleep(20);
        }
        assertTrue(ok.getAsBoolean());
    }

    /**
     * Idles after the click so anything the listener posted has run before the caller checks.
     */
    private static void click(View v) {
        v.performClick();
        idle();
    }

    private static void click(Activity a, int id) {
        click(a.findViewById(id));
    }

    private static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /**
     * Takes the next Intent that from asked to start, which Robolectric records instead of
     * launching. It then builds the named activity with that Intent and runs it through setup so
     * its views are laid out. If nothing was started, the Intent is null and this throws. The cast
     * goes through Object because buildActivity is typed to the exact subclass.
     */
    @SuppressWarnings("unchecked")
    private static ActivityController<Activity> next(Activity from) throws Exception {
        Intent i = shadowOf(from).getNextStartedActivity();
        return (ActivityController<Activity>) (Object) Robolectric.buildActivity(Class.forName(i.getComponent().getClassName()).asSubclass(Activity.class), i).setup();
    }

    /**
     * Returns the view of the first support fragment of the given type, such as the page behind
     * the selected tab. An AssertionError naming the type means no such fragment is attached yet.
     */
    private static View page(FragmentActivity a, Class<?> type) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) if (type.isInstance(f)) return f.getView();
        throw new AssertionError(type);
    }

    /**
     * findViewHolderForAdapterPosition gives null for a row that is not laid out yet, so callers
     * wait with until where rows load later.
     */
    private static void tapRow(RecyclerView rv, int pos) {
        click(rv.findViewHolderForAdapterPosition(pos).itemView);
    }

    /**
     * Times, transport and duration are fixed, so only the day label and the two places vary; null
     * places are allowed (Day3 in savedTrip).
     */
    private static DayBean day(String num, String from, String to) {
        DayBean d = new DayBean();
        d.setDayNum(num);
        d.setStartWhere(from);
        d.setStartTime("08:00");
        d.setEndWhere(to);
        d.setEndTime("12:00");
        d.setGoType("高铁");
        d.setLostTime("4小时");
        return d;
    }

    private static TransferBean stop(String where) {
        TransferBean t = new TransferBean();
        t.setEndWhere(where);
        t.setEndTime("10:00");
        t.setGoType("大巴");
        t.setLostTime("2小时");
        return t;
    }

    /**
     * Stores the trip 江南游 with three days: Day1 with one stop, and Day3 without places. It then
     * opens AddTripActivity with extras type 2 and data_name set to that title, and selects the
     * tab at index tab. route uses tab 1 (road map) and diary uses tab 2 (clock list). Insertion
     * comes before the build so the activity can load the trip when it is created.
     */
    private AddTripActivity savedTrip(int tab) {
        DayBean d1 = day("Day1", "北京", "上海");
        d1.setTransferList(new ArrayList<>(Arrays.asList(stop("南京"))));
        GoTripEntity trip = new GoTripEntity();
        trip.setTitle("江南游");
        trip.setRoadMap(new ArrayList<>(Arrays.asList(d1, day("Day2", "上海", "杭州"), day("Day3", null, null))));
        db().getGoTripDao().insert(trip);
        Intent i = new Intent(app, AddTripActivity.class).putExtra("type", 2).putExtra("data_name", "江南游");
        AddTripActivity a = Robolectric.buildActivity(AddTripActivity.class, i).setup().get();
        ((TabLayout) a.findViewById(R.id.tabLayout)).getTabAt(tab).select();
        // Lets the tab switch attach its fragment before page looks it up.
        idle();
        return a;
    }

    /**
     * Opens the route drawing from the road map page's go_next button, using the three-day trip
     * stored by savedTrip.
     */
    private Activity route() throws Exception {
        AddTripActivity a = savedTrip(1);
        click(page(a, TripRoadMapFragment.class).findViewById(R.id.go_next));
        return next(a).get();
    }

    // The road map page opens the route drawing, sized to its rows, and saves it as a PNG.
    @Test
    public void routeIsDrawnAndSavedAsPng() throws Exception {
        Activity a = route();
        View routeView = a.findViewById(R.id.routeView);
        // 22 × 2 + 44 + 86 = 174 dp, which is one 86 dp step more than a single row. The dots
        // checked below also sit 86 dp apart.
        assertEquals(SizeUtils.dp2px(22 * 2 + 44 + 86), routeView.getHeight());
        // Granting storage up front lets tv_create save without the permission dialog that
        // routeSaveRefusedWithoutPermission goes through.
        shadowOf(app).grantPermissions(READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE);
        click(a, R.id.tv_create);
        assertEquals("保存成功", toast());
        // Exactly one file must exist under the app's dearxy folder. Its PNG must be as tall as
        // the view, meaning the whole view was saved.
        File[] files = new File(VtbFileUtil.getBaseFilePath(app, "dearxy")).listFiles();
        assertEquals(1, files.length);
        Bitmap png = BitmapFactory.decodeStream(new FileInputStream(files[0]));
        assertEquals(routeView.getHeight(), png.getHeight());
        // Both samples are at x 42 dp, the left column, on two rows 86 dp apart (y 28 and 114 dp).
        int dot = 0xFF59C5CE;
        assertEquals(dot, png.getPixel(SizeUtils.dp2px(42), SizeUtils.dp2px(28)));
        assertEquals(dot, png.getPixel(SizeUtils.dp2px(42), SizeUtils.dp2px(114)));
    }

    // A last row drawn right to left joins its 1, 2 or 3 slots and runs no further left.
    @Test
    public void routeLastRowRightToLeftEndsAtItsLastSlot() {
        // days, stops on Day1, rows, slots used on the last row
        for (int[] c : new int[][]{{1, 1, 2, 1}, {2, 0, 2, 2}, {1, 2, 2, 3}, {5, 0, 4, 3}}) {
            GoTripEntity trip = new GoTripEntity();
            trip.setRoadMap(new ArrayList<>());
            for (int d = 1; d <= c[0]; d++) trip.getRoadMap().add(day("Day" + d, "A" + d, "B" + d));
            trip.getRoadMap().get(0).setTransferList(new ArrayList<>());
            for (int t = 0; t < c[1]; t++) trip.getRoadMap().get(0).getTransferList().add(stop("C" + t));
            // The trip goes straight into TravelRouteActivity as the data extra, without the
            // database.
            Activity a = Robolectric.buildActivity(TravelRouteActivity.class, new Intent(app, TravelRouteActivity.class).putExtra("data", trip)).setup().get();
            View v = a.findViewById(R.id.routeView);
            // The bitmap starts transparent, so a pixel reads as Color.WHITE only where the view
            // paints white. The check below therefore needs a white background to tell line from
            // gap.
            Bitmap b = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
            v.draw(new Canvas(b));
            // The line height of the last row is 44 dp plus 86 dp per earlier row. For example, 4
            // rows give 44 + 258 = 302 dp.
            int y = SizeUtils.dp2px(44 + 86 * (c[2] - 1));
            // The width less 42 dp on each side is split into 3 gaps between 4 columns.
            float gap = (v.getWidth() - SizeUtils.dp2px(84)) / 3f;
            for (int slot = 0; slot < 3; slot++) {
                // Samples the middle of a gap; for example, slot 1 is at 42 dp + 1.5 gaps.
                int x = (int) (SizeUtils.dp2px(42) + gap * (slot + 0.5f));
                // c[3] counts the points on the last row, which fill from the right, so only the
                // last c[3] − 1 gaps are coloured. With 3 points, gaps 1 and 2 are coloured and
                // gap 0 is white; with 1 point, every gap stays white.
                assertEquals(Arrays.toString(c) + " between slots " + slot + " and " + (slot + 1), slot >= 4 - c[3], b.getPixel(x, y) != Color.WHITE);
            }
        }
    }

    // Storage permission denied saves nothing.
    @Test
    public void routeSaveRefusedWithoutPermission() throws Exception {
        // No permission is granted here, so tv_create first shows a dialog whose positive button
        // requests storage.
        Activity a = route();
        click(a, R.id.tv_create);
        AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
        click(d.getButton(AlertDialog.BUTTON_POSITIVE));
        ShadowActivity.PermissionsRequest r = shadowOf(a).getLastRequestedPermission();
        // Answers both requested permissions as denied through the activity's own callback, the
        // path the system result would take.
        a.onRequestPermissionsResult(r.requestCode, r.requestedPermissions, new int[]{PERMISSION_DENIED, PERMISSION_DENIED});
        idle();
        assertEquals("请授予存储权限", toast());
        // The folder exists but must hold no file.
        assertEquals(0, new File(VtbFileUtil.getBaseFilePath(app, "dearxy")).listFiles().length);
    }

    /**
     * Tab 2 lists one row per stored day. Tapping row 1 opens the diary for Day2, which is why
     * saved diaries are read back from getRoadMap().get(1).
     */
    private Activity diary() throws Exception {
        AddTripActivity a = savedTrip(2);
        RecyclerView days = page(a, TripClockFragment.class).findViewById(R.id.recyclerView);
        assertEquals(3, days.getAdapter().getItemCount());
        tapRow(days, 1);
        return next(a).get();
    }

    /**
     * Presses iv_add and checks that the photo picker's activity was requested. Instead of running
     * that picker, it hands one LocalMedia with img's path straight to the result listener held in
     * the picker's shared SelectorProviders config.
     */
    private void pick(Activity a, File img) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        click(a, R.id.iv_add);
        assertEquals("com.luck.picture.lib.basic.PictureSelectorSupporterActivity", shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        LocalMedia m = new LocalMedia();
        m.setPath(img.getPath());
        SelectorProviders.getInstance().getSelectorConfig().onResultCallListener.onResult(new ArrayList<>(Arrays.asList(m)));
        idle();
    }

    // A day's diary with a picked photo (one dropped by a tap) is stored on that day.
    @Test
    public void diaryWithPhotoIsSavedToTheDay() throws Exception {
        Activity c = diary();
        // A 40 × 40 red PNG in the cache folder serves as the picked photo.
        File img = new File(app.getCacheDir(), "p.png");
        Bitmap b = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        b.eraseColor(0xFFFF0000);
        try (FileOutputStream o = new FileOutputStream(img)) {
            b.compress(Bitmap.CompressFormat.PNG, 100, o);
        }
        shadowOf(app).grantPermissions(READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE);
        pick(c, img);
        RecyclerView photos = c.findViewById(R.id.photo_rec);
        assertEquals(1, photos.getAdapter().getItemCount());
        // The photo reaches its ImageView off the main thread, so the test polls until row 0
        // exists and has a drawable before tapping it.
        until(() -> {
            RecyclerView.ViewHolder h = photos.findViewHolderForAdapterPosition(0);
            return h != null && ((ImageView) h.itemView).getDrawable() != null;
        });
        // Tapping the photo removes it. Only the second pick must be stored, so the saved list
        // holds one path, not two.
        tapRow(photos, 0);
        assertEquals(0, photos.getAdapter().getItemCount());
        pick(c, img);
        type(c, R.id.bj_title, "外滩");
        type(c, R.id.bj_content, "夜景");
        click(c, R.id.tv_title_right);
        assertEquals("保存成功", toast());
        DayBean d = db().getGoTripDao().getByTitle("江南游").getRoadMap().get(1);
        assertEquals("外滩", d.getBjTitle());
        assertEquals("夜景", d.getBjContent());
        assertEquals(Arrays.asList(img.getPath()), d.getBjImg());
    }

    // A diary without title or without content is refused.
    @Test
    public void diaryNeedsTitleAndContent() throws Exception {
        Activity c = diary();
        type(c, R.id.bj_title, "外滩");
        click(c, R.id.tv_title_right);
        assertEquals("请填写内容", toast());
        // Clearing the title while filling the content checks the other half of the rule.
        type(c, R.id.bj_title, "");
        type(c, R.id.bj_content, "夜景");
        click(c, R.id.tv_title_right);
        assertEquals("请填写内容", toast());
        // A refusal keeps the editor open and writes nothing to Day2.
        assertFalse(c.isFinishing());
        assertNull(db().getGoTripDao().getByTitle("江南游").getRoadMap().get(1).getBjContent());
    }

    /**
     * Activity and Dialog both have findViewById but share no type that declares it, hence the
     * branch; any other host throws ClassCastException.
     */
    private static void type(Object host, int id, String text) {
        TextView t = host instanceof Activity ? ((Activity) host).findViewById(id) : ((Dialog) host).findViewById(id);
        t.setText(text);
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * rb_two switches MainActivity to the page holding the place list jz_rec and the ic_add
     * button.
     */
    private Activity mainOnPageTwo() {
        Activity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(a, R.id.rb_two);
        return a;
    }

    private void addPlace(Activity main, String name) {
        click(main, R.id.ic_add);
        // getLatestDialog returns the most recently shown dialog, which after the click is the one
        // ic_add opened.
        Dialog d = ShadowDialog.getLatestDialog();
        type(d, R.id.whereEdit, name);
        click(d.findViewById(R.id.tv_finish));
    }

    /**
     * The place counts as added once the list shows exactly one laid-out row. The place screen
     * counts as loaded once its total where_money_num has text.
     */
    private ActivityController<Activity> openPlace(Activity main) throws Exception {
        RecyclerView places = main.findViewById(R.id.jz_rec);
        until(() -> places.getAdapter().getItemCount() == 1 && places.findViewHolderForAdapterPosition(0) != null);
        tapRow(places, 0);
        ActivityController<Activity> bw = next(main);
        until(() -> !text(bw.get(), R.id.where_money_num).isEmpty());
        return bw;
    }

    /**
     * Fills the add-expense form opened from the place screen: an amount, a name made of 花费 plus
     * the amount, a date and a type. With lodging set, the test taps the type wheel at 70% of its
     * height, below the centre row; that expense later shows as 住宿 in the chart. Otherwise the
     * preselected type is kept, which shows as 吃喝.
     */
    private void addExpense(ActivityController<Activity> bw, String money, boolean lodging) throws Exception {
        click(bw.get(), R.id.iv_title_right);
        Activity m = next(bw.get()).get();
        type(m, R.id.edit_money, money);
        type(m, R.id.edit_name, "花费" + money);
        click(m, R.id.text_Time);
        ArrayList<View> ok = new ArrayList<>();
        // The date dialog's confirm button has no id to look up, so it is found by its 确定 text.
        ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewsWithText(ok, "确定", View.FIND_VIEWS_WITH_TEXT);
        click(ok.get(0));
        click(m, R.id.text_Type);
        Dialog d = ShadowDialog.getLatestDialog();
        if (lodging) {
            View wheel = d.findViewById(R.id.type_wheelview);
            float y = wheel.getHeight() * 0.7f;
            wheel.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, y, 0));
            wheel.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 10, y, 0));
        }
        click(d.findViewById(R.id.tv_finish));
        click(m, R.id.tv_finish);
        assertEquals("成功", toast());
        assertTrue(m.isFinishing());
        // Pausing and resuming the place screen replays its return to the front after the form
        // closes, so it can refresh its total and rows.
        bw.pause().resume();
    }

    // A place gets two expenses; the total is rounded, also where a comma marks decimals, and the pie splits them by type.
    @Test
    public void expensesAreBookedPerPlaceAndCharted() throws Exception {
        Activity main = mainOnPageTwo();
        addPlace(main, "杭州");
        ActivityController<Activity> bw = openPlace(main);
        // 1.005 + 2 = 3.005, which must show as 3.01, so the half is rounded up.
        addExpense(bw, "1.005", true);
        Locale before = Locale.getDefault();
        // The second expense is entered under a German default locale, where a comma marks
        // decimals; the total must still read 3.01.
        Locale.setDefault(Locale.GERMANY);
        addExpense(bw, "2", false);
        RecyclerView rows = bw.get().findViewById(R.id.buy_rec);
        until(() -> "3.01".equals(text(bw.get(), R.id.where_money_num)) && rows.getAdapter().getItemCount() == 2);
        Locale.setDefault(before);
        click(bw.get(), R.id.more);
        Activity pie = next(bw.get()).get();
        ViewGroup legend = pie.findViewById(R.id.legend);
        // There is one legend row per type. 1.005 / 3.005 ≈ 33.44% shows as 33.4% for 住宿, and 2 /
        // 3.005 ≈ 66.56% shows as 66.6% for 吃喝.
        assertEquals(2, legend.getChildCount());
        assertTrue(((TextView) legend.getChildAt(0)).getText().toString().matches("● 住宿 .*33\\.4%"));
        assertTrue(((TextView) legend.getChildAt(1)).getText().toString().matches("● 吃喝 .*66\\.6%"));
        View pv = pie.findViewById(R.id.pie_view);
        Bitmap b = Bitmap.createBitmap(pv.getWidth(), pv.getHeight(), Bitmap.Config.ARGB_8888);
        pv.draw(new Canvas(b));
        // Samples half a radius (half the smaller half-side) to the right and to the left of the
        // centre, where the two slices must show their different colours.
        int cx = pv.getWidth() / 2, cy = pv.getHeight() / 2, r = Math.min(cx, cy) / 2;
        assertEquals(0xFF57C2CE, b.getPixel(cx + r, cy));
        assertEquals(0xFFEB5757, b.getPixel(cx - r, cy));
    }

    // Empty and used place names, no expenses yet, the amount filter and an incomplete form.
    @Test
    public void placeNamesAndExpenseFormAreChecked() throws Exception {
        Activity main = mainOnPageTwo();
        addPlace(main, "");
        assertEquals("地点为空", toast());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        addPlace(main, "杭州");
        // Adding 杭州 twice must leave one place, which openPlace confirms by waiting for a single
        // row.
        addPlace(main, "杭州");
        assertEquals("该名称已存在", toast());
        ActivityController<Activity> bw = openPlace(main);
        // With no expenses, the total shows 0.00 and more refuses to open the chart.
        assertEquals("0.00", text(bw.get(), R.id.where_money_num));
        click(bw.get(), R.id.more);
        assertEquals("还没有添加过消费", toast());
        click(bw.get(), R.id.iv_title_right);
        Activity m = next(bw.get()).get();
        // The amount field rejects 1a as a whole, not just its letter, leaving the field empty.
        type(m, R.id.edit_money, "1a");
        assertEquals("", text(m, R.id.edit_money));
        type(m, R.id.edit_money, "12");
        type(m, R.id.edit_name, "门票");
        // An amount and a name alone, with no date or type chosen, are refused, and the place's
        // expense list stays empty.
        click(m, R.id.tv_finish);
        assertEquals("请填写完整", toast());
        assertTrue(db().getWhereBuyDao().findByWhereName("杭州").get(0).getListBuy().isEmpty());
    }
}
