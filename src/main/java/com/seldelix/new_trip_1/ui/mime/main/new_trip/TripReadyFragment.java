/*
 * Collects a trip's title, destination, date range, travel type and chosen luggage, builds a
 * GoTripEntity with a per-day road map, and saves it through the DAO. After saving, it publishes
 * the entity to the activity-scoped SharedTripViewModel and asks the host AddTripActivity to show
 * page 1. On each resume it reloads the trip named by the title argument and refills the fields.
 * It also marks that trip's stored luggage as selected within the full luggage list, or loads the
 * plain list on an IO thread if there is no stored luggage. The date field is filled from
 * DateRangeDialog through onDateRangeSelected, and delete mode lets a luggage click prompt for
 * removal.
 */
package com.seldelix.new_trip_1.ui.mime.main.new_trip;

import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;

import com.haibin.calendarview.Calendar;
import com.seldelix.new_trip_1.dialog.DateRangeDialog;
import com.seldelix.new_trip_1.dao.DatabaseManager;
import com.seldelix.new_trip_1.databinding.FraTripReadyBinding;
import com.seldelix.new_trip_1.entitys.DayBean;
import com.seldelix.new_trip_1.entitys.GoTripEntity;
import com.seldelix.new_trip_1.entitys.LuggageItem;
import com.seldelix.new_trip_1.ui.mime.adapter.LuggageAdapter;
import com.seldelix.new_trip_1.ui.mime.main.new_trip.viewmodel.SharedTripViewModel;
import com.seldelix.new_trip_1.utils.DateUtils;
import com.seldelix.new_trip_1.widget.view.AutoLineFeedLayoutManager;
import com.viterbi.common.base.BaseFragment;
import com.viterbi.common.base.BasePresenter;
import com.viterbi.common.utils.ToastUtils;
import com.viterbi.common.widget.dialog.ConfirmDialog;
import com.viterbi.common.widget.dialog.DialogUtil;
import com.viterbi.common.widget.view.ItemDecorationPading;
import com.yctrv.lv.R;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

public class TripReadyFragment extends BaseFragment<FraTripReadyBinding, BasePresenter> implements DateRangeDialog.OnDateRangeSelectedListener{

    /**
     * Created once in initView and shown again for each date pick; its listener is this fragment,
     * set in bindEvent, so bindEvent depends on initView having run.
     */
    private DateRangeDialog daySellectDialog;
    private List<String> dateList ;

    public static TripReadyFragment newInstance() {
        return  new TripReadyFragment();
    }

    private  LuggageAdapter adapter;
    /**
     * Toggled by the delete icon; a confirmed deletion sets it back to false, so the next click
     * only prompts again after another toggle.
     */
    private boolean isDeleteMode = false;
    private SharedTripViewModel sharedTripViewModel;

    /**
     * Shared key for the trip title string, read in initView and again in each onResume.
     */
    private static final String ARG_TRIP_TITLE = "go_trip_entity";

    /**
     * Title used by onResume to look up a stored trip; onResume re-reads it from the arguments
     * when they exist, so the assignment after saving only lasts when there are no arguments.
     */
    private String dataName;


