package com.seldelix.new_trip_1.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.ILil_2;
import com.bumptech.glide.load.lIu4e28lii.Iu4e28L.u4e28u4e28u4e281u4e28;
import com.luck.picture.lib.I1I.iIu4e28LLL1;
import com.luck.picture.lib.Llu4e281.I1I;
import com.yctrv.lv.R;

/**
 * GlideEngine
 */
public class GlideEngine2 implements iIu4e28LLL1 {
    /**
     * The holder class creates the single instance on the first createGlideEngine call, and class
     * initialisation keeps that thread-safe.
     */
    private GlideEngine2() {
    }

    private static final class InstanceHolder {
        static final GlideEngine2 instance = new GlideEngine2();
    }

    public static GlideEngine2 createGlideEngine() {
        return InstanceHolder.instance;
    }

    /**
     * 加载图片
     */
    @Override
    public void loadImage(Context context, String url, ImageView imageView) {
        // Every method here first passes the context to I1I.IL1Iii and does nothing when it
        // returns false.
        if (!I1I.IL1Iii(context)) {
            return;
        }
        ILil_2.iIi1(context)
                .ll丨L1ii(url)
                .iI丨1LI(imageView);
    }

    /**
     * 按指定尺寸加载图片
     *
     */
    @Override
    public void loadImage(Context context, ImageView imageView, String url, int maxWidth, int maxHeight) {
        if (!I1I.IL1Iii(context)) {
            return;
        }
        ILil_2.iIi1(context)
                .ll丨L1ii(url)
                .iI1i丨I(maxWidth, maxHeight)
                .iI丨1LI(imageView);
    }

    /**
     * 加载相册目录
     *
     */
    @Override
    public void loadAlbumCover(Context context, String url, ImageView imageView) {
        if (!I1I.IL1Iii(context)) {
            return;
        }
        // Album covers pass fixed 180 and 180 to the call that receives maxWidth and maxHeight
        // above, plus the placeholder drawable.
        ILil_2.iIi1(context)
                .丨il()
                .l丨(url)
                .iI1i丨I(180, 180)
                .LlLiL丨L丨(0.5f)
                .L1iI1(new com.bumptech.glide.load.lIu4e28lii.Iu4e28L.u4e28il(), new u4e28u4e28u4e281u4e28(8))
                .I1L丨11L(R.drawable.ps_image_placeholder)
                .iI丨1LI(imageView);
    }

    /**
     * 加载图片列表图片
     *
     * 图片列表
     */
    @Override
    public void loadGridImage(Context context, String url, ImageView imageView) {
        if (!I1I.IL1Iii(context)) {
            return;
        }
        // Grid images follow the same pattern with 200 and 200 and the same placeholder.
        ILil_2.iIi1(context)
                .ll丨L1ii(url)
                .iI1i丨I(200, 200)
                .I1I()
                .I1L丨11L(R.drawable.ps_image_placeholder)
                .iI丨1LI(imageView);
    }


    /**
     * 暂停加载请求
     *
     */
    @Override
    public void pauseRequests(Context context) {
        if (!I1I.IL1Iii(context)) {
            return;
        }
        ILil_2.iIi1(context).iIlLiL();
    }

    /**
     * 开启加载请求
     */
    @Override
    public void resumeRequests(Context context) {
        if (!I1I.IL1Iii(context)) {
            return;
        }
        ILil_2.iIi1(context).I11li1();
    }
}
