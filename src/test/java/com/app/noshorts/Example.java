/*
 * Robolectric tests that drive app, library and ads SDK classes as the host app would, printing
 * each result and asserting it through show. Each test builds its own objects. The menu and
 * spinner tests use the activity from this instance and run global-layout passes by hand.
 * fileSession relies on the static set of open paths that FileSession keeps.
 */
package com.app.noshorts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Looper;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.Process;
import android.os.RemoteException;
import android.util.SparseArray;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.google.android.gms.internal.ads.*;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicLong;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

import adclient.ClientInfo;
import adconfig.AdSettings;
import addebug.AdDebugSettings;
import adrequest.RequestParcel;
import adtasks.RequestHolder;
import app.dalrarix.concurrent.NamedThreadFactory;
import app.dalrarix.concurrent.PriorityRunnable;
import app.dalrarix.ui.CallbackFunction;
import app.dalrarix.ui.ImageSetter;
import app.receiver.ModeSwitchReceiver;
import datastore.ErrorEvent;
import datastore.FileSession;
import kotlinbase.UnitValue;
import menu.DropdownPopup;
import menu.MenuPopupWindow;
import menu.PopupHelper;
import ranges.IndexRange;
import widget.SpinnerView;
import wrappers.Wrapper;

/**
 * Plays the host's part for the bundled ads SDK and library code: each job prints what it returns
 * and checks it.
 */
@RunWith(RobolectricTestRunner.class)
public class Example {
    /**
     * JUnit makes a new instance for each test, so every test gets a fresh activity; setup takes
     * it through create and resume to visible.
     */
    private final Context context = RuntimeEnvironment.getApplication();
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    /**
     * Prints before asserting, so the output shows the actual value even when the assertion fails.
     */
    private static void show(String job, Object expected, Object result) {
        System.out.println(job + ": " + result);
        assertEquals(expected, result);
    }

    @Test
    public void threadNames() throws InterruptedException {
        // Synchronized because the entries are added from the started threads.
        List<String> seen = Collections.synchronizedList(new ArrayList<>());
        // Each entry records the running thread's name and the priority read inside that thread
        // through Process.getThreadPriority(0).
        Runnable task = () -> seen.add(Thread.currentThread().getName() + "@" + Process.getThreadPriority(0));
        NamedThreadFactory gads = new NamedThreadFactory();
        NamedThreadFactory single = new NamedThreadFactory("ads-worker");
        // One counter shared by two factories, so the numbering continues across them and the
        // expected names are pool-1 then pool-2.
        AtomicLong shared = new AtomicLong(1);
        for (Thread thread : new Thread[] {gads.newThread(task), gads.newThread(task), single.newThread(task), single.newThread(task),
                new NamedThreadFactory("pool-", shared).newThread(task), new NamedThreadFactory("pool-", shared).newThread(() -> {
                    task.run();
                    throw new IllegalStateException("task failed");
                })}) {
            // The priority is set before start; the expected list shows it kept as 10 for the
            // default and pool factories and read as 0 in threads from the single-name factory.
            Process.setThreadPriority((int) thread.getId(), 10);
            // The expected list has no uncaught entry, so the failing task's exception must be
            // handled inside its thread; the final assertion checks it was logged under the
            // Executor tag.
            thread.setUncaughtExceptionHandler((t, e) -> seen.add("uncaught " + e));
            thread.start();
            // Each thread is joined before the next one starts, which fixes the order of the
            // entries.
            thread.join();
        }
        show("thread name@priority", Arrays.asList("gads-1@10", "gads-2@10", "ads-worker@0", "ads-worker@0", "pool-1@10", "pool-2@10"), seen);
        assertEquals("Background execution failure.", ShadowLog.getLogsForTag("Executor").get(0).msg);
    }

