package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import androidx.core.content.FileProvider;

import java.io.File;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class ScreenUtils {
    public static Context appContext;
    /** Height of the status-bar spacer, looked up once by CommonTitleBar. */
    public static int cachedHeight;
    /** One background thread, so a filter and a save that follows it run in order. */
    public static final ExecutorService executor = Executors.newSingleThreadExecutor();

    /** No decoder: the stored text comes back unchanged. */
    public static String decodeString(int resId) {
        return appContext.getString(resId);
    }

    public static int getScreenWidth() {
        return appContext.getResources().getDisplayMetrics().widthPixels;
    }

    public static int dp2px(int dp) {
        return (int) (dp * appContext.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static Uri assetUri(String path) {
        return Uri.parse("file:///android_asset/" + path);
    }

    /** Hands the file to another app that can view images. */
    public static void openFile(Context context, File file) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        Uri uri = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
                ? FileProvider.getUriForFile(context, context.getPackageName() + context.getString(R.string.fileProvider), file)
                : Uri.fromFile(file);
        intent.setDataAndType(uri, "image/*");
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(intent);
    }
}
