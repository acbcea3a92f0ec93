package unnamed;

import com.bridenex.hdrcam.cogau.PhotoBean;

import java.util.ArrayList;
import java.util.List;

/** The picker's selection, shared by the screen, its grid and the click handler. */
public class PhotoSelection {
    public static final List<PhotoBean> selectedPhotos = new ArrayList<>();

    public static int count() {
        return selectedPhotos.size();
    }
}