    @Test
    public void priorityRunnable() {
        int[] runs = {0};
        // The anonymous task overrides toString so the test can check that the wrapper in mode 1
        // reports the task's own description and runs it once.
        PriorityRunnable plain = new PriorityRunnable(new Runnable() {
            @Override
            public void run() {
                runs[0]++;
            }

            @Override
            public String toString() {
                return "ad task";
            }
        }, 1);
        plain.run();
        show("mode 1 description, runs", Arrays.asList("ad task", 1), Arrays.asList(plain.toString(), runs[0]));
        // In mode 2 an Error thrown by the task must come out of run as an AssertionError.
        assertThrows(AssertionError.class, () -> new PriorityRunnable(() -> {
            throw new AssertionError();
        }, 2).run());
    }

    @Test
    public void hdmiPlug() {
        context.registerReceiver(new ModeSwitchReceiver(1), new IntentFilter(AudioManager.ACTION_HDMI_AUDIO_PLUG));
        List<Integer> states = new ArrayList<>();
        // -1 stands for sending the broadcast with no state extra.
        for (int state : new int[] {1, 0, -1}) {
            Intent intent = new Intent();
            // Intent interns the action it is given; a delivered action need not be that object.
            ReflectionHelpers.setField(intent, "mAction", new String(AudioManager.ACTION_HDMI_AUDIO_PLUG));
            if (state >= 0) {
                intent.putExtra(AudioManager.EXTRA_AUDIO_PLUG_STATE, state);
            }
            context.sendBroadcast(intent);
            // Broadcasts are delivered on the main looper, so it is drained before the field is
            // read.
            shadowOf(Looper.getMainLooper()).idle();
            // Expected after each send: 2 for plug state 1, 1 for state 0, and still 1 when the
            // extra is missing.
            states.add(H_2.c);
        }
        show("HDMI state after plug, unplug, no extra", Arrays.asList(2, 1, 1), states);
    }

    @Test
    public void adDebugReset() {
        AdDebugSettings.checked = true;
        AdDebugSettings.enabled = true;
        // A mode 0 receiver gets an empty intent; the test expects the checked flag to stay true,
        // enabled to become false and a warning to be logged under the Ads tag.
        new ModeSwitchReceiver(0).onReceive(context, new Intent());
        show("ad debug checked, enabled", Arrays.asList(true, false), Arrays.asList(AdDebugSettings.checked, AdDebugSettings.enabled));
        assertEquals("Ad debug logging enablement is out of date.", ShadowLog.getLogsForTag("Ads").get(0).msg);
    }

    @Test
    public void spatializer() {
        NI owner = new NI();
        II listener = new II(owner);
        listener.onSpatializerAvailableChanged(null, true);
        listener.onSpatializerEnabledChanged(null, false);
        // The two callbacks, both given a null Spatializer, are expected to add up to two
        // evaluations on the owner.
        show("spatializer re-evaluations", 2, owner.evaluations);
    }

    @Test
    public void adRequest() throws Te {
        Il loader = new Il(context, new N4(), new H7(), new ClientInfo(), new AdSettings(), new r6(), new Hi(), new po(), new ct());
        List<Object> inputs = loader.a(new RequestParcel("banner-home"), new Rs(), new Ts()).inputs;
        // subList(12, 15) covers indices 12, 13 and 14: the request tag and two false flags.
        show("ad request tag and flags", Arrays.asList("banner-home", false, false), inputs.subList(12, 15));
        // Index 1 must hold a RequestHolder and index 7 an Lp, or the casts fail before the
        // comparison.
        assertEquals(Arrays.asList("banner-home", loader, 27),
                Arrays.asList(((RequestHolder) inputs.get(1)).request.tag, ((Lp) inputs.get(7)).a, ((Lp) inputs.get(7)).b));
    }

