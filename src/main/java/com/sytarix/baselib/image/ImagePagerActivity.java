/*
 * onCreate reads the picture list and start index from the intent, gives the pager an adapter that
 * makes one ImageView per page on demand, and keeps an "n/total" indicator in step through a page
 * listener. The adapter and the indicator both read mImages, so it must be set before the adapter
 * is attached.
 */
package com.sytarix.baselib.image;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.sytarix.baselib.entity.PicListBean;
import com.sytarix.tenant.R;

import java.util.ArrayList;

/**
 * Full-screen pictures, swiped sideways. Extras: "image_urls" an ArrayList<PicListBean>, and
 * "image_index" the page shown first. A bean with imageType "loc" shows its drawable imageId,
 * any other is loaded from its big url. A tap closes the viewer.
 */
public class ImagePagerActivity extends AppCompatActivity {

    public static final String EXTRA_IMAGE_URLS = "image_urls";
    public static final String EXTRA_IMAGE_INDEX = "image_index";

    private ArrayList<PicListBean> mImages;
    private TextView mIndicator;

    @SuppressWarnings("unchecked")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_pager);

        // Callers must pass a non-null list; a missing extra leaves mImages null and the first
        // size() call throws NullPointerException.
        mImages = (ArrayList<PicListBean>) getIntent().getSerializableExtra(EXTRA_IMAGE_URLS);
        int index = getIntent().getIntExtra(EXTRA_IMAGE_INDEX, 0);

        ViewPager pager = findViewById(R.id.image_pager);
        mIndicator = findViewById(R.id.image_indicator);
        pager.setAdapter(new ImagePagerAdapter());
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showIndicator(position);
            }
        });
        // ViewPager clamps the index into range, so 7 with five pictures shows the page at
        // position 4.
        pager.setCurrentItem(index);
        // Uses the clamped current item, not index; selecting page 0 while it is already current
        // fires no onPageSelected, so without this call the indicator would stay empty.
        showIndicator(pager.getCurrentItem());
    }

    private void showIndicator(int position) {
        // Position is zero-based, so position 2 of 5 reads "3/5".
        mIndicator.setText((position + 1) + "/" + mImages.size());
    }

    private class ImagePagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return mImages.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            // instantiateItem returns the page view itself as its key, so identity comparison
            // matches them.
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            ImageView imageView = new ImageView(ImagePagerActivity.this);
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            PicListBean bean = mImages.get(position);
            if ("loc".equals(bean.getImageType())) {
                imageView.setImageResource(bean.getImageId());
            } else {
                // Glide.with the activity ties the load to its lifecycle, so the load stops when
                // the viewer closes.
                Glide.with(ImagePagerActivity.this).load(bean.getBig()).into(imageView);
            }
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
            container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            return imageView;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            // The key is the ImageView added in instantiateItem, so removing it frees the page.
            container.removeView((View) object);
        }
    }
}
