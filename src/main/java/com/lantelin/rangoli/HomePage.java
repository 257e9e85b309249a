/*
 * Acts as the home screen of category buttons: the category handlers start MainActivity with a
 * "style" extra that MainActivity matches exactly, while the others open sharing, the store page,
 * the privacy screen or online_gallery. onCreate also initialises the Audience Network SDK and
 * starts loading an interstitial into the static interstitialAd, which MainActivity shows only if
 * loading has finished by the time it is created. Loading is asynchronous, so a quick tap can
 * reach MainActivity before the ad is ready, in which case no ad appears. onDestroy releases that
 * shared ad.
 */
package com.lantelin.rangoli;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

public class HomePage extends AppCompatActivity {

    /**
     * Static so MainActivity can show this ad once it has loaded; it is replaced each time this
     * activity is created and released when it is destroyed.
     */
    static InterstitialAd interstitialAd;
    /**
     * Class simple name used as the log tag for every ad callback below.
     */
    private final String TAG = HomePage.class.getSimpleName();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_home_page);

        // The SDK is initialised before the ad object is created and loaded, each time this screen
        // is created.
        AudienceNetworkAds.initialize(this);

        // Instantiate an InterstitialAd object.
        interstitialAd = new InterstitialAd(this, "YOUR_PLACEMENT_ID");

        // Create listeners for the Interstitial Ad
        InterstitialAdListener interstitialAdListener = new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
                // Interstitial ad displayed callback
                Log.e(TAG, "Interstitial ad displayed.");
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                // Interstitial dismissed callback
                Log.e(TAG, "Interstitial ad dismissed.");
            }

            // After a failed load the ad never reports itself loaded, so MainActivity simply skips
            // showing it.
            @Override
            public void onError(Ad ad, AdError adError) {
                // Ad error callback
                Log.e(TAG, "Interstitial ad failed to load: " + adError.getErrorMessage());
            }

            // Nothing is shown from here; display is left to MainActivity, which checks isAdLoaded
            // when it starts.
            @Override
            public void onAdLoaded(Ad ad) {
                // Interstitial ad is loaded and ready to be displayed
                Log.d(TAG, "Interstitial ad is loaded and ready to be displayed!");

            }

            @Override
            public void onAdClicked(Ad ad) {
                // Ad clicked callback
                Log.d(TAG, "Interstitial ad clicked!");
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Ad impression logged callback
                Log.d(TAG, "Interstitial ad impression logged!");
            }
        };

        // Starts an asynchronous request; the listener only logs, so readiness is observed later
        // through isAdLoaded rather than acted on in a callback.
        interstitialAd.loadAd(
                interstitialAd.buildLoadAdConfig()
                        .withAdListener(interstitialAdListener)
                        .build());
    }

    @Override
    protected void onDestroy() {
        // Online's back starts a second HomePage, whose destroy may have released the ad already.
        if (interstitialAd != null) {
            interstitialAd.destroy();
            interstitialAd = null;
        }
        super.onDestroy();
    }

    /**
     * Handlers are public and take a single View, the shape Android needs for a layout onClick
     * attribute; "Simple" selects the s1 to s44 drawables in MainActivity.
     */
    public void Simple (View view ){
        Intent gallery = new Intent(this,MainActivity.class) ;
        gallery.putExtra("style","Simple");

        Bundle bundle = new Bundle();
        bundle.putString("Page","Simple");
        startActivity(gallery);

    }

    /**
     * The value "Our Apps" makes MainActivity open the developer's store page and finish at once,
     * so no gallery appears.
     */
    public void OurApps (View view ){
        Intent gallery = new Intent(this,MainActivity.class) ;
        gallery.putExtra("style","Our Apps");

        Bundle bundle = new Bundle();
        bundle.putString("Page","OurApps");
        startActivity(gallery);

    }

    public void Sanskar (View view ){
        Intent gallery = new Intent(this,MainActivity.class) ;
        gallery.putExtra("style","Sanskar");

        Bundle bundle = new Bundle();
        bundle.putString("Page","Sanskar");
        startActivity(gallery);

    }

    public void Peacock (View view ){
        Intent gallery = new Intent(this,MainActivity.class) ;
        gallery.putExtra("style","Peacock");

        Bundle bundle = new Bundle();
        bundle.putString("Page","Peacock");
        startActivity(gallery);

    }

    public void Poster (View view ){
        Intent gallery = new Intent(this,MainActivity.class) ;
        gallery.putExtra("style","Poster");

        Bundle bundle = new Bundle();
        bundle.putString("Page","Poster");
        startActivity(gallery);

    }

    /**
     * MainActivity keys on the extra "New", not the "New Collection" label put in the Bundle, and
     * pages the n1 to n50 drawables.
     */
    public void newcollection (View view ){
        Intent gallery = new Intent(this,MainActivity.class) ;
        gallery.putExtra("style","New");

        Bundle bundle = new Bundle();
        bundle.putString("Page","New Collection");
        startActivity(gallery);

    }

    public void diwali (View view ){
        Intent gallery = new Intent(this,MainActivity.class) ;
        gallery.putExtra("style","Diwali");

        Bundle bundle = new Bundle();
        bundle.putString("Page","Diwali");
        startActivity(gallery);

    }

    public void Ganesha (View view ){
        Intent gallery = new Intent(this,MainActivity.class) ;
        gallery.putExtra("style","Ganesha");

        Bundle bundle = new Bundle();
        bundle.putString("Page","Ganesha");
        startActivity(gallery);

    }

    /**
     * Dot maps to the dr-prefixed drawables, kept apart from Diwali's d-prefixed ones by that
     * extra letter.
     */
    public void Dot (View view ){
        Intent gallery = new Intent(this,MainActivity.class) ;
        gallery.putExtra("style","Dot");

        Bundle bundle = new Bundle();
        bundle.putString("Page","Dot");
        startActivity(gallery);

    }

    /**
     * Sends plain text through the system chooser, so the user picks the target app; subject and
     * body go in EXTRA_SUBJECT and EXTRA_TEXT.
     */
    public void ShareApp (View view ) {
        Intent intent = new Intent(android.content.Intent.ACTION_SEND);
        intent.setType("text/plain");
        String Body = "https://play.google.com/store/apps/details?id=com.lantelin.rangoli";
        String Sub = "Rangoli Design";
        intent.putExtra(Intent.EXTRA_SUBJECT, Sub);
        intent.putExtra(Intent.EXTRA_TEXT, Body);

        Bundle bundle = new Bundle();
        bundle.putString("Page","ShareApp");

        startActivity(Intent.createChooser(intent, "Share via"));

    }

    /**
     * Starts online_gallery with no extras attached.
     */
    public void Online(View view){

        Intent p =new Intent(HomePage.this,online_gallery.class);


        Bundle bundle1 = new Bundle();
        bundle1.putString("Page","Online");


        startActivity(p);
    }

    public void Rateus(View view) {


        Bundle bundle = new Bundle();
        bundle.putString("Page","RateUs");


        final String appName = "com.lantelin.rangoli";//your application package name i.e play store application url
        // Opens the store's web page where no app handles market: links.
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appName)));
        } catch (ActivityNotFoundException e) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appName)));
        }

    }

    /**
     * Opens the Privacy activity, which only shows its layout.
     */
    public void Privacy (View view){
        Intent p = new Intent(HomePage.this,Privacy.class);
        startActivity(p);
    }
}
