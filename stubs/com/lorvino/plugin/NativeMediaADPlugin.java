// Stand-in for the ad network's native media plugin, which the network delivers apart from this SDK.
// It answers each load at once through its listener, with count plain ads or, below 1, no ad.
package com.lorvino.plugin;

import android.content.Context;

import com.lorvino.ad.nativ.NativeMediaADData;
import com.lorvino.comm.listener.ADEvent;
import com.lorvino.comm.listener.ADListener;
import com.lorvino.comm.pi.NVADI;
import com.lorvino.comm.util.ConstDef;

import java.util.ArrayList;
import java.util.List;

public class NativeMediaADPlugin implements NVADI {

    private final ADListener listener;
    private final String posId;

    public NativeMediaADPlugin(ADListener listener, Context context, String posId) {
        this.listener = listener;
        this.posId = posId;
    }

    @Override
    public void loadAd(int count) {
        if (count < 1) {
            listener.onADEvent(new ADEvent(ConstDef.AD_LOAD_ERROR, ConstDef.NO_AD));
            return;
        }
        List<NativeMediaADData> ads = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            String name = "ad " + i + " (appId=" + ConstDef.GAPPID + ", posId=" + posId + ")";
            ads.add(new NativeMediaADData() {
                @Override
                public String toString() {
                    return name;
                }
            });
        }
        listener.onADEvent(new ADEvent(ConstDef.AD_LOAD_SUCCESS, ads));
    }
}
