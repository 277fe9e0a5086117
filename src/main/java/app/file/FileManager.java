/*
 * Holds a load handler, a path and an optional result listener, and forwards a load's success or
 * failure to that listener, skipping the call when none is set. It can also delete a file by path
 * and report whether the file at StoragePaths.path exists, which is not its own path field.
 */
package app.file;


import java.io.File;

import app.log.Log2;
import app.load.LoadOptions;
import app.listener.LoadResultListener;
import app.storage.StoragePaths;

public class FileManager {
    public LoadOptions handler;
    public String path;
    public LoadResultListener listener;

    /**
     * Static form of notifyResult for callers holding the manager from outside.
     */
    public static void notifyListener(FileManager fileManager, boolean success) {
        LoadResultListener loadResultListener = fileManager.listener;
        if (loadResultListener != null) {
            loadResultListener.handleLoadResult(success);
        }
    }

    public final void notifyResult(boolean success) {
        LoadResultListener loadResultListener = this.listener;
        if (loadResultListener != null) {
            loadResultListener.handleLoadResult(success);
        }
    }

    /**
     * Returns false when the file is absent or cannot be removed, as File.delete does.
     */
    public final boolean deleteFile(String str) {
        return new File(str).delete();
    }

    public boolean fileExists() {
        File file = new File(StoragePaths.path);
        Log2.d("VdrFileManager", new StringBuilder("the file isFileExist is ").append(file.exists()).toString());
        return file.exists();
    }
}
