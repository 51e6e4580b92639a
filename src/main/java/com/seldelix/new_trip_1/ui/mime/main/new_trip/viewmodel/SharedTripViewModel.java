/*
 * ViewModel holding the trip being edited as LiveData, so pages sharing one owner read the same
 * GoTripEntity and active observers are told of each new value.
 */
package com.seldelix.new_trip_1.ui.mime.main.new_trip.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.seldelix.new_trip_1.entitys.GoTripEntity;

/**
 * The trip being planned, shared by the pages of AddTripActivity.
 */
public class SharedTripViewModel extends ViewModel {
    private final MutableLiveData<GoTripEntity> tripEntity = new MutableLiveData<>();

    public void setTripEntity(GoTripEntity entity) {
        // setValue must run on the main thread.
        tripEntity.setValue(entity);
    }

    public LiveData<GoTripEntity> getTripEntity() {
        return tripEntity;
    }
}
