package com.melrolix.shoppingguide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.melrolix.shoppingguide.page.index.aindex.IndexActivity;

import contentserver.ContentServer;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The tests' shared part: the content server's stand-in on the app's port, the app's start, and
 * waiting for its answers.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected ContentServer server;

    @Before
    public void startServer() throws Exception {
        // This is the port the app's requests go to, as the URLs in PersonalTest show. A fresh
        // server is started for each test.
        server = ContentServer.start(8765);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Runs the app's main loop until the condition holds, failing after some seconds. */
    protected static void waitUntil(BooleanSupplier condition) throws InterruptedException {
        // Runs at most 300 rounds: 6 s of looper clock and at least 3 s of real time. The real
        // sleep gives server threads time to answer.
        for (int i = 0; i < 300 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(10);
        }
        // The condition is checked once more, so a success in the last round still passes.
        assertTrue(condition.getAsBoolean());
    }

    protected static IndexActivity startApp() {
        return Robolectric.buildActivity(IndexActivity.class).setup().get();
    }

    /** Starts the activity that the given one started last, checking its class. */
    protected static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        // If nothing was started, the intent is null and this line throws. A wrong class fails the
        // assertion instead.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The texts of the shown views with that id below root, in order. */
    protected static List<String> texts(View root, int id) {
        List<String> texts = new ArrayList<>();
        // Hidden views are skipped. The cast requires every matching view to be a TextView.
        if (root.getId() == id && root.isShown()) {
            texts.add(((TextView) root).getText().toString());
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            texts.addAll(texts(((ViewGroup) root).getChildAt(i), id));
        }
        return texts;
    }
}
