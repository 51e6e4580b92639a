/*
 * Edits one day of a saved trip: a fixed start and end section plus any number of transfer rows
 * held in binding.linear. When saving, it writes the day back into its trip and opens the
 * read-only view. initView builds the two top time pickers and the shared duration dialog, then
 * loads the day and recreates its transfer rows through addNewLayout. Each row carries its own
 * picker, while destinationCount and updateDestinations keep the row labels numbered. On save,
 * rows are read back out of the layout into tranList, the day replaces its entry in the trip's
 * road map, and the trip is stored through the DAO.
 */
package com.seldelix.new_trip_1.ui.mime.main.new_trip.day;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.seldelix.new_trip_1.dialog.SetTimeDialog;
import com.seldelix.new_trip_1.dao.DatabaseManager;
import com.seldelix.new_trip_1.databinding.ActivityDayMessageBinding;
import com.seldelix.new_trip_1.entitys.DayBean;
import com.seldelix.new_trip_1.entitys.GoTripEntity;
import com.seldelix.new_trip_1.entitys.TransferBean;
import com.seldelix.new_trip_1.utils.VTBTimeUtils;
import com.viterbi.common.base.BaseActivity;
import com.viterbi.common.base.BasePresenter;
import com.viterbi.common.utils.ToastUtils;
import com.yctrv.lv.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class DayMessageActivity extends BaseActivity<ActivityDayMessageBinding, BasePresenter> {

    /**
     * Single duration dialog shared by the top duration field and every row; each opener replaces
     * its listener, so the result goes to the field clicked last.
     */
    private SetTimeDialog timeSetDialog;
    /**
     * Hour-and-minute picker for the top start time; it writes HH:mm text into editTripTime.
     */
    private TimePickerView pvTimeTrip;
    /**
     * Same kind of picker for the top end time, writing into editTripTimezd.
     */
    private TimePickerView pvTimeTripzd;

    /**
     * Launch mode read from the "type" extra: 1 takes the day and trip from serialized extras,
     * while any other value, including the default 0 and the 2 sent by DayShowActivity, looks the
     * day up by trip title and day number.
     */
    private int type;
    /**
     * The day being edited; its fields are overwritten on save and it is put back into
     * goTripEntity's road map by matching day number.
     */
    private DayBean bean;
    private GoTripEntity goTripEntity;
    /**
     * Reused on every save: cleared, refilled from the rows, then handed to bean.
     */
    private List<TransferBean> tranList;
    /**
     * Number of transfer rows currently added; it only supplies the label of the next row, e.g.
     * with two rows the new one is labelled 3, while deletions renumber the rest by position.
     */
    private int destinationCount = 0;

    /**
     * Restoring variant of addNewLayout, called by initView for each saved transfer; a null
     * argument leaves the row blank.
     */
    private void addNewLayout(TransferBean transferBean) {
        View itemView = LayoutInflater.from(this).inflate(R.layout.rec_item_transfer, binding.linear, false);

        TextView textName = itemView.findViewById(R.id.text_name);
        textName.setText("目的地 " + (destinationCount + 1));

        EditText editTripName = itemView.findViewById(R.id.edit_tripName);
        TextView editTripTime = itemView.findViewById(R.id.edit_tripTime);
        EditText editCarType = itemView.findViewById(R.id.edit_carType);
        TextView edit_lostTime = itemView.findViewById(R.id.edit_lostTime);

        // The four text fields are copied here. The row's time fields get the same handlers as a
        // blank row's: its own picker and the shared SetTimeDialog.
        if (transferBean != null) {
            editTripName.setText(transferBean.getEndWhere());
            editTripTime.setText(transferBean.getEndTime());
            editCarType.setText(transferBean.getGoType());
            edit_lostTime.setText(transferBean.getLostTime());
        }

        // The picker's range runs from this fixed start to the moment the row is built; the
        // setType flags, in year, month, day, hour, minute, second order, show only hour and
        // minute.
        Calendar startDate = Calendar.getInstance();
        startDate.set(2020, Calendar.FEBRUARY, 1);
        // Each row builds its own picker whose callback writes only to this row's time field, so
        // rows never share a time target.
        TimePickerView pvTime = new TimePickerBuilder(mContext, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                editTripTime.setText(VTBTimeUtils.dateToStrOnPattern(date, "HH:mm"));
            }
        }).setType(new boolean[]{false, false, false, true, true, false})
                .setLabel("","","日","时","分","秒")
                .isCenterLabel(true)
                .setDividerColor(Color.DKGRAY)
                .setTextColorCenter(ContextCompat.getColor(mContext, R.color.colorBlack333))
                .setTextColorOut(ContextCompat.getColor(mContext, R.color.colorGrey999))
                .setTitleText("选择时间")
                .setContentTextSize(20)
                .setDate(Calendar.getInstance())
                .setRangDate(startDate,Calendar.getInstance())
                .setDecorView(null)
                .build();

        editTripTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideKeyboard();
                pvTime.show(editTripTime);
            }
        });

        edit_lostTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideKeyboard();
                // Shows the shared dialog, then points its listener at this row's field, because
                // the same dialog also serves the top field and other rows.
                timeSetDialog.show();
                timeSetDialog.setListener(new SetTimeDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(String time) {
                        edit_lostTime.setText(time);
                    }
                });
            }
        });

        ImageView icDelete = itemView.findViewById(R.id.ic_delete);
        // Deleting drops the row, lowers the count and renumbers what remains, so a later add
        // continues from the new count: removing row 2 of 3 leaves rows 1 and 2, and the next add
        // is labelled 3.
        icDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Remove this layout from the parent
                binding.linear.removeView(itemView);
                destinationCount--;
                updateDestinations();
            }
        });

        // The row is inserted at childCount - 1, ahead of whatever child is last, so rows keep
        // their add order; e.g. with two rows plus that last child the new row takes index 2.
        destinationCount++;
        // Insert above the last child of the linear layout
        binding.linear.addView(itemView, binding.linear.getChildCount() - 1);
    }

    /**
     * Builds the two top-section pickers; both open on the current time with a range from a fixed
     * start to now, and each formats the chosen time as HH:mm into its own field.
     */
    private void initDate() {
        Calendar selectedDate = Calendar.getInstance();
        //起始时间
        Calendar startDate = Calendar.getInstance();
        // endDate is left at the current time.
        startDate.set(2020, Calendar.FEBRUARY, 1);
        //结束时间
        Calendar endDate = Calendar.getInstance();

        //时间选择器，只显示时和分
        pvTimeTrip = new TimePickerBuilder(mContext, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                String time = VTBTimeUtils.dateToStrOnPattern(date, "HH:mm");
                // Only the hour and minute survive; the date part of the picked value is dropped
                // by the pattern.
                binding.editTripTime.setText(time);
            }
        }).setType(new boolean[]{false, false, false, true, true, false})
                .setLabel("","","日","时","分","秒")
                .isCenterLabel(true)
                .setDividerColor(Color.DKGRAY)
                .setTextColorCenter(ContextCompat.getColor(mContext, R.color.colorBlack333))
                .setTextColorOut(ContextCompat.getColor(mContext, R.color.colorGrey999))
                .setTitleText("选择时间")
                .setContentTextSize(20)
                .setDate(selectedDate)
                .setRangDate(startDate,endDate)
                .setDecorView(null)
                .build();

        //结束时间
        pvTimeTripzd = new TimePickerBuilder(mContext, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                String time = VTBTimeUtils.dateToStrOnPattern(date, "HH:mm");
                binding.editTripTimezd.setText(time);
            }
        }).setType(new boolean[]{false, false, false, true, true, false})
                .setLabel("","","日","时","分","秒")
                .isCenterLabel(true)
                .setDividerColor(Color.DKGRAY)
                .setTextColorCenter(ContextCompat.getColor(mContext, R.color.colorBlack333))
                .setTextColorOut(ContextCompat.getColor(mContext, R.color.colorGrey999))
                .setTitleText("选择时间")
                .setContentTextSize(20)
                .setDate(selectedDate)
                .setRangDate(startDate,endDate)
                .setDecorView(null)
                .build();
    }

    @Override
    public void bindEvent() {
        // Routes clicks from the data-bound layout to onClickCallback.
        binding.setOnClickListener(this::onClickCallback);
    }

    /**
     * Hides the soft keyboard before a picker or dialog opens. With no focused view it falls back
     * to a fresh View so there is still a view to take a window token from, and it does nothing
     * when the input service or context is missing.
     */
    public void hideKeyboard() {
        if (mContext != null) {
            View view = mContext.getCurrentFocus();
            if (view == null) {
                view = new View(mContext);
            }
            InputMethodManager manager = (InputMethodManager) mContext.getSystemService(INPUT_METHOD_SERVICE);
            if (manager != null) {
                manager.hideSoftInputFromWindow(view.getWindowToken(), 0); // 强制隐藏键盘
            }
        }
    }

    /**
     * Pickers and the duration dialog are created before the day is loaded, so the restored rows
     * and the top fields can open them. Only the non-1 branch copies saved values into the form.
     */
    @Override
    public void initView() {
        //时间选择器
        initDate();

        timeSetDialog = new SetTimeDialog(this).setupViews();
        tranList = new ArrayList<>();

        type = getIntent().getIntExtra("type", 0);
        if (type == 1) {
            bean = (DayBean) getIntent().getSerializableExtra("data");
            GoTripEntity entity = (GoTripEntity) getIntent().getSerializableExtra("bigData");
            // The trip is reloaded from the database by the passed trip's title, so the stored
            // record, not the extra, is what gets updated on save.
            goTripEntity = DatabaseManager.getInstance(mContext).getGoTripDao().queryByTitle(entity.getTitle());
            // This branch sets only the title bar; the form fields keep the contents the layout
            // gives them.
            binding.include2.setTitleStr(bean.getDayNum());
        } else {
            String num = getIntent().getStringExtra("dayNum");
            String title = getIntent().getStringExtra("dataName");
            goTripEntity = DatabaseManager.getInstance(mContext).getGoTripDao().queryByTitle(title);
            List<DayBean> list = goTripEntity.getRoadMap();
            // Takes the first day whose number equals the requested one; if none matches, bean
            // stays null and no field is filled in.
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).getDayNum().equals(num)) {
                    bean = list.get(i);
                    break;
                }
            }
            if (bean != null) {
                // Each field is filled only when its stored value is non-null and non-empty, so
                // blank saved values leave the field as the layout defines it.
                if (bean.getStartWhere() != null) {
                    if (!bean.getStartWhere().isEmpty()) {
                        binding.editTripName.setText(bean.getStartWhere());
                    }
                }
                if (bean.getStartTime() != null) {
                    if (!bean.getStartTime().isEmpty()) {
                        binding.editTripTime.setText(bean.getStartTime());
                    }
                }
                if (bean.getEndWhere() != null) {
                    if (!bean.getEndWhere().isEmpty()) {
                        binding.editTripzd.setText(bean.getEndWhere());
                    }
                }
                if (bean.getEndTime() != null) {
                    if (!bean.getEndTime().isEmpty()) {
                        binding.editTripTimezd.setText(bean.getEndTime());
                    }
                }
                if (bean.getGoType() != null) {
                    if (!bean.getGoType().isEmpty()) {
                        binding.editCarType.setText(bean.getGoType());
                    }
                }

                if (bean.getLostTime() != null) {
                    if (!bean.getLostTime().isEmpty()) {
                        binding.editLostTimezd.setText(bean.getLostTime());
                    }
                }

                if (bean != null) {
                    if (bean.getTransferList() != null) {
                        if (!bean.getTransferList().isEmpty()) {
                            // Saved transfers become rows in list order, so their labels run 1, 2,
                            // 3 as destinationCount grows.
                            for (TransferBean b : bean.getTransferList()) {
                                addNewLayout(b);
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Handles clicks for the back arrow, the two top time fields, the top duration field, adding a
     * row and saving.
     */
    @Override
    public void onClickCallback(View v) {
        switch (v.getId()) {
            case R.id.iv_title_back:
                finish();
                break;
            case R.id.edit_tripTime:
                // The null checks cover a click arriving before initDate has built the pickers.
                if (pvTimeTrip != null) {
                    hideKeyboard();
                    pvTimeTrip.show(binding.editTripTime);
                }
                break;
            case R.id.edit_tripTimezd:
                if (pvTimeTripzd != null) {
                    hideKeyboard();
                    pvTimeTripzd.show(binding.editTripTimezd);
                }
                break;
            case R.id.edit_lostTimezd:
                hideKeyboard();
                timeSetDialog.show();
                // The listener is replaced on each opening because the dialog is shared with the
                // rows' duration fields.
                timeSetDialog.setListener(new SetTimeDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(String time) {
                        // 处理时间设置
                        binding.editLostTimezd.setText(time);
                    }

                });
                break;
            case R.id.add_mdd:
                // Adds a blank row through the no-argument overload.
                addNewLayout();
                break;
            case R.id.go_next:

                // The six top fields are read up front but checked only after the rows pass
                // validateInputs.
                String ed_tripName = binding.editTripName.getText().toString();
                String ed_tripTime = binding.editTripTime.getText().toString();
                String ed_tripzd = binding.editTripzd.getText().toString();
                String ed_tripTimezd = binding.editTripTimezd.getText().toString();
                String ed_CarType = binding.editCarType.getText().toString();
                String ed_lostTime = binding.editLostTimezd.getText().toString();


                // validateInputs covers rows only; the top fields are checked separately below,
                // and either failure shows the same toast.
                if (validateInputs()) {
                    // Rebuild from the current rows so a repeated tap does not duplicate them
                    tranList.clear();
                    // Children lacking any of the four row views are skipped, so only rows become
                    // TransferBeans, in screen order.
                    for (int j = 0; j < binding.linear.getChildCount(); j++) {
                        View itemView = binding.linear.getChildAt(j);
                        EditText editName = itemView.findViewById(R.id.edit_tripName);
                        TextView editTime = itemView.findViewById(R.id.edit_tripTime);
                        EditText editCarType = itemView.findViewById(R.id.edit_carType);
                        TextView edit_lostTime = itemView.findViewById(R.id.edit_lostTime);
                        if (editName != null && editTime != null && editCarType != null && edit_lostTime != null) {
                            TransferBean transferBean = new TransferBean();
                            transferBean.setEndWhere(editName.getText().toString());
                            transferBean.setGoType(editCarType.getText().toString());
                            transferBean.setEndTime(editTime.getText().toString());
                            transferBean.setLostTime(edit_lostTime.getText().toString());
                            tranList.add(transferBean);
                        }
                    }
                    // The list is attached before the top fields are checked, so if those are
                    // incomplete bean already holds the new rows in memory although nothing is
                    // stored.
                    bean.setTransferList(tranList);

                    if (!ed_tripName.isEmpty() && !ed_tripTime.isEmpty() && !ed_tripzd.isEmpty() && !ed_tripTimezd.isEmpty() && !ed_CarType.isEmpty() && !ed_lostTime.isEmpty()) {
                        bean.setStartWhere(ed_tripName);
                        bean.setStartTime(ed_tripTime);
                        bean.setEndWhere(ed_tripzd);
                        bean.setEndTime(ed_tripTimezd);
                        bean.setGoType(ed_CarType);
                        bean.setLostTime(ed_lostTime);
                        // Puts bean at the position of the road-map entry with the same day
                        // number; with no match the road map is left unchanged and the trip is
                        // still stored.
                        List<DayBean> dayBeans = goTripEntity.getRoadMap();
                        for (int i = 0; i < dayBeans.size(); i++) {
                            if (dayBeans.get(i).getDayNum().equals(bean.getDayNum())) {
                                dayBeans.set(i, bean);
                                break;
                            }
                        }
                        DatabaseManager.getInstance(mContext).getGoTripDao().update(goTripEntity);
                        ToastUtils.showShort("添加成功");

                        // Reopens the saved day in DayShowActivity with type 1 and the "num" and
                        // "title" keys it reads, then finishes this screen so the viewer takes its
                        // place.
                        Bundle bundle = new Bundle();
                        bundle.putInt("type", 1);
                        bundle.putString("num", bean.getDayNum());
                        bundle.putString("title", goTripEntity.getTitle());
                        skipAct(DayShowActivity.class, bundle);
                        finish();

                    } else {
                        ToastUtils.showShort("请填写完整信息");
                    }
                } else {
                    ToastUtils.showShort("请填写完整信息");
                }


                break;

        }
    }

    /**
     * Returns false as soon as any row has an empty name, time, vehicle or duration. Children
     * without all four views are ignored, so with no rows it returns true.
     */
    private boolean validateInputs() {
        // Check if all EditText fields in all child views are not empty
        for (int i = 0; i < binding.linear.getChildCount(); i++) {
            View itemView = binding.linear.getChildAt(i);
            EditText editName = itemView.findViewById(R.id.edit_tripName);
            TextView editTime = itemView.findViewById(R.id.edit_tripTime);
            EditText editCarType = itemView.findViewById(R.id.edit_carType);
            TextView edit_lostTime = itemView.findViewById(R.id.edit_lostTime);

            if (editName != null && editTime != null && editCarType != null && edit_lostTime != null) {
                if (editName.getText().toString().isEmpty() || editTime.getText().toString().isEmpty() || editCarType.getText().toString().isEmpty() || edit_lostTime.getText().toString().isEmpty()) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Adds an empty transfer row for the add button, wiring the same delete, time-picker and
     * duration handlers as the restoring overload.
     */
    private void addNewLayout() {
        View itemView = LayoutInflater.from(this).inflate(R.layout.rec_item_transfer, binding.linear, false);

        TextView textView = itemView.findViewById(R.id.text_name);
        textView.setText("目的地 " + (destinationCount + 1));

        ImageView icDelete = itemView.findViewById(R.id.ic_delete);
        icDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Remove this layout from the parent
                binding.linear.removeView(itemView);
                destinationCount--;
                updateDestinations();
            }
        });

        // The count is raised after the label above has already used the old count plus one.
        destinationCount++;
        final EditText editName = itemView.findViewById(R.id.edit_tripName);

        final TextView editTime = itemView.findViewById(R.id.edit_tripTime);

        final EditText editCarType = itemView.findViewById(R.id.edit_carType);

        final TextView edit_lostTime = itemView.findViewById(R.id.edit_lostTime);

        Calendar selectedDate = Calendar.getInstance();
        //起始时间
        Calendar startDate = Calendar.getInstance();
        startDate.set(2020, Calendar.FEBRUARY, 1);
        //结束时间
        Calendar endDate = Calendar.getInstance();

        //时间选择器，只显示时和分
        TimePickerView pvTime = new TimePickerBuilder(mContext, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                String time = VTBTimeUtils.dateToStrOnPattern(date, "HH:mm");

                editTime.setText(time);

            }
        }).setType(new boolean[]{false, false, false, true, true, false})
                .setLabel("","","日","时","分","秒")
                .isCenterLabel(true)
                .setDividerColor(Color.DKGRAY)
                .setTextColorCenter(ContextCompat.getColor(mContext, R.color.colorBlack333))
                .setTextColorOut(ContextCompat.getColor(mContext, R.color.colorGrey999))
                .setTitleText("选择时间")
                .setContentTextSize(20)
                .setDate(selectedDate)
                .setRangDate(startDate,endDate)
                .setDecorView(null)
                .build();

        editTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (pvTime != null) {
                    hideKeyboard();
                    pvTime.show(editTime);
                }
            }
        });

        edit_lostTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideKeyboard();
                timeSetDialog.show();
                timeSetDialog.setListener(new SetTimeDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(String time) {
                        // 处理时间设置
                        edit_lostTime.setText(time);
                    }
                });
            }
        });

        // Insert above the last child of the linear layout
        binding.linear.addView(itemView, binding.linear.getChildCount() - 1);
    }

    /**
     * Renumbers by child position, so the labels match only while the rows are the leading
     * children of binding.linear, which inserting before the last child keeps true; callers adjust
     * destinationCount themselves.
     */
    private void updateDestinations() {
        // Update the text of remaining destination fields to reflect their new numbering
        for (int i = 0; i < binding.linear.getChildCount(); i++) {
            View itemView = binding.linear.getChildAt(i);
            TextView textView = itemView.findViewById(R.id.text_name);
            if (textView != null) {
                textView.setText("目的地 " + (i + 1));
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setDataBindingLayout(R.layout.activity_day_message);
    }
}
