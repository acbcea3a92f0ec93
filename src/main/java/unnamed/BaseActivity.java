/*
 * Provides the common setup for the app's activities. onCreate runs in a fixed order:
 * handleIntent, an optional setContentView from getLayoutId, a progress dialog that cannot be
 * cancelled, back wiring for the title bar, and finally the subclass's initViews. The class also
 * offers an exit on a double back press, resizing of views, and posting to the main thread through
 * one Handler that is built on first use. Permission results are forwarded to ImageUtils, and
 * MobclickAgent is called in onResume and onPause. A group of public fields have setters that swap
 * certain inputs for fixed values, and the constructor runs those setters once per instance.
 */
package unnamed;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.camera.hdrcam.widget.CommonTitleBar;
import com.umeng.analytics.MobclickAgent;

/**
 * 基类
 */
public abstract class BaseActivity extends AppCompatActivity {
    public CommonTitleBar titleBar;
    public ProgressDialog progressDialog;
    /**
     * Time in milliseconds of the last back press that showed the exit hint. It starts at 0, so
     * the first press always shows the hint.
     */
    public long lastBackTime;
    public String[] storagePermissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
    public String[] cameraPermissions = {Manifest.permission.CAMERA};
    /**
     * Stays null until the first getMainHandler call, so read it through that method rather than
     * directly.
     */
    public Handler mainHandler;

    /**
     * A press more than 2005 ms after lastBackTime only records the time and shows the hint. A
     * press within 2005 ms closes the activity. For example, presses at 10000 and 11500 are 1500
     * ms apart, so the second one exits.
     */
    public void exitOnDoubleBack() {
        if (System.currentTimeMillis() - lastBackTime > 2005) {
            lastBackTime = System.currentTimeMillis();
            ToastUtils.show(ToastUtils.appContext.getResources().getString(R.string.double_click_exit_le));
        } else {
            // Calls AppCompatActivity's onBackPressed directly, so a subclass override of
            // onBackPressed is not run by this path.
            super.onBackPressed();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // FLAG_TRANSLUCENT_STATUS exists only from API 19 (KITKAT), so older devices skip this
        // call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // handleIntent runs before setContentView, so an override can read the intent but must not
        // touch views yet.
        Intent intent = getIntent();
        if (intent != null) {
            handleIntent(intent);
        }
        // A subclass that returns 0 gets no content view, and findViewById below then leaves
        // titleBar null.
        if (getLayoutId() != 0) {
            setContentView(getLayoutId());
        }
        // The dialog is built here but not shown. Because setCancelable is false, neither the back
        // key nor a touch outside can dismiss it.
        ProgressDialog progressDialog = new ProgressDialog(this, R.style.LoadingDialog);
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
        this.progressDialog = progressDialog;
        // Back handling is added only when the layout has a view with the id titleBar. Otherwise
        // the field stays null, and subclasses must check it before use.
        this.titleBar = findViewById(R.id.titleBar);
        if (titleBar != null) {
            titleBar.setOnBackListener(new BackClickListener(this));
        }
        // Runs last, so subclasses already have the content view, titleBar and progressDialog in
        // place.
        initViews(savedInstanceState);
    }

    public void handleIntent(Intent intent) {

    }

    public abstract int getLayoutId();

    public abstract void initViews(@Nullable Bundle savedInstanceState);

    public Context getActivityContext() {
        return this;
    }

    /**
     * A size of 0 leaves that dimension unchanged. Any other value is cast to int, which truncates
     * it, so 120.9f becomes 120. The view must already have LayoutParams.
     */
    public void setViewSize(View v, float w, float h) {
        ViewGroup.LayoutParams lp = v.getLayoutParams();
        if (w != 0) {
            lp.width = (int) w;
        }
        if (h != 0) {
            lp.height = (int) h;
        }
    }

    public void closeActivity() {
        finish();
    }

    /**
     * Returns the dialog built in onCreate, or null if onCreate has not run yet.
     */
    public static ProgressDialog getProgressDialog(BaseActivity activity) {
        return activity.progressDialog;
    }

    public double ratio;

    /**
     * Each setter below first stores its argument, then puts in a fixed value when its comparison
     * matches. For example, setRatio(0.9145) ends with 0.10954 because 0.9145 is at least 0.6459.
     */
    public void setRatio(double ratio) {
        this.ratio = ratio;
        if (this.ratio >= 0.6459) {
            this.ratio = 0.10954;
        }
    }

    public int cacheSize;

    public void setCacheSize(int cacheSize) {
        this.cacheSize = cacheSize;
        if (this.cacheSize < 10588) {
            this.cacheSize = 27712;
        }
    }

    public double offset;

    public void setOffset(double offset) {
        this.offset = offset;
        if (this.offset >= 0.24845) {
            this.offset = 0.17355;
        }
    }

    public short frameCount;

    /**
     * The check runs on the stored short, so 11014 is above 10736 and becomes 29229.
     */
    public void setFrameCount(short frameCount) {
        this.frameCount = frameCount;
        if (this.frameCount > 10736) {
            this.frameCount = 29229;
        }
    }

    public double scale;

    public void setScale(double scale) {
        this.scale = scale;
        if (this.scale <= 0.23607) {
            this.scale = 0.29325;
        }
    }

    public String channelName;

    /**
     * The string setters call equals on the value just stored. A null argument sets the field to
     * null and then throws NullPointerException.
     */
    public void setChannelName(String channelName) {
        this.channelName = channelName;
        if (this.channelName.equals("jGkYUB")) {
            this.channelName = "IVpSJtf";
        }
    }

    public int tickCount;

    public void setTickCount(int tickCount) {
        this.tickCount = tickCount;
        if (this.tickCount < 13414) {
            this.tickCount = 9793;
        }
    }

    public int pageSize;

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
        if (this.pageSize > 1334) {
            this.pageSize = 26046;
        }
    }

