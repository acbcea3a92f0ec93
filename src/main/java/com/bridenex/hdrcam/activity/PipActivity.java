/*
 * Builds a picture-in-picture screen: a square container one screen width on each side holds a
 * bottom image view and a mask view, with buttons for save, style, album and color. initViews
 * lists background assets into photoUris, starts an empty-image bitmap request and submits the
 * first background load to a shared executor. Work started from the save button, the permission
 * callbacks and loadImage is tracked in loadTask, which onDestroy cancels. A photo chosen
 * elsewhere comes back through onActivityResult and is loaded as a square bitmap into a
 * PickedImageTarget.
 */
package com.bridenex.hdrcam.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bridenex.hdrcam.R;
import com.bridenex.hdrcam.lbwfo.UziPvdPhotosActivity;
import com.camera.hdrcam.widget.MaskBottleView;
import com.camera.hdrcam.widget.TouchBottomImageView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Future;

import unnamed.BaseActivity;
import unnamed.BasePanel;
import unnamed.BottomImageLoadTask;
import unnamed.ColorPickerPanel;
import unnamed.EmptyImageListener;
import unnamed.ImageLoader;
import unnamed.ImageOptions;
import unnamed.ImagePickTask;
import unnamed.ImageRequest;
import unnamed.ImageUtils;
import unnamed.PermissionResultCallback;
import unnamed.PickedImageTarget;
import unnamed.PipColorListener;
import unnamed.PipSheet;
import unnamed.ResourceListener;
import unnamed.ScreenUtils;
import unnamed.ToastUtils;

public class PipActivity extends BaseActivity implements View.OnClickListener, PermissionResultCallback {

    public Future loadTask;
    public FrameLayout container;
    public MaskBottleView bottleView;
    public ColorPickerPanel colorPanel;
    public PipSheet pipSheet;
    public TouchBottomImageView bottomImageView;
    public List<Uri> photoUris;
    public String imagePath;
    public short level;
    public long delay;
    public double ratio2;

    /**
     * Traced through the setters: level 4406 is below 4997 and becomes 24580, delay 10471 is kept,
     * and ratio2 0.1685 is at most 0.7834 and becomes 0.8173.
     */
    public PipActivity() {
        setLevel((short) 4406);
        setDelay(10471);
        setRatio2(0.1685);
    }

    /**
     * Starts the screen without a request code, so no result flows back to the caller.
     */
    public static void launch(Context context) {
        Intent intent = new Intent(context, PipActivity.class);
        context.startActivity(intent);
    }

    public static MaskBottleView getBottleView(PipActivity activity) {
        return activity.bottleView;
    }

    public static PipSheet getPipSheet(PipActivity activity) {
        return activity.pipSheet;
    }

    /**
     * Returns the raw List type and hands back the same instance that initViews filled.
     */
    public static List getPhotoUris(PipActivity activity) {
        return activity.photoUris;
    }