    /** Sends a transaction as a remote caller would; null when the binder does not handle the code. */
    private static Object transact(ll binder, int code, Bundle bundle) throws RemoteException {
        // Both parcels start empty; the data parcel carries at most the Bundle below.
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        // A non-null Bundle follows a 1, the marker that AIDL-style readers check before they read
        // a Parcelable; with no bundle the data stays empty.
        if (bundle != null) {
            data.writeInt(1);
            bundle.writeToParcel(data, 0);
        }
        // transact returns false for a code the binder does not handle, and the helper then
        // returns null.
        if (!binder.transact(code, data, reply, 0)) {
            return null;
        }
        // Rethrows any exception the binder wrote into the reply before the result is read.
        reply.readException();
        // The reply is read by code: a string list for 4, whether the returned binder is a Wrapper
        // for 2, a string for 3 and 17, otherwise an int if data remains, or done when the reply
        // is empty.
        return code == 4 ? reply.readArrayList(null, String.class) : code == 2 ? reply.readStrongBinder() instanceof Wrapper
                : code == 3 || code == 17 ? reply.readString() : reply.dataAvail() > 0 ? reply.readInt() : "done";
    }

    @Test
    public void nativeAdBinder() throws RemoteException {
        ok content = new ok();
        content.b = "Headline";
        content.f = Collections.singletonList("image-1");
        content.E = new Bundle();
        kk source = new kk();
        ll binder = new ll("native-template", source, content);
        Bundle touch = new Bundle();
        touch.putInt("x", 3);
        // The expected values follow the order of the codes in the label; null for 99 means that
        // code was not handled.
        show("native ad replies to 2, 3, 4, 9, 10, 13, 17, 99", Arrays.asList(true, "Headline", Collections.singletonList("image-1"), 1, "done", 1, "native-template", null),
                Arrays.asList(transact(binder, 2, null), transact(binder, 3, null), transact(binder, 4, null), transact(binder, 9, null),
                        transact(binder, 10, null), transact(binder, 13, touch), transact(binder, 17, null), transact(binder, 99, null)));
        // Besides the replies, the test checks the source: its first Bundle, sent with code 13,
        // holds x = 3, and destroyed is 1.
        assertEquals(Arrays.asList(3, 1), Arrays.asList(source.bundles.get(0).getInt("x"), source.destroyed));
    }

    @Test
    public void substring() {
        // IndexRange is inclusive, so 2..4 takes indices 2, 3 and 4 of abcdef, which are c, d and
        // e.
        show("substring 2..4 of abcdef", "cde", new CallbackFunction("abcdef", 2).apply(new IndexRange(2, 4)));
    }

    @Test
    public void fileSession() throws IOException {
        // A temp file gives a unique absolute path, so leftovers from other tests cannot affect
        // the set checks.
        File file = File.createTempFile("session", null);
        String path = file.getAbsolutePath();
        FileSession session = new FileSession(file);
        List<Object> seen = new ArrayList<>(Collections.singletonList(FileSession.ACTIVE_FILES.contains(path)));
        session.close(null);
        // A normal close is expected to remove the path and leave the state null.
        seen.addAll(Arrays.asList(FileSession.ACTIVE_FILES.contains(path), session.state.getValue()));
        // The same file opens again, which puts its path back into the set; closing it with a
        // cause is expected to post an ErrorEvent and remove the path again.
        FileSession failing = new FileSession(file);
        failing.close(new IOException("disk full"));
        seen.addAll(Arrays.asList(((ErrorEvent) failing.state.getValue()).cause.getMessage(), FileSession.ACTIVE_FILES.contains(path)));
        show("file session open, closed, state; failure, open", Arrays.asList(true, false, null, "disk full", false), seen);
    }

    @Test
    public void completion() {
        boolean[] completed = {false};
        // The cast gives the lambda its target type, since the constructor also accepts
        // non-functional values such as a String.
        new CallbackFunction((completion.CompletionListener) () -> completed[0] = true, 3).apply(null);
        show("listener completed", true, completed[0]);
    }