    // 创建新的 Fragment 实例的方法
    public static TripReadyFragment newInstance(String title) {
        TripReadyFragment fragment = new TripReadyFragment();
        Bundle args = new Bundle();
        args.putString(ARG_TRIP_TITLE, title); // 行程标题作为参数
        // Passing the title through arguments lets the fragment be recreated with the same lookup
        // key.
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Emits the whole luggage table once on an IO thread and delivers it on the main thread to the
     * adapter; a failing query is only printed, leaving the adapter as it was.
     */
    private void showList() {
        Observable.create(new ObservableOnSubscribe<List<LuggageItem>>() {
                    @Override
                    public void subscribe(ObservableEmitter<List<LuggageItem>> emitter) throws Exception {
                        // 从数据库获取 LuggageItem 对象
                        List<LuggageItem> items =DatabaseManager.getInstance(mContext).getBaggageDao().getAll();
                        Log.d("ShowList", "Database items: " + items.toString());
                        // 将 LuggageItem 对象传递给 Observer
                        emitter.onNext(items);
                        emitter.onComplete();
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<LuggageItem>>() {
                    @Override
                    public void accept(List<LuggageItem> items) throws Exception {
                        adapter.addAllAndClear( items);
                        Log.d("ShowList", "Adapter items: " + adapter.getItemCount());// 这里会返回适配器中的项目总数
                    }
                }, error -> error.printStackTrace());
    }


    @Override
    public int onSetLayoutId() {
        return R.layout.fra_trip_ready;
    }

    @Override
    public void initView() {
        // Scoped to the activity so TripRoadMapFragment gets the same instance and sees the entity
        // published on save.
        sharedTripViewModel = new ViewModelProvider(requireActivity()).get(SharedTripViewModel.class);
        // 初始化日期列表和对话框
        dateList = new ArrayList<>();
        daySellectDialog = new DateRangeDialog(mContext);

        // 初始化 RecyclerView
        binding.recyclerView.setLayoutManager(new AutoLineFeedLayoutManager());
        binding.recyclerView.addItemDecoration(new ItemDecorationPading(6));
        // Starts empty; onResume fills it either through showList or with the merged selection
        // list.
        adapter = new LuggageAdapter(mContext, new ArrayList<>());
        binding.recyclerView.setAdapter(adapter);

        Bundle args = getArguments();
        if (args != null) {
            // 从 Bundle 中获取字符串
            dataName = args.getString(ARG_TRIP_TITLE);
        }
    }
    /**
     * The position is captured when the item is clicked; the item is removed only on confirm, and
     * cancel leaves delete mode on.
     */
    private void showDeleteDialog(int position) {
        DialogUtil.showConfirmRreceiptDialog(mContext, "删除条目", "是否删除该条目", new ConfirmDialog.OnDialogClickListener() {
            @Override
            public void confirm() {
                // 处理确认删除的逻辑
                adapter.removeItem(position);
                ToastUtils.showShort("删除成功");
                isDeleteMode = false;
            }

            @Override
            public void cancel() {
            }
        });
    }

    @Override
    public void bindEvent() {
        binding.setOnClickListener(this::onClickCallback);

        daySellectDialog.setDateRangeListener(this); // 设置日期范围选择监听器

        adapter.setOnItemClickListener(new LuggageAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Outside delete mode this listener does nothing.
                if (isDeleteMode) {
                    showDeleteDialog(position);
                }
            }
        });
    }

    @Override
    public void onClickCallback(View view) {
        int id = view.getId();
        if (id == R.id.go_next) {
            // The names are crossed relative to the fields: editTripName's text becomes the title
            // and editTripMdd's becomes whereGo.
            String tripWhere = binding.editTripName.getText().toString();
            String tripName = binding.editTripMdd.getText().toString();
            String tripTime = binding.editTripTime.getText().toString();
            String goThere = binding.editTripType.getText().toString();


            // All four fields must be non-empty; whitespace-only text passes this check.
            if (tripName.isEmpty()||goThere.isEmpty()||tripWhere.isEmpty()||tripTime.isEmpty()){
                ToastUtils.showShort("请填写完整信息");
                return;
            }


            // 获取所有被选中的物品
            List<LuggageItem> selectedItems = new ArrayList<>();
            // Only items whose selected flag is set are stored on the trip as its tripDai list.
            for (LuggageItem item : adapter.getLuggageItems()) {
                if (item.isSelected()) {
                    // 将选中的物品添加到 selectedItems 中
                    selectedItems.add(item);
                }
            }
            GoTripEntity tripEntity =new GoTripEntity();

            tripEntity.setTitle(tripWhere);
            tripEntity.setGoTime(tripTime);
            tripEntity.setTripDai(selectedItems);
            tripEntity.setWhereGo(tripName);
            tripEntity.setTripType(goThere);
//            设置roadMap
            if (data == null||data.getRoadMap()==null||data.getRoadMap().size()==0) {
                             // 拆分字符串
                    String[] dates = tripTime.split(" ~ ");

                    // 确保拆分后的数组包含两个元素，分别是开始日期和结束日期
                    if (dates.length == 2) {
                        // 去除可能的多余空格
                        String startDate = dates[0].trim();
                        // The road map is rebuilt from the date text only when no stored trip
                        // exists or its road map is empty; otherwise the stored days are copied so
                        // their contents are kept.
                        String endDate = dates[1].trim();

                        // The text is split on " ~ ", the separator onDateRangeSelected writes, so
                        // a single-date pick gives one element and falls to the Day1 branch.
                        try {
                            // The list is the fragment-level field, so clearing it drops days
                            // built by an earlier press before the new ones are added.
                            list.clear();
                            // 获取指定日期范围内的所有日期
                            List<?> allDates = DateUtils.getAllDatesInRange(startDate, endDate);
                            // 遍历 allDates 列表为 list 添加元素
                            for (int i = 0; i < allDates.size(); i++) {
                                // One DayBean per date in the range, labelled from 1: a three-date
                                // range yields Day1, Day2 and Day3.
                                DayBean dayBean = new DayBean();
                                dayBean.setDayNum("Day" + (i + 1));
                                list.add(dayBean);
                            }
                            tripEntity.setRoadMap(list);

                            Log.d("TripRoadMapFragment", "Number of dates: " + allDates.size());

                        } catch (ParseException e) {
                            // On a parse failure the list stays cleared and no road map is set on
                            // the entity.
                            e.printStackTrace();
                            Log.e("TripRoadMapFragment", "Error: " + e.getMessage());
                        }
                    } else {
                        list.clear();
                        // 如果没有找到合适的日期，则设置默认的 DayBean
                        DayBean dayBean = new DayBean();
                        dayBean.setDayNum("Day1");
                        list.add(dayBean);
                        tripEntity.setRoadMap(list);
                    }

            }else {
                // Copies the stored days so any details already filled in on the road-map page
                // survive the re-save.
                if (data.getRoadMap() != null && data.getRoadMap().size() > 0) {
                    List<DayBean> myList = data.getRoadMap();
                    list.clear();
                    list.addAll(myList);
                    tripEntity.setRoadMap(list);
                }
            }

//            保存tripEntity到数据库中
            DatabaseManager.getInstance(mContext).getGoTripDao().insert(tripEntity);
            dataName = tripWhere;
            // The road-map page takes this entity's title from the view model and reloads the
            // stored trip by it, so it is published only once stored.
            sharedTripViewModel.setTripEntity(tripEntity);
            ((AddTripActivity) requireActivity()).switchToFragment(1);
        } else if (id == R.id.edit_tripTime) {
            // setupViews is called before every show so the dialog is prepared again each time it
            // opens.
            daySellectDialog.setupViews();
            daySellectDialog.show(); // 显示对话框
        }else if (id == R.id.ic_delete) {
            isDeleteMode = !isDeleteMode;
            String message = isDeleteMode ? "进入删除模式" : "退出删除模式";
            ToastUtils.showShort(message);
        }
    }

    @Override
    public void onDateRangeSelected(Calendar startDate, Calendar endDate) {
        // 处理选择的日期范围
        String startDateString = String.format("%d年%d月%d日", startDate.getYear(), startDate.getMonth(), startDate.getDay());
        String dateString ;

        if (endDate != null) {
            // 如果 endDate 存在，则包含在日期字符串中
            String endDateString = String.format("%d年%d月%d日", endDate.getYear(), endDate.getMonth(), endDate.getDay());
            dateString = startDateString + " ~ " + endDateString;
        } else {
            // 如果 endDate 为 null，只使用 startDate
            dateString = startDateString;
        }

        binding.editTripTime.setText(dateString); // 更新 TextView
    }


    /**
     * Working list of days reused across saves; the saved entity is given this list as its road
     * map.
     */
    List<DayBean> list = new ArrayList<>();
    /**
     * Trip loaded in onResume; null means nothing is stored under the title, and the save path
     * then derives the road map from the dates.
     */
    private GoTripEntity data;
    @Override
    public void onResume() {
        super.onResume();
        Bundle args = getArguments();
        if (args != null) {
            // 从 Bundle 中获取字符串
            dataName = args.getString(ARG_TRIP_TITLE);
        }
        // Reloaded on every resume so the form reflects the latest stored version of this trip.
        data = DatabaseManager.getInstance(mContext).getGoTripDao().getByTitle(dataName);
        if(data!=null){
            if(data.getTitle()!=null){
                binding.editTripName.setText(data.getTitle());
            }
            if(data.getWhereGo()!=null){
                binding.editTripMdd.setText(data.getWhereGo());
            }
            if(data.getGoTime()!=null){
                binding.editTripTime.setText(data.getGoTime());
            }
            if(data.getTripType()!=null){
                binding.editTripType.setText(data.getTripType());
            }
            // Merges by name: for each stored item, the first luggage entry with an equal name is
            // marked selected, and a stored name with no match is appended as a new selected item
            // with id 0; stored items must have non-null names. With stored A and C and table A
            // and B, A is selected, B is not, and C is added selected.
            if(data.getTripDai()!=null&&data.getTripDai().size()>0){
                List<LuggageItem> luggageItems =data.getTripDai();
                List<LuggageItem> items = DatabaseManager.getInstance(mContext).getBaggageDao().getAll();
                for(LuggageItem item:luggageItems){
                    boolean found =false;
                    for(LuggageItem item2:items){
                        if(item.getName().equals(item2.getName())){
                            item2.setSelected(true);
                            found =true;
                            break;
                        }
                    }
                    if(!found){
                        items.add(new LuggageItem(0,item.getName(),true));
                    }
                }
                // The merged list replaces the adapter contents, so showList is not needed on this
                // path.
                adapter.addAllAndClear( items);
            }else{
                // The trip exists but has no stored luggage, so the plain table is shown.
                showList();
            }

        }else{
            showList();
        }

    }
}
