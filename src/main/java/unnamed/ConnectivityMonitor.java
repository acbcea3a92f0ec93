package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/** Last known network state and who is told when it flips (ConnectivityReceiver). */
public class ConnectivityMonitor {
    public boolean connected;
    public ImageLoader.ConnectivityCallback listener;

    public boolean isConnected(Context context) {
        NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
