package unnamed;

import com.camera.hdrcam.widget.CommonTitleBar;

/** The title bar's back: closes its screen. */
public class BackClickListener implements CommonTitleBar.OnBackListener {
    public final BaseActivity host;

    public BackClickListener(BaseActivity host) {
        this.host = host;
    }
}
