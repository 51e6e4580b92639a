/*
 * Robolectric tests of planning a trip. They cover the AddTripActivity form on page 0 with its
 * luggage tags and date range, the day list on page 1, DayMessageActivity for filling one day and
 * its stops, DayShowActivity, and reopening a saved trip from MainActivity's page four. Helpers
 * drive each dialog by searching its decor view: a calendar for dates, wheel pickers for times,
 * and hour and minute fields for durations. Results are read back through GoTripDao and the lists'
 * children. After each test, closeDb closes any DatabaseManager singleton and nulls its static
 * field.
 */
package com.seldelix.new_trip_1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.contrarywind.view.WheelView;
import com.google.android.material.tabs.TabLayout;
import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.CalendarView;
import com.seldelix.new_trip_1.dao.DatabaseManager;
import com.seldelix.new_trip_1.dao.GoTripDao;
import com.seldelix.new_trip_1.entitys.DayBean;
import com.seldelix.new_trip_1.entitys.GoTripEntity;
import com.seldelix.new_trip_1.entitys.LuggageItem;
import com.seldelix.new_trip_1.entitys.TransferBean;
import com.seldelix.new_trip_1.ui.mime.adapter.LuggageAdapter;
import com.seldelix.new_trip_1.ui.mime.main.MainActivity;
import com.seldelix.new_trip_1.ui.mime.main.new_trip.AddTripActivity;
import com.seldelix.new_trip_1.ui.mime.main.new_trip.day.DayMessageActivity;
import com.seldelix.new_trip_1.ui.mime.main.new_trip.day.DayShowActivity;
import com.yctrv.lv.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

@RunWith(RobolectricTestRunner.class)
public class PlanTripJobsTest {

    @After
    public void closeDb() throws Exception {
        Field f = DatabaseManager.class.getDeclaredField("instance");
        f.setAccessible(true);
        // Only closes a manager that exists, so tests that never opened the DB do not create one
        // here.
        if (f.get(null) != null) ((DatabaseManager) f.get(null)).close();
        f.set(null, null);
    }

