/*
 * Launch screen that gates startup on a stored privacy-agreement flag. On first run it shows a
 * permissions dialog. Accepting initializes third-party SDKs, asks the presenter to proceed and
 * saves the flag, while declining exits the app. Later runs skip the dialog and call the presenter
 * directly. toMain starts splash initialization, its ready callback shows the splash, and the
 * splash's completion opens MainActivity and finishes this screen.
 */
package com.seldelix.new_trip_1.ui.mime.launcher;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;

import com.seldelix.new_trip_1.common.App;
import com.seldelix.new_trip_1.databinding.ActivityLauncherBinding;
import com.seldelix.new_trip_1.ui.mime.main.MainActivity;
import com.viterbi.basecore.CoreManager;
import com.viterbi.common.base.BaseActivity;
import com.viterbi.common.base.VTBApplication;
import com.viterbi.common.baseUi.UserPrivacyOrAgreementActivity;
import com.viterbi.common.utils.SharedPreferencesUtil;
import com.viterbi.common.widget.dialog.PermissionsDialog;
import com.yctrv.lv.R;

/**
 * 启动页
 */
public class LauncherActivity extends BaseActivity<ActivityLauncherBinding, LauncherPresenter> implements LauncherView {


    @Override
    public void initView() {

    }


    @Override
    public void onClickCallback(View v) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setDataBindingLayout(R.layout.activity_launcher);
        // The presenter must exist before permissionsCheck runs, because that call may use it
        // straight away.
        createPresenter(new LauncherPresenterImpl(this));

        permissionsCheck();
    }


    private void permissionsCheck() {
        // Within this class, only the accept callback sets this flag to true, so the dialog keeps
        // returning until the user agrees.
        if (!SharedPreferencesUtil.getArgeePrivacy(this)) {
            showPermissionsDialog();
        } else {
            presenter.proceedAfterPrivacy();
        }
    }

    private void showPermissionsDialog() {
        Dialog dialog = new PermissionsDialog(this, new PermissionsDialog.Callback() {

            @Override
            public void onYes() {
                // Third-party SDKs are initialized here only after consent on first run. Runs that
                // already have the flag go straight to the presenter instead.
                VTBApplication.getInstance().initThirdSdk();
                presenter.proceedAfterPrivacy();
                // Saving the flag means the next launch takes the else branch in permissionsCheck
                // and skips the dialog.
                SharedPreferencesUtil.setArgeePrivacy(LauncherActivity.this, true);
            }


            @Override
            public void onXieyi() {
                // Opens the agreement page, and the extras tell the shared agreement screen which
                // text to show and what to fill into it.
                Intent intent = new Intent(LauncherActivity.this, UserPrivacyOrAgreementActivity.class);
                intent.putExtra("type", UserPrivacyOrAgreementActivity.PRIVACY.agreement.name());
                intent.putExtra("replayCompanyName", "示例企业");
                intent.putExtra("replayAppName", "遇春旅记");
                intent.putExtra("app_terms", App.appTerms);
                startActivity(intent);
            }


            @Override
            public void onYinsi() {
                // The privacy page gets the same extras as the agreement page plus channelType and
                // the privacy text.
                Intent intent = new Intent(LauncherActivity.this, UserPrivacyOrAgreementActivity.class);
                intent.putExtra("type", UserPrivacyOrAgreementActivity.PRIVACY.privacy.name());
                intent.putExtra("replayCompanyName", "示例企业");
                intent.putExtra("replayAppName", "遇春旅记");
                intent.putExtra("channelType", App.channelType);
                intent.putExtra("app_privacy", App.appPrivacy);
                startActivity(intent);
            }


            @Override
            public void onNo() {
                // The flag is not saved on decline, so the dialog appears again on the next
                // launch.
                VTBApplication.getInstance().exit();
            }
        });

        // Showing a dialog for an activity that is already finishing can fail on Android, so it is
        // skipped in that case.
        if (!mContext.isFinishing())
            dialog.show();
    }


    @Override
    public void bindEvent() {

        //设置点击穿透
        binding.masker.setOnTouchListener(new View.OnTouchListener() {
            // Returning true consumes touches while the splash is showing. Returning false lets
            // them pass through the masker to the views beneath.
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                //开屏显示时返回true拦截事件，否则返回false不拦截
                if (CoreManager.getInstance().isSplashShowing()) {
                    return true;
                }
                return false;
            }
        });

    }

    private void start() {
        // The splash is drawn into binding.container. Finishing after starting MainActivity keeps
        // the launch screen off the back stack.
        CoreManager.getInstance().showSplash(this, binding.container, new CoreManager.OnCompleteListener() {
            @Override
            public void onComplete() {
                //跳转首页
                Intent intent = new Intent(mContext, MainActivity.class);
                startActivity(intent);
                finish();
            }
        });
    }


    @Override
    public void toMain() {
        // start() is deferred until the splash setup reports ready, so showSplash never runs
        // before initSplash completes.
        CoreManager.getInstance().initSplash(this, App.channelType, new CoreManager.OnReadyListener() {
            @Override
            public void onReady() {//初始化完成后触发
                start();
            }
        });
    }

    @Override
    public void hideLoading() {
        hideLoadingDialog();
    }



}
