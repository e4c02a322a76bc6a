/*
 * Wraps a native media ad plugin behind a small public API: the constructor checks its arguments
 * and the manifest, then creates the plugin on a worker thread, passing an adapter that turns
 * plugin events into listener calls. Calls to loadAd made before the plugin exists are queued in
 * countList and replayed once it is assigned. The constructor's background task and loadAd share
 * the instance lock, so assigning the plugin, queueing and forwarding never interleave. A failed
 * check only logs, and every later loadAd also only logs.
 */
package com.lorvino.ad.nativ;

import android.content.Context;

import com.lorvino.ad.AdError;
import com.lorvino.comm.Common;
import com.lorvino.comm.listener.ADEvent;
import com.lorvino.comm.listener.ADListener;
import com.lorvino.comm.pi.NVADI;
import com.lorvino.comm.util.ConstDef;
import com.lorvino.comm.util.Logger;
import com.lorvino.comm.util.StringUtil;
import com.lorvino.comm.util.TemporaryThreadManager;

import java.util.ArrayList;
import java.util.List;

public class NativeMediaAD {

    /**
     * Null until the worker thread assigns it inside the instance lock; loadAd reads it under the
     * same lock.
     */
    NVADI nvadi;
    /**
     * True only when construction passed all checks; it never changes afterwards.
     */
    private boolean ready = false;
    private NativeMediaADListener mNativeMediaADListener;
    /**
     * Counts requested while nvadi is still null, kept in call order for the replay loop.
     */
    List<Integer> countList = new ArrayList<>();

    public NativeMediaAD(final Context context, final String appId, final String posId,
                         final NativeMediaADListener nativeMediaADListener) {
        String errorMsg = null;
        // Emptiness and null checks come first, so Common.checkManifest is only reached with a
        // non-null context.
        if (StringUtil.isEmpty(appId) || StringUtil.isEmpty(posId) || context == null) {
            errorMsg = String.format("Interstitial Constructor paras error, appid=%s,posId=%s,context=%s", appId,
                    posId, context);
        } else if (!Common.checkManifest(context)) {
            errorMsg = "Required Activity/Service/Permission Not Declared in AndroidManifest.xml";
        } else {
            // These are set before the worker starts, so a loadAd made right after construction is
            // queued rather than rejected.
            this.ready = true;
            this.mNativeMediaADListener = nativeMediaADListener;
            TemporaryThreadManager.get().start(new Runnable() {
                @Override
                public void run() {
                    Common.setGdtAppId(context, appId);
                    // If create returns null, the cast passes and nvadi stays null, so later
                    // loadAd calls keep queueing; an object of another type throws
                    // ClassCastException on the worker thread.
                    NVADI created = (NVADI) Common.DEV.create("PLU_NAT", new ADListenerAdapter(), context, posId);
                    // replay loads requested before the plugin was ready, under loadAd's lock so none is
                    // queued after it; only those queued before, as a failed creation queues each again
                    synchronized (NativeMediaAD.this) {
                        nvadi = created;
                        // Example: with two counts queued and a null plugin, each replayed loadAd
                        // appends again, so the list grows to four, but the loop stops after the
                        // first two.
                        for (int i = 0, queued = countList.size(); i < queued; i++) {
                            loadAd(countList.get(i));
                        }
                    }
                }
            });

        }
        // Construction never throws; a rejected instance keeps ready false and has no plugin.
        if (errorMsg != null) {
            Logger.e(errorMsg);
        }
    }

    /**
     * Forwards straight to the plugin once it exists, otherwise queues; synchronized so a count
     * can't be queued after the replay loop has read the list.
     */
    public synchronized void loadAd(int count) {
        if (this.ready) {
            if(nvadi != null){
                this.nvadi.loadAd(count);
            }else {
                countList.add(count);
            }
        } else {
            Logger.e("NativeExpressAD init Paras OR Context error,See More logs while new NativeExpressAD");
        }
    }

    public interface NativeMediaADListener {

        void onADLoaded(List<NativeMediaADData> list);

        void onADError(AdError error);

        void onADVideoLoaded(NativeMediaADData nativeMediaADData);

        void onNoAD(AdError error);

        void onADClicked(NativeMediaADData nativeMediaADData);

