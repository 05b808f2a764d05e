package com.alnora.sggameshop;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alnora.sggameshop.pref.SharedpreferenceUtility;
import com.google.firebase.FirebaseApp;
import com.google.firebase.provider.FirebaseInitProvider;
import com.squareup.picasso.PicassoProvider;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import com.sun.net.httpserver.HttpServer;

import stubserver.ShopServer;

/**
 * The host's part, for the tests and the start: the server stand-in with the app's settings pointed at it,
 * the providers that the manifest declares, and a main looper whose clock runs while the network answers.
 */
public final class Host {
    public static ShopServer server;
    private static HttpServer failing;

    private Host() {
    }

    /** Starts the stand-in afresh from its seed, on the port that the app's settings point at, and a fresh application. */
    public static void setUp() throws Exception {
        if (server == null) {
            server = ShopServer.start(0);
            System.setProperty("shop.base_url", "http://127.0.0.1:" + server.port() + "/");
        } else {
            if (failing != null) {
                failing.stop(0);
                failing = null;
            }
            server.stop();
            server = ShopServer.start(server.port());
        }
        Application app = RuntimeEnvironment.getApplication();
        SharedpreferenceUtility.getInstance(app);
        SharedpreferenceUtility.mPref = app.getSharedPreferences("MyPref", 0);
        FirebaseApp.clearInstancesForTest();
        Robolectric.setupContentProvider(FirebaseInitProvider.class);
        Robolectric.setupContentProvider(PicassoProvider.class);
    }

    /** Puts a server in the stand-in's place that answers every request with this HTTP status. */
    public static void failAll(int code) throws IOException {
        int port = server.port();
        server.stop();
        failing = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        failing.createContext("/", ex -> {
            ex.sendResponseHeaders(code, -1);
            ex.close();
        });
        failing.start();
    }

    /** Saves the seed's user 1 as signed in, as a sign-in screen does. */
    public static void signIn() {
        SharedpreferenceUtility p = SharedpreferenceUtility.getInstance(RuntimeEnvironment.getApplication());
        ShopServer.User u = server.user("1");
        p.putString("USER_ID", u.id);
        p.putString("SIGN_NAME", u.name);
        p.putString("SIGN_SIGN_EMAIL", u.email);
        p.putString("SIGN_MOBILE_NO", u.mobileNo);
    }

    /** Lets the main looper run, its clock moving on, until done holds or ten seconds of real time pass. */
    public static boolean runUntil(BooleanSupplier done) throws InterruptedException {
        return runUntil(done, 10000);
    }

    public static boolean runUntil(BooleanSupplier done, long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                return false;
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(10);
        }
        return true;
    }

    /** The next activity that the app starts within millis of real time, or null. */
    public static Intent started(long millis) throws InterruptedException {
        Intent[] next = new Intent[1];
        runUntil(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null, millis);
        return next[0];
    }

    /** Starts an activity that the app asked for, as Android would. */
    public static Activity open(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Waits for the app to start an activity and starts it. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T follow() throws Exception {
        Intent next = started(10000);
        if (next == null) {
            throw new AssertionError("no activity was started");
        }
        return (T) open(next);
    }

    /** The last shown dialog that holds a view with this id, or null. */
    public static Dialog dialogWith(int id) {
        Dialog last = null;
        for (Dialog d : ShadowDialog.getShownDialogs()) if (d.isShowing() && d.findViewById(id) != null) last = d;
        return last;
    }

    /** The texts of the shown TextViews (buttons and fields too) under a view, in order. */
    public static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        if (view.isShown() && view instanceof TextView) {
            TextView text = (TextView) view;
            if (text.getText().length() > 0) {
                out.add(text.getText().toString());
            } else if (text.getHint() != null) {
                out.add("[" + text.getHint() + "]");
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                out.addAll(texts(group.getChildAt(i)));
            }
        }
        return out;
    }
}
