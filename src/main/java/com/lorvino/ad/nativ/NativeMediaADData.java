package com.lorvino.ad.nativ;

/**
 * One loaded native media ad.
 */
public interface NativeMediaADData {
}
