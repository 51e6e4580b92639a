/*
 * Form for adding one expense to the trip record passed in as the "data" extra. The date comes
 * from a day-only picker, the type from BuyTypeDialog through onWhatBuy, and the amount from a
 * text field limited to digits and dots. Tapping finish shows an interstitial. On completion,
 * saveRecord validates the four fields, appends a BuyEntity to the record's list and updates the
 * whole record in the database. bindEvent relies on initView having already created buyTypeDialog.
 */
package com.seldelix.new_trip_1.ui.mime.main.buy;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.Spanned;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.core.content.ContextCompat;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.seldelix.new_trip_1.dialog.BuyTypeDialog;
import com.seldelix.new_trip_1.dao.DatabaseManager;
import com.seldelix.new_trip_1.databinding.ActivityBuyMessageBinding;
import com.seldelix.new_trip_1.entitys.WhereBuyEntity;
import com.seldelix.new_trip_1.utils.VTBTimeUtils;
import com.viterbi.basecore.CoreManager;
import com.viterbi.common.base.BaseActivity;
import com.viterbi.common.base.BasePresenter;
import com.viterbi.common.utils.ToastUtils;
import com.yctrv.lv.R;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class BuyMessageActivity extends BaseActivity<ActivityBuyMessageBinding, BasePresenter> implements BuyTypeDialog.OnWhatBuyListener {
    private BuyTypeDialog buyTypeDialog;
    private TimePickerView pvTime;

    /**
     * The record deserialized from the intent. Its expense list is changed in place and written
     * back through the DAO update.
     */
    private WhereBuyEntity data;

    @Override
    public void bindEvent() {
        // All clicks on the bound views go through onClickCallback.
        binding.setOnClickListener(this::onClickCallback);
        // Registers this activity to receive the type chosen in the dialog through onWhatBuy.
        buyTypeDialog.setListener(this);
    }




    //隐藏键盘
    public void hideKeyboard() {
        if (mContext != null) {
            // The focused view's window token is needed to hide the keyboard. A fresh View is used
            // when nothing has focus, so the call still has a view to ask.
            View view = mContext.getCurrentFocus();
            if (view == null) {
                view = new View(mContext);
            }
            InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
        }
    }


    @Override
    public void initView() {
        // This is a serialized copy, so changes reach storage only through the update in
        // saveRecord.
        data = (WhereBuyEntity) getIntent().getSerializableExtra("data");

        binding.include2.setTitleStr("添加旅游支出");
        buyTypeDialog = new BuyTypeDialog(mContext);

        //Time
        //时间选择器
        Calendar selectedDate = Calendar.getInstance();//系统当前时间
        // The picker allows dates from 1 February 2020 up to now, with now preselected, so future
        // dates can't be picked.
        Calendar startDate = Calendar.getInstance();
        startDate.set(2020, Calendar.FEBRUARY, 1);
        Calendar endDate = Calendar.getInstance();

        pvTime = new TimePickerBuilder(mContext, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // The chosen date is written as a four-digit year, then two-digit month and day,
                // joined by slashes. saveRecord later reads this text back as the expense time.
                if (date != null) {
                    String day= VTBTimeUtils.dateToStrOnPattern(date,"yyyy/MM/dd");
                    binding.textTime.setText(day);
                }
            }
        }).setType(new boolean[]{true, true, true, false, false, false})//年、月、日、时、分、秒
                .setLabel("", "月", "日", ":", "", "秒")//单位
                .isCenterLabel(true)
                .setDividerColor(Color.DKGRAY)
                .setTextColorCenter(ContextCompat.getColor(mContext, R.color.qing))
                .setTextColorOut(ContextCompat.getColor(mContext, R.color.colorGrey999))
                .setTitleText("选择时间")
                .setContentTextSize(20)
                .setDate(selectedDate)
                .setRangDate(startDate, endDate)
                .setDecorView(null)
                .build();

        //Money
        InputFilter moneyFilter = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                // If any inserted character is not a digit or a dot, the whole insertion is
                // dropped. For example, pasting "12a" adds nothing, while "12.5" is accepted
                // because returning null keeps the input unchanged.
                for (int i = start; i < end; i++) {
                    char c = source.charAt(i);//遍历输入的字符串
                    if (!Character.isDigit(c) && c != '.') {
                        return "";//拦截
                    }
                }
                return null;
            }
        };
        // setFilters replaces any filters the field already had, so this is the only input filter
        // on the amount.
        binding.editMoney.setFilters(new InputFilter[]{moneyFilter});
        CoreManager.getInstance().attachActivity(this);
    }

    @Override
    public void onWhatBuy(String type) {
        // The chosen type goes only into this text view, and saveRecord reads it back from there.
        binding.textType.setText(type);
    }

    @Override
    public void onClickCallback(View v) {
        switch (v.getId()) {
            case R.id.iv_title_back:
                finish();
                break;
            case R.id.tv_finish:
                // The record is saved only after the interstitial reports completion.
                CoreManager.getInstance().showInterstitial(this, new CoreManager.OnCompleteListener() {
                    @Override
                    public void onComplete() {
                        saveRecord();
                    }
                });
                break;
            case R.id.text_Time:
                if (pvTime != null) {
                    // The keyboard is hidden first so it doesn't cover the picker.
                    hideKeyboard();
                    pvTime.show();
                }
                break;
            case R.id.text_Type:
                // setupViews runs before every show, so each opening of the dialog is freshly
                // prepared.
                buyTypeDialog.setupViews();
                buyTypeDialog.show();
                break;
        }
    }


    private void saveRecord() {
        // New records are appended to the entity's own list, which is the list that gets
        // persisted.
        List<WhereBuyEntity.BuyEntity> listBuy=data.getListBuy();

        String money = binding.editMoney.getText().toString();
        String buyName = binding.editName.getText().toString();
        String buyTime = binding.textTime.getText().toString();
        String buyType = binding.textType.getText().toString();
        //验证内容是否完整
        if (money.isEmpty() || buyName.isEmpty() || buyTime.isEmpty() || buyType.isEmpty()) {
            ToastUtils.showShort("请填写完整");
        } else {
            // Amounts that fail to parse, such as "." or "1.2.3", are not saved.
            float moneyNum = 0.0f;
            try {
                moneyNum = Float.parseFloat(money);
            } catch (NumberFormatException e) {
                e.printStackTrace();
                ToastUtils.showShort("请填写完整");
                return;
            }

            WhereBuyEntity.BuyEntity record=new WhereBuyEntity.BuyEntity();
            record.setBuyNum(moneyNum);
            record.setBuyName(buyName);
            record.setBuyTime(buyTime);
            record.setBuyType(buyType);
            // The list is changed in place, so the update below writes the whole record together
            // with the new expense.
            listBuy.add(record);

            // After a successful save the screen finishes, returning to the screen that opened it.
            DatabaseManager.getInstance(mContext).getWhereBuyDao().update(data);
            ToastUtils.showShort("成功");
            finish();
        }

    }





    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setDataBindingLayout(R.layout.activity_buy_message);

    }



}
