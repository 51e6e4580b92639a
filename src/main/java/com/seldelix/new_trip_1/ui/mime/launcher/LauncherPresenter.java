/*
 * Presenter contract for the launch screen, invoked once privacy is agreed.
 */
package com.seldelix.new_trip_1.ui.mime.launcher;

import com.viterbi.common.base.BasePresenter;

public interface LauncherPresenter extends BasePresenter {
    void proceedAfterPrivacy();
}
