package com.lorvino.comm.pi;

import android.content.Context;

import com.lorvino.comm.listener.ADListener;
import com.lorvino.comm.util.Logger;

import java.util.Collections;
import java.util.Map;

/**
 * Loads the ad network's plugins, which are delivered apart from this SDK, by class name.
 */
public class PluginFactory {

    private static final Map<String, String> PLUGIN_CLASSES =
            Collections.singletonMap("PLU_NAT", "com.lorvino.plugin.NativeMediaADPlugin");

    /**
     * Builds the plugin served under that name with (listener, context, posId), or gives null.
     */
    public Object create(String plugin, ADListener listener, Context context, String posId) {
        String className = PLUGIN_CLASSES.get(plugin);
        if (className == null) {
            Logger.e("Unknown plugin " + plugin);
            return null;
        }
        try {
            return Class.forName(className).getConstructor(ADListener.class, Context.class, String.class)
                    .newInstance(listener, context, posId);
        } catch (ReflectiveOperationException | LinkageError e) {
            Logger.e("Plugin " + plugin + " could not be created: " + e);
            return null;
        }
    }
}
