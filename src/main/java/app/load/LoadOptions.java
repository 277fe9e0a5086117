package app.load;

/**
 * Options of a file load (app.file.FileManager).
 */
public class LoadOptions {
}
