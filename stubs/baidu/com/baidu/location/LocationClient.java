/*
 * Stand-in for Baidu's location SDK class LocationClient (the SDK and a real position are not to be had here).
 * start() delivers one fix to the registered listeners, on the main thread, when the system property
 * baidu.location is set as "longitude,latitude,address"; without it no fix is delivered.
 */
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {
    private final List<BDLocationListener> listeners = new ArrayList<>();
    private boolean started;

    public LocationClient(Context context) {
    }

    public void registerLocationListener(BDLocationListener listener) {
        listeners.add(listener);
    }

    /**
     * Ignores the option, so a scan span never brings repeated fixes, unlike Baidu's client, which
     * applies it.
     */
    public void setLocOption(LocationClientOption option) {
    }

    public void start() {
        started = true;
        String fix = System.getProperty("baidu.location");
        if (fix == null) {
            return;
        }
        String[] parts = fix.split(",", 3);
        final BDLocation location = new BDLocation(Double.parseDouble(parts[0]), Double.parseDouble(parts[1]),
                parts.length > 2 ? parts[2] : null);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (!started) {
                    return;
                }
                for (BDLocationListener listener : new ArrayList<>(listeners)) {
                    listener.onReceiveLocation(location);
                }
            }
        });
    }

    public void stop() {
        started = false;
    }
}