        void onADExposure(NativeMediaADData nativeMediaADData);

        void onADStatusChanged(NativeMediaADData nativeMediaADData);

        void closeAd();
    }

    /**
     * Each case expects exactly one parameter of a given type: on a match it calls the listener
     * and returns, on a mismatch it records an error message, breaks and logs it.
     */
    class ADListenerAdapter implements ADListener {

        @Override
        public void onADEvent(ADEvent event) {
            // The listener is whatever the caller passed, so a null listener drops every event
            // with only an info log.
            if (mNativeMediaADListener == null) {
                Logger.i("No DevADListener Binded");
                return;
            }
            String errorMsg = null;
            // Mapping as coded: type 3 calls onADStatusChanged, 4 onADError, 5 onADVideoLoaded, 6
            // onADExposure, 7 onADClicked and 8 closeAd.
            switch (event.getType()) {
                case ConstDef.AD_LOAD_ERROR:
                    if (event.getParas().length != 1 || !(event.getParas()[0] instanceof Integer)) {
                        errorMsg = "AdEvent.Paras error for NativeMediaAD(" + event + ")";
                    } else {
                        mNativeMediaADListener.onNoAD(Common.getError((Integer) event.getParas()[0]));
                        return;
                    }
                    break;
                case ConstDef.AD_LOAD_SUCCESS:
                    if (event.getParas().length != 1 || !(event.getParas()[0] instanceof List)) {
                        errorMsg = "ADEvent.Paras error for NativeMediaAD(" + event + ")";
                    } else {
                        // Only the List type is checked, not its elements, so an element of
                        // another type surfaces only when the listener reads it.
                        mNativeMediaADListener.onADLoaded((List<NativeMediaADData>) event.getParas()[0]);
                        return;
                    }
                    break;
                case ConstDef.AD_EXPOSURE:
                    if (event.getParas().length != 1 || !(event.getParas()[0] instanceof NativeMediaADData)) {
                        errorMsg = "ADEvent.Paras error for NativeMediaAD(" + event + ")";
                    } else {
                        mNativeMediaADListener.onADStatusChanged((NativeMediaADData) event.getParas()[0]);
                        return;
                    }
                    break;
                // AD_OPENED shares the value 4, so any event of type 4 lands here.
                case ConstDef.AD_BANNER_CLOSED:
                    if (event.getParas().length != 1 || !(event.getParas()[0] instanceof Integer)) {
                        errorMsg = "ADEvent.Paras error for NativeMediaAD(4)";
                    } else {
                        mNativeMediaADListener.onADError(Common.getError((Integer) event.getParas()[0]));
                        return;
                    }
                    break;
                case ConstDef.AD_CLICK:
                    if (event.getParas().length != 1 || !(event.getParas()[0] instanceof NativeMediaADData)) {
                        errorMsg = "ADEvent.Paras error for NativeMediaAD(" + event + ")";
                    } else {
                        mNativeMediaADListener.onADVideoLoaded((NativeMediaADData) event.getParas()[0]);
                        return;
                    }
                    break;
                case ConstDef.AD_LEFT_APPLICATION:
                    if (event.getParas().length != 1 || !(event.getParas()[0] instanceof NativeMediaADData)) {
                        errorMsg = "ADEvent.Paras error for NativeMediaAD(" + event + ")";
                    } else {
                        mNativeMediaADListener.onADExposure((NativeMediaADData) event.getParas()[0]);
                        return;
                    }
                    break;
                // AD_OPEN_OVERLY shares the value 7, so those events also arrive here.
                case ConstDef.AD_CLOSED:
                    if (event.getParas().length != 1 || !(event.getParas()[0] instanceof NativeMediaADData)) {
                        errorMsg = "ADEvent.Paras error for NativeMediaAD(" + event + ")";
                    } else {
                        mNativeMediaADListener.onADClicked((NativeMediaADData) event.getParas()[0]);
                        return;
                    }
                    break;
                // This case reads no parameters, so it never produces an error message.
                case ConstDef.AD_CLOSE_OVERLY:
                    mNativeMediaADListener.closeAd();
                    return;
            }
            // Stays null for a type matching no case, which is then dropped silently.
            if (errorMsg != null) {
                Logger.e(errorMsg);
            }
        }
    }
}
