package unnamed;

import androidx.appcompat.app.AppCompatActivity;

/** Base of the screens whose layout is chosen by configuration. */
public class BaseLayoutActivity extends AppCompatActivity {
}
