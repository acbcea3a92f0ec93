/*
 * Shows device photos in a three-column grid, with a folder list in a bottom panel that slides in
 * and out, and can add a new camera shot to the choice. The choice lives in the static list
 * PhotoSelection.selectedPhotos, so it outlives this instance until onDestroy empties it. Storage
 * permission must be granted before initPhotoList builds the adapters and starts a MediaScanner.
 * The camera path needs camera permission: openCamera creates an empty file, dispatchCameraIntent
 * sends it out with request code 14, and onActivityResult then measures the shot and adds it to
 * the selection. Tapping the count label ends the screen in the way startType selects.
 */
package com.bridenex.hdrcam.lbwfo;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.bridenex.hdrcam.cogau.PhotoBean;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import lombok.SneakyThrows;
import unnamed.BaseActivity;
import unnamed.FolderAdapter;
import unnamed.FolderClickListener;
import unnamed.HideAnimatorListener;
import unnamed.ImageUtils;
import unnamed.MediaScanner;
import unnamed.PermissionResultCallback;
import unnamed.PhotoAdapter;
import unnamed.PhotoScanListener;
import unnamed.PhotoSelection;
import unnamed.ScanCompletedListener;
import unnamed.SelectionListener;
import unnamed.ToastUtils;

/**
 * Photo picker whose result depends on startType: 0 returns the paths of up to maxSelect photos,
 * 1 opens the activity named by className with the first selected path, 2 returns that path as
 * this activity's result.
 */
public class UziPvdPhotosActivity extends BaseActivity implements View.OnClickListener, PermissionResultCallback {

    public RecyclerView photoList;
    public TextView countText;
    public RecyclerView folderList;
    public RelativeLayout bottomPanel;
    public LinearLayout bottomBar;
    public TextView toggleText;

    public PhotoAdapter photoAdapter;
    public FolderAdapter folderAdapter;

    public MediaScanner mediaScanner;
    public MediaScanner.ScanListener scanListener;
    /**
     * File the camera writes into. It is set by openCamera or restored from saved state, read when
     * the shot comes back, and deleted when the capture is canceled.
     */
    public File photoFile;

    /**
     * The limit shown in the count label, next to the count; initPhotoList lowers it to 1 for
     * startType 1 and 2.
     */
    public int maxSelect = 9;
    public int startType;
    public String className;

    /**
     * Both are built together on the first animateBottomBar call and reused after that.
     */
    public AnimatorSet showAnimator, hideAnimator;

    /**
     * Runs each setter below once with fixed values, and several of them replace their input:
     * setScale(14921) stores 2005, setShortLimit(6287) stores 19888, setPadding(16532) stores
     * 19014 and setAlpha(0.25581) stores 0.6645.
     */
    public UziPvdPhotosActivity() {
        setCardWidth(23905.0F);
        setScale(14921.0F);
        setEnabled2(false);
        setTag("rXeDCKIR");
        setShortLimit((short) 6287);
        setOffsetY(9338.0F);
        setPadding(16532.0F);
        setDelayMillis(13153L);
        setLabel4("zJCmpk");
        setSubtitle("luNZZIxR");
        setPageSize2(27458);
        setRatio3(0.28961);
        setVisible3(true);
        setTitleText2("sQGgYfV");
        setAlpha(0.25581);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_photos;
    }

    @Override
    public void handleIntent(Intent intent) {
        // The current field is passed as the default, so startType stays 0 when the extra is
        // missing.
        startType = intent.getIntExtra("uzi_pvd_startType", startType);
        // Null unless the screen came through launchWithClass; only the startType 1 branch reads
        // it.
        className = intent.getStringExtra("uzi_pvd_className");
    }

