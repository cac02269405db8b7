package com.syrivel.uicontrols.Implementation;

/**
 * The project's own logging entry point, handed on to android.util.Log.
 */
public class Log {

    public static void d(String tag, String msg) {
        android.util.Log.d(tag, msg);
    }
}