    private static void idle() {
        // idleFor advances the looper clock by 500 ms, so tasks posted with a delay up to that
        // also run, not only tasks that are already due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    /**
     * Up to 100 rounds of a 500 ms looper advance plus a 50 ms real sleep. The condition is then
     * asserted without a last idle.
     */
    private static void waitFor(BooleanSupplier c) throws InterruptedException {
        for (int i = 0; i < 100 && !c.getAsBoolean(); i++) {
            idle();
            Thread.sleep(50);
        }
        assertTrue(c.getAsBoolean());
    }

    private static GoTripDao dao() {
        return DatabaseManager.getInstance(RuntimeEnvironment.getApplication()).getGoTripDao();
    }

    private static <T extends Activity> T next(Activity from, Class<T> c) {
        Intent i = shadowOf(from).getNextStartedActivity();
        assertEquals(c.getName(), i.getComponent().getClassName());
        // Builds the started activity with setup() and idles once, so its first posted work has
        // run before it is returned.
        T a = Robolectric.buildActivity(c, i).setup().get();
        idle();
        return a;
    }

    private static View root(Activity a) {
        return a.getWindow().getDecorView();
    }

    private static View page(FragmentActivity a, int i) {
        // FragmentStateAdapter tags each page fragment as "f" plus its item id. This lookup relies
        // on that id being the position, and on the fragment having been created.
        return a.getSupportFragmentManager().findFragmentByTag("f" + i).getView();
    }

    private static void tab(Activity a, int i) {
        ((TabLayout) a.findViewById(R.id.tabLayout)).getTabAt(i).view.performClick();
        idle();
    }

    private static RecyclerView list(View root) {
        return root.findViewById(R.id.recyclerView);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static void type(View root, int id, String s) {
        ((TextView) root.findViewById(id)).setText(s);
    }

    /**
     * Depth-first walk with the root tested before its children, left to right, so get(0) is the
     * first match in that order.
     */
    private static List<View> find(View v, Predicate<View> p) {
        List<View> r = new ArrayList<>();
        if (p.test(v)) r.add(v);
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            r.addAll(find(((ViewGroup) v).getChildAt(i), p));
        }
        return r;
    }

    /**
     * Names of the ticked luggage items, in adapter order.
     */
    private static List<String> ticked(View form) {
        List<String> r = new ArrayList<>();
        for (LuggageItem i : ((LuggageAdapter) list(form).getAdapter()).getLuggageItems()) if (i.isSelected()) r.add(i.getName());
        return r;
    }

    /**
     * Opens the date dialog, scrolls it to May 2026, and clicks each day cell whose Calendar tag
     * has that day number, taking the first match in traversal order. For example, days 1 and 3
     * make the field read 2026年5月1日 ~ 2026年5月3日.
     */
    private static void pickDates(View form, int... days) {
        form.findViewById(R.id.edit_tripTime).performClick();
        idle();
        Dialog d = ShadowDialog.getLatestDialog();
        CalendarView cv = d.findViewById(R.id.calendarView);
        cv.scrollToCalendar(2026, 5, 1);
        for (int day : days) {
            find(cv, v -> v.getTag() instanceof Calendar && ((Calendar) v.getTag()).getDay() == day).get(0).performClick();
        }
        d.findViewById(R.id.tv_finish).performClick();
        idle();
    }

    private static void pickTime(View field, int h, int m) {
        field.performClick();
        idle();
        View d = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // The first WheelView is set to the hour index and the second to the minute index. The
        // confirm button is found by its text. For example, 8 and 30 give 08:30.
        List<View> w = find(d, v -> v instanceof WheelView);
        ((WheelView) w.get(0)).setCurrentItem(h);
        ((WheelView) w.get(1)).setCurrentItem(m);
        find(d, v -> v instanceof TextView && "确定".contentEquals(((TextView) v).getText())).get(0).performClick();
        idle();
    }

    /**
     * Types raw hour and minute strings into the duration dialog. For example, "8" and "5" give
     * 8时5分, with no zero padding.
     */
    private static void setTaken(View field, String h, String m) {
        field.performClick();
        idle();
        Dialog d = ShadowDialog.getLatestDialog();
        type(d.getWindow().getDecorView(), R.id.ed_hour, h);
        type(d.getWindow().getDecorView(), R.id.ed_min, m);
        d.findViewById(R.id.tv_finish).performClick();
        idle();
    }

    /**
     * Inserts a trip straight through the DAO with one ticked luggage item and two empty days
     * named Day1 and Day2. reopenTrip and openDay read back these values.
     */
    private static void saveTrip() {
        GoTripEntity t = new GoTripEntity();
        t.setTitle("五一");
        t.setWhereGo("杭州");
        t.setGoTime("2026年5月1日 ~ 2026年5月2日");
        t.setTripType("高铁");
        t.setTripDai(Arrays.asList(new LuggageItem(0, "伞", true)));
        List<DayBean> days = new ArrayList<>();
        for (int i = 1; i <= 2; i++) {
            days.add(new DayBean());
            // Days are numbered from 1 but stored from index 0, so i - 1 is the list slot.
            days.get(i - 1).setDayNum("Day" + i);
        }
        t.setRoadMap(days);
        dao().insert(t);
    }

    private static DayMessageActivity openDay() {
        saveTrip();
        // Type 2 with data_name loads the saved trip by title. Clicking day row 0 then opens
        // DayMessageActivity for Day1.
        Intent in = new Intent(RuntimeEnvironment.getApplication(), AddTripActivity.class).putExtra("type", 2).putExtra("data_name", "五一");
        AddTripActivity add = Robolectric.buildActivity(AddTripActivity.class, in).setup().get();
        idle();
        tab(add, 1);
        list(page(add, 1)).getChildAt(0).performClick();
        return next(add, DayMessageActivity.class);
    }

    private static View row(Activity a, int i) {
        // The i-th stop row inside the R.id.linear container.
        return ((ViewGroup) a.findViewById(R.id.linear)).getChildAt(i);
    }

    // From the home page, delete a luggage tag, fill the form, pick 5月1日-3日, tick two tags, next saves Day1..Day3;
    // back on the form after filling Day1, the ticks are the stored ones and next keeps the day.
    @Test
    public void planTrip() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        main.findViewById(R.id.tv_add_trip).performClick();
        AddTripActivity add = next(main, AddTripActivity.class);
        View p0 = page(add, 0);
        // Waits for the five seeded luggage rows to be laid out.
        waitFor(() -> list(p0).getChildCount() == 5);
        // ic_delete turns on delete mode. A row click then asks for confirmation, and the positive
        // button removes row 1 from both the list and the DB, leaving 4.
        p0.findViewById(R.id.ic_delete).performClick();
        assertEquals("进入删除模式", ShadowToast.getTextOfLatestToast());
        list(p0).getChildAt(1).performClick();
        idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertEquals(4, list(p0).getChildCount());
        assertEquals(4, DatabaseManager.getInstance(add).getBaggageDao().count());
        type(p0, R.id.edit_tripName, "五一");
        type(p0, R.id.edit_tripMdd, "杭州");
        type(p0, R.id.edit_tripType, "高铁");
        pickDates(p0, 1, 3);
        assertEquals("2026年5月1日 ~ 2026年5月3日", text(p0, R.id.edit_tripTime));
        // Ticks rows 0 and 1 of the remaining four. They are stored in that order, as the check of
        // getTripDai shows.
        list(p0).getChildAt(0).performClick();
        list(p0).getChildAt(1).performClick();
        p0.findViewById(R.id.go_next).performClick();
        idle();
        GoTripEntity t = dao().getByTitle("五一");
        assertEquals("杭州 2026年5月1日 ~ 2026年5月3日 高铁", t.getWhereGo() + " " + t.getGoTime() + " " + t.getTripType());
        assertEquals("伞 身份证", t.getTripDai().get(0).getName() + " " + t.getTripDai().get(1).getName());
        assertEquals(2, t.getTripDai().size());
        // The range 1 to 3 inclusive gives three days, Day1 to Day3, both in the DB and in the
        // page-1 list.
        assertEquals(3, t.getRoadMap().size());
        assertEquals("Day3", t.getRoadMap().get(2).getDayNum());
        RecyclerView days = list(page(add, 1));
        assertEquals(3, days.getChildCount());
        assertEquals("Day1", text(days.getChildAt(0), R.id.tv_day));
        assertEquals("Day3", text(days.getChildAt(2), R.id.tv_day));
        days.getChildAt(0).performClick();
        DayMessageActivity dm = next(add, DayMessageActivity.class);
        // Fills all six fields of Day1 with "X" and saves it.
        for (int id : new int[]{R.id.edit_tripName, R.id.edit_tripTime, R.id.edit_tripzd, R.id.edit_tripTimezd, R.id.edit_carType, R.id.edit_lostTimezd}) {
            type(root(dm), id, "X");
        }
        dm.findViewById(R.id.go_next).performClick();
        tab(add, 0);
        // The ticks on page 0 are still the two stored ones.
        assertEquals(Arrays.asList("伞", "身份证"), ticked(p0));
        p0.findViewById(R.id.go_next).performClick();
        idle();
        // Saving the form again keeps three days and Day1's filled data, instead of resetting the
        // road map.
        assertEquals(3, dao().getByTitle("五一").getRoadMap().size());
        assertEquals("X", dao().getByTitle("五一").getRoadMap().get(0).getStartWhere());
    }

