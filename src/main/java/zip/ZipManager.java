/*
 * Compresses one file into a zip with a single entry, written into the given directory, and
 * deletes the source afterwards unless the manager was built to keep it. The constructor fixes the
 * deflate level and the keep flag, and zip does all the work in one call. An IOException is
 * printed and returns early, so a failed write never deletes the source.
 */
package zip;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Zips a file: d(file, dir) writes dir/<name without extension>.zip holding the file under its
 * own name (tags.json becomes tags.zip). level is the deflate level (values above 9 mean 9).
 */
public final class ZipManager {
    private final int level;
    private final boolean keepSource;

    public ZipManager(int level, boolean keepSource) {
        this.level = Math.min(level, 9);
        this.keepSource = keepSource;
    }

    public void zip(String filePath, String directory) {
        File source = new File(filePath);
        String name = source.getName();
        // The extension is cut at the last dot, so report.tar.gz gives report.tar.zip, while a
        // name with no dot is used whole.
        String base = name.contains(".") ? name.substring(0, name.lastIndexOf('.')) : name;
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(new File(directory, base + ".zip")));
             InputStream in = new FileInputStream(source)) {
            out.setLevel(level);
            out.putNextEntry(new ZipEntry(name));
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            out.closeEntry();
        } catch (IOException e) {
            e.printStackTrace();
            return;
        }
        if (!keepSource) {
            source.delete();
        }
    }
}
