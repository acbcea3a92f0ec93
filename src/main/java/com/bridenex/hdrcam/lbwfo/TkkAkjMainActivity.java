/*
 * Serves as a home screen with three buttons, which launch the photo picker for the editor, the
 * frame screen and PipActivity. It also has a RecyclerView whose provider lists the files in the
 * app's camera folder. onResume rescans that folder, sorts it with FileComparator and refills the
 * ImageItemProvider's list in place. Any button press sets reload, and the next onRestart swaps in
 * a fresh AdLoadManager. releaseLoader is where the old manager is destroyed. The constructor
 * seeds spare fields through clamping setters.
 */
package com.bridenex.hdrcam.lbwfo;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.bridenex.hdrcam.activity.PipActivity;
import com.bridenex.hdrcam.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import unnamed.AdLoadManager;
import unnamed.BaseActivity;
import unnamed.FileComparator;
import unnamed.ImageItemProvider;
import unnamed.ListSetupRunnable;
import unnamed.ScreenUtils;

public class TkkAkjMainActivity extends BaseActivity implements View.OnClickListener {

    public long timeout;
    public float ratio;
    public ImageItemProvider listDataProvider;
    public boolean reload;
    public short limit;
    public short offset;
    public AdLoadManager adLoadManager;
    public float threshold;

    public TkkAkjMainActivity() {
        setRatio(27221.0F);
        setOffset((short) 26702);
        setThreshold(16676.0F);
        setTimeout(2523L);
        setLimit((short) 3017);
    }

    public static ImageItemProvider getListDataProvider(TkkAkjMainActivity activity) {
        return activity.listDataProvider;
    }

    public static boolean setReload(TkkAkjMainActivity activity, boolean reload) {
        activity.reload = reload;
        return reload;
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, TkkAkjMainActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void onClick(View view) {
        // Set before the switch, so even an unmatched view id marks a reload for the next
        // onRestart.
        reload = true;
        switch (view.getId()) {
            case R.id.ll_edit:
                UziPvdPhotosActivity.launchWithClass(this, 1, QemWzyImageEditActivity.class.getName());
                break;
            case R.id.ll_frame:
                TlkQuePhotoFrameActivity.start(this);
                break;
            case R.id.ll_pip:
                PipActivity.launch(this);
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            releaseLoader();
        } catch (Exception e) {
        }
    }

    @Override
    public void onRestart() {
        super.onRestart();
        // The flag is cleared first, so only the first restart after a press rebuilds the loader.
        if (reload) {
            reload = false;

            try {
                // The old manager is destroyed before its replacement is built, so at most one is
                // held. Any exception in either step is ignored.
                releaseLoader();
                adLoadManager = new AdLoadManager(this, true, false);
                adLoadManager.loadNext();
            } catch (Exception e) {
            }
        }
    }

    public final void releaseLoader() {
        try {
            if (adLoadManager != null) {
                adLoadManager.destroy();
                // Nulling the field makes repeat calls, including the one in onDestroy, do
                // nothing.
                adLoadManager = null;
            }
        } catch (Exception e) {}
    }

    @Override
    public void onBackPressed() {
        exitOnDoubleBack();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Skipped until initViews has created the provider.
        if (listDataProvider != null) {
            File folder = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + getResources().getString(R.string.files_root_path) + getString(R.string.app_name) + getString(R.string.camera_dir));
            // listFiles returns null when the folder is missing or can't be listed. That case and
            // an empty folder both end in an empty list.
            File[] files = folder.listFiles();
            List<File> sortedFiles = null;
            if (files != null && files.length != 0) {
                Arrays.sort(files, new FileComparator(this));

                sortedFiles = new ArrayList<>();
                Collections.addAll(sortedFiles, files);
            }
            List<File> list = sortedFiles;
            if (list == null) {
                list = new ArrayList<>();
            }
            // list is always a newly built ArrayList, so the provider's own list object is cleared
            // and refilled rather than replaced.
            if (list != listDataProvider.dataList) {
                listDataProvider.dataList.clear();
                listDataProvider.dataList.addAll(list);
            }
            // Called on every resume, even when the folder contents did not change.
            listDataProvider.notifyDataSetChanged();
        }
    }

    @Override
    public void initViews(@Nullable Bundle savedInstanceState) {
        ImageView bannerAd = findViewById(R.id.iv_top);
        RecyclerView recyclerView = findViewById(R.id.rv_main);
        // Starts empty, and onResume fills it.
        listDataProvider = new ImageItemProvider(new ArrayList<>());
        // Posted to the banner's message queue, so the list setup runs after initViews returns,
        // with the banner and RecyclerView passed along.
        bannerAd.post(new ListSetupRunnable(this, bannerAd, recyclerView));

        findViewById(R.id.ll_pip).setOnClickListener(this);
        findViewById(R.id.ll_frame).setOnClickListener(this);
        findViewById(R.id.ll_edit).setOnClickListener(this);

        scaleIcon(findViewById(R.id.iv_pip));
        scaleIcon(findViewById(R.id.iv_frame));
        scaleIcon(findViewById(R.id.iv_edit));
    }

    /**
     * Sizes the icon to a tenth of the screen width with a quarter of that as padding.
     */
    public final void scaleIcon(ImageView imageView) {
        // The cast requires each icon's parent to be a LinearLayout.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) imageView.getLayoutParams();
        // On a 1080-pixel-wide screen the size is 108 and the padding 27, using integer division.
        int size = ScreenUtils.getScreenWidth() / 10;
        layoutParams.height = size;
        layoutParams.width = size;
        int padding = size / 4;
        imageView.setPadding(padding, padding, padding, padding);
    }

    public void setOffset(short offset) {
        this.offset = offset;
        // The constructor's 26702 is above 14468, so it is stored as 10993.
        if (this.offset > 14468) {
            this.offset = 10993;
        }
    }

    public void setThreshold(float threshold) {
        this.threshold = threshold;
        // The constructor's 16676 is below 27491, so it becomes 16277.
        if (this.threshold < 27491.0F) {
            this.threshold = 16277.0F;
        }
    }

    public void setLimit(short limit) {
        this.limit = limit;
        // The constructor's 3017 is below 12326, so it becomes 16891.
        if (this.limit < 12326) {
            this.limit = 16891;
        }
    }

    public void setTimeout(long t) {
        this.timeout = t;
        // Anything above 11335 becomes 25152. The constructor's 2523 is kept.
        if (timeout > 11335L) {
            timeout = 25152L;
        }
    }

    public void setRatio(float ratio) {
        this.ratio = ratio;
        // Anything below 17246 becomes 2260. The constructor's 27221 is kept.
        if (this.ratio < 17246.0F) {
            this.ratio = 2260.0F;
        }
    }
}