    @Override
    public void initViews(@Nullable Bundle savedInstanceState) {
        // A screen recreated while the camera app was in front gets back the shot's file.
        String shot = savedInstanceState != null ? savedInstanceState.getString("uzi_pvd_photoFile") : null;
        if (shot != null) {
            photoFile = new File(shot);
        }
        titleBar.setTitle(getString(R.string.title_photos));
        titleBar.show();
        photoList = findViewById(R.id.photo_list);
        countText = findViewById(R.id.count_text);
        folderList = findViewById(R.id.folder_list);
        bottomPanel = findViewById(R.id.bottom_panel);
        bottomBar = findViewById(R.id.bottom_bar);
        toggleText = findViewById(R.id.toggle_text);

        findViewById(R.id.count_text).setOnClickListener(this);
        findViewById(R.id.toggle_text).setOnClickListener(this);
        findViewById(R.id.text_done).setOnClickListener(this);
        findViewById(R.id.bottom_panel).setOnClickListener(this);
        findViewById(R.id.text_clear).setOnClickListener(this);
        findViewById(R.id.camera_btn).setOnClickListener(this);

        // The grid is built only once storage access is granted; otherwise onPermissionsGranted
        // builds it when the request with code 1 succeeds.
        if (!ImageUtils.hasPermissions(this, storagePermissions)) {
            ImageUtils.requestPermissions(this, getString(R.string.media_permission), 1, storagePermissions);
        } else {
            initPhotoList();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.camera_btn:
                if (!ImageUtils.hasPermissions(this, cameraPermissions)) {
                    // Uses the same request code 1 as the storage request, so the permission
                    // callbacks tell the two apart by permission name, not by code.
                    ImageUtils.requestPermissions(this, getString(R.string.camera_permission), 1, cameraPermissions);
                } else {
                    openCamera();
                }
                break;
            case R.id.text_clear:
                // Empties the shared selection, hides the counter and rebinds every cell so each
                // one redraws from the now empty list.
                PhotoSelection.selectedPhotos.clear();
                hideCount();
                photoAdapter.notifyDataSetChanged();
                break;
            case R.id.text_done:
            case R.id.toggle_text:
                // Works as a toggle: when the panel is GONE it is shown, otherwise the hide
                // animation runs.
                animateBottomBar(bottomPanel.getVisibility() == View.GONE);
                break;
            case R.id.bottom_panel:
                animateBottomBar(false);
                break;
            case R.id.count_text:
                if (startType == 0) {
                    // Type 0 copies every selected path, in list order, into the result under the
                    // key from R.string.path; an empty selection returns an empty list.
                    ArrayList<String> paths = new ArrayList<>(PhotoSelection.count());
                    for (PhotoBean photo : PhotoSelection.selectedPhotos) {
                        paths.add(photo.filePath);
                    }
                    Intent intent = new Intent();
                    intent.putStringArrayListExtra(getString(R.string.path), paths);
                    setResult(RESULT_OK, intent);
                    finish();
                } else if (startType == 1) {
                    try {
                        // Types 1 and 2 read only the first selected photo, so they need at least
                        // one, because get(0) on an empty list throws IndexOutOfBoundsException.
                        // If className cannot be found, the exception is printed and the screen
                        // stays open.
                        Intent intent = new Intent(getActivityContext(), Class.forName(className));
                        intent.putExtra("uzi_pvd_imagePath", PhotoSelection.selectedPhotos.get(0).filePath);
                        startActivity(intent);
                        finish();
                    } catch (ClassNotFoundException e) {
                        e.printStackTrace();
                    }
                } else if (startType == 2) {
                    Intent intent = new Intent();
                    intent.putExtra(getString(R.string.path), PhotoSelection.selectedPhotos.get(0).filePath);
                    setResult(RESULT_OK, intent);
                    finish();
                }
                break;
        }
    }

