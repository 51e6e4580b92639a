/*
 * Main-screen view contract that adds nothing beyond BaseView.
 */
package com.seldelix.new_trip_1.ui.mime.main;

import com.viterbi.common.base.BaseView;

public interface MainView extends BaseView {

}
