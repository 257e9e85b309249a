/*
 * Mirrors the local image pager, but each page is inflated from swipe_layout_online and fills a
 * plain ImageView asynchronously from a remote address. Pages are counted from the filename array,
 * and the view returned by instantiateItem is removed again in destroyItem.
 */
package com.lantelin.rangoli;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.PagerAdapter;

import com.squareup.picasso.Picasso;

/**
 * Pages remote images, loading each filename via Picasso from the image base URL (setting
 * rangoli.image.url).
 */
public class customswipeadaptor_online extends PagerAdapter {


    private LayoutInflater layoutInflater;
    private Context ctx;
    private String[] rangoli;

    public customswipeadaptor_online(Context ctx, String[] rangoli) {

        this.ctx = ctx;
        // Keeps the caller's array itself, not a copy, so changes the caller makes show up here.
        this.rangoli = rangoli;
    }

    @Override
    public int getCount() {

        return rangoli.length;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {

        return view == ((LinearLayout) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        layoutInflater = (LayoutInflater) ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View item_view = layoutInflater.inflate(R.layout.swipe_layout_online, container, false);
        ImageView img = item_view.findViewById(R.id.imageview);


        // Base and filename are joined with no separator added, so the base must end in a slash;
        // the property is read each time a page is created, and the default applies when it is
        // unset.
        Picasso.get().load(System.getProperty("rangoli.image.url", "http://images.example/") + rangoli[position]).into(img);


        container.addView(item_view);
        return item_view;
    }


    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((LinearLayout) object);
    }
}