    // Any blank field blocks saving; one date gives Day1; dates that do not parse save no days, and both day lists show none.
    @Test
    public void tripFormChecksAndDays() {
        AddTripActivity add = Robolectric.buildActivity(AddTripActivity.class).setup().get();
        idle();
        View p0 = page(add, 0);
        int[] ids = {R.id.edit_tripName, R.id.edit_tripMdd, R.id.edit_tripTime, R.id.edit_tripType};
        // Each round blanks one of the four fields and fills the others with "A".
        // ShadowToast.reset makes the check read only this click's toast.
        for (int blank : ids) {
            for (int id : ids) type(p0, id, id == blank ? "" : "A");
            ShadowToast.reset();
            p0.findViewById(R.id.go_next).performClick();
            assertEquals("请填写完整信息", ShadowToast.getTextOfLatestToast());
        }
        assertTrue(dao().getAll().isEmpty());
        // The loop's last round blanked edit_tripType, so refilling it is enough to make a trip
        // titled "A".
        type(p0, R.id.edit_tripType, "A");
        // A time text that does not parse as a date range saves the trip with a null road map, and
        // both day lists stay empty.
        type(p0, R.id.edit_tripTime, "2026年5月1日 ~ 待定");
        p0.findViewById(R.id.go_next).performClick();
        idle();
        assertNull(dao().getByTitle("A").getRoadMap());
        assertEquals(0, list(page(add, 1)).getAdapter().getItemCount());
        tab(add, 2);
        assertEquals(0, list(page(add, 2)).getAdapter().getItemCount());
        tab(add, 0);
        type(p0, R.id.edit_tripName, "B");
        // A single picked day gives just that date, with no "~", and saves one day, Day1.
        pickDates(p0, 1);
        assertEquals("2026年5月1日", text(p0, R.id.edit_tripTime));
        p0.findViewById(R.id.go_next).performClick();
        idle();
        // Where-to still holds "A" from the earlier rounds.
        assertEquals("A", dao().getByTitle("B").getWhereGo());
        assertEquals(1, dao().getByTitle("B").getRoadMap().size());
        assertEquals("Day1", text(list(page(add, 1)).getChildAt(0), R.id.tv_day));
    }

