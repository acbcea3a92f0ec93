/*
 * Runs a photo-frame screen. initViews builds the frame selector and queues LoadFrameTask for
 * frame 0. A photo returned for request 219 is decoded by ImageLoader into an ImageViewCallback.
 * Saving queues SaveFrameTask once storage permission is held, either directly or from the
 * permission callback. The style and color buttons each show a panel, and the color panel is built
 * on first use. Background work goes to ScreenUtils.executor, and loadTask keeps only the latest
 * Future, which onDestroy cancels. The constructor seeds spare fields through clamping setters.
 */
package com.bridenex.hdrcam.lbwfo;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.camera.hdrcam.widget.TouchBottomImageView;

import java.util.List;
import java.util.concurrent.Future;

import unnamed.BaseActivity;
import unnamed.BasePanel;
import unnamed.ColorPickerPanel;
import unnamed.ColorSelectedListener;
import unnamed.ImageLoader;
import unnamed.ImageOptions;
import unnamed.ImageRequest;
import unnamed.ImageUtils;
import unnamed.ImageViewCallback;
import unnamed.LoadFrameTask;
import unnamed.PermissionResultCallback;
import unnamed.PhotoFrameSelector;
import unnamed.ResourceListener;
import unnamed.SaveFrameTask;
import unnamed.ScreenUtils;
import unnamed.ToastUtils;

public class TlkQuePhotoFrameActivity extends BaseActivity implements View.OnClickListener, PermissionResultCallback {

    public ColorPickerPanel popup;
    public int index;
    public boolean paused;
    public float radius;
    public boolean hidden;
    public double opacity;
    public float spacing;
    public String header;
    public PhotoFrameSelector dialog;
    public TouchBottomImageView bottomImage;
    public String caption;
    public short gap;
    public ImageView frameImage;
    public long duration;
    public float width;
    public float height;
    public Future loadTask;
    public String subtitle;
    public double scale;
    public String footer;

    public TlkQuePhotoFrameActivity() {
        setWidth(23905.0F);
        setHeight(14921.0F);
        setHidden(false);
        setHeader("rXeDCKIR");
        setGap((short) 6287);
        setSpacing(9338.0F);
        setRadius(16532.0F);
        setDuration(13153L);
        setFooter("zJCmpk");
        setSubtitle("luNZZIxR");
        setIndex(27458);
        setScale(0.28961);
        setPaused(true);
        setCaption("sQGgYfV");
        setOpacity(0.25581);
    }

    public static PhotoFrameSelector getFrameSelector(TlkQuePhotoFrameActivity activity) {
        return activity.dialog;
    }

