/*
 * Shows a swipeable pager of the images for one category chosen in `online_gallery`. The `style`
 * extra is mapped to a one-letter category: border→b, festival→d, kundan→k, peacock→c, poster→p,
 * threed→t, flower→f. `senddata` then reads that category's file names from `DbHelper` and
 * attaches an adapter to the pager after a delay.
 */
package com.lantelin.rangoli;

import android.os.Bundle;
import android.os.Handler;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import org.json.JSONArray;
import org.json.JSONException;

public class online_page extends AppCompatActivity {

    /**
     * The `Handler` is created with the activity, on the main thread, so the delayed adapter
     * assignment also runs on the main thread.
     */
    private Handler mHandler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_online_page);

        Bundle extras = getIntent().getExtras();
        final String style = extras.getString("style");

        if(style.equals("border")){
            senddata("b");
        }

        if(style.equals("festival")){
            senddata("d");
        }

        if(style.equals("kundan")){
            senddata("k");
        }

        if(style.equals("peacock")){
            senddata("c");
        }

        if(style.equals("poster")){
            senddata("p");
        }

        if(style.equals("threed")){
            senddata("t");
        }


        if(style.equals("flower")){
            senddata("f");
        }

    }

    public void senddata(String category){

        DbHelper mydb  = new DbHelper(this);
        JSONArray res = mydb.getfilename(category);

        // The array is sized to the query result; if reading an element throws, that slot stays
        // null.
        final String[] filenames = new String[res.length()];

        for(int i=0;i < res.length();i++){
            try {
                // A row without `filename` yields an empty string rather than null.
                filenames[i] = res.getJSONObject(i).optString("filename");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        final ViewPager viewPager = findViewById(R.id.view_pager);
        final customswipeadaptor_online adapter= new customswipeadaptor_online(this, filenames);

        // The adapter is attached 1500 ms later, so the pager shows nothing for about 1.5 seconds
        // after the page opens.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                viewPager.setAdapter(adapter);
            }
        }, 1500);

    }
}
