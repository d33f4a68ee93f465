package com.valnotor.app;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.AsyncTask;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.WindowManagerGlobal;
import android.widget.EditText;
import android.widget.TextView;

import androidx.arch.core.executor.ArchTaskExecutor;
import androidx.arch.core.executor.DefaultTaskExecutor;

import com.jalravia.android.app.threading.ThreadUtils;
import com.valnotor.app.activities.LauncherActivity;
import com.valnotor.framework.BoostedApplication;

import java.io.FileOutputStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;
import java.util.concurrent.FutureTask;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.stream.Collectors;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;
import stub.server.AppServer;

/**
 * The program's start, as a user has it: boots the application from the manifest, starts LauncherActivity,
 * follows the activities it starts and prints what the screen shows (the popup or dialog on top, and any toast).
 * With -Dsteps=FILE it then does the steps in FILE, one a line, and prints the screen after each:
 * {@code tap <text or id name>}, {@code type <id name> <text>}, {@code back}, {@code screenshot <file.png>}.
 * Before each print it lets the app's work finish, as a user waits for the screen (see {@link #settle()}).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppRun {
    private AppServer server;
    private Activity current;
    private final Deque<Activity> below = new ArrayDeque<>();
    private int toasts;
    /** When the last step was done, by the real clock that DebouncedClickListener reads. */
    private long lastStep;
    /** Room's queries and transactions (and LiveData's disk work) queued or running on ArchTaskExecutor's disk pool. */
    private final AtomicInteger diskWork = new AtomicInteger();
    /** A no-op queued on ThreadUtils' single background thread: when it has run, so has all queued before it. */
    private FutureTask<Void> backgroundMark;

    @Before
    public void startServer() {
        server = AppServer.start(0);
        // Points the app at the local stub server, started on a free port (0). It is set before
        // LauncherActivity starts.
        System.setProperty("app.server.url", "http://localhost:" + server.port() + "/");
        // Counts Room's disk work, up when queued and down in finally, so a task that throws still
        // brings the count back to zero.
        ArchTaskExecutor.getInstance().setDelegate(new DefaultTaskExecutor() {
            @Override
            public void executeOnDiskIO(Runnable runnable) {
                diskWork.incrementAndGet();
                super.executeOnDiskIO(() -> {
                    try {
                        runnable.run();
                    } finally {
                        diskWork.decrementAndGet();
                    }
                });
            }
        });
    }

    @After
    public void stopServer() {
        // Puts ArchTaskExecutor's default back so the counting delegate doesn't outlast this test.
        ArchTaskExecutor.getInstance().setDelegate(null);
        server.stop();
    }

    @Test
    public void run() throws Exception {
        current = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        settle();
        print("start");
        String steps = System.getProperty("steps");
        if (steps != null && !steps.isEmpty()) {
            for (String line : Files.readAllLines(Paths.get(steps))) {
                // Blank lines and lines starting with # are skipped.
                if (line.isBlank() || line.startsWith("#")) continue;
                // A user's taps are further apart than DebouncedClickListener's 500 ms window, which drops the closer ones.
                Thread.sleep(Math.max(0, lastStep + 600 - System.currentTimeMillis()));
                lastStep = System.currentTimeMillis();
                step(line.trim());
                settle();
                print(line.trim());
            }
        }
        // The output is the printed screens; this only checks that an activity is still current.
        assertNotNull(current);
    }

    /**
     * Lets the app's work finish, as a user waits for the screen: runs the main looper and follows the activities
     * started until, for three polls in a row, no background work is left (see {@link #busy()}) and nothing new
     * was posted to the main looper; at most about ten seconds.
     */
    private void settle() throws InterruptedException {
        // quiet counts idle polls in a row, and any busy poll resets it to 0. 1000 polls, each at
        // least 10 ms apart, cap the wait at about ten seconds; after that it returns without
        // error.
        for (int quiet = 0, polls = 0; quiet < 3 && polls < 1000; polls++) {
            follow();
            quiet = busy() ? 0 : quiet + 1;
            Thread.sleep(10);
        }
    }

    /**
     * Whether the app still has work queued or running: on Room's executors, AsyncTask's pool, ThreadUtils'
     * background thread, an HTTP call of the app's client, a storage upload, or, read last (as the others post
     * to it), the main looper.
     */
    private boolean busy() {
        boolean busy = diskWork.get() > 0;
        ThreadPoolExecutor pool = (ThreadPoolExecutor) AsyncTask.THREAD_POOL_EXECUTOR;
        busy |= pool.getActiveCount() > 0 || !pool.getQueue().isEmpty();
        // A new mark is queued only once the last has run. A mark still pending means the
        // background thread is still working through earlier tasks.
        if (backgroundMark == null || backgroundMark.isDone()) {
            backgroundMark = new FutureTask<>(() -> { }, null);
            ThreadUtils.backgroundExecutor.execute(backgroundMark);
        } else {
            busy = true;
        }
        // The dispatcher of the app's Retrofit client counts its running and queued HTTP calls.
        Dispatcher http = ((OkHttpClient) BoostedApplication.instance.graph.retrofit.get().callFactory()).dispatcher();
        busy |= http.runningCallsCount() + http.queuedCallsCount() > 0;
        // A live thread named qiniu-upload is taken as an upload in progress.
        busy |= Thread.getAllStackTraces().keySet().stream().anyMatch(t -> t.getName().equals("qiniu-upload"));
        return busy | !shadowOf(Looper.getMainLooper()).isIdle();
    }

    private void step(String line) throws Exception {
        // Split into at most three parts, so the text given to type keeps its spaces.
        String[] parts = line.split(" ", 3);
        View root = screen();
        switch (parts[0]) {
            case "tap": {
                // The target is everything after "tap ", so a label may hold spaces.
                String target = line.substring(4);
                View view = find(root, target);
                if (view == null) throw new AssertionError("nothing to tap: " + target);
                while (!view.isClickable() && view.getParent() instanceof View) view = (View) view.getParent();
                view.performClick();
                break;
            }
            case "type": {
                View view = find(root, parts[1]);
                if (!(view instanceof EditText)) throw new AssertionError("no text field: " + parts[1]);
                ((EditText) view).setText(parts.length > 2 ? parts[2] : "");
                break;
            }
            case "back":
                // A showing dialog takes back before the activity does.
                Dialog dialog = ShadowDialog.getLatestDialog();
                if (dialog != null && dialog.isShowing()) dialog.onBackPressed();
                else current.onBackPressed();
                break;
            case "screenshot": {
                View view = screen();
                // At least 1x1, because createBitmap throws on a zero width or height, as a view
                // not yet laid out has.
                Bitmap bitmap = Bitmap.createBitmap(Math.max(1, view.getWidth()), Math.max(1, view.getHeight()),
                        Bitmap.Config.ARGB_8888);
                view.draw(new Canvas(bitmap));
                try (FileOutputStream out = new FileOutputStream(parts[1])) {
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                }
                break;
            }
            default:
                throw new AssertionError("unknown step: " + line);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Follows every activity the current one starts, and returns to the one below when it finishes, as the system would. */
    private void follow() {
        shadowOf(Looper.getMainLooper()).idle();
        Intent next;
        // Intents with no component are only printed; no activity is built for them.
        while ((next = shadowOf(current).getNextStartedActivity()) != null) {
            if (next.getComponent() == null) {
                System.out.println("[intent] " + next);
                continue;
            }
            try {
                Class<? extends Activity> type =
                        Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
                // A finishing activity isn't kept below, so back never returns to it.
                if (!current.isFinishing()) below.push(current);
                current = Robolectric.buildActivity(type, next).setup().get();
            } catch (ClassNotFoundException e) {
                throw new AssertionError(e);
            }
            shadowOf(Looper.getMainLooper()).idle();
        }
        // When the current activity finishes, the one below becomes current. It is followed again,
        // since it may start or finish more.
        if (current.isFinishing() && !below.isEmpty()) {
            current = below.pop();
            follow();
        }
    }

    private View screen() {
        // Root views of every attached window, oldest first. Scanning from the end finds the
        // newest shown popup window.
        List<View> windows = ReflectionHelpers.getField(WindowManagerGlobal.getInstance(), "mViews");
        for (int i = windows.size() - 1; i >= 0; i--) {
            View window = windows.get(i);
            if (window.isShown() && ((WindowManager.LayoutParams) window.getLayoutParams()).type
                    == WindowManager.LayoutParams.TYPE_APPLICATION_PANEL) return window; // a popup
        }
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing() && dialog.getWindow() != null) {
            return dialog.getWindow().getDecorView();
        }
        return current.getWindow().getDecorView();
    }

    private View find(View root, String target) {
        // getIdentifier returns 0 for an unknown name; then only the text match can find a view.
        int id = root.getResources().getIdentifier(target, "id", root.getContext().getPackageName());
        List<View> all = new ArrayList<>();
        collect(root, all);
        // An id match wins over a text match.
        for (View view : all) if (id != 0 && view.getId() == id && view.isShown()) return view;
        for (View view : all) {
            if (view instanceof TextView && view.isShown()
                    && target.contentEquals(((TextView) view).getText())) return view;
        }
        return null;
    }

    private void collect(View view, List<View> all) {
        all.add(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), all);
        }
    }

    private void print(String after) {
        System.out.println("== " + after + " -> " + current.getClass().getSimpleName());
        List<View> all = new ArrayList<>();
        collect(screen(), all);
        for (View view : all) {
            if (!(view instanceof TextView) || !view.isShown()) continue;
            CharSequence text = ((TextView) view).getText();
            if (text == null || text.length() == 0) continue;
            // Views with no id print an empty name.
            String name = view.getId() == View.NO_ID ? "" : idName(view);
            System.out.println("  " + name + ": " + text.toString().replace('\n', ' '));
        }
        // toasts is the count already printed, so each toast is printed once.
        if (ShadowToast.shownToastCount() > toasts) {
            toasts = ShadowToast.shownToastCount();
            View toastView = ShadowToast.getLatestToast().getView();
            String words = ShadowToast.getTextOfLatestToast();
            if (toastView != null) { // a custom toast holds its words in its own view
                List<View> parts = new ArrayList<>();
                collect(toastView, parts);
                words = parts.stream().filter(TextView.class::isInstance)
                        .map(part -> ((TextView) part).getText().toString()).collect(Collectors.joining(" "));
            }
            if (words != null) System.out.println("  [toast]: " + words.replace('\n', ' '));
        }
    }

    private String idName(View view) {
        try {
            return view.getResources().getResourceEntryName(view.getId());
        } catch (RuntimeException e) {
            // Ids with no resource entry, such as generated ones, throw here and print as #number.
            return "#" + view.getId();
        }
    }
}
