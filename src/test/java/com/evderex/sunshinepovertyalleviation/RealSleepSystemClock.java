/*
 * A shadow whose only override blocks the calling thread for real time, while every other
 * SystemClock call keeps the paused-clock behaviour it inherits.
 */
package com.evderex.sunshinepovertyalleviation;

import android.os.SystemClock;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowPausedSystemClock;

/**
 * Test host: SystemClock.sleep waits for real, as on a device. Robolectric's own sleep only moves its
 * clock on, so a background thread that loops on sleep (MyAssistFragment's ticker) would flood the
 * main looper and keep it from ever going idle. Registered in robolectric.properties.
 */
@Implements(SystemClock.class)
public class RealSleepSystemClock extends ShadowPausedSystemClock {

    @Implementation
    protected static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            // Restores the interrupt flag that catching the exception cleared, so the sleeping
            // thread's own code can still see it.
            Thread.currentThread().interrupt();
        }
    }
}
