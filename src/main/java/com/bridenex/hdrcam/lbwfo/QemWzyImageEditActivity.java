/*
 * Hosts an image editor opened with a file path extra. initViews decodes that path through
 * ImageLoader into a BitmapTarget, and the buttons then queue filter or save work on the shared
 * ScreenUtils.executor. Pictures returned for request 1088 are decoded, turned to their EXIF
 * orientation and handed to the sticker view as new layers. currentBitmap, sourceBitmap, imageView
 * and stickerView can be read or written through static accessors that take the activity. loadTask
 * holds only the most recently submitted Future, and onDestroy cancels it. The constructor seeds
 * the remaining fields through setters that clamp or replace values.
 */
package com.bridenex.hdrcam.lbwfo;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ColorMatrix;
import android.graphics.Matrix;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;

import androidx.annotation.Nullable;

import com.bridenex.hdrcam.fapce.GaxAirTouchImageView;
import com.bridenex.hdrcam.fapce.VuvInyStickerView;
import com.bridenex.hdrcam.activity.CropActivity;
import com.bridenex.hdrcam.widget.CustomAirTouchImageBase;
import com.bridenex.hdrcam.R;

import java.io.IOException;
import java.util.concurrent.Future;

import unnamed.BaseActivity;
import unnamed.BitmapTarget;
import unnamed.FilterTask;
import unnamed.ImageLoader;
import unnamed.ImageOptions;
import unnamed.ImageRequest;
import unnamed.PhotoPickerPresenter;
import unnamed.ResourceListener;
import unnamed.SaveImageTask;
import unnamed.ScreenUtils;
import unnamed.StickerDialog;

public class QemWzyImageEditActivity extends BaseActivity implements View.OnClickListener {

    public long timeoutMs;
    public boolean autoSave;
    public String label3;
    public Bitmap currentBitmap;
    public float scale3;
    public double zoomLevel;
    public GaxAirTouchImageView imageView;
    public PhotoPickerPresenter dialog;
    public double factor;
    public Bitmap sourceBitmap;
    public boolean autoRotate;
    public boolean locked;
    public boolean saved;
    public boolean visible2;
    public Future loadTask;
    public int maxSize;
    public double alpha;
    public VuvInyStickerView stickerView;
    public String mode;

    public QemWzyImageEditActivity() {
        setAutoSave(true);
        setScale(16921.0F);
        setVisible2(false);
        setFactor(0.14985);
        setMode("PcJqXp");
        setMaxSize(5135);
        setAlpha(0.9072);
        setAutoRotate(false);
        setZoomLevel(0.5749);
        setTimeoutMs(248L);
        setLabel3("UyTloct");
        setLocked(true);
        setSaved(true);
    }

    /**
     * Puts the path under "uzi_pvd_imagePath", the same key initViews reads back, so the two must
     * change together.
     */
    public static void start(Context context, String path) {
        Intent intent = new Intent(context, QemWzyImageEditActivity.class);
        intent.putExtra("uzi_pvd_imagePath", path);
        context.startActivity(intent);
    }

    public static Bitmap getCurrentBitmap(QemWzyImageEditActivity activity) {
        return activity.currentBitmap;
    }

    /**
     * Returns the bitmap it stored so a caller can assign and use it in one expression. The field
     * shares the caller's reference.
     */
    public static Bitmap setCurrentBitmap(QemWzyImageEditActivity activity, Bitmap bitmap) {
        activity.currentBitmap = bitmap;
        return bitmap;
    }

    /**
     * Like setCurrentBitmap, this stores the reference given and returns it.
     */
    public static Bitmap setSourceBitmap(QemWzyImageEditActivity activity, Bitmap sourceBitmap) {
        activity.sourceBitmap = sourceBitmap;
        return sourceBitmap;
    }

    public static GaxAirTouchImageView getImageView(QemWzyImageEditActivity activity) {
        return activity.imageView;
    }

    public static VuvInyStickerView getStickerView(QemWzyImageEditActivity activity) {
        return activity.stickerView;
    }