    // Day1 from the road map, filled through the pickers with one stop, saved, shown, then edited again, the stop's times too.
    @Test
    public void fillDay() {
        DayMessageActivity dm = openDay();
        type(root(dm), R.id.edit_tripName, "杭州东站");
        pickTime(dm.findViewById(R.id.edit_tripTime), 8, 30);
        type(root(dm), R.id.edit_tripzd, "西湖");
        pickTime(dm.findViewById(R.id.edit_tripTimezd), 17, 5);
        type(root(dm), R.id.edit_carType, "地铁");
        setTaken(dm.findViewById(R.id.edit_lostTimezd), "8", "5");
        // The time picker writes zero-padded times such as 08:30. The duration dialog writes the
        // raw numbers, as in 8时5分.
        assertEquals("08:30 17:05 8时5分", text(root(dm), R.id.edit_tripTime) + " " + text(root(dm), R.id.edit_tripTimezd) + " " + text(root(dm), R.id.edit_lostTimezd));
        // add_mdd appends one stop row, which row(dm, 0) then reaches.
        dm.findViewById(R.id.add_mdd).performClick();
        View r = row(dm, 0);
        type(r, R.id.edit_tripName, "灵隐寺");
        pickTime(r.findViewById(R.id.edit_tripTime), 10, 0);
        type(r, R.id.edit_carType, "公交");
        setTaken(r.findViewById(R.id.edit_lostTime), "1", "20");
        // Saving writes this day into road map slot 0 and also starts DayShowActivity, which next
        // picks up below.
        dm.findViewById(R.id.go_next).performClick();
        assertEquals("添加成功", ShadowToast.getTextOfLatestToast());
        DayBean day = dao().getByTitle("五一").getRoadMap().get(0);
        assertEquals("杭州东站 08:30 西湖 17:05 地铁 8时5分", day.getStartWhere() + " " + day.getStartTime() + " " + day.getEndWhere()
                + " " + day.getEndTime() + " " + day.getGoType() + " " + day.getLostTime());
        TransferBean stop = day.getTransferList().get(0);
        assertEquals("灵隐寺 10:00 公交 1时20分", stop.getEndWhere() + " " + stop.getEndTime() + " " + stop.getGoType() + " " + stop.getLostTime());
        DayShowActivity ds = next(dm, DayShowActivity.class);
        assertEquals("杭州东站 08:30 西湖 17:05 地铁 8时5分", text(root(ds), R.id.text_cf) + " " + text(root(ds), R.id.tv_tripTimeqd) + " "
                + text(root(ds), R.id.text_zd) + " " + text(root(ds), R.id.tv_tripTimezd) + " " + text(root(ds), R.id.tv_carType) + " " + text(root(ds), R.id.tv_lostTimezd));
        RecyclerView stops = ds.findViewById(R.id.tran_rec);
        assertEquals(1, stops.getChildCount());
        assertEquals("灵隐寺", text(stops.getChildAt(0), R.id.tv_where));
        // The title-right button reopens the editor, prefilled from the saved day and its stop.
        ds.findViewById(R.id.iv_title_right).performClick();
        DayMessageActivity again = next(ds, DayMessageActivity.class);
        assertEquals("杭州东站", text(root(again), R.id.edit_tripName));
        assertEquals("8时5分", text(root(again), R.id.edit_lostTimezd));
        assertEquals("灵隐寺", text(row(again, 0), R.id.edit_tripName));
        // Editing the stop replaces it, so the transfer list still holds one entry afterwards.
        type(root(again), R.id.edit_tripzd, "断桥");
        pickTime(row(again, 0).findViewById(R.id.edit_tripTime), 11, 15);
        setTaken(row(again, 0).findViewById(R.id.edit_lostTime), "2", "0");
        again.findViewById(R.id.go_next).performClick();
        assertEquals("断桥", dao().getByTitle("五一").getRoadMap().get(0).getEndWhere());
        stop = dao().getByTitle("五一").getRoadMap().get(0).getTransferList().get(0);
        assertEquals("11:15 2时0分", stop.getEndTime() + " " + stop.getLostTime());
        assertEquals(1, dao().getByTitle("五一").getRoadMap().get(0).getTransferList().size());
    }

