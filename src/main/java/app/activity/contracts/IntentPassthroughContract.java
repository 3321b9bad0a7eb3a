/*
 * Hands the caller's Intent to the launcher unchanged and wraps the returned result code and data
 * in an ActivityResult.
 */
package app.activity.contracts;

import android.content.Intent;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResult;

import i3.f_2;

public final class IntentPassthroughContract extends IntentResultContract {
    @Override
    public final Intent createIntent(ComponentActivity context, Object obj) {
        // The input must already be an Intent; any other type fails this cast.
        Intent input = (Intent) obj;
        f_2.j(context, "context");
        f_2.j(input, "input");
        return input;
    }

    @Override
    public final Object parseResult(int resultCode, Intent intent) {
        return new ActivityResult(resultCode, intent);
    }
}
