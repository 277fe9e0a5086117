/*
 * Raw Comparator that casts both arguments to File, so any other type throws ClassCastException.
 */
package tilecache;

import java.io.File;
import java.util.Comparator;

public class FileAgeComparator implements Comparator
{
    // Orders files newest first
    @Override
    public int compare(Object file1, Object file2)
    {
        long t = ((File) file1).lastModified() - ((File) file2).lastModified();
        // The sign is mapped to -1, 0 or 1 rather than cast, because a long difference cast to int
        // could flip its sign.
        return t > 0 ? -1 : t == 0 ? 0 : 1;
    }
}
