package nucleo;

import android.app.Application;

/**
 * Application base of framework.view.ActivityRegistry.
 */
public abstract class ViewBase extends Application {
}
