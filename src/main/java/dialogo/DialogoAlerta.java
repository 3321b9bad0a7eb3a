package dialogo;

import android.app.AlertDialog;
import android.content.Context;

/**
 * The app's alert dialog builder: title, message, buttons, then show().
 */
public class DialogoAlerta extends AlertDialog.Builder {

    public DialogoAlerta(Context context) {
        super(context);
    }
}
