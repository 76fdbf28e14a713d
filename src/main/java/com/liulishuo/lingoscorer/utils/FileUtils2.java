/*
 * Static file helpers: one deletes a file or a whole directory tree depth-first, and one returns a
 * file's MD5 digest as 32 lowercase hex characters, or null on any failure.
 */
package com.liulishuo.lingoscorer.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigInteger;
import java.security.MessageDigest;

public class FileUtils2 {
    /**
     * Children are deleted before their parent because File.delete fails on a non-empty directory.
     * listFiles returns null for a plain file, which ends the recursion. Failed deletes are
     * ignored because the boolean result is dropped.
     */
    public static void deleteRecursively(File file) {
        File[] files = file.listFiles();
        if (files != null) {
            for (File f : files) {
                deleteRecursively(f);
            }
        }
        file.delete();
    }

    public static String md5(File file) {
        InputStream is = null;
        try {
            MessageDigest messageDigest = MessageDigest.getInstance("MD5");
            is = new FileInputStream(file);
            // The file is digested in 8192-byte chunks, so it is never held in memory all at once.
            byte[] buffer = new byte[8192];
            int read;
            while ((read = is.read(buffer)) > 0) {
                messageDigest.update(buffer, 0, read);
            }
            byte[] md5sum = messageDigest.digest();
            // Signum 1 makes the digest read as non-negative. toString(16) drops leading zeros, so
            // the padding puts them back: a digest starting with byte 0x0a gives 31 hex chars,
            // which are padded to "0a…".
            BigInteger bigInt = new BigInteger(1, md5sum);
            String output = bigInt.toString(16);
            return String.format("%32s", output).replace(' ', '0');
        } catch (Exception e) {
            // A missing file, a read error or a missing MD5 provider is only printed, and the
            // method then returns null.
            e.printStackTrace();
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return null;
    }
}