    // A blank main field or an empty stop row blocks saving; deleting a row renumbers the rest.
    @Test
    public void dayFormChecksAndStopRows() {
        DayMessageActivity dm = openDay();
        // Fills five of the six main fields. A blank edit_lostTimezd alone blocks saving.
        for (int id : new int[]{R.id.edit_tripName, R.id.edit_tripTime, R.id.edit_tripzd, R.id.edit_tripTimezd, R.id.edit_carType}) {
            type(root(dm), id, "X");
        }
        dm.findViewById(R.id.go_next).performClick();
        assertEquals("请填写完整信息", ShadowToast.getTextOfLatestToast());
        // With all six fields filled, one added but empty stop row still blocks saving. The toast
        // is reset so this click's toast is the one checked.
        type(root(dm), R.id.edit_lostTimezd, "X");
        dm.findViewById(R.id.add_mdd).performClick();
        ShadowToast.reset();
        dm.findViewById(R.id.go_next).performClick();
        assertEquals("请填写完整信息", ShadowToast.getTextOfLatestToast());
        // The blocked save leaves Day1 unchanged and starts no activity.
        assertNull(dao().getByTitle("五一").getRoadMap().get(0).getStartWhere());
        assertNull(shadowOf(dm).getNextStartedActivity());
        // Two more rows make three. Deleting row 0 leaves two, renumbered 1 and 2, and the next
        // add is numbered 3.
        dm.findViewById(R.id.add_mdd).performClick();
        dm.findViewById(R.id.add_mdd).performClick();
        row(dm, 0).findViewById(R.id.ic_delete).performClick();
        assertEquals("目的地 1", text(row(dm, 0), R.id.text_name));
        assertEquals("目的地 2", text(row(dm, 1), R.id.text_name));
        dm.findViewById(R.id.add_mdd).performClick();
        assertEquals("目的地 3", text(row(dm, 2), R.id.text_name));
    }

    // A saved trip listed on page four reopens with its fields, luggage ticks and days.
    @Test
    public void reopenTrip() {
        saveTrip();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        // Page four lists the one saved trip in rec_trip, and clicking it opens AddTripActivity
        // with type 2 and the trip's title.
        main.findViewById(R.id.rb_my).performClick();
        idle();
        RecyclerView trips = main.findViewById(R.id.rec_trip);
        assertEquals(1, trips.getChildCount());
        assertEquals("五一", text(trips.getChildAt(0), R.id.tv_title));
        trips.getChildAt(0).performClick();
        AddTripActivity add = next(main, AddTripActivity.class);
        assertEquals(2, add.getIntent().getIntExtra("type", 0));
        assertEquals("五一", add.getIntent().getStringExtra("data_name"));
        View p0 = page(add, 0);
        assertEquals("五一 杭州 2026年5月1日 ~ 2026年5月2日 高铁", text(p0, R.id.edit_tripName) + " " + text(p0, R.id.edit_tripMdd) + " "
                + text(p0, R.id.edit_tripTime) + " " + text(p0, R.id.edit_tripType));
        // Only the stored item is ticked, while the list still shows five luggage rows.
        assertEquals(Arrays.asList("伞"), ticked(p0));
        assertEquals(5, list(p0).getChildCount());
        tab(add, 1);
        RecyclerView days = list(page(add, 1));
        // The day list shows the saved Day1 and Day2.
        assertEquals(2, days.getChildCount());
        assertEquals("Day2", text(days.getChildAt(1), R.id.tv_day));
    }
}
