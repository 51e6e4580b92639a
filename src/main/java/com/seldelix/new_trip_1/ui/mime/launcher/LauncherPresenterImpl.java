/*
 * Launcher presenter: proceedAfterPrivacy only asks the attached view to go on through its toMain
 * method.
 */
package com.seldelix.new_trip_1.ui.mime.launcher;

import com.viterbi.common.base.BaseCommonPresenter;

public class LauncherPresenterImpl extends BaseCommonPresenter<LauncherView> implements LauncherPresenter {

    public LauncherPresenterImpl(LauncherView view) {
        super(view);
    }

    @Override
    public void proceedAfterPrivacy() {
        view.toMain();
    }
}
