/*
 * Receives each plugin event, as ADEvent, through one callback.
 */
package com.lorvino.comm.listener;

public interface ADListener {

    void onADEvent(ADEvent event);
}
