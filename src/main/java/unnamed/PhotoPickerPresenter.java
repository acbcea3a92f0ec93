package unnamed;

import android.app.Activity;
import android.net.Uri;
import android.view.Gravity;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bridenex.hdrcam.cogau.PhotoBean;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The editor's photo panel: a strip of the device's photos, newest first (read by the picker's MediaScanner when
 * the panel is made). A tap loads the photo and hands it to the editor as a sticker (BitmapRequestListener).
 */
public class PhotoPickerPresenter extends BasePanel implements MediaScanner.ScanListener {
    public final Activity activity;
    public RecyclerView recyclerView;
    public CropItemAdapter adapter;
    public MediaScanner mediaScanner;

    public PhotoPickerPresenter(Activity activity) {
        super(activity);
        this.activity = activity;
        setPanelGravity(Gravity.BOTTOM);
        setPanelColor(activity.getResources().getColor(R.color.black));
        recyclerView.setLayoutManager(new LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false));
        adapter = new CropItemAdapter(new ArrayList<>());
        adapter.onItemClickListener = new ItemClickListener(this);
        recyclerView.setAdapter(adapter);
        mediaScanner = new MediaScanner();
        mediaScanner.scan(activity, this);
    }

    public static List getUriList(PhotoPickerPresenter presenter) {
        return presenter.adapter.uris;
    }

    public Activity getActivity() {
        return activity;
    }

    @Override
    public View createView() {
        View view = inflateLayout(R.layout.dialog_frame_selector);
        recyclerView = view.findViewById(R.id.recyclerView);
        return view;
    }

    /** On the scan thread: the photos' Uris go into the strip on the main thread. */
    @Override
    public void onScanFinished(List<PhotoBean> photos, List<MediaScanner.Folder> folders) {
        List<Uri> uris = new ArrayList<>();
        for (PhotoBean photo : photos) {
            uris.add(Uri.fromFile(new File(photo.filePath)));
        }
        activity.runOnUiThread(() -> {
            adapter.uris.clear();
            adapter.uris.addAll(uris);
            adapter.notifyDataSetChanged();
        });
    }

    public void selectUri(Uri uri) {
        ImageLoader.withContext(activity).asBitmap().loadUri(uri)
                .apply(new ImageOptions().overrideSize(ScreenUtils.getScreenWidth(), ScreenUtils.getScreenWidth()))
                .listener(new BitmapRequestListener(this)).submit();
    }
}
