/*
 * One mutable static string, empty until something assigns it.
 */
package app.storage;

/**
 * The file that app.file.FileManager checks.
 */
public class StoragePaths {
    public static String path = "";
}
