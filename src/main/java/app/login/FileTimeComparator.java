/*
 * Sorts File objects by last-modified time with the newest first, through one shared stateless
 * INSTANCE; any element that is not a File makes the casts throw ClassCastException.
 */
package app.login;

import com.mivarex.gamesdkapp.login.ViewForLogin;

import java.io.File;
import java.util.Comparator;

public final class FileTimeComparator implements Comparator {
    @Override
    public final int compare(Object t, Object t1) {
        final int DEFAULT_CODE = ViewForLogin.DEFAULT_CODE;

        File file = (File) t;
        File file2 = (File) t1;
        // Newest file first
        return file2.lastModified() == file.lastModified() ? 0 : Long.compare(file2.lastModified(), file.lastModified());
    }

    public static final FileTimeComparator INSTANCE = new FileTimeComparator();
}
