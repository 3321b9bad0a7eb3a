/*
 * Keeps a loader's source name, file, executor and result callback, and picks a per-API-level
 * digest once at construction. postCallback sends a status code and payload to the callback
 * through the executor, wrapped in a kind-0 DispatchTask. openAssetStream opens an asset through
 * its file descriptor and returns null instead of throwing when that fails.
 */
package app.loader;

import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.os.Build;

import executors.TaskExecutor;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.Serializable;
import java.util.concurrent.Executor;

public final class DexLoader {
  public final Executor executor;
  public final byte[] sdkDigest;
  public final ResultCallback callback;
  public final File file;
  public FileSection[] sections;
  public boolean loaded = false;
  public final String sourceName;
  public byte[] cachedBytes;

  public DexLoader(
    AssetManager manager,
    TaskExecutor executor,
    ResultCallback callback,
    String sourceName,
    File file
  ) {
    this.executor = executor;
    this.callback = callback;
    byte[] digest = null;

    this.sourceName = sourceName;
    this.file = file;
    int apiLevel = Build.VERSION.SDK_INT;
    // Only API levels 24 to 33 have a matching version header
    if (apiLevel >= 24 && apiLevel <= 33) {
      switch (apiLevel) {
        case 24, 25 -> digest = ActionHandler.forApi24;
        case 26 -> digest = ActionHandler.forApi26;
        case 27 -> digest = ActionHandler.forApi27;
        case 28, 29, 30 -> digest = ActionHandler.forApi28;
        case 31, 32, 33 -> digest = ActionHandler.forApi31;
      }
    }
    // sdkDigest stays null on API levels outside 24–33, so readers of it must allow for null.
    sdkDigest = digest;
  }

  public final FileInputStream openAssetStream(AssetManager manager, String assetPath) throws IOException {
    try {
      // openFd needs the asset stored uncompressed in the package; otherwise it throws the
      // FileNotFoundException handled below.
      AssetFileDescriptor descriptor = manager.openFd(assetPath);
      return descriptor.createInputStream();
    } catch (FileNotFoundException exception) {
      // A missing or compressed asset yields no stream
      String message = exception.getMessage();
      if (message != null && message.contains("compressed")) {
          this.callback.getClass();
      }
      return null;
    }
  }

  public final void postCallback(int i, Serializable obj) {
    // Kind 0, the last argument, makes DispatchTask.run cast this loader back and call its
    // callback with i and obj.
    DispatchTask dispatchTask = new DispatchTask(this, i, obj, 0);
    this.executor.execute(dispatchTask);
  }
}
