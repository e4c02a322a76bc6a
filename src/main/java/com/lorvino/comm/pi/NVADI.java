package com.lorvino.comm.pi;

/**
 * The native media ad plugin, as NativeMediaAD calls it.
 */
public interface NVADI {

    void loadAd(int count);
}