    @Override
    public void initViews(@Nullable Bundle savedInstanceState) {
        // 加载背景
        photoUris = new ArrayList<>();
        try {
            // URIs are added in asset listing order. If listing throws, photoUris stays empty but
            // non-null, since it is created before the try.
            String[] bgFiles = this.getActivityContext().getAssets().list("pip_dpz_wuq/bottom_kwc_zjy");
            for (String fileName : bgFiles) {
                photoUris.add(ScreenUtils.assetUri("pip_dpz_wuq/bottom_kwc_zjy/" + fileName));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


        container = findViewById(R.id.pip_container);
        bottomImageView = findViewById(R.id.bottom_image);
        titleBar.setTitle(getString(R.string.title_pip));
        // The container is forced to a square one screen width on each side.
        setViewSize(container, ScreenUtils.getScreenWidth(), ScreenUtils.getScreenWidth());
        bottleView = findViewById(R.id.bottle_view);
        findViewById(R.id.tv_save).setOnClickListener(this);
        findViewById(R.id.tv_style).setOnClickListener(this);
        findViewById(R.id.tv_album).setOnClickListener(this);
        findViewById(R.id.tv_color).setOnClickListener(this);
        // The style sheet is created once here and reused each time the style button is pressed.
        pipSheet = new PipSheet(this);
        ImageRequest<Bitmap> requestBuilder = ImageLoader.withContext(this).asBitmap();
        requestBuilder.loadUri(ScreenUtils.assetUri("empty_img_vbj_yim.png"));
        requestBuilder.listener(new EmptyImageListener(this));
        // submit starts the request without a view target, so the result reaches only
        // EmptyImageListener.
        requestBuilder.submit();
        // Position 0 is the first background, so the screen opens with a background load already
        // queued.
        loadImage(0);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_pip;
    }

    @Override
    public void onClick(View v) {
        BasePanel dialog;
        switch (v.getId()) {
            case R.id.tv_save:
                // Storage access is needed before an image can be picked
                if (!ImageUtils.hasPermissions(this, storagePermissions)) {
                    ImageUtils.requestPermissions(this, getString(R.string.media_permission), 1, storagePermissions);
                    return;
                }
                // These are the same steps that onPermissionsGranted repeats once storage access
                // is granted.
                postRefresh();
                loadTask = ScreenUtils.executor.submit(new ImagePickTask(this));
                return;
            case R.id.tv_album:
                UziPvdPhotosActivity.launch(this, 2);
                return;
            case R.id.tv_color:
                // The color panel is built on first use and kept, so its listener is attached only
                // once.
                if (colorPanel == null) {
                    colorPanel = new ColorPickerPanel(this);
                    colorPanel.listener = new PipColorListener(this);
                }
                dialog = colorPanel;
                break;
            case R.id.tv_style:
                dialog = pipSheet;
                break;
            default:
                return;
        }
        // Only the color and style cases reach this line; every other button returns inside the
        // switch.
        dialog.show();
    }

    /**
     * Each call replaces loadTask, so onDestroy can only cancel the task submitted last.
     */
    public final void loadImage(int position) {
        loadTask = ScreenUtils.executor.submit(new BottomImageLoadTask(this, position));
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        if (loadTask != null) {
            // Cancelling with true interrupts the task if it is still running.
            loadTask.cancel(true);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK with request code 0xdb are ignored. The path extra's key
        // comes from a string resource.
        if (resultCode == RESULT_OK && requestCode == 0xdb) {
            imagePath = data.getStringExtra(getString(R.string.path));
            postRefresh();
            try {
                PickedImageTarget target = new PickedImageTarget(this);
                // The disk cache is off and the bitmap is resized to a square of screen width, the
                // same size as the container.
                ImageOptions requestOptions = new ImageOptions()
                        .diskCacheStrategy(ResourceListener.NONE)
                        .overrideSize(ScreenUtils.getScreenWidth(), ScreenUtils.getScreenWidth());
                ImageRequest<Bitmap> requestBuilder = ImageLoader.withContext(getActivityContext()).asBitmap();
                requestBuilder.loadPath(imagePath);
                requestBuilder.apply(requestOptions).into(target);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> grantedPermissions) {
        // Only the first entry of storagePermissions is checked, so granting other permissions
        // alone starts nothing.
        if (grantedPermissions.contains(storagePermissions[0])) {
            postRefresh();
            loadTask = ScreenUtils.executor.submit(new ImagePickTask(this));
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> deniedPermissions) {
        // messageId stays -1 unless the storage permission is among those denied.
        int messageId = -1;
        if (deniedPermissions.contains(storagePermissions[0])) {
            messageId = R.string.media_permission;
        }
        // Whether or not a permission is permanently denied, a denied storage permission ends in
        // the same media permission toast.
        if (ImageUtils.somePermanentlyDenied(this, deniedPermissions)) {
            ToastUtils.show(messageId);
        } else {
            if (deniedPermissions.contains(storagePermissions[0])) {
                ToastUtils.show(messageId);
            }
        }
    }


    /**
     * Values under 4997 become 24580, so the stored level is either 24580 or at least 4997.
     */
    public void setLevel(short level) {
        this.level = level;
        if (this.level < 4997) {
            this.level = 24580;
        }
    }

    /**
     * Values above 24189 become 24333, so the constructor's 10471 is kept.
     */
    public void setDelay(long delay) {
        this.delay = delay;
        if (this.delay > 24189) {
            this.delay = 24333;
        }
    }

    /**
     * The bound is inclusive: anything up to 0.7834 is stored as 0.8173, so the field always ends
     * above 0.7834.
     */
    public void setRatio2(double ratio2) {
        this.ratio2 = ratio2;
        if (this.ratio2 <= 0.7834) {
            this.ratio2 = 0.8173;
        }
    }
}
