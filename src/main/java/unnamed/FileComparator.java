/*
 * Orders files by last-modified time, newest first.
 */
package unnamed;

import com.bridenex.hdrcam.lbwfo.TkkAkjMainActivity;

import java.io.File;
import java.util.Comparator;

/** Newest file first. */
public class FileComparator implements Comparator<File> {
    public final TkkAkjMainActivity activity;

    public FileComparator(TkkAkjMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public int compare(File f1, File f2) {
        // The arguments are swapped to give descending order; Long.compare avoids the overflow a
        // subtraction of two longs could give.
        return Long.compare(f2.lastModified(), f1.lastModified());
    }
}
