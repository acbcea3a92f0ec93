/*
 * Re-checks connectivity through the monitor on each broadcast, stores the answer in
 * monitor.connected, and calls the monitor's listener only when the value flips, logging the new
 * state when debug logging is enabled.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import androidx.annotation.NonNull;

public class ConnectivityReceiver extends BroadcastReceiver {
    public final ConnectivityMonitor monitor;

    public ConnectivityReceiver(ConnectivityMonitor connectivityMonitor) {
        monitor = connectivityMonitor;
    }

    @Override
    public void onReceive(@NonNull Context context, Intent intent) {
        // The old value is read before it is overwritten, so a repeated broadcast with no real
        // change passes without notifying the listener.
        boolean wasConnected = monitor.connected;
        monitor.connected = monitor.isConnected(context);
        if (wasConnected != monitor.connected) {
            // The message is built only when debug logging is on for the tag.
            if (Log.isLoggable("ConnectivityMonitor", Log.DEBUG)) {
                Log.d("ConnectivityMonitor",
                        MiscUtils.newStringBuilder("connectivity changed, isConnected: ")
                                .append(monitor.connected)
                                .toString());
            }
            monitor.listener.onConnectivityChanged(monitor.connected);
        }
    }
}
