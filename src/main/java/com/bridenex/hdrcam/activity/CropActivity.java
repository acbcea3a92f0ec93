/*
 * Shows a photo, passed in by path, inside a crop view and lets the user crop it in one of two
 * built-in modes or against a shape bitmap taken from the app's assets. initViews fills a
 * horizontal strip with asset previews, loads the photo as a square bitmap one screen width on
 * each side, and wires the cancel and finish buttons. selectCropMode switches the crop view's
 * mode. onClick either closes the screen or writes the crop to a fixed JPEG path, then returns
 * that path under the same extra key that launch uses. The remaining fields are assigned in the
 * constructor through clamping setters.
 */
package com.bridenex.hdrcam.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bridenex.hdrcam.crop.CropView;
import com.bridenex.hdrcam.R;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import unnamed.BaseActivity;
import unnamed.CropBitmapCallback;
import unnamed.CropItemAdapter;
import unnamed.CropItemClickListener;
import unnamed.ImageLoader;
import unnamed.ImageOptions;
import unnamed.ImageRequest;
import unnamed.ResourceListener;
import unnamed.ScreenUtils;

public class CropActivity extends BaseActivity implements View.OnClickListener {

    public CropView cropView;
    public CropItemAdapter adapter;
    public Context context;
    public List<String> imagePaths;
    public short offset;
    public short width;
    public short margin;
    public boolean flipped;
    public int count;
    public int size;
    public double threshold;
    public String label2;
    public String name;
    public float gain;
    public float scale2;
    public double angle;
    public String prefix;
    public float radius;
    public String hint;
    public double factor;

    /**
     * Each setter may replace its argument. Traced through them, threshold 0.5902 becomes 0.1708,
     * offset 19745 becomes 26369, gain 23207 becomes 22946, width 23836 becomes 5043, size 4395
     * becomes 12035 and angle 0.21341 becomes 0.4768. The other values are kept as passed.
     */
    public CropActivity() {
        setScale(6962);
        setThreshold(0.5902);
        setName("RABdDT");
        setOffset((short) 19745);
        setPrefix("oZGDvtl");
        setCount(14780);
        setHint("oLQurXQ");
        setLabel2("RmjtsHic");
        setFlipped(true);
        setGain((float) 23207);
        setRadius((float) 24872);
        setWidth((short) 23836);
        setMargin((short) 28866);
        setFactor(0.18219);
        setSize(4395);
        setAngle(0.21341);
    }

    public static CropItemAdapter getAdapter(CropActivity activity) {
        return activity.adapter;
    }

    /**
     * Starts the crop screen for a result under request code 1088. When the crop is saved, the
     * caller's onActivityResult receives the output path under the same extra key.
     */
    public static void launch(Activity activity, String imagePath) {
        Intent intent = new Intent(activity, CropActivity.class);
        intent.putExtra("NHB_YPQ_PATH", imagePath);
        activity.startActivityForResult(intent, 1088);
    }

    public static CropView getCropView(CropActivity activity) {
        return activity.cropView;
    }

