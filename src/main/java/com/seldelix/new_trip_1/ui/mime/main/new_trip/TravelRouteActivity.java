/*
 * Shows a trip's route diagram and saves it to the gallery as a PNG. initView reads the serialized
 * trip from the intent extra "data", removes days that lack a start or end place, and passes the
 * trip to the route view. The create button asks for storage permission. Once permission is
 * granted, the scroll view is rendered to a bitmap, written under a timestamped file name, and the
 * gallery is told to pick up the file.
 */
package com.seldelix.new_trip_1.ui.mime.main.new_trip;

import android.Manifest;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.seldelix.new_trip_1.databinding.ActivityTravelRouteBinding;
import com.seldelix.new_trip_1.entitys.DayBean;
import com.seldelix.new_trip_1.entitys.GoTripEntity;
import com.seldelix.new_trip_1.utils.BitmapUtils;
import com.seldelix.new_trip_1.utils.VTBStringUtils;
import com.viterbi.basecore.CoreManager;
import com.viterbi.common.base.BaseActivity;
import com.viterbi.common.base.BasePresenter;
import com.viterbi.common.utils.ToastUtils;
import com.viterbi.common.utils.VtbFileUtil;
import com.viterbi.common.utils.XXPermissionManager;
import com.yctrv.lv.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class TravelRouteActivity extends BaseActivity<ActivityTravelRouteBinding, BasePresenter> {

    /**
     * Trip taken from the intent; null when the extra is absent, and then the route view never
     * receives data and draws only its white background.
     */
    private GoTripEntity data;

    @Override
    public void bindEvent() {
        binding.setOnClickListener(v -> onClickCallback(v));
    }

    @Override
    public void initView() {
        binding.include.getRoot().setBackgroundColor(Color.WHITE);
        data = (GoTripEntity) getIntent().getSerializableExtra("data");
        if (data != null && data.getRoadMap() != null && !data.getRoadMap().isEmpty()) {
            List<DayBean> list = data.getRoadMap();
            // Incomplete days are collected first and removed afterwards, because removing inside
            // the for-each loop would throw ConcurrentModificationException.
            List<DayBean> removeList = new ArrayList<>();
            for (DayBean dayBean : list) {
                if (TextUtils.isEmpty(dayBean.getStartWhere()) || TextUtils.isEmpty(dayBean.getEndWhere())) {
                    removeList.add(dayBean);
                }
            }
            if (!removeList.isEmpty()) {
                // Days are removed from the entity's own road-map list, so the route view lays out
                // only days with both places; if every day was incomplete, the view sees an empty
                // list and draws nothing.
                list.removeAll(removeList);
            }
            binding.routeView.setData(data);
        }
        CoreManager.getInstance().attachActivity(this);
    }

    @Override
    public void onClickCallback(View view) {
        int id = view.getId();
        // The back icon closes the screen; only the create button leads to saving.
        if (id == R.id.iv_title_back) {
            finish();
        } else if (id == R.id.tv_create) {
            //动态权限申请
            XXPermissionManager.requestPersmissionsOnConfirmPopupPrompt(mContext,
                    true,
                    true,
                    "",
                    "当前功能需要使用存储权限, 点击确定查看授权详细信息和服务的具体功能用途",
                    true,
                    VTBStringUtils.getPersmissionsPrompt(mContext),
                    new XXPermissionManager.PermissionListener() {
                        @Override
                        public void requestResult(boolean granted) {
                            if (granted) {
                                saveImage();
                            } else {
                                ToastUtils.showShort("请授予存储权限");
                            }
                        }
                    },
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
            );
        }
    }

    private void saveImage() {
        // The millisecond timestamp gives each save a new name, for example image_<millis>.png, so
        // earlier images are not overwritten.
        String baseFilePath = VtbFileUtil.getBaseFilePath(mContext, "dearxy");
        baseFilePath = baseFilePath + File.separator + "image_" + System.currentTimeMillis() + ".png";
        // The whole scroll view is rendered, so the bitmap covers its content rather than only the
        // part on screen.
        Bitmap bitmap = BitmapUtils.view2Bitmap(binding.scrollView);
        boolean ret = BitmapUtils.saveBitmap(bitmap, baseFilePath);
        if (ret) {
            ToastUtils.showShort("保存成功");
            // The gallery is notified only after the bitmap was written successfully; a failed
            // write shows a toast and nothing else.
            BitmapUtils.ablumUpdate(mContext, baseFilePath);
        } else {
            ToastUtils.showShort("保存失败");
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setDataBindingLayout(R.layout.activity_travel_route);
    }

}
