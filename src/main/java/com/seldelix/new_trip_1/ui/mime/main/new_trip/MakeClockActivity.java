/*
 * Edits the note for one day of a saved trip: a title, a body and a list of image paths. initView
 * loads the GoTripEntity named by the intent's "title", then finds the DayBean in its road map
 * whose day number equals the intent's "num", and copies that day's note into the form and
 * imgList. Images are added one at a time from the gallery after a storage permission prompt, and
 * tapping an image removes it. Saving requires a non-empty title and body, writes them with
 * imgList onto the DayBean, puts it back into the road map and updates the whole entity before
 * finishing.
 */
package com.seldelix.new_trip_1.ui.mime.main.new_trip;

import android.Manifest;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.config.SelectModeConfig;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.seldelix.new_trip_1.dao.DatabaseManager;
import com.seldelix.new_trip_1.databinding.ActivityMakeClockBinding;
import com.seldelix.new_trip_1.entitys.DayBean;
import com.seldelix.new_trip_1.entitys.GoTripEntity;
import com.seldelix.new_trip_1.ui.mime.adapter.PhotoAdapter;
import com.seldelix.new_trip_1.utils.GlideEngine2;
import com.seldelix.new_trip_1.utils.VTBStringUtils;
import com.viterbi.basecore.CoreManager;
import com.viterbi.common.base.BaseActivity;
import com.viterbi.common.base.BasePresenter;
import com.viterbi.common.base.BaseRecylerAdapter;
import com.viterbi.common.utils.ToastUtils;
import com.viterbi.common.utils.XXPermissionManager;
import com.yctrv.lv.R;

import java.util.ArrayList;
import java.util.List;

public class MakeClockActivity extends BaseActivity<ActivityMakeClockBinding, BasePresenter> {

    /**
     * The first road-map day whose day number equals dayNum. It stays null when no day matches.
     */
    private DayBean bean;
    private PhotoAdapter adapter;
    private String dayNum;
    private String title;
    /**
     * The stored trip whose road map is edited and then written back as a whole by update.
     */
    private GoTripEntity entity;
    private List<DayBean> roadMap;
    /**
     * The paths shown by the adapter and saved as the day's images. It starts with the day's
     * existing images.
     */
    private List<String> imgList = new ArrayList<>();

    /**
     * Opens the gallery only after the storage permission request succeeds. The picker shows
     * images only, allows up to maxSel picks, hides the camera entry and delivers its result to
     * the callback.
     */
    private void start(int maxSel,OnResultCallbackListener<LocalMedia> mediaResultCallback) {
        XXPermissionManager.requestPersmissionsOnConfirmPopupPrompt(this, true, true, "",
                "当前功能需要使用存储权限, 点击确定查看授权详细信息和服务的具体功能用途",
                true, VTBStringUtils.getPersmissionsPrompt(mContext), new XXPermissionManager.PermissionListener() {
                    @Override
                    public void requestResult(boolean isSucceed) {
                        // When permission is refused, nothing else happens and the callback is
                        // never called.
                        if (isSucceed) {

                            PictureSelector.create(mContext)
                                    .openGallery(SelectMimeType.ofImage())
                                    .setRecordVideoMaxSecond(3600)
                                    .setSelectionMode(SelectModeConfig.MULTIPLE)
                                    .setMaxSelectNum(maxSel)
                                    .isDisplayCamera(false)
                                    .setImageEngine(GlideEngine2.createGlideEngine())  // Use GlideEngine2
                                    .forResult(mediaResultCallback);

                        }
                    }
                }, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE
            );
    }
    @Override
    public void bindEvent() {
        binding.setOnClickListener(this::onClickCallback);


        adapter.setOnItemClickLitener(new BaseRecylerAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position, Object data) {
                String path = (String) data;
                // remove(Object) drops only the first equal path. For example, [a, b, a] with a
                // tapped becomes [b, a].
                imgList.remove(path);
                adapter.addAllAndClear(imgList);
                adapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void initView() {
        binding.include2.setTitleStr("旅游记录");
        binding.include2.tvTitleRight.setVisibility(View.VISIBLE);

        dayNum = getIntent().getStringExtra("num");
        title = getIntent().getStringExtra("title");

        // A trip with this title has to exist, because the result is used directly on the next
        // lines.
        entity = DatabaseManager.getInstance(mContext).getGoTripDao().queryByTitle(title);

        binding.photoRec.setLayoutManager(new GridLayoutManager(mContext, 3));
        roadMap = entity.getRoadMap();

        // A linear search that stops at the first day whose number equals dayNum.
        for (int i = 0; i < roadMap.size(); i++) {
            if(roadMap.get(i).getDayNum().equals(dayNum)){
                bean = roadMap.get(i);
                break;
            }
        }

        if(bean!=null){

            // A null field leaves that input as the layout defines it.
            if(bean.getBjTitle()!=null){
                binding.bjTitle.setText(bean.getBjTitle());

            }
            if(bean.getBjContent()!=null){
                binding.bjContent.setText(bean.getBjContent());

            }
            List<String> bjImg = bean.getBjImg();

            // The paths are copied into imgList, so adding or removing images changes imgList and
            // not the day's own list until saving.
            if(bjImg!=null && !bjImg.isEmpty()){
                imgList.addAll(bjImg);
            }
        }
        // The adapter is built after imgList is filled, so the existing images show on the first
        // draw. bindEvent also depends on this adapter.
        adapter = new PhotoAdapter(mContext, imgList, R.layout.rec_item_photo);
        binding.photoRec.setAdapter(adapter);
        CoreManager.getInstance().attachActivity(this);


    }

    @Override
    public void onClickCallback(View v) {
        switch (v.getId()) {
            case R.id.iv_title_back:
                finish();
                break;
            case R.id.iv_add:
                // maxSel is 1, so a result holds one item and only result.get(0) is read.
                start(1, new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(ArrayList<LocalMedia> result) {
                        //结果回调
                        String realPath = VTBStringUtils.getPictureSelectorPath(mContext,result.get(0));

                        imgList.add(realPath);
                        adapter.addAllAndClear(imgList);

                    }
                    @Override
                    public void onCancel() {

                    }
                });

                break;
            case R.id.tv_title_right:
                String noteTitle = binding.bjTitle.getText().toString();

                String noteContent = binding.bjContent.getText().toString();

                // isEmpty does not trim, so a title of a single space passes this check.
                if(noteTitle.isEmpty() || noteContent.isEmpty()){
                    ToastUtils.showShort("请填写内容");
                    return;

                }
                // Saving relies on bean having been matched in initView.
                bean.setBjTitle(noteTitle);
                bean.setBjContent(noteContent);
                // bean now holds imgList itself, so it keeps every image added or removed up to
                // this point.
                bean.setBjImg(imgList);

                // bean was taken from this list, so this writes the same DayBean back into the
                // slot with its day number.
                for (int i = 0; i < roadMap.size(); i++) {
                    if(roadMap.get(i).getDayNum().equals(bean.getDayNum())){
                        roadMap.set(i,bean);
                        break;
                    }
                }
                // The whole trip is written, including the edited road map.
                DatabaseManager.getInstance(mContext).getGoTripDao().update(entity);

                ToastUtils.showShort("保存成功");

                finish();

                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setDataBindingLayout(R.layout.activity_make_clock);
    }
}
