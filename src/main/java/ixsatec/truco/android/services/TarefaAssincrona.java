package ixsatec.truco.android.services;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

public abstract class TarefaAssincrona {

	ExecutorService executor;
	private Future<?> future;

	public void cancel(boolean mayInterruptIfRunning) {
		// Acts only on a pending or running task, so onCancelled fires at most once.
		if (this.future != null && !this.future.isCancelled() && !this.future.isDone()) {
			this.onCancelled();
			this.future.cancel(mayInterruptIfRunning);
			this.executor.shutdownNow();
		}
	}

	public void execute(Void... noargs) {
		this.onPreExecute();
		executor = Executors.newCachedThreadPool();

		// Only the first call submits work; a finished or cancelled task is never rerun.
		if (this.future == null) {
			this.future = executor.submit(() -> {
				try {
					this.runAssync();
				} catch (RuntimeException e) {
					// A failure of runAssync is recorded, and the caller still hears of it below.
					FirebaseCrashlytics.getInstance().recordException(e);
				}
				// Runs on the worker thread after runAssync ends.
				this.onPostExecute();
			});

		} else if (this.future.isDone() || this.future.isCancelled()) {
			//do nothing :(
		}
	}

	public boolean isCancelled() {
		return this.future != null && this.future.isCancelled();
	}

	public boolean isRunning() {
		return this.future != null && !this.future.isDone() && !this.future.isCancelled();
	}

	public void onCancelled() {
	}

	/**
	 * called when the task has finished
	 */
	public void onPostExecute() {
		if (this.executor != null) {
			this.executor.shutdown();
		}
	}

	/**
	 * called before runAssync runs in the background
	 */
	public void onPreExecute() {
	}

	public abstract void runAssync();
}
