/*
 * Abstract base for the contracts here: subclasses build the launch Intent from an input and turn
 * the result code and Intent into a result.
 */
package app.activity.contracts;

import K.k_2;

import android.content.Intent;

import androidx.activity.ComponentActivity;

import i3.f_2;

public abstract class IntentResultContract {
	public abstract Intent createIntent(ComponentActivity context, Object obj);

	public abstract Object parseResult(int resultCode, Intent intent);

	/**
	 * Returns null unless a subclass overrides it.
	 */
	public k_2 getSynchronousResult(ComponentActivity context, Object obj) {
		f_2.j(context, "context");
		return null;
	}
}
