/*
 * Fetches two trip lists in two stages. loadTripData sends two lookup requests. When a lookup
 * answers with code 10000, its data is used as the address for a second request, handled by
 * loadTripList or loadTripTwoList; otherwise a toast shows the server message or a fixed fallback.
 * The second stage parses the download, fills the matching database table only if it is empty, and
 * then passes every stored row to the view. The two chains run independently and report through
 * separate view callbacks.
 */
package com.seldelix.new_trip_1.ui.mime.main.trip.presenter;

import android.content.Context;

import com.blankj.utilcode.util.StringUtils;
import com.google.gson.reflect.TypeToken;
import com.seldelix.new_trip_1.dao.DatabaseManager;
import com.seldelix.new_trip_1.entitys.TripEntity;
import com.seldelix.new_trip_1.entitys.TripTwoEntity;
import com.seldelix.new_trip_1.entitys.VtbBaseResult;
import com.viterbi.common.api.SimpleMyCallBack;
import com.viterbi.common.base.BaseCommonPresenter;
import com.viterbi.common.entitys.APIException;
import com.viterbi.common.utils.ToastUtils;

import java.lang.reflect.Type;
import java.util.List;

public class TripListPresenter extends BaseCommonPresenter<TripListView> implements TripListPresenterApi {
    /**
     * Only its application context is used, to reach the shared DatabaseManager.
     */
    private Context context;

    public TripListPresenter(Context context, TripListView view) {
        super(view);
        this.context = context;

    }

    @Override
    public void loadTripData() {
        SimpleMyCallBack callBack = new SimpleMyCallBack() {
            @Override
            public void onError(APIException e) {
                super.onError(e);
            }

            @Override
            public void onNext(Object o) {
                // Serializes the untyped response back to JSON and parses it as VtbBaseResult, so
                // its code, message and data can be read through getters.
                VtbBaseResult result = mGson.fromJson(mGson.toJson(o), VtbBaseResult.class);
                if (result.getCode() == 10000) {
                    // The string form of the data is the address of the actual trip list, which
                    // loadTripList fetches.
                    loadTripList(result.getData().toString());
                } else {
                    // A null or empty server message is replaced by the fixed fallback text, so
                    // the toast is never blank.
                    String msg = StringUtils.isEmpty(result.getMsg()) ? "数据请求失败,请重新打开app" : result.getMsg();
                    ToastUtils.showShort(msg);
                }
            }
        };
        newMyConsumer(mApiWrapper.commonRequest_get_object("http://resource.example/data/getOssUrlByDataId?dataId=DQIDMZYR1018224487809953792"), callBack);

        //得tripTwo id
        SimpleMyCallBack callBackTwo = new SimpleMyCallBack() {
            @Override
            public void onError(APIException e) {
                super.onError(e);
            }

            @Override
            public void onNext(Object o) {
                VtbBaseResult result = mGson.fromJson(mGson.toJson(o), VtbBaseResult.class);
                if (result.getCode() == 10000) {
                    loadTripTwoList(result.getData().toString());
                } else {
                    String msg = StringUtils.isEmpty(result.getMsg()) ? "数据请求失败,请重新打开app" : result.getMsg();
                    ToastUtils.showShort(msg);
                }
            }
        };
        newMyConsumer(mApiWrapper.commonRequest_get_object("http://resource.example/data/getOssUrlByDataId?dataId=WAPQFETR1005946245921124352"), callBackTwo);
    }

    /**
     * Loads the list from the URL taken from the second response in loadTripData.
     */
    public void loadTripTwoList(String url) {
        SimpleMyCallBack callBackTwo = new SimpleMyCallBack() {
            @Override
            public void onError(APIException e) {
                super.onError(e);
            }

            @Override
            public void onNext(Object o) {
                String strData = mGson.toJson(o);
                // The anonymous TypeToken subclass keeps the generic List<TripTwoEntity> type,
                // which Gson needs to build typed elements instead of maps.
                Type typeTwo = new TypeToken<List<TripTwoEntity>>() {
                }.getType();
                List<TripTwoEntity> entities = mGson.fromJson(strData, typeTwo);
                if (entities != null && entities.size() > 0) {
                    // Downloaded rows are stored only in an empty table. If the table already has
                    // rows, this download is discarded and the stored rows are shown instead.
                    if (DatabaseManager.getInstance(context.getApplicationContext()).getTripTwoDao().getCount() == 0) { //判断表空
                        DatabaseManager.getInstance(context.getApplicationContext()).getTripTwoDao().insert(entities);
                    }
                    // The view gets the table contents, not the parsed list. A null or empty
                    // download skips the view call entirely.
                    entities = DatabaseManager.getInstance(context.getApplicationContext()).getTripTwoDao().getAll();
                    view.onListTwoData(entities);
                }

            }
        };
        newMyConsumer(mApiWrapper.commonRequest_get_object(url), callBackTwo);
    }

    public void loadTripList(String url) {
        SimpleMyCallBack callBack = new SimpleMyCallBack() {
            @Override
            public void onError(APIException e) {
                super.onError(e);
            }

            @Override
            public void onNext(Object o) {
                String strData = mGson.toJson(o);
                Type type = new TypeToken<List<TripEntity>>() {
                }.getType();
                List<TripEntity> entities = mGson.fromJson(strData, type);
                // Same flow as loadTripTwoList: a null or empty result leaves the view untouched,
                // and the trip table is filled only when it has no rows.
                if (entities != null && entities.size() > 0) {
                    if (DatabaseManager.getInstance(context.getApplicationContext()).getTripDao().getCount() == 0) { //判断表空
                        DatabaseManager.getInstance(context.getApplicationContext()).getTripDao().insert(entities);
                    }
                    entities = DatabaseManager.getInstance(context.getApplicationContext()).getTripDao().getAll();
                    view.onListData(entities);
                }

            }
        };
        newMyConsumer(mApiWrapper.commonRequest_get_object(url), callBack);
    }
}
