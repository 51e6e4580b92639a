/*
 * View callbacks that receive the stored rows of each trip list after the presenter loads them.
 */
package com.seldelix.new_trip_1.ui.mime.main.trip.presenter;

import com.seldelix.new_trip_1.entitys.TripEntity;
import com.seldelix.new_trip_1.entitys.TripTwoEntity;
import com.viterbi.common.base.BaseView;

import java.util.List;

public interface TripListView extends BaseView {

    void onListData(List<TripEntity> item);
    void onListTwoData(List<TripTwoEntity> item);

}
