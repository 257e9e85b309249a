/*
 * Drives the app through Robolectric from the launcher's HomePage. Each test taps a button found
 * by its visible text, builds the started activity from the recorded intent, and checks pages,
 * intents, dialogs or the stored file list. Tests needing remote data call Start.device and keep
 * its server in a field for the @After method to stop.
 */
package com.lantelin.rangoli;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;
import androidx.viewpager.widget.ViewPager;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.function.BooleanSupplier;

import stubs.FileServer;

/**
 * Each job from a tap on its button in the real layouts, starting at the launcher's HomePage.
 */
@RunWith(RobolectricTestRunner.class)
public class JobsTest {

    /**
     * The launcher activity, recreated before each test; every tap chain starts from it.
     */
    private Activity home;
    /**
     * Set only by tests that call Start.device; JUnit makes a new instance per test, so it is null
     * elsewhere and stopServer skips it.
     */
    private HttpServer server;

    @Before
    public void launch() throws Exception {
        home = Start.launch();
    }

    @After
    public void stopServer() {
        if (server != null) {
            server.stop(0);
        }
    }

    private static ArrayList<View> find(View root, String text) {
        ArrayList<View> views = new ArrayList<>();
        // Matching is a case-insensitive containment of text, so one word can match several views;
        // an empty list means no view shows it.
        root.findViewsWithText(views, text, View.FIND_VIEWS_WITH_TEXT);
        return views;
    }

