/*
 * Lets the user find destinations by title. The screen opens with a tag list of the first ten
 * stored destination titles; typing, or pressing the keyboard's search key, runs a title query
 * whose matches fill a two-column grid. The two lists are swapped by visibility: the grid is shown
 * only when a search returns matches, and the clear icon hides it again and shows the tags.
 * Tapping a tag or a grid item opens the detail screen with type 2, so that screen reads the
 * "data" extra as a TripTwoEntity.
 */
package com.seldelix.new_trip_1.ui.mime.main.trip;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.seldelix.new_trip_1.dao.DatabaseManager;
import com.seldelix.new_trip_1.databinding.ActivitySearchBinding;
import com.seldelix.new_trip_1.entitys.TripTwoEntity;
import com.seldelix.new_trip_1.ui.mime.adapter.PopularTripAdapter;
import com.seldelix.new_trip_1.ui.mime.adapter.TripTwoAdapter;
import com.seldelix.new_trip_1.utils.VTBStringUtils;
import com.seldelix.new_trip_1.widget.view.AutoLineFeedLayoutManager;
import com.viterbi.common.base.BaseActivity;
import com.viterbi.common.base.BasePresenter;
import com.viterbi.common.base.BaseRecylerAdapter;
import com.viterbi.common.utils.ToastUtils;
import com.viterbi.common.widget.view.ItemDecorationPading;
import com.yctrv.lv.R;

import java.util.ArrayList;
import java.util.List;

public class SearchActivity extends BaseActivity<ActivitySearchBinding, BasePresenter> {

    /**
     * Adapter for the results grid. Its backing list listAda is cleared and refilled by search()
     * on every query.
     */
    private TripTwoAdapter adapter;
    private List<TripTwoEntity> listAda;
    /**
     * Holds the latest raw text from the watcher, but search() reads the EditText again and trims
     * it rather than using this value.
     */
    private String citySearch;

    /**
     * adapter02 and listAda02 drive the tag list of popular titles, which is filled once in
     * initView.
     */
    private PopularTripAdapter adapter02;
    private List<String> listAda02;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setDataBindingLayout(R.layout.activity_search);
    }

    @Override
    public void onClickCallback(View view) {
        if (view.getId()==R.id.iv_title_back){
            finish();
        }else if (view.getId()==R.id.iv_01){
            // Setting empty text fires onTextChanged with an empty string, which does not search,
            // so the grid has to be hidden and the tags shown here by hand.
            binding.etSearch.setText("");
            binding.recycler.setVisibility(View.VISIBLE);
            binding.recycler02.setVisibility(View.GONE);
        }

    }

    @Override
    public void initView() {
       // Every stored destination is read synchronously on the main thread, and only the titles of
       // the first ten are kept.
       List<TripTwoEntity> allTrips = DatabaseManager.getInstance(mContext).getTripTwoDao().queryAll();
        listAda = new ArrayList<>();
        // The results grid has two columns with 14-unit padding between items.
        binding.recycler02.setLayoutManager(new GridLayoutManager(mContext,2));
        binding.recycler02.addItemDecoration(new ItemDecorationPading(14));
        adapter = new TripTwoAdapter(mContext,listAda, R.layout.rec_item_trip);
        binding.recycler02.setAdapter(adapter);



        listAda02 = new ArrayList<>();
        // Takes the titles at positions 0 through 9, in the order the DAO returns them.
        for (int i=0;i<10;i++){
            listAda02.add(allTrips.get(i).getTitle());
        }
        // The tag list uses its own layout manager with auto-measure turned on, and 11-unit
        // padding between tags.
        RecyclerView.LayoutManager tagLayoutManager = new AutoLineFeedLayoutManager();
        tagLayoutManager.setAutoMeasureEnabled(true);
        binding.recycler.setLayoutManager(tagLayoutManager);
        binding.recycler.addItemDecoration(new ItemDecorationPading(11));
        adapter02 = new PopularTripAdapter(mContext,listAda02,R.layout.item_popular_trip);
        binding.recycler.setAdapter(adapter02);

    }

    @Override
    public void bindEvent() {
        // Sends the layout's bound clicks, the back arrow and the clear icon, to onClickCallback.
        binding.setOnClickListener(this::onClickCallback);


      //点击热门目的地
        adapter02.setOnItemClickLitener(new BaseRecylerAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position, Object data) {
                // A tag's data is only its title string, so the full entity is queried again by
                // that title and the first match is opened.
                String title = (String) data;
                TripTwoEntity entity = DatabaseManager.getInstance(mContext).getTripTwoDao().queryByTitle(title).get(0);
                Bundle bundle = new Bundle();
                bundle.putSerializable("data",entity);
                // Type 2 tells TripShowActivity to cast "data" to TripTwoEntity and to use the
                // sights header.
                bundle.putInt("type",2);
                skipAct(TripShowActivity.class,bundle);
            }
        });

        //输入搜索
        binding.etSearch.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // 当 EditText 的内容发生变化时执行某些操作
                // s 包含了改变后的整个文本内容
                // start 是改变的起始位置
                // before 是被替换的文本长度
                // count 是新文本的长度

                citySearch = s.toString();
                // Empty text does not search, so deleting everything leaves the last results on
                // screen. Whitespace-only text still reaches search(), which shows the "enter
                // content" toast on every keystroke.
                if (!citySearch.isEmpty()){
                    // Each keystroke runs the database query again, so the grid follows the text
                    // as it is typed.
                    search();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        //回车点搜索
        binding.etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The search and done keyboard actions both run the same search and then close the
                // soft keyboard.
                if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_DONE) {

                    search();

                    VTBStringUtils.closeSoftKeyboard(mContext);
                    // Returning false does not consume the action, so the system still applies its
                    // default handling.
                    return false;
                }
                return false;
            }
        });

        //点击item
        adapter.setOnItemClickLitener(new BaseRecylerAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position, Object data) {
                // Grid items carry the full entity, so no second query is needed here, unlike the
                // tag click above.
                TripTwoEntity entity = (TripTwoEntity) data;
                Bundle bundle = new Bundle();
                bundle.putSerializable("data",entity);
                bundle.putInt("type",2);
                skipAct(TripShowActivity.class,bundle);
            }
        });

    }

    //搜索逻辑
    private void search() {
        // Trimming means "  Paris " is searched as "Paris". Text made only of spaces stops here
        // with an "enter content first" toast.
        String trim = binding.etSearch.getText().toString().trim();
        if (TextUtils.isEmpty(trim)) {
            ToastUtils.showShort("请先输入内容");
            return;
        }
        // Clearing first makes each search replace the earlier matches instead of adding to them.
        listAda.clear();

        List<TripTwoEntity> matches = DatabaseManager.getInstance(mContext).getTripTwoDao().queryByTitle(trim);
        listAda.addAll(matches);
        adapter.addAllAndClear(listAda);
        // With no matches the grid is hidden and a "no destination found" toast is shown. The tag
        // list's visibility is not changed here.
        if (listAda.size()>0){
            binding.recycler02.setVisibility(View.VISIBLE);
        }else {
            binding.recycler02.setVisibility(View.GONE);
            ToastUtils.showShort("暂未搜索到目的地");
        }
    }
}
