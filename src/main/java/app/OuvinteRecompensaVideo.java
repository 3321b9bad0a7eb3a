package app;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Activity base of framework.view.BaseActivity: the support-library activity the screens run on.
 */
public abstract class OuvinteRecompensaVideo extends AppCompatActivity {
}
