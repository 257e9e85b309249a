/*
 * Builds the image gallery for the category named by the "style" extra: for each recognised value
 * it looks up a fixed run of drawables by name, prefix plus index, and hands their ids to
 * CustomSwipeAdaptor on view_pager. The value "Our Apps" instead opens an external store page and
 * ends the activity. Before any of that, it shows the interstitial HomePage loaded, if one is
 * ready.
 */
package com.lantelin.rangoli;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends AppCompatActivity {


        ViewPager viewPager;
        CustomSwipeAdaptor adaptor;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // The intent must carry extras with a non-null "style"; started without them, getExtras or
        // the equals calls below throw NullPointerException.
        String style = getIntent().getExtras().getString("style");



        // Shows HomePage's ad once it has loaded; there is none when the system recreates this
        // screen without HomePage, or after HomePage is destroyed.
        if (HomePage.interstitialAd != null && HomePage.interstitialAd.isAdLoaded()) {
            HomePage.interstitialAd.show();
        }


        // The ifs are not chained with else, but the style strings all differ, so at most one
        // branch runs; an unknown value leaves the pager without an adapter.
        if(style.equals("Simple"))
        {
            List<Integer> simple=new ArrayList<Integer>();
            for (int x=1;x<=44;x++){
                // Each name is fully qualified with package and type, so the other two arguments
                // can be null; for x = 7 the name is com.lantelin.rangoli:drawable/s7. A name with
                // no drawable yields id 0, which is still added.
                int  id = getResources().getIdentifier("com.lantelin.rangoli:drawable/s"+x,null, null);
                simple.add(id);
            }
            viewPager = findViewById(R.id.view_pager);
            adaptor=new CustomSwipeAdaptor(this,simple);
            viewPager.setAdapter(adaptor);
        }
        if (style.equals("Sanskar")) {

            List<Integer> sanskar = new ArrayList<Integer>();
            for (int x = 1; x <= 54; x++) {
                int id = getResources().getIdentifier("com.lantelin.rangoli:drawable/sb" + x, null, null);
                sanskar.add(id);
            }
            viewPager = findViewById(R.id.view_pager);
            adaptor = new CustomSwipeAdaptor(this, sanskar);
            viewPager.setAdapter(adaptor);
        }



        if (style.equals("Peacock")) {

          List<Integer> images = new ArrayList<Integer>();
            // Each loop bound sets how many images a category shows: here 48, c1 to c48, while
            // Poster has 78 and Dot 38.
            for (int x = 1; x <= 48; x++) {
                int  id = getResources().getIdentifier("com.lantelin.rangoli:drawable/c"+x,null, null);
                images.add(id);
            }

            viewPager = findViewById(R.id.view_pager);
            adaptor=new CustomSwipeAdaptor(this,images);
            viewPager.setAdapter(adaptor);

        }

       if(style.equals("Poster"))
       {

           List<Integer> images=new ArrayList<Integer>();
           for (int x=1;x<=78;x++){
               int  id = getResources().getIdentifier("com.lantelin.rangoli:drawable/p"+x,null, null);
               images.add(id);
           }
           viewPager = findViewById(R.id.view_pager);
           adaptor=new CustomSwipeAdaptor(this,images);
           viewPager.setAdapter(adaptor);
       }

       if(style.equals("New"))
       {

           List<Integer> images=new ArrayList<Integer>();
           for (int x=1;x<=50;x++){
               int  id = getResources().getIdentifier("com.lantelin.rangoli:drawable/n"+x,null, null);
               images.add(id);
           }
           viewPager = findViewById(R.id.view_pager);
           adaptor=new CustomSwipeAdaptor(this,images);
           viewPager.setAdapter(adaptor);
       }

       if(style.equals("Diwali"))
       {

           List<Integer> images=new ArrayList<Integer>();
           for (int x=1;x<=50;x++){
               int  id = getResources().getIdentifier("com.lantelin.rangoli:drawable/d"+x,null, null);
               images.add(id);
           }
           viewPager = findViewById(R.id.view_pager);
           adaptor=new CustomSwipeAdaptor(this,images);
           viewPager.setAdapter(adaptor);
       }

       if(style.equals("Ganesha"))
       {

           List<Integer> images=new ArrayList<Integer>();
           for (int x=1;x<=49;x++){
               int  id = getResources().getIdentifier("com.lantelin.rangoli:drawable/g"+x,null, null);
               images.add(id);
           }
           viewPager = findViewById(R.id.view_pager);
           adaptor=new CustomSwipeAdaptor(this,images);
           viewPager.setAdapter(adaptor);
       }

       if(style.equals("Dot"))
       {

           List<Integer> images=new ArrayList<Integer>();
           for (int x=1;x<=38;x++){
               int  id = getResources().getIdentifier("com.lantelin.rangoli:drawable/dr"+x,null, null);
               images.add(id);
           }
           viewPager = findViewById(R.id.view_pager);
           adaptor=new CustomSwipeAdaptor(this,images);
           viewPager.setAdapter(adaptor);
       }


       if(style.equals("Our Apps"))
        {
            // Opens the developer page in whatever app handles the link, then finishes so this
            // activity does not stay on the back stack.
            Intent view_app = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/developer?id=Example+Developer"));
            startActivity(view_app);
            finish();


        }
    }

    @Override
    public void onBackPressed() {
        // Only defers to the default back behaviour, which finishes this activity.
        super.onBackPressed();
    }
}
