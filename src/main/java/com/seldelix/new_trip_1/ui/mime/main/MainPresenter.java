/*
 * Presenter contract for the main screen: seeds default luggage items.
 */
package com.seldelix.new_trip_1.ui.mime.main;

import com.viterbi.common.base.BasePresenter;

public interface MainPresenter extends BasePresenter {
    void initDefaultItems();

}
