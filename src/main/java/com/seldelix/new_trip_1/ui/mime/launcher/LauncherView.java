/*
 * Launch view contract whose toMain starts the splash-to-main handoff.
 */
package com.seldelix.new_trip_1.ui.mime.launcher;

import com.viterbi.common.base.BaseView;

public interface LauncherView extends BaseView {
    void toMain();
}
