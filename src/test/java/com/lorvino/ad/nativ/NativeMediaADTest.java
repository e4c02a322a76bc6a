/*
 * Exercises NativeMediaAD under Robolectric: construction, loadAd before and after its plugin
 * exists, refused setups, and how its inner ADListenerAdapter routes plugin events. Recorder turns
 * each listener callback into a text line in a blocking queue, so asynchronous answers can be
 * awaited with poll and whole sequences compared through toString. logged reads the captured log
 * for the SDK tag at one level, for outcomes that are only logged.
 */
package com.lorvino.ad.nativ;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.ContextWrapper;
import android.util.Log;

import com.lorvino.ad.AdError;
import com.lorvino.comm.Common;
import com.lorvino.comm.listener.ADEvent;
import com.lorvino.comm.listener.ADListener;
import com.lorvino.comm.util.ConstDef;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.List;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class NativeMediaADTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private final Recorder recorder = new Recorder();

    /** Queues each listener call as a line, and keeps the thread of the last one. */
    static class Recorder extends LinkedBlockingQueue<String> implements NativeMediaAD.NativeMediaADListener {
        /**
         * Set on whichever thread delivers a callback and read by the test thread; volatile makes
         * the latest write visible.
         */
        volatile Thread thread;

        void put(String call, AdError error) {
            thread = Thread.currentThread();
            // With an error, the code and message follow, e.g. "noAD 404 No ad to show".
            add(error == null ? call : call + " " + error.getErrorCode() + " " + error.getErrorMsg());
        }

        public void onADLoaded(List<NativeMediaADData> list) { put("loaded " + list.size(), null); }
        public void onADError(AdError error) { put("error", error); }
        public void onADVideoLoaded(NativeMediaADData data) { put("videoLoaded", null); }
        public void onNoAD(AdError error) { put("noAD", error); }
        public void onADClicked(NativeMediaADData data) { put("clicked", null); }
        public void onADExposure(NativeMediaADData data) { put("exposure", null); }
        public void onADStatusChanged(NativeMediaADData data) { put("statusChanged", null); }
        public void closeAd() { put("close", null); }
    }

    private static List<String> logged(int level) {
        return ShadowLog.getLogsForTag("LorvinoAD").stream().filter(l -> l.type == level).map(l -> l.msg)
                .collect(Collectors.toList());
    }

    @Test
    public void createsPluginOnWorkerAndReplaysQueuedLoad() throws Exception {
        NativeMediaAD ad;
        int tries = 0;
        // Whether the load beats plugin creation is not forced, so each try uses a fresh ad; an
        // empty countList means nothing was queued, and after 20 tries the loop stops.
        do { // until the plugin is still being made when loadAd comes
            ad = new NativeMediaAD(context, "app1", "pos1", recorder);
            ad.loadAd(2);
            assertEquals("loaded 2", recorder.poll(5, TimeUnit.SECONDS));
        } while (ad.countList.isEmpty() && ++tries < 20);
        // The queued load is replayed, and answered, on the worker rather than on the test thread.
        assertNotSame(Thread.currentThread(), recorder.thread);
        assertEquals("app1", ConstDef.GAPPID);
        assertEquals("com.lorvino.plugin.NativeMediaADPlugin", ad.nvadi.getClass().getName());
    }

    @Test
    public void loadGoesStraightToPluginOnceCreated() throws Exception {
        NativeMediaAD ad = new NativeMediaAD(context, "app1", "pos1", recorder);
        ad.loadAd(1);
        // Once this load is answered the plugin exists, so later loads run and answer
        // synchronously on this thread.
        assertEquals("loaded 1", recorder.poll(5, TimeUnit.SECONDS));
        ad.loadAd(3);
        ad.loadAd(0);
        assertSame(Thread.currentThread(), recorder.thread);
        // Count 0 reaches the plugin, which reports NO_AD, shown here as code 404.
        assertEquals("[loaded 3, noAD 404 No ad to show]", recorder.toString());
    }

    @Test
    public void badSetupIsRefusedAndOnlyLogged() {
        // Four invalid setups: empty app id, null context, a package name the PackageManager
        // cannot find, and, below, a package requesting no permissions.
        new NativeMediaAD(context, "", "pos1", recorder).loadAd(1);
        new NativeMediaAD(null, "app1", "pos1", recorder).loadAd(1);
        new NativeMediaAD(new ContextWrapper(context) {
            @Override
            public String getPackageName() {
                return "no.such.package";
            }
        }, "app1", "pos1", recorder).loadAd(1);
        shadowOf(context.getPackageManager()).getInternalMutablePackageInfo(context.getPackageName())
                .requestedPermissions = new String[0];
        new NativeMediaAD(context, "app1", "pos1", recorder).loadAd(1);
        List<String> errors = logged(Log.ERROR);
        // Eight error lines come from four refusals, and indices 4 and 6 carry the same manifest
        // message.
        assertEquals(8, errors.size());
        assertTrue(errors.get(0).startsWith("Interstitial Constructor paras error, appid=,posId=pos1,"));
        assertEquals(errors.get(4), errors.get(6));
        assertTrue(errors.get(6).startsWith("Required Activity/Service/Permission Not Declared"));
        assertTrue(errors.get(7).startsWith("NativeExpressAD init Paras OR Context error"));
        // Refusals are logged only and never reach the listener.
        assertTrue(recorder.isEmpty());
    }

    @Test
    public void pluginEventsAreRoutedByType() {
        ADListener adapter = new NativeMediaAD(context, "app1", "pos1", recorder).new ADListenerAdapter();
        NativeMediaADData data = new NativeMediaADData() { };
        for (ADEvent event : new ADEvent[] {new ADEvent(ConstDef.AD_LOAD_ERROR, ConstDef.LOAD_AD_ERROR),
                new ADEvent(ConstDef.AD_LOAD_SUCCESS, List.of()), new ADEvent(ConstDef.AD_EXPOSURE, data),
                new ADEvent(ConstDef.AD_BANNER_CLOSED, 7), new ADEvent(ConstDef.AD_CLICK, data),
                new ADEvent(ConstDef.AD_LEFT_APPLICATION, data), new ADEvent(ConstDef.AD_CLOSED, data),
                new ADEvent(ConstDef.AD_CLOSE_OVERLY), new ADEvent(99, data)}) {
            adapter.onADEvent(event);
        }
        // Routing traced: a load error gives noAD with getError's text, success gives loaded,
        // AD_EXPOSURE gives statusChanged, AD_BANNER_CLOSED with 7 gives error through the default
        // case, AD_CLICK gives videoLoaded, AD_LEFT_APPLICATION gives exposure, AD_CLOSED gives
        // clicked, AD_CLOSE_OVERLY gives close, and type 99 is dropped without a log.
        assertEquals("[noAD -1 Ad load error, loaded 0, statusChanged, error 7 Unknown error, videoLoaded, exposure,"
                + " clicked, close]", recorder.toString());
        assertTrue(logged(Log.ERROR).isEmpty());

        // Each type is sent once with no parameters and once with a String; all 14 errors come
        // from these, and nothing more is recorded.
        for (int type = ConstDef.AD_LOAD_ERROR; type <= ConstDef.AD_CLOSED; type++) {
            adapter.onADEvent(new ADEvent(type));
            adapter.onADEvent(new ADEvent(type, "wrong"));
        }
        assertEquals(14, logged(Log.ERROR).size());
        assertEquals("AdEvent.Paras error for NativeMediaAD(ADEvent{type=1, paras=[]})", logged(Log.ERROR).get(0));
        assertEquals(8, recorder.size());

        // A null app listener is logged at info level instead of being called.
        new NativeMediaAD(context, "app1", "pos1", null).new ADListenerAdapter()
                .onADEvent(new ADEvent(ConstDef.AD_CLOSE_OVERLY));
        assertEquals(List.of("No DevADListener Binded"), logged(Log.INFO));
    }

    @Test
    public void unknownPluginGivesNull() {
        // An unmapped name gives null and one error line before any reflection is tried.
        assertNull(Common.DEV.create("PLU_NONE", event -> { }, context, "pos1"));
        assertEquals(List.of("Unknown plugin PLU_NONE"), logged(Log.ERROR));
    }
}
