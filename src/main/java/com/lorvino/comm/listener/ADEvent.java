package com.lorvino.comm.listener;

import java.util.Arrays;

/**
 * An event from a plugin: its type (a ConstDef code) and its parameters.
 */
public class ADEvent {

    private final int type;
    private final Object[] paras;

    public ADEvent(int type, Object... paras) {
        this.type = type;
        this.paras = paras == null ? new Object[0] : paras;
    }

    public int getType() {
        return type;
    }

    public Object[] getParas() {
        return paras;
    }

    @Override
    public String toString() {
        return "ADEvent{type=" + type + ", paras=" + Arrays.toString(paras) + "}";
    }
}
