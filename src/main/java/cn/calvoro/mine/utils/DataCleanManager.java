/*
 * Empties app directories while keeping each directory itself: each public method picks a
 * directory and passes it to one recursive helper, which clears it depth first. Nothing is
 * returned, so a file that cannot be deleted stays where it is and the caller is not told.
 */
package cn.calvoro.mine.utils;

import android.content.Context;

import java.io.File;

/**
 * 清除本应用的缓存数据
 */
public class DataCleanManager {

    /**
     * 清除本应用所有数据库 (/data/data/包名/databases)
     */
    public static void cleanDatabases(Context context) {
        // getDatabasePath only builds a path and does not check that the file exists, so its
        // parent is the databases directory even when no database with this name is present.
        deleteFilesByDirectory(context.getDatabasePath("calvoro").getParentFile());
    }

    /**
     * 清除本应用内部缓存 (/data/data/包名/cache)
     */
    public static void cleanInternalCache(Context context) {
        deleteFilesByDirectory(context.getCacheDir());
    }

    /**
     * 清除指定目录下的文件
     */
    public static void cleanCustomCache(File directory) {
        deleteFilesByDirectory(directory);
    }

    /**
     * 删除目录下的所有文件与子目录, 保留目录本身
     */
    private static void deleteFilesByDirectory(File directory) {
        // A null argument, or a path that is a plain file, does nothing here; a plain file is
        // removed only by the caller's delete while its parent is being emptied.
        if (directory != null && directory.isDirectory()) {
            File[] files = directory.listFiles();
            if (files != null) {
                for (File file : files) {
                    // Recursing first empties a subdirectory, because File.delete fails on a
                    // directory that still holds entries.
                    deleteFilesByDirectory(file);
                    file.delete();
                }
            }
        }
    }
}
