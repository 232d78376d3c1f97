package app.alretro;

import android.util.Log;

public class AlreTroLogger {
    private static String tag = "alreTroLog";

    /**
     * Off until AdInitializer sets it from the config's log flag.
     */
    public  static  boolean enabled;

    public static void log(String log){
        if(enabled)
        Log.d(tag, log);
    }
}