    /** Taps the button showing text and returns the intent that it started. */
    private static Intent tap(Activity activity, String text) {
        // Clicks only the first match in layout order; getNextStartedActivity then yields the
        // intent queued by that click, or null if it started none.
        find(activity.getWindow().getDecorView(), text).get(0).performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Taps the button showing text and creates the screen that it started, as the device would. */
    private static <T extends Activity> T open(Activity activity, String text, Class<T> screen) {
        Intent intent = tap(activity, text);
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        // setup() runs create, start, postCreate, resume and visible, so the new screen's views
        // exist on return.
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Runs the main looper, while background threads work, until done holds. */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // At most 200 rounds of 25 ms real sleep plus 100 ms looper time: about 5 s of wall clock,
        // 20 s simulated.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertTrue(done.getAsBoolean());
    }

    /** Opens the online gallery from HomePage and waits until its download has closed the progress dialog. */
    private online_gallery openOnlineAndDownload() throws InterruptedException {
        online_gallery gallery = open(home, "Online", online_gallery.class);
        // Taken right after open, the latest dialog is the one the download shows; its closing
        // marks the download's end.
        Dialog progress = ShadowDialog.getLatestDialog();
        waitFor(() -> !progress.isShowing());
        return gallery;
    }

    private void disconnect() {
        // With no active network, getActiveNetworkInfo returns null, which
        // ConnectionDetector.isConnectingToInternet reports as not connected.
        shadowOf(home.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
    }

    @Test
    public void homeStartsFromTheLauncherWithItsButtonsAndLoadsAnAd() {
        assertTrue(home instanceof HomePage);
        for (String word : new String[]{"Simple", "Sanskar", "Peacock", "Poster", "New Collection", "Diwali",
                "Ganesha", "Dot", "Online", "Our Apps", "Share", "Rate us", "Privacy"}) {
            assertFalse(word, find(home.getWindow().getDecorView(), word).isEmpty());
        }
        assertNotNull(HomePage.interstitialAd);
    }

    @Test
    public void galleryPagesItsSetEachPageZoomable() throws Exception {
        MainActivity gallery = open(home, "Simple", MainActivity.class);
        ViewPager pager = gallery.findViewById(R.id.view_pager);
        assertEquals(44, pager.getAdapter().getCount());
        SubsamplingScaleImageView page = pager.getChildAt(0).findViewById(R.id.imageView);
        // createBitmap rejects a zero width or height, so this needs the page laid out; each round
        // then draws it until isImageLoaded holds.
        Bitmap bitmap = Bitmap.createBitmap(page.getWidth(), page.getHeight(), Bitmap.Config.ARGB_8888);
        waitFor(() -> {
            page.draw(new Canvas(bitmap));
            return page.isImageLoaded();
        });
    }

    @Test
    public void eachGalleryButtonOpensItsOwnSet() {
        // Each row holds a button's text, its expected page count and the drawable id of its first
        // page.
        Object[][] sets = {{"Simple", 44, R.drawable.s1}, {"Sanskar", 54, R.drawable.sb1}, {"Peacock", 48, R.drawable.c1},
                {"Poster", 78, R.drawable.p1}, {"New Collection", 50, R.drawable.n1}, {"Diwali", 50, R.drawable.d1},
                {"Ganesha", 49, R.drawable.g1}, {"Dot", 38, R.drawable.dr1}};
        for (Object[] set : sets) {
            MainActivity gallery = open(home, (String) set[0], MainActivity.class);
            assertEquals(set[1], gallery.adaptor.getCount());
            assertEquals(set[2], gallery.adaptor.images.get(0));
            // Resource ids are never 0, so a 0 in images would be a page with no drawable.
            assertFalse(gallery.adaptor.images.contains(0));
        }
        HomePage.interstitialAd = null; // the process was killed on a gallery, which the system recreates alone
        // The intent carries only the style extra and is built directly, not from a tap, and the
        // Simple set must still give 44 pages.
        Intent simple = new Intent(home, MainActivity.class).putExtra("style", "Simple");
        assertEquals(44, Robolectric.buildActivity(MainActivity.class, simple).setup().get().adaptor.getCount());
    }

    @Test
    public void ourAppsOpensTheStorePageAndFinishes() {
        MainActivity main = open(home, "Our Apps", MainActivity.class);
        // open has already run setup, so a store intent started there is queued on the new
        // screen's shadow.
        Intent store = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("https://play.google.com/store/apps/developer?id=Example+Developer", store.getDataString());
        assertTrue(main.isFinishing());
    }

    @Test
    public void shareOffersTheStoreLinkThroughAChooser() {
        Intent chooser = tap(home, "Share");
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("Share via", chooser.getStringExtra(Intent.EXTRA_TITLE));
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        assertEquals("Rangoli Design", send.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("https://play.google.com/store/apps/details?id=com.lantelin.rangoli", send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void rateUsOpensTheMarketPage() {
        Intent rate = tap(home, "Rate us");
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals("market://details?id=com.lantelin.rangoli", rate.getDataString());

        shadowOf(home.getApplication()).checkActivities(true); // no store app, only a browser
        // With checking on, starting the unresolvable market intent throws, so the second tap must
        // fall back to this web intent, which is registered as resolvable.
        Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.lantelin.rangoli"));
        shadowOf(home.getPackageManager()).addResolveInfoForIntent(web, new ResolveInfo());
        assertEquals(web.getDataString(), tap(home, "Rate us").getDataString());
    }

    @Test
    public void privacyShowsItsText() {
        Privacy privacy = open(home, "Privacy", Privacy.class);
        assertFalse(find(privacy.getWindow().getDecorView(), "keeps no personal data").isEmpty());
    }

    @Test
    public void onlineReplacesTheStoredListAndBackReturnsHome() throws Exception {
        server = Start.device();
        // Seeded before the download so the checks below can tell a replaced list from a merged
        // one.
        new DbHelper(home).insertfile("old.png");
        online_gallery gallery = openOnlineAndDownload();
        DbHelper db = new DbHelper(gallery);
        // After the download old is gone, the whole list holds 14 names and 2 are found by b.
        assertEquals(0, db.getfilename("old").length());
        assertEquals(14, db.getfilename("").length());
        assertEquals(2, db.getfilename("b").length());

        gallery.onBackPressed();
        assertEquals(HomePage.class.getName(), shadowOf(gallery).getNextStartedActivity().getComponent().getClassName());
        assertTrue(gallery.isFinishing());
    }

    @Test
    public void categoryPagesItsFilesFromTheImageServer() throws Exception {
        server = Start.device();
        online_gallery gallery = openOnlineAndDownload();
        online_page page = open(gallery, "Border", online_page.class);
        ViewPager pager = page.findViewById(R.id.view_pager);
        // The && chain stops at an unset adapter or empty pager before any null is dereferenced.
        waitFor(() -> pager.getAdapter() != null && pager.getChildCount() > 0
                && ((ImageView) pager.getChildAt(0).findViewById(R.id.imageview)).getDrawable() != null);
        assertEquals(2, pager.getAdapter().getCount());
    }

    @Test
    public void eachCategoryButtonPagesTheStoredFilesOfItsLetter() throws Exception {
        server = Start.device(); // keeps Picasso's loads on this machine
        // Offline, the test expects each category to page only the rows seeded below.
        disconnect();
        DbHelper db = new DbHelper(home);
        String letters = "bdkcptf";
        String[] buttons = {"Border", "Festival", "Kundan", "Peacock", "Poster", "3D", "Flower"};
        // Letters pair with buttons by index and letter i gets i + 1 files: b0.png for b, d0.png
        // and d1.png for d, seven for f.
        for (int i = 0; i < letters.length(); i++) {
            for (int n = 0; n <= i; n++) {
                db.insertfile(letters.charAt(i) + "" + n + ".png");
            }
        }
        online_gallery gallery = open(home, "Online", online_gallery.class);
        for (int i = 0; i < buttons.length; i++) {
            ViewPager pager = open(gallery, buttons[i], online_page.class).findViewById(R.id.view_pager);
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(1500));
            assertEquals(buttons[i], i + 1, pager.getAdapter().getCount());
        }
    }

    @Test
    public void withoutAConnectionTheErrorDialogClosesTheScreen() {
        disconnect();
        online_gallery gallery = open(home, "Online", online_gallery.class);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertFalse(find(dialog.getWindow().getDecorView(), "Connection Error").isEmpty());
        // Idling runs the work queued by the click, so the screen's finish has happened before it
        // is checked.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();
        assertTrue(gallery.isFinishing());
    }

    @Test
    public void aBodyThatIsNoArrayOrAnUnreachableServerKeepsTheStoredList() throws Exception {
        server = Start.device();
        // Started and stopped at once to get a port on which nothing listens any more.
        HttpServer closed = FileServer.start(new File("stubs/images"), 0);
        closed.stop(0);
        new DbHelper(home).insertfile("b9.png");
        // The first address answers with an image file's bytes rather than a JSON array; the
        // second refuses the connection.
        for (String url : new String[]{"http://127.0.0.1:" + server.getAddress().getPort() + "/b1.png",
                "http://127.0.0.1:" + closed.getAddress().getPort() + "/rangoli.php"}) {
            System.setProperty("rangoli.list.url", url);
            openOnlineAndDownload();
            // Both rounds must leave the single seeded name, with the url naming the failing case.
            assertEquals(url, 1, new DbHelper(home).getfilename("").length());
        }
    }
}
