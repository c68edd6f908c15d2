package app.navigation;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The AppCompat activity that the app's screens build on (BaseActivity and the Hilt bases).
 */
public abstract class BaseCompatActivity extends AppCompatActivity {
}