    public static Bitmap getSourceBitmap(QemWzyImageEditActivity activity) {
        return activity.sourceBitmap;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_edit;
    }

    @Override
    public void initViews(@Nullable Bundle savedInstanceState) {
        titleBar.setTitle(getString(R.string.title_edit));
        // Null when the activity was started without the extra. It is passed as is to
        // request.loadPath.
        String path = getIntent().getStringExtra("uzi_pvd_imagePath");
        imageView = findViewById(R.id.edit_image);
        imageView.setDisplayType(CustomAirTouchImageBase.DisplayType.FIT_TO_SCREEN);
        stickerView = findViewById(R.id.sticker_view);

        BitmapTarget target = new BitmapTarget(this);
        // The memory cache is skipped and the disk cache is off, so each open decodes the file
        // again, scaled to ScreenUtils.getScreenWidth() on both sides.
        ImageOptions options = new ImageOptions().skipMemoryCache(true).diskCacheStrategy(ResourceListener.NONE).overrideSize(ScreenUtils.getScreenWidth(), ScreenUtils.getScreenWidth());
        ImageRequest<Bitmap> request = ImageLoader.withContext(this).asBitmap();
        request.loadPath(path);
        request.apply(options).into(target);

        findViewById(R.id.iv_save).setOnClickListener(this);
        findViewById(R.id.iv_save_temp).setOnClickListener(this);
        findViewById(R.id.tv_filter).setOnClickListener(this);
        findViewById(R.id.tv_sticker).setOnClickListener(this);
        findViewById(R.id.tv_photo).setOnClickListener(this);

        // Created once here and reused by every tv_sticker click.
        dialog = new PhotoPickerPresenter(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results are ignored.
        if (resultCode == RESULT_OK) {
            // Request 219 forwards the picked path to CropActivity, and request 1088 reads a
            // file path stored under "NHB_YPQ_PATH".
            if (requestCode == 219) {
                // Only the path is forwarded here, and nothing is decoded.
                CropActivity.launch(this, data.getStringExtra(getString(R.string.path)));
            } else if (requestCode == 1088) {
                String path = data.getStringExtra("NHB_YPQ_PATH");
                Bitmap bitmap = BitmapFactory.decodeFile(path);
                // A missing, unreadable or undecodable file adds nothing.
                if (bitmap == null) {
                    return;
                }
                // rotate the decoded image according to its EXIF orientation
                int degrees = 0;
                try {
                    // The loader's EXIF mapping; an IOException leaves the bitmap unrotated.
                    degrees = ImageLoader.exifDegrees(path);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                Matrix matrix = new Matrix();
                // With 90 degrees a 4000x3000 image comes out 3000x4000. With 0 the matrix is the
                // identity and the size is kept.
                matrix.postRotate(degrees);
                // The filter flag smooths the rotation. The rotated copy, not the decoded
                // original, becomes the new sticker layer.
                applyBitmap(Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true));
            }
        }
    }

    /**
     * Adds a layer on top of what the sticker view already holds rather than replacing the photo
     * shown in imageView.
     */
    public void applyBitmap(Bitmap bitmap) {
        stickerView.addBitmap(bitmap);
    }

    public void restoreBitmap() {
        // Both fields then point at the same Bitmap object, with no copy made. Call showImage
        // afterwards to put it on screen.
        currentBitmap = sourceBitmap;
    }

    public void showImage() {
        imageView.setImageBitmap(currentBitmap);
    }

    /**
     * postRefresh runs before the task is queued. The new Future overwrites loadTask, so onDestroy
     * can cancel only this latest task.
     */
    public void applyFilter(ColorMatrix cm, int index) {
        postRefresh();
        loadTask = ScreenUtils.executor.submit(new FilterTask(this, cm, index));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // cancel(true) interrupts a task that is still running. A null loadTask means nothing was
        // ever submitted.
        imageView.release();
        if (loadTask != null) loadTask.cancel(true);
    }

    @Override
    public void onClick(View v) {
        String basePath;
        switch (v.getId()) {
            case R.id.iv_save:
                // The current millisecond time is appended, so each save made at a different
                // millisecond gets its own file name.
                basePath = Environment.getExternalStorageDirectory().getAbsolutePath() +
                        this.getString(R.string.files_root_path) +
                        this.getString(R.string.app_name) +
                        this.getString(R.string.camera_dir) +
                        System.currentTimeMillis();
                break;
            case R.id.iv_save_temp:
                // No timestamp is added here, so every temp save builds the same path.
                basePath = Environment.getExternalStorageDirectory().getAbsolutePath() +
                        this.getString(R.string.files_root_path) +
                        this.getString(R.string.app_name) +
                        this.getString(R.string.temp_file);
                break;
            case R.id.tv_photo:
                UziPvdPhotosActivity.launch(this, 2);
                return;
            case R.id.tv_filter:
                new StickerDialog(this).show();
                return;
            case R.id.tv_sticker:
                dialog.show();
                return;
            default:
                return;
        }
        // Only the two save cases reach this point, because every other case returns early. That
        // means basePath is always assigned before use.
        String imagePath = basePath + ".jpg";
        postRefresh();
        loadTask = ScreenUtils.executor.submit(new SaveImageTask(this, imagePath));
    }

    /**
     * This setter and the other boolean setters only store the flag, since their if blocks are
     * empty.
     */
    public void setLocked(boolean locked) {
        this.locked = locked;
        if (this.locked) {
        }
    }

    /**
     * Values at or above 0.2776 become 0.16055. The constructor's 0.14985 is kept.
     */
    public void setFactor(double factor) {
        this.factor = factor;
        if (this.factor >= 0.2776) {
            this.factor = 0.16055;
        }
    }

    public void setAutoSave(boolean autoSave) {
        this.autoSave = autoSave;
        if (this.autoSave) {
        }
    }

    /**
     * mode must be non-null because equals is called on it. Only one exact string is replaced.
     */
    public void setMode(String mode) {
        this.mode = mode;
        if (this.mode.equals("FXNrF")) {
            this.mode = "RWdVvP";
        }
    }

    public void setTimeoutMs(long timeoutMs) {
        this.timeoutMs = timeoutMs;
        // Anything above 18536 becomes 10925. The constructor's 248 is kept.
        if (this.timeoutMs > 18536L) {
            this.timeoutMs = 10925L;
        }
    }

    public void setSaved(boolean saved) {
        this.saved = saved;
        if (this.saved) {
        }
    }

    public void setMaxSize(int maxSize) {
        this.maxSize = maxSize;
        // Anything above 1648 becomes 11550, so the constructor's 5135 is stored as 11550.
        if (this.maxSize > 1648) {
            this.maxSize = 11550;
        }
    }

    public void setZoomLevel(double zoomLevel) {
        this.zoomLevel = zoomLevel;
        // At or below 0.29897 the value becomes 0.21095. The constructor's 0.5749 is kept.
        if (this.zoomLevel <= 0.29897) {
            this.zoomLevel = 0.21095;
        }
    }

    public void setAutoRotate(boolean autoRotate) {
        this.autoRotate = autoRotate;
        if (this.autoRotate) {
        }
    }

    public void setAlpha(double alpha) {
        this.alpha = alpha;
        // At or below 0.2395 the value becomes 0.12505. The constructor's 0.9072 is kept.
        if (this.alpha <= 0.2395) {
            this.alpha = 0.12505;
        }
    }

    public void setVisible2(boolean visible2) {
        this.visible2 = visible2;
        if (this.visible2) {
        }
    }

    public void setLabel3(String label3) {
        this.label3 = label3;
        // label3 must be non-null. Only one exact string is swapped.
        if (this.label3.equals("MPoiDxR")) {
            this.label3 = "XcVHZ";
        }
    }

    public void setScale(float scale3) {
        this.scale3 = scale3;
        // The constructor's 16921 is above 6406, so it is stored as 25106.
        if (this.scale3 > 6406.0F) {
            this.scale3 = 25106.0F;
        }
    }
}
