/*
 * Renders the detail page of a route or sight passed in the intent. "type" 1 means the "data"
 * extra is a TripEntity, and any other value means a TripTwoEntity. Each content block is turned
 * into a view, in order, and appended to containerLayout. Type "1" blocks become rounded images
 * loaded by Glide from the block's content, type "0" blocks become black text, and other types are
 * skipped. Both branches build views the same way and differ only in entity class and header
 * title. After the blocks, the page title is set and container5 is passed to CoreManager.
 */
package com.seldelix.new_trip_1.ui.mime.main.trip;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.makeramen.roundedimageview.RoundedImageView;
import com.seldelix.new_trip_1.databinding.ActivityTripShowBinding;
import com.seldelix.new_trip_1.entitys.TripEntity;
import com.seldelix.new_trip_1.entitys.TripTwoEntity;
import com.viterbi.basecore.CoreManager;
import com.viterbi.common.base.BaseActivity;
import com.viterbi.common.base.BasePresenter;
import com.yctrv.lv.R;

public class TripShowActivity extends BaseActivity<ActivityTripShowBinding, BasePresenter> {

    /**
     * Defaults to 0 when the extra is absent, which falls to the sight branch.
     */
    private int type;

    @Override
    public void initView() {

        type = getIntent().getIntExtra("type", 0);
        if (type == 1) {
            binding.include2.setTitleStr("热门路线");
            // The callers in this package send type 1 only with a TripEntity, so the cast matches
            // what they put in "data".
            TripEntity entity = (TripEntity) getIntent().getSerializableExtra("data");

            // Blocks are appended in list order, so text and images appear in the sequence they
            // are stored.
            for (TripEntity.ContentBean bean : entity.getContent()) {
                if (bean.getType().equals("1")) {
                    RoundedImageView imageViewRounded = new RoundedImageView(TripShowActivity.this);

                    // Images fill the width at a fixed height of 600. Sizes given to LayoutParams
                    // are raw pixels, not dp.
                    LinearLayout.LayoutParams imageParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 600);

                    imageParams.setMargins(10, 16, 10, 0); // 左，上，右，下的边距大小

                    imageViewRounded.setLayoutParams(imageParams);
                    imageViewRounded.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    imageViewRounded.setCornerRadius(12); // 圆角大小，以像素为单位

                    // An image block's content is the source handed to Glide.
                    // DiskCacheStrategy.ALL keeps both the original and the resized data, and the
                    // load is given high priority.
                    Glide.with(mContext).load(bean.getContent())
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .priority(Priority.HIGH)
                            .into(imageViewRounded);

                    binding.containerLayout.addView(imageViewRounded);
                } else if (bean.getType().equals("0")) {
                    TextView textView = new TextView(TripShowActivity.this);

                    LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    textParams.setMargins(24, 24, 24, 0); // 左，上，右，下的边距大小
                    textView.setLayoutParams(textParams);
                    // setTextSize(14) is in sp, while setLineHeight(40) is in pixels.
                    textView.setTextSize(14);
                    textView.setLineHeight(40);
                    textView.setTextColor(Color.BLACK);
                    // The added newline leaves a blank line under each paragraph.
                    textView.setText(bean.getContent()+"\n");
                    binding.containerLayout.addView(textView);
                }
            }

            // The title view is filled after the blocks and is not part of containerLayout.
            binding.teachTitle.setText(entity.getTitle());
        }else {
            binding.include2.setTitleStr("热门景点");
            // Sight branch; it builds views exactly as the route branch does, reading
            // TripTwoEntity content blocks.
            TripTwoEntity entity = (TripTwoEntity) getIntent().getSerializableExtra("data");

            for (TripTwoEntity.ContentBean bean : entity.getContent()) {
                if (bean.getType().equals("1")) {
                    RoundedImageView imageViewRounded = new RoundedImageView(TripShowActivity.this);

                    LinearLayout.LayoutParams imageParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 600);

                    imageParams.setMargins(10, 16, 10, 0); // 左，上，右，下的边距大小

                    imageViewRounded.setLayoutParams(imageParams);
                    imageViewRounded.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    imageViewRounded.setCornerRadius(12); // 圆角大小，以像素为单位


                    Glide.with(mContext).load(bean.getContent())
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .priority(Priority.HIGH)
                            .into(imageViewRounded);


                    binding.containerLayout.addView(imageViewRounded);
                } else if (bean.getType().equals("0")) {
                    TextView textView = new TextView(TripShowActivity.this);

                    LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    textParams.setMargins(24, 24, 24, 0); // 左，上，右，下的边距大小
                    textView.setLayoutParams(textParams);
                    textView.setTextSize(14);
                    textView.setLineHeight(40);
                    textView.setTextColor(Color.BLACK);
                    textView.setText(bean.getContent()+"\n");
                    binding.containerLayout.addView(textView);
                }
            }

            binding.teachTitle.setText(entity.getTitle());
        }
        // Runs after either branch, once the content views are in place.
        CoreManager.getInstance().showInContainer(this,binding.container5);
    }

    @Override
    public void onClickCallback(View view) {
        if (view.getId()==R.id.iv_title_back){
       finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setDataBindingLayout(R.layout.activity_trip_show);
    }

    @Override
    public void bindEvent() {
        // Sends bound clicks to onClickCallback, which handles only the back arrow.
        binding.setOnClickListener(this::onClickCallback);
    }
}
