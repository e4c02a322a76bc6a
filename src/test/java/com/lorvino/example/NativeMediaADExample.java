/*
 * Runs NativeMediaAD the way an app would, taking app id, placement id and ad count from system
 * properties, with defaults demoApp, demoPos and 3. Every callback prints its arguments to
 * standard output and releases a latch, and the test waits at most three seconds for the first
 * one.
 */
package com.lorvino.example;

import com.lorvino.ad.AdError;
import com.lorvino.ad.nativ.NativeMediaAD;
import com.lorvino.ad.nativ.NativeMediaADData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * An app's use of NativeMediaAD: mvn -B -q test -Dtest=NativeMediaADExample -DappId=... -DposId=... -Dcount=3
 */
@RunWith(RobolectricTestRunner.class)
public class NativeMediaADExample {

    @Test
    public void run() throws InterruptedException {
        // Sends Robolectric's captured log to standard output so the SDK's own messages appear
        // beside the callbacks.
        ShadowLog.stream = System.out;
        CountDownLatch answered = new CountDownLatch(1);
        NativeMediaAD ad = new NativeMediaAD(RuntimeEnvironment.getApplication(), System.getProperty("appId", "demoApp"),
                System.getProperty("posId", "demoPos"), new NativeMediaAD.NativeMediaADListener() {
            // toArray prints each ad on its own line; an empty list prints nothing but still
            // releases the latch.
            public void onADLoaded(List<NativeMediaADData> list) { print("onADLoaded", list.toArray()); }
            public void onADError(AdError error) { print("onADError", error.getErrorCode() + " " + error.getErrorMsg()); }
            public void onADVideoLoaded(NativeMediaADData data) { print("onADVideoLoaded", data); }
            public void onNoAD(AdError error) { print("onNoAD", error.getErrorCode() + " " + error.getErrorMsg()); }
            public void onADClicked(NativeMediaADData data) { print("onADClicked", data); }
            public void onADExposure(NativeMediaADData data) { print("onADExposure", data); }
            public void onADStatusChanged(NativeMediaADData data) { print("onADStatusChanged", data); }
            public void closeAd() { print("closeAd", "closed"); }

            void print(String method, Object... what) {
                for (Object each : what) {
                    System.out.println(method + ": " + each);
                }
                answered.countDown();
            }
        });
        ad.loadAd(Integer.getInteger("count", 3));
        // The await result is not checked, so the run ends after three seconds even if no callback
        // came.
        answered.await(3, TimeUnit.SECONDS);
    }
}