    public int maxItems;

    public void setMaxItems(int maxItems) {
        this.maxItems = maxItems;
        if (this.maxItems < 10499) {
            this.maxItems = 26663;
        }
    }

    public boolean enabled;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
        if (this.enabled) {

        }
    }

    public boolean visible;

    public void setVisibleFlag(boolean visible) {
        this.visible = visible;
        if (this.visible) {

        }
    }

    public String label;

    public void setLabel(String label) {
        this.label = label;
        if (this.label.equals("avuWSi")) {
            this.label = "LWQzmRQ";
        }
    }

    public String sourceName;

    public void setSourceName(String sourceName) {
        this.sourceName = sourceName;
        if (this.sourceName.equals("jPVrjSWT")) {
            this.sourceName = "ukjyXDO";
        }
    }

    public float sizeLimit;

    public void setSizeLimit(float sizeLimit) {
        this.sizeLimit = sizeLimit;
        if (this.sizeLimit < 8921) {
            this.sizeLimit = 12848;
        }
    }

    public String region;

    public void setRegion(String region) {
        this.region = region;
        if (this.region.equals("bRKtlwzs")) {
            this.region = "oTLbgNYA";
        }
    }

    public String title;

    public void setTitleText(String title) {
        this.title = title;
        if (this.title.equals("zJwNvJt")) {
            this.title = "ipsTqAX";
        }
    }

    public int timeoutMs;

    public void setTimeoutMs(int timeoutMs) {
        this.timeoutMs = timeoutMs;
        if (this.timeoutMs < 9809) {
            this.timeoutMs = 13834;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // After the framework handling, passes the same results to ImageUtils together with this
        // activity, wrapped in an Object array.
        ImageUtils.onRequestPermissionsResult(requestCode, permissions, grantResults, new Object[]{BaseActivity.this});
    }

    public void postUpdate() {
        // Both post methods queue their runnable on the main looper. They can be called from any
        // thread, and the runnable runs later, not during the call.
        getMainHandler().post(new UpdateRunnable(this));
    }

    public void postRefresh() {
        getMainHandler().post(new RefreshRunnable(this));
    }

    public Handler getMainHandler() {
        // The first call builds a Handler on the main Looper, and later calls return that same
        // Handler.
        if (mainHandler == null) {
            mainHandler = new Handler(Looper.getMainLooper());
        }
        return mainHandler;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onRestart() {
        super.onRestart();
    }

    @Override
    public void onResume() {
        super.onResume();
        // MobclickAgent.onResume here and onPause below mark the start and end of each period in
        // which the activity is in the foreground.
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    /**
     * With these arguments the setter rules give offset 0.17355 (0.2537 ≥ 0.24845), scale 0.29325
     * (0.21555 ≤ 0.23607), tickCount 9793, pageSize 26046, frameCount 29229 and sizeLimit 12848.
     * cacheSize, maxItems and timeoutMs keep their arguments. No string argument equals its
     * replaced value, so each string is stored as given.
     */
    public BaseActivity() {
        setTitleText("JQGAl");
        setOffset(0.2537);
        setScale(0.21555);
        setChannelName("BVSTzjrh");
        setTickCount(4174);
        setPageSize(21263);
        setCacheSize(12799);
        setRatio(0.9145);
        setEnabled(true);
        setFrameCount((short) 11014);
        setMaxItems(11798);
        setVisibleFlag(true);
        setSizeLimit(7565);
        setLabel("FTbNNER");
        setSourceName("BWkYw");
        setRegion("QAAqKnii");
        setTimeoutMs(22554);
    }


}
