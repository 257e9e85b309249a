/*
 * Displays the activity_privacy layout as a static screen with no further logic.
 */
package com.lantelin.rangoli;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class Privacy extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy);



    }
}