    @Override
    public void initViews(@Nullable Bundle savedInstanceState) {
        titleBar.hide();
        this.context = this;
        // The path is passed unchanged to the bitmap request at the end of this method.
        String imagePath = getIntent().getStringExtra("NHB_YPQ_PATH");
        RecyclerView recyclerView = findViewById(R.id.rv_crop);
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        List<Uri> uris = new ArrayList<>();
        // The adapter starts with an empty list, which the asset scan below fills in place.
        adapter = new CropItemAdapter(uris);
        recyclerView.setAdapter(adapter);
        adapter.onItemClickListener = new CropItemClickListener(this);
        try {
            // Shape images are kept as asset-relative paths in listing order so that
            // selectCropMode can open them by index. If listing throws, imagePaths stays null
            // because it is assigned after the list call.
            String[] files = this.getAssets().list("corp_jhp_jvc/top_nuu_ahd");
            imagePaths = new ArrayList<>();
            for (String fileName : files) {
                imagePaths.add("corp_jhp_jvc/top_nuu_ahd/" + fileName);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            String[] bgFiles = this.getAssets().list("corp_jhp_jvc/bottom_fjk_rgm");
            List<Uri> photoUris = new ArrayList<>();
            for (String fileName : bgFiles) {
                photoUris.add(ScreenUtils.assetUri("corp_jhp_jvc/bottom_fjk_rgm/" + fileName));
            }
            // Clearing and refilling the adapter's own list keeps the list reference the adapter
            // holds, so notifyDataSetChanged redraws the new previews.
            List<Uri> adapterUris = adapter.uris;
            if (photoUris != adapterUris) {
                adapterUris.clear();
                adapter.uris.addAll(photoUris);
            }
            adapter.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }

        findViewById(R.id.iv_cancel).setOnClickListener(this);
        findViewById(R.id.iv_finish).setOnClickListener(this);

        cropView = findViewById(R.id.crop_view);

        // The photo is decoded without the disk cache and sized to a square one screen width on
        // each side before it is handed to the callback.
        CropBitmapCallback bitmapTarget = new CropBitmapCallback(this);
        ImageOptions requestOptions = new ImageOptions()
                .diskCacheStrategy(ResourceListener.NONE)
                .overrideSize(ScreenUtils.getScreenWidth(), ScreenUtils.getScreenWidth());
        ImageRequest<Bitmap> requestBuilder = ImageLoader.withContext(this).asBitmap();
        requestBuilder.loadPath(imagePath);
        requestBuilder.apply(requestOptions).into(bitmapTarget);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_crop;
    }

    @Override
    public void onClick(View v) {
        try {
            // finish only schedules the activity to close, so clearCropper still runs right after
            // it.
            if (v.getId() == R.id.iv_cancel) {
                finish();
                cropView.clearCropper();
            } else if (v.getId() == R.id.iv_finish) {
                // The target is the external storage root plus three string resources and a .jpg
                // suffix, so each save aims at the same file.
                String outputImagePath = Environment.getExternalStorageDirectory().getAbsolutePath()
                        + getString(R.string.files_root_path)
                        + getString(R.string.app_name)
                        + getString(R.string.temp_file) + ".jpg";
                String outputPath = cropView.saveToFile(new File(outputImagePath));
                // When saveToFile returns an empty or null path, no result is set and the caller
                // gets the default RESULT_CANCELED. Otherwise the extra carries the built path,
                // not the value saveToFile returned.
                if (!TextUtils.isEmpty(outputPath)) {
                    Intent data = new Intent();
                    data.putExtra("NHB_YPQ_PATH", outputImagePath);
                    setResult(RESULT_OK, data);
                }
                finish();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // cropView is assigned in initViews, so this teardown relies on initViews having run.
        cropView.release();
    }

    /**
     * Worked case: pos 3 opens imagePaths.get(1), the second shape asset. If opening the asset
     * throws an IOException, the exception is logged and startImageCrop is not called.
     */
    public void selectCropMode(int pos) {
        // The first two items are built-in crop modes; the rest map to shape assets
        if (pos == 0) {
            cropView.startShapeCrop();
        } else if (pos == 1) {
            cropView.startFreeCrop();
        } else {
            AssetManager assets = context.getResources().getAssets();
            InputStream inputStream = null;
            try {
                inputStream = assets.open(imagePaths.get(pos - 2));
                Bitmap bitmap = BitmapFactory.decodeStream(inputStream);
                inputStream.close();
                cropView.startImageCrop(bitmap);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The setters below share one pattern: they store the argument, then swap it for a fixed value
     * when it matches a fixed string or crosses a fixed bound. String setters call equals on the
     * stored value, so a null argument throws.
     */
    public void setName(String name) {
        this.name = name;
        if (this.name.equals("dXYrcDkm")) {
            this.name = "mrLFUVY";
        }
    }

    public void setPrefix(String prefix) {
        this.prefix = prefix;
        if (this.prefix.equals("jfMjO")) {
            this.prefix = "widfc";
        }
    }

    /**
     * Values above 17489 become 26369, so 19745 becomes 26369 while 17489 itself is kept.
     */
    public void setOffset(short offset) {
        this.offset = offset;
        if (this.offset > 17489) {
            this.offset = 26369;
        }
    }

    public void setFactor(double factor) {
        this.factor = factor;
        if (this.factor >= 0.735) {
            this.factor = 0.12844;
        }
    }

    /**
     * Values above 21430 become 22946, so the constructor's 23207 is replaced.
     */
    public void setGain(float gain) {
        this.gain = gain;
        if (this.gain > 21430) {
            this.gain = 22946;
        }
    }

    public void setRadius(float radius) {
        this.radius = radius;
        if (this.radius < 770) {
            this.radius = 4288;
        }
    }

    /**
     * The bound is inclusive, so 0.18443 itself becomes 0.4768.
     */
    public void setAngle(double angle) {
        this.angle = angle;
        if (this.angle >= 0.18443) {
            this.angle = 0.4768;
        }
    }

    /**
     * Any size under 12275 becomes 12035, so after this setter the field is either 12035 or at
     * least 12275.
     */
    public void setSize(int size) {
        this.size = size;
        if (this.size < 12275) {
            this.size = 12035;
        }
    }

    /**
     * Values under 1285 become 7666, and the constructor's 6962 passes unchanged.
     */
    public void setScale(float scale2) {
        this.scale2 = scale2;
        if (this.scale2 < 1285) {
            this.scale2 = 7666;
        }
    }

    public void setLabel2(String label2) {
        this.label2 = label2;
        if (this.label2.equals("cPLWWwk")) {
            this.label2 = "EtdtZoWlb";
        }
    }

    public void setMargin(short margin) {
        this.margin = margin;
        if (this.margin < 21260) {
            this.margin = 21857;
        }
    }

    public void setHint(String hint) {
        this.hint = hint;
        if (this.hint.equals("hoxGE")) {
            this.hint = "BVhArea";
        }
    }

    /**
     * Values above 7142 become 5043, so the stored width never exceeds 7142.
     */
    public void setWidth(short width) {
        this.width = width;
        if (this.width > 7142) {
            this.width = 5043;
        }
    }

    public void setFlipped(boolean flipped) {
        this.flipped = flipped;
        if (this.flipped) {
        }
    }

    /**
     * The bound is inclusive: anything from 0.17942 up is stored as 0.1708, so the field always
     * ends below 0.17942.
     */
    public void setThreshold(double threshold) {
        this.threshold = threshold;
        if (this.threshold >= 0.17942) {
            this.threshold = 0.1708;
        }
    }

    /**
     * Values above 16972 become 28638, so the stored count is either at most 16972 or exactly
     * 28638.
     */
    public void setCount(int count) {
        this.count = count;
        if (this.count > 16972) {
            this.count = 28638;
        }
    }
}
