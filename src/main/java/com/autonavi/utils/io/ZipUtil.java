/*
 * Walks each entry of the zip and writes it under the target folder. Directory entries become
 * folders, and file data is copied in 8 KB chunks. Any failure to open the zip or write a file
 * ends in an IOException.
 */
package com.autonavi.utils.io;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class ZipUtil {

    /**
     * Unzips zipFilePath into the folder; throws when the file is no zip or can't be written out.
     */
    public static void decompress(String zipFilePath, String folder) throws IOException {
        try (ZipFile zip = new ZipFile(zipFilePath)) {
            Enumeration<? extends ZipEntry> entries = zip.entries();
            while (entries.hasMoreElements()) {
                ZipEntry entry = entries.nextElement();
                // The entry name is used as a path relative to folder, so "images/img_0.png" lands
                // in folder/images/.
                File target = new File(folder, entry.getName());
                if (entry.isDirectory()) {
                    target.mkdirs();
                    continue;
                }
                // A file entry can come before its folder's entry, or have none, so its parent
                // chain is made here.
                target.getParentFile().mkdirs();
                // Both streams close after each entry, even when a write fails.
                try (InputStream in = zip.getInputStream(entry); OutputStream out = new FileOutputStream(target)) {
                    byte[] buffer = new byte[8192];
                    for (int read; (read = in.read(buffer)) != -1; ) {
                        out.write(buffer, 0, read);
                    }
                }
            }
        }
    }
}
