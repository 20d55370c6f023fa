/*
 * A banner page holder. createView builds one center-cropped ImageView and keeps it, and UpdateUI
 * fills that same view, so createView must run first. A type other than net or loc leaves the
 * previous image in place.
 */
package com.sytarix.tenant.entity;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bigkoo.convenientbanner.holder.Holder;
import com.bumptech.glide.Glide;

/**
 * One banner page: an image from the net ("net", icon is the URL) or from the app ("loc", icon is
 * the resource id as text).
 */
public class ImageHolderView implements Holder<ImageBannerBean> {
    private ImageView imageView;

    @Override
    public View createView(Context context) {
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return imageView;
    }

    @Override
    public void UpdateUI(Context context, int position, ImageBannerBean data) {
        if ("net".equals(data.type)) {
            Glide.with(context).load(data.icon).into(imageView);
        } else if ("loc".equals(data.type)) {
            // For loc, icon must hold a decimal resource id; any other text makes parseInt throw
            // NumberFormatException.
            imageView.setImageResource(Integer.parseInt(data.icon));
        }
    }
}
