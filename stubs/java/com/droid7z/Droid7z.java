package com.droid7z;

import org.apache.commons.compress.archivers.sevenz.SevenZArchiveEntry;
import org.apache.commons.compress.archivers.sevenz.SevenZFile;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Stand-in for the native 7z unpacker of the real app: unpacks every entry of a 7z archive into a
 * folder, handing the decoding on to commons-compress.
 */
public class Droid7z {

    public static void uncompress(String folder, String archive) throws IOException {
        File root = new File(folder).getCanonicalFile();
        try (SevenZFile sevenZ = SevenZFile.builder().setFile(new File(archive)).get()) {
            SevenZArchiveEntry entry;
            byte[] buffer = new byte[65536];
            while ((entry = sevenZ.getNextEntry()) != null) {
                File out = new File(root, entry.getName()).getCanonicalFile();
                if (!out.toPath().startsWith(root.toPath()))
                    throw new IOException("entry outside the folder: " + entry.getName());
                if (entry.isDirectory()) {
                    out.mkdirs();
                    continue;
                }
                out.getParentFile().mkdirs();
                try (OutputStream os = new FileOutputStream(out)) {
                    int n;
                    while ((n = sevenZ.read(buffer)) > 0)
                        os.write(buffer, 0, n);
                }
            }
        }
    }
}