    @SneakyThrows
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            // 14 is the code used by dispatchCameraIntent; any other OK result is ignored here.
            if (requestCode == 14) {
                // Registers the new file with the media store, then scrolls the grid back to the
                // top.
                scanFile(this, photoFile.getAbsolutePath());
                photoList.scrollToPosition(0);
                BitmapFactory.Options options = new BitmapFactory.Options();
                // A bounds-only decode fills outWidth, outHeight and outMimeType without loading
                // pixels, so a large shot costs no bitmap memory.
                options.inJustDecodeBounds = true;
                BitmapFactory.decodeFile(photoFile.getAbsolutePath(), options);
                // duration metadata of the file, 0 when it cannot be read
                long duration;
                MediaMetadataRetriever retriever = null;
                try {
                    retriever = new MediaMetadataRetriever();
                    retriever.setDataSource(photoFile.getAbsolutePath());
                    // A missing duration entry makes extractMetadata return null, and
                    // Long.parseLong(null) throws NumberFormatException, which the catch turns
                    // into 0.
                    duration = Long.parseLong(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
                } catch (Exception e) {
                    duration = 0L;
                } finally {
                    if (retriever != null) {
                        // Released in finally so the retriever is freed on both success and
                        // failure.
                        retriever.release();
                    }
                }
                // lastModified is in milliseconds, so dividing by 1000 stores whole seconds: 5999
                // ms becomes 5.
                PhotoBean photo = new PhotoBean(photoFile.getName(), photoFile.getAbsolutePath(),
                        photoFile.lastModified() / 1000, options.outWidth, options.outHeight,
                        photoFile.length(), duration, options.outMimeType);
                // The single-pick modes replace any earlier choice so the shot is the only entry;
                // type 0 appends it instead.
                if (startType == 1 || startType == 2) {
                    PhotoSelection.selectedPhotos.clear();
                }
                PhotoSelection.selectedPhotos.add(photo);
            }
        } else if (resultCode == RESULT_CANCELED) {
            // Removes the empty file that openCamera created before the capture was canceled.
            photoFile.delete();
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
        // Only the first entry of each permission array is checked; if one result holds both
        // kinds, both actions run in this order.
        if (perms.contains(storagePermissions[0])) {
            initPhotoList();
        }
        if (perms.contains(cameraPermissions[0])) {
            openCamera();
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        if (ImageUtils.somePermanentlyDenied(this, perms)) {
            int messageRes = -13;
            // A permanent storage refusal closes the screen, since the grid cannot load. The toast
            // names the camera permission whenever that permission is in the list, and otherwise
            // the media one.
            if (perms.contains(storagePermissions[0])) {
                messageRes = R.string.media_permission;
                super.onBackPressed();
            }
            ToastUtils.show(perms.contains(cameraPermissions[0]) ? R.string.camera_permission : messageRes);
            return;
        }
        // A plain, non-permanent storage refusal also closes the screen, with no toast; a camera
        // refusal leaves it open.
        if (perms.contains(storagePermissions[0])) {
            super.onBackPressed();
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        if (photoFile != null) {
            // Saves the pending shot's path under the key that initViews reads back.
            outState.putString("uzi_pvd_photoFile", photoFile.getAbsolutePath());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The list is static, so clearing it here keeps a later picker from starting with these
        // choices.
        PhotoSelection.selectedPhotos.clear();
        // stop the scanning thread if it is still running
        if (mediaScanner != null && mediaScanner.scanThread.isAlive()) {
            // interrupt only sets the thread's interrupt flag; the scan stops only where its loop
            // checks for it.
            mediaScanner.scanThread.interrupt();
        }
    }

    public final void initPhotoList() {
        postRefresh();

        ((SimpleItemAnimator) photoList.getItemAnimator()).setSupportsChangeAnimations(false);
        photoList.setLayoutManager(new GridLayoutManager(getActivityContext(), 3));
        // Both adapters start with empty lists.
        photoAdapter = new PhotoAdapter(new ArrayList<>(), this);
        photoAdapter.listener = new SelectionListener(this);
        photoList.setAdapter(photoAdapter);

        folderAdapter = new FolderAdapter(new ArrayList<>(), this);
        folderList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        folderList.setAdapter(folderAdapter);

        folderAdapter.folderClickListener = new FolderClickListener(this);

        mediaScanner = new MediaScanner();
        scanListener = new PhotoScanListener(this);
        mediaScanner.scan(this, scanListener);
        // Types 1 and 2 switch the adapter to single selection and cap the label at 1.
        if (startType == 1 || startType == 2) {
            photoAdapter.singleSelect = true;
            maxSelect = 1;
        }
    }

    /**
     * Static, so it can be called with any instance. It formats the label with the current count
     * and maxSelect as arguments. A label that was GONE is made visible and grown from its
     * top-left corner over 200 ms; a visible label only gets new text.
     */
    public static void updateCountText(UziPvdPhotosActivity activity) {
        activity.countText.setText(activity.getString(R.string.selected, PhotoSelection.count(), activity.maxSelect));
        if (activity.countText.getVisibility() == View.GONE) {
            activity.countText.setVisibility(View.VISIBLE);
            ScaleAnimation scaleAnimation = new ScaleAnimation(0, 1, 0, 1);
            scaleAnimation.setDuration(200);
            activity.countText.startAnimation(scaleAnimation);
        }
    }

    /**
     * Refreshes the text, shrinks the label over 200 ms and sets it GONE, so the next
     * updateCountText call animates it back in.
     */
    public final void hideCount() {
        countText.setText(getString(R.string.selected, PhotoSelection.count(), maxSelect));
        ScaleAnimation scaleAnimation = new ScaleAnimation(1, 0, 1, 0);
        scaleAnimation.setDuration(200);
        countText.startAnimation(scaleAnimation);
        countText.setVisibility(View.GONE);
    }

    public final void openCamera() {
        try {
            // The current time in milliseconds in the name gives each shot a new file under the
            // app's camera folder.
            String file = Environment.getExternalStorageDirectory().getAbsolutePath()
                    + getString(R.string.files_root_path) + getString(R.string.app_name)
                    + getString(R.string.camera_dir) + System.currentTimeMillis() + ".jpg";
            photoFile = new File(file);
            // The folders and an empty file are made before the camera starts, so the output URI
            // points at an existing file. An IOException shows a toast, and the camera never
            // opens.
            photoFile.getParentFile().mkdirs();
            photoFile.createNewFile();

            dispatchCameraIntent();
        } catch (IOException e) {
            e.printStackTrace();
            ToastUtils.show(R.string.camera_file_failed);
        }
    }

    public final void dispatchCameraIntent() {
        Intent cameraIntent = new Intent(android.provider.MediaStore.ACTION_IMAGE_CAPTURE);
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(getActivityContext(),
                    getActivityContext().getPackageName() + getString(R.string.fileProvider), photoFile);
            cameraIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(photoFile);
        }
        cameraIntent.putExtra(android.provider.MediaStore.EXTRA_OUTPUT, uri);
        // onActivityResult matches the result by this code 14.
        startActivityForResult(cameraIntent, 14);
    }

    public final void animateBottomBar(boolean show) {
        // bottomBar.getTop() is read only here, on the first call, so the slide distance stays
        // fixed to the layout at that moment.
        if (showAnimator == null) {
            //hide panel
            ObjectAnimator translateHide = ObjectAnimator.ofFloat(folderList, getString(R.string.translationY),
                    0f, bottomBar.getTop());
            ObjectAnimator alphaHide = ObjectAnimator.ofFloat(bottomPanel, getString(R.string.alpha),
                    1f, 0);
            // Only the slides get explicit durations, 200 ms to hide and 300 ms to show; the fades
            // keep the animator default.
            translateHide.setDuration(200);
            hideAnimator = new AnimatorSet();
            // Only hideAnimator gets a listener; on the show path, visibility is set before the
            // animation starts.
            hideAnimator.addListener(new HideAnimatorListener(this));
            hideAnimator.setInterpolator(new AccelerateInterpolator());
            hideAnimator.play(translateHide).with(alphaHide);

            //show panel
            ObjectAnimator translateShow = ObjectAnimator.ofFloat(folderList, getString(R.string.translationY),
                    bottomBar.getTop(), 0f);
            ObjectAnimator alphaShow = ObjectAnimator.ofFloat(bottomPanel, getString(R.string.alpha),
                    0, 1f);
            translateShow.setDuration(300);
            showAnimator = new AnimatorSet();
            showAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
            showAnimator.play(translateShow).with(alphaShow);
        }
        if (show) {
            // Made visible before the fade-in starts, so the panel can be seen while its alpha
            // rises from 0.
            bottomPanel.setVisibility(View.VISIBLE);
            showAnimator.start();
        } else {
            hideAnimator.start();
        }
    }

    /**
     * The caller gets request code 219 back in its onActivityResult. Types 0 and 2 set RESULT_OK
     * there; type 1 finishes without setting a result.
     */
    public static void launch(Activity context, int startType) {
        Intent intent = new Intent(context, UziPvdPhotosActivity.class);
        intent.putExtra("uzi_pvd_startType", startType);
        context.startActivityForResult(intent, 219);
    }

    /**
     * className must be a fully qualified class name, because the count label's handler passes it
     * to Class.forName.
     */
    public static void launchWithClass(Activity context, int startType, String className) {
        Intent intent = new Intent(context, UziPvdPhotosActivity.class);
        intent.putExtra("uzi_pvd_startType", startType);
        intent.putExtra("uzi_pvd_className", className);
        context.startActivityForResult(intent, 219);
    }

    public static void accessAnimateBottomBar(UziPvdPhotosActivity activity, boolean show) {
        activity.animateBottomBar(show);
    }

    /**
     * These static getters return the fields as they are; each is null until initPhotoList, or for
     * the panel and toggle until initViews, has run.
     */
    public static MediaScanner.ScanListener getScanListener(UziPvdPhotosActivity activity) {
        return activity.scanListener;
    }

    public static MediaScanner getMediaScanner(UziPvdPhotosActivity activity) {
        return activity.mediaScanner;
    }

    public static void accessHideCount(UziPvdPhotosActivity activity) {
        activity.hideCount();
    }

    public static PhotoAdapter getPhotoAdapter(UziPvdPhotosActivity activity) {
        return activity.photoAdapter;
    }

    public static FolderAdapter getFolderAdapter(UziPvdPhotosActivity activity) {
        return activity.folderAdapter;
    }

    public static TextView getToggleText(UziPvdPhotosActivity activity) {
        return activity.toggleText;
    }

    public static RelativeLayout getBottomPanel(UziPvdPhotosActivity activity) {
        return activity.bottomPanel;
    }

    /**
     * asks the media scanner to index the given file
     */
    public void scanFile(Context context, String imgPath) {
        try {
            // Null MIME types let the scanner infer the type from the file extension; any
            // exception is printed and swallowed.
            MediaScannerConnection.scanFile(context, new String[]{imgPath}, null,
                    new ScanCompletedListener(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Values under 4929 are replaced by 15616; the constructor's 23905 passes unchanged.
     */
    public void setCardWidth(float cardWidth) {
        this.cardWidth = cardWidth;
        if ((this.cardWidth < 4929.0F)) {
            this.cardWidth = 15616.0F;
        }
    }

    public short shortLimit;
    public float cardWidth;

    /**
     * Stores the value in scale5 and replaces anything above 1297 with 2005.
     */
    public void setScale(float scale) {
        this.scale5 = scale;
        if ((this.scale5 > 1297.0F)) {
            this.scale5 = 2005.0F;
        }
    }

    public float scale5;

    public void setEnabled2(boolean enabled2) {
        this.enabled2 = enabled2;
        if ((this.enabled2)) {
            ;
        } else {
            ;
        }
    }

    public boolean enabled2;

    /**
     * Swaps one exact string for another and keeps every other value; a null tag throws
     * NullPointerException at equals.
     */
    public void setTag(String tag) {
        this.tag = tag;
        if ((this.tag.equals("ILdQfY"))) {
            this.tag = "McuFJcC";
        }
    }

    public String tag;

    /**
     * Keeps values of 29052 or more and sets every other value to 19888.
     */
    public void setShortLimit(short shortLimit) {
        this.shortLimit = shortLimit;
        if ((this.shortLimit >= 29052)) {
            ;
        } else {
            this.shortLimit = 19888;
        }
    }

    /**
     * Replaces anything above 28740 with 6793; the constructor's 9338 is kept.
     */
    public void setOffsetY(float offsetY) {
        this.offsetY = offsetY;
        if ((this.offsetY > 28740.0F)) {
            this.offsetY = 6793.0F;
        }
    }

    public float offsetY;

    /**
     * Replaces anything below 22538 with 19014.
     */
    public void setPadding(float padding) {
        this.padding = padding;
        if ((this.padding < 22538.0F)) {
            this.padding = 19014.0F;
        }
    }

    public float padding;

    /**
     * Keeps values up to 14242 and replaces larger ones with 18007; the constructor's 13153 is
     * kept.
     */
    public void setDelayMillis(long delayMillis) {
        this.delayMillis = delayMillis;
        if ((this.delayMillis <= 14242L)) {
            ;
        } else {
            this.delayMillis = 18007L;
        }
    }

    public long delayMillis;

    /**
     * Same swap pattern as setTag, with its own pair of strings; null input throws at equals.
     */
    public void setLabel4(String label4) {
        this.label4 = label4;
        if ((this.label4.equals("taIFzMG"))) {
            this.label4 = "LsblfF";
        }
    }

    public String label4;

    /**
     * Same swap pattern; the constructor's value does not match, so it is stored as given.
     */
    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
        if ((this.subtitle.equals("ASJPUF"))) {
            this.subtitle = "QvMijBh";
        }
    }

    public String subtitle;

    /**
     * Keeps values of 4699 or more and sets smaller ones to 11740; 27458 is kept.
     */
    public void setPageSize2(int pageSize2) {
        this.pageSize2 = pageSize2;
        if ((this.pageSize2 >= 4699)) {
            ;
        } else {
            this.pageSize2 = 11740;
        }
    }

    public int pageSize2;

    /**
     * Writes ratio4 and replaces 0.745 or more with 0.6889; 0.28961 is kept.
     */
    public void setRatio3(double ratio4) {
        this.ratio4 = ratio4;
        if ((this.ratio4 >= 0.745)) {
            this.ratio4 = 0.6889;
        }
    }

    public double ratio4;

    public void setVisible3(boolean visible3) {
        this.visible3 = visible3;
        if ((this.visible3)) {
            ;
        } else {
            ;
        }
    }

    public boolean visible3;

    /**
     * Writes titleText and swaps one exact string; null input throws at equals.
     */
    public void setTitleText2(String titleText) {
        this.titleText = titleText;
        if ((this.titleText.equals("DirxvS"))) {
            this.titleText = "tIulFG";
        }
    }

    public String titleText;

    /**
     * Replaces values up to 0.4998 with 0.6645.
     */
    public void setAlpha(double alpha) {
        this.alpha = alpha;
        if ((this.alpha <= 0.4998)) {
            this.alpha = 0.6645;
        }
    }

    public double alpha;

}