    @Test
    public void imageBlock() {
        ImageView[] views = {new ImageView(context), new ImageView(context)};
        Bitmap bitmap = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        // The ImageSetter is expected to return UnitValue.INSTANCE and put the bitmap on views[1],
        // the index it was given.
        Object result = new ImageSetter(views, 1, bitmap, null).apply(new scopes.TaskScope() { }, null);
        show("image block result, bitmap set", Arrays.asList(UnitValue.INSTANCE, true),
                Arrays.asList(result, ((BitmapDrawable) views[1].getDrawable()).getBitmap() == bitmap));
        // A checked Exception given as the step's input is expected to come out as
        // IllegalStateException, the same wrapping that ads.AdsRefresher.checkResult applies.
        assertThrows(IllegalStateException.class, () -> new ImageSetter(views, 0, bitmap, null).runStep(new Exception()));
    }

    private MenuPopupWindow window(boolean modal) {
        MenuPopupWindow window = new MenuPopupWindow(activity);
        // Gives each window a two-item list and the chosen modal flag, which MenuPopupWindow also
        // records.
        window.setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, Arrays.asList("Open", "Share")));
        window.setModal(modal);
        return window;
    }

    @Test
    public void menus() {
        View anchor = new View(activity);
        activity.setContentView(anchor);
        // Draining the looper attaches and lays out the anchor before any popup is shown at it.
        shadowOf(Looper.getMainLooper()).idle();
        DropdownPopup dropdown = new DropdownPopup();
        dropdown.show(anchor, window(false));
        PopupHelper helper = new PopupHelper(window(false));
        helper.show(anchor);
        PopupHelper modal = new PopupHelper(window(true));
        modal.show(anchor);
        // One layout pass with all three open: all are expected to stay shown.
        anchor.getViewTreeObserver().dispatchOnGlobalLayout();
        List<Boolean> shown = new ArrayList<>(Arrays.asList(dropdown.isShowing(), helper.isShowing(), modal.isShowing()));
        anchor.setVisibility(View.INVISIBLE);
        // With the anchor hidden, the dropdown and the non-modal helper are expected to close
        // while the modal helper stays open; the modal flag is the only difference between the two
        // helpers.
        anchor.getViewTreeObserver().dispatchOnGlobalLayout();
        shown.addAll(Arrays.asList(dropdown.isShowing(), helper.isShowing(), modal.isShowing()));
        show("dropdown, helper, modal helper shown; then with the anchor hidden", Arrays.asList(true, true, true, false, false, true), shown);
    }

    private SpinnerView spinnerIn(LinearLayout root) {
        SpinnerView spinner = new SpinnerView(activity);
        // Save and restore of hierarchy state only work for views with an id; both spinners get id
        // 1, so the saved state goes to the new one.
        spinner.setId(1);
        spinner.setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, Arrays.asList("Daily", "Weekly")));
        // A 200 by 60 size gives the popup a 200-pixel width once the looper has run layout.
        root.addView(spinner, 200, 60);
        shadowOf(Looper.getMainLooper()).idle();
        return spinner;
    }

    @Test
    public void spinner() {
        LinearLayout root = new LinearLayout(activity);
        activity.setContentView(root);
        SpinnerView spinner = spinnerIn(root);
        spinner.performClick();
        List<Boolean> shown = new ArrayList<>(Collections.singletonList(spinner.getInternalPopup().isShowing()));
        SparseArray<Parcelable> saved = new SparseArray<>();
        spinner.saveHierarchyState(saved);
        root.removeView(spinner);
        // After the spinner is removed and a layout pass runs, its popup is expected to be closed.
        root.getViewTreeObserver().dispatchOnGlobalLayout();
        shown.add(spinner.getInternalPopup().isShowing());
        SpinnerView restored = spinnerIn(root);
        restored.restoreHierarchyState(saved);
        // The restored spinner's popup is expected to open again on this layout pass, because the
        // saved state said it was showing.
        root.getViewTreeObserver().dispatchOnGlobalLayout();
        shown.add(restored.getInternalPopup().isShowing());
        show("spinner popup clicked, detached, restored", Arrays.asList(true, false, true), shown);
    }
}
