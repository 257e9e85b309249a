/*
 * Supplies ViewPager pages for a list of drawable resource ids: each page is inflated from
 * swipe_layout and shows one image in a SubsamplingScaleImageView, which lets the user zoom it.
 * The page count is the list size, and the inflated page view itself is the key object the pager
 * tracks between instantiateItem and destroyItem.
 */
package com.lantelin.rangoli;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewpager.widget.PagerAdapter;

import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;

import java.util.ArrayList;
import java.util.List;

public class CustomSwipeAdaptor extends PagerAdapter {


    private LayoutInflater layoutInflater;
    private Context ctx;
       List<Integer> images= new ArrayList<>();

    public CustomSwipeAdaptor(Context ctx, List<Integer> images) {

        this.ctx = ctx;
        // Copies the ids into this adapter's own list, so later changes to the caller's list do
        // not alter the pages.
        this.images.addAll(images);
    }

    @Override
    public int getCount() {
        return images.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The cast requires swipe_layout's root to be a LinearLayout; any other root type would
        // throw ClassCastException.
        return view == ((LinearLayout) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        layoutInflater = (LayoutInflater) ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated without attaching so that it is added exactly once, explicitly, below.
        View item_view = layoutInflater.inflate(R.layout.swipe_layout, container, false);
        final SubsamplingScaleImageView imageView = item_view.findViewById(R.id.imageView);
        imageView.setImage(ImageSource.resource( images.get(position)));

        container.addView(item_view);
        return  item_view;
    }
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((LinearLayout) object);
    }
}
