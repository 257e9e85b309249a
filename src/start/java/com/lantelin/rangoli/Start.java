package com.lantelin.rangoli;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.squareup.picasso.PicassoProvider;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.IOException;

import stubs.FileServer;

/**
 * Starts the app under Robolectric as a device would: the list and image server from stubs/ up on
 * 127.0.0.1 with the settings pointed at it, then the manifest's launcher activity; prints what
 * the home screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    /**
     * The device's part: serves stubs/images, points the server settings at it and creates the
     * declared PicassoProvider.
     */
    static HttpServer device() throws IOException {
        // Port 0 lets the system pick a free port, so runs never clash over one; the port it
        // actually got is read back on the next line.
        HttpServer server = FileServer.start(new File("stubs/images"), 0);
        String base = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        System.setProperty("rangoli.list.url", base + "rangoli.php");
        System.setProperty("rangoli.image.url", base);
        // The authority string has to match the one the manifest declares for this provider.
        Robolectric.setupContentProvider(PicassoProvider.class, "com.lantelin.rangoli.com.squareup.picasso");
        return server;
    }

    @SuppressWarnings("unchecked")
    static Activity launch() throws ClassNotFoundException {
        Context context = RuntimeEnvironment.getApplication();
        // getLaunchIntentForPackage gives null when the manifest has no launcher activity, and the
        // next line would then throw.
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Class<? extends Activity> launcher = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        // setup() takes the activity through create, start, resume and visible, as a real launch
        // does.
        return Robolectric.buildActivity(launcher, intent).setup().get();
    }

    @Test
    public void start() throws Exception {
        // device() runs before launch() so the server settings are in place when the home screen
        // starts.
        HttpServer server = device();
        Activity home = launch();
        System.out.println(home.getTitle());
        print(home.getWindow().getDecorView());
        // This line is skipped if an earlier step throws, and the server then stays up for the
        // rest of the run.
        server.stop(0);
    }

    private static void print(View view) {
        // Only button texts are printed. Other leaf views are skipped, and groups are walked
        // depth-first in child order.
        if (view instanceof Button) {
            System.out.println("[" + ((Button) view).getText() + "]");
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
