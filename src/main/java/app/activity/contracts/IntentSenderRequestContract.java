/*
 * Wraps an IntentSenderRequest in an Intent with a fixed action so it can be launched. It reports
 * the outcome as an ActivityResult holding the result code and data.
 */
package app.activity.contracts;

import android.content.Intent;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResult;
import androidx.activity.result.IntentSenderRequest;

import i3.f_2;

public final class IntentSenderRequestContract extends IntentResultContract {
    @Override
    public final Intent createIntent(ComponentActivity context, Object obj) {
        IntentSenderRequest input = (IntentSenderRequest) obj;
        f_2.j(context, "context");
        f_2.j(input, "input");
        // The request travels as a Parcelable extra under the androidx INTENT_SENDER_REQUEST key,
        // paired with the matching action string.
        Intent intent = new Intent("androidx.activity.result.contract.action.INTENT_SENDER_REQUEST").putExtra("androidx.activity.result.contract.extra.INTENT_SENDER_REQUEST", input);
        f_2.i(intent, "Intent(ACTION_INTENT_SEN…NT_SENDER_REQUEST, input)");
        return intent;
    }

    @Override
    public final Object parseResult(int resultCode, Intent intent) {
        return new ActivityResult(resultCode, intent);
    }
}