    public static ImageView getFrameImage(TlkQuePhotoFrameActivity activity) {
        return activity.frameImage;
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, TlkQuePhotoFrameActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        BasePanel panel;
        switch (v.getId()) {
            case R.id.tv_album:
                UziPvdPhotosActivity.launch(this, 2);
                return;
            case R.id.tv_save:
                // Without permission nothing is saved now. The request uses code 1, and saving
                // resumes in onPermissionsGranted.
                if (!ImageUtils.hasPermissions(this, storagePermissions)) {
                    ImageUtils.requestPermissions(this, getString(R.string.media_permission), 1, storagePermissions);
                    return;
                }
                postRefresh();
                loadTask = ScreenUtils.executor.submit(new SaveFrameTask(this));
                return;
            case R.id.tv_style:
                // dialog is built in initViews, so this panel already exists when clicked.
                panel = dialog;
                break;
            case R.id.tv_color:
                // Built once with its listener and then kept, so later clicks reuse the same
                // panel.
                if (popup == null) {
                    popup = new ColorPickerPanel(this);
                    popup.listener = new ColorSelectedListener(this);
                }
                panel = popup;
                break;
            default:
                return;
        }
        panel.show();
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> list) {
        // requestCode is not checked. Saving starts only if the first storage permission is among
        // those granted.
        if (list.contains(storagePermissions[0])) {
            postRefresh();
            loadTask = ScreenUtils.executor.submit(new SaveFrameTask(this));
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> list) {
        int messageId = -1;
        if (list.contains(storagePermissions[0])) {
            messageId = R.string.media_permission;
        }
        // When some permission is permanently denied, the toast is shown without checking the
        // list. Otherwise it is shown only when the storage permission was among those denied.
        if (ImageUtils.somePermanentlyDenied(this, list)) {
            ToastUtils.show(messageId);
        } else {
            if (list.contains(storagePermissions[0])) {
                ToastUtils.show(messageId);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 219 delivers the picked path under a key read from
        // string resources.
        if (resultCode == RESULT_OK && requestCode == 219) {
            // A missing key gives a null path, which is passed to loadPath as is.
            final String path = data.getStringExtra(getString(R.string.path));
            // postRefresh runs before the load is set up. This load is not stored in loadTask, so
            // onDestroy does not cancel it.
            postRefresh();
            try {
                ImageViewCallback target = new ImageViewCallback(this);
                // Unlike the editor, this does not skip the memory cache. Only the disk cache is
                // off, and the decode is sized to ScreenUtils.getScreenWidth().
                ImageOptions options = new ImageOptions().diskCacheStrategy(ResourceListener.NONE)
                        .overrideSize(ScreenUtils.getScreenWidth(), ScreenUtils.getScreenWidth());

                ImageRequest<Bitmap> request = ImageLoader.withContext(getActivityContext()).asBitmap();
                request.loadPath(path);
                request.apply(options).into(target);
            } catch (Exception e) {
                // An exception while building or starting the request is only printed.
                e.printStackTrace();
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_photo_frame;
    }

    @Override
    public void initViews(@Nullable Bundle savedInstanceState) {
        bottomImage = findViewById(R.id.bottom_image);
        titleBar.setTitle(getString(R.string.title_frame));
        frameImage = findViewById(R.id.iv_frame);

        // The selector is built before frame 0 is queued, and both happen before any button
        // listener is attached.
        dialog = new PhotoFrameSelector(this);
        loadFrame(0);

        findViewById(R.id.tv_save).setOnClickListener(this);
        findViewById(R.id.tv_style).setOnClickListener(this);
        findViewById(R.id.tv_album).setOnClickListener(this);
        findViewById(R.id.tv_color).setOnClickListener(this);
    }

    public void setScale(double scale) {
        this.scale = scale;
        // At or above 0.745 the value becomes 0.6889. The constructor's 0.28961 is kept.
        if (this.scale >= 0.745) {
            this.scale = 0.6889;
        }
    }

    public void setWidth(float width) {
        this.width = width;
        // Anything below 4929 becomes 15616. The constructor's 23905 is kept.
        if (this.width < 4929.0F) {
            this.width = 15616.0F;
        }
    }

    public void setIndex(int index) {
        this.index = index;
        // Anything below 4699 becomes 11740. The constructor's 27458 is kept.
        if (this.index < 4699) {
            this.index = 11740;
        }
    }

    public void setCaption(String caption) {
        // caption must be non-null, and only one exact string is replaced. The header, subtitle
        // and footer setters follow the same rule.
        this.caption = caption;
        if (this.caption.equals("DirxvS")) {
            this.caption = "tIulFG";
        }
    }

    public void setOpacity(double opacity) {
        this.opacity = opacity;
        // The constructor's 0.25581 is at or below 0.4998, so it becomes 0.6645.
        if (this.opacity <= 0.4998) {
            this.opacity = 0.6645;
        }
    }

    public void setSpacing(float spacing) {
        this.spacing = spacing;
        // Anything above 28740 becomes 6793. The constructor's 9338 is kept.
        if (this.spacing > 28740.0F) {
            this.spacing = 6793.0F;
        }
    }

    /**
     * Like the other boolean setters here, this only stores the flag.
     */
    public void setPaused(boolean paused) {
        this.paused = paused;
        if (this.paused) {
        }
    }

    public void setHeader(String header) {
        this.header = header;
        if (this.header.equals("ILdQfY")) {
            this.header = "McuFJcC";
        }
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
        if (this.subtitle.equals("ASJPUF")) {
            this.subtitle = "QvMijBh";
        }
    }

    public void loadFrame(int frameIndex) {
        // Each call replaces loadTask, so onDestroy cancels only the most recent frame load or
        // save.
        loadTask = ScreenUtils.executor.submit(new LoadFrameTask(this, frameIndex));
    }

    public void setFooter(String footer) {
        this.footer = footer;
        if (this.footer.equals("taIFzMG")) {
            this.footer = "LsblfF";
        }
    }

    public void setRadius(float radius) {
        this.radius = radius;
        // The constructor's 16532 is below 22538, so it becomes 19014.
        if (this.radius < 22538.0F) {
            this.radius = 19014.0F;
        }
    }

    public void setHeight(float height) {
        this.height = height;
        // The constructor's 14921 is above 1297, so it becomes 2005.
        if (this.height > 1297.0F) {
            this.height = 2005.0F;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (loadTask != null) {
            loadTask.cancel(true);
        }
    }

    public void setGap(short gap) {
        this.gap = gap;
        // The constructor's 6287 is below 29052, so it becomes 19888.
        if (this.gap < 29052) {
            this.gap = 19888;
        }
    }

    public void setHidden(boolean hidden) {
        this.hidden = hidden;
        if (this.hidden) {
        }
    }

    public void setDuration(long duration) {
        this.duration = duration;
        // Anything above 14242 becomes 18007. The constructor's 13153 is kept.
        if (this.duration > 14242L) {
            this.duration = 18007L;
        }
    }
}
