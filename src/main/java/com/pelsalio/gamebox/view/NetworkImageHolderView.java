/*
 * Banner page holder: the banner calls createView for each holder, then UpdateUI with that page's
 * slide, which loads the slide picture into the same ImageView.
 */
package com.pelsalio.gamebox.view;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bigkoo.convenientbanner.holder.Holder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.pelsalio.gamebox.R;
import com.pelsalio.gamebox.domain.HomepageBean;

/**
 * One page of the home banner: the slide's picture.
 */
public class NetworkImageHolderView implements Holder<HomepageBean.SlideBean> {
    /**
     * Set by createView; UpdateUI draws into it, so createView must run first.
     */
    private ImageView imageView;

    @Override
    public View createView(Context context) {
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return imageView;
    }

    @Override
    public void UpdateUI(Context context, int position, HomepageBean.SlideBean data) {
        // no_png shows while the picture loads and also when loading fails, so a failed load still
        // leaves an image on the page.
        Glide.with(context).load(data.getSlide_pic())
                .apply(new RequestOptions().placeholder(R.mipmap.no_png).error(R.mipmap.no_png))
                .into(imageView);
    }
}
