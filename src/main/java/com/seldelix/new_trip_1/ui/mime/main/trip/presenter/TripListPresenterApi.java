/*
 * Presenter contract: loadTripData starts fetching both trip lists.
 */
package com.seldelix.new_trip_1.ui.mime.main.trip.presenter;

import com.viterbi.common.base.BasePresenter;

public interface TripListPresenterApi extends BasePresenter{
    //获取行程数据
    void loadTripData();

}
