/*
 * File helpers: an MD5 hex digest of a file's contents, Java serialization of an object to a path
 * and back, and a quiet close. Each method catches its exceptions, prints the stack trace and
 * returns null or nothing instead of throwing. Each method that opens a stream releases it through
 * close in a finally block.
 */
package com.liulishuo.lingoweb.utils;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.math.BigInteger;
import java.security.MessageDigest;

public class IoUtils {
    public static String md5(File file) {
        InputStream is = null;
        String result = null;
        try {
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            is = new FileInputStream(file);
            byte[] buffer = new byte[8192];
            int read;
            // Reads in 8 KB chunks and feeds only the bytes actually read into the digest, until
            // read stops returning a positive count at end of file.
            while ((read = is.read(buffer)) > 0) {
                md5.update(buffer, 0, read);
            }
            byte[] md5sum = md5.digest();
            // Signum 1 keeps the 16-byte digest non-negative even when its top bit is set.
            BigInteger bigInt = new BigInteger(1, md5sum);
            // toString(16) drops leading zeros, so "%32s" pads on the left with spaces that become
            // '0'; a digest whose first byte is 0x0a gives 31 hex digits, padded back to 32.
            result = String.format("%32s", bigInt.toString(16)).replace(' ', '0');
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            close(is);
        }
        return result;
    }

    public static <T> void serialize(T obj, String fileName) {
        FileOutputStream fos = null;
        try {

            File file = new File(fileName);
            File parentFile = file.getParentFile();
            // A bare file name has no parent, so nothing is created and the file goes in the
            // working directory.
            if (parentFile != null) {
                parentFile.mkdirs();
            }
            fos = new FileOutputStream(fileName);
            // obj and everything it references must be Serializable; otherwise the exception is
            // caught and printed.
            new ObjectOutputStream(fos).writeObject(obj);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            close(fos);
        }
    }

    /**
     * The object that serialize wrote to the file, or null when there is none or it can't be read.
     */
    @SuppressWarnings("unchecked")
    public static <T> T deserialize(String fileName) {
        // A missing file returns null without printing anything.
        if (!new File(fileName).exists()) {
            return null;
        }
        FileInputStream fis = null;
        try {
            fis = new FileInputStream(fileName);
            // The cast is unchecked, so a type mismatch shows up as a ClassCastException where the
            // caller assigns the result, not here.
            return (T) new ObjectInputStream(fis).readObject();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            close(fis);
        }
    }

    /**
     * Accepts null; an IOException from close is printed, not thrown.
     */
    public static void close(Closeable cls) {
        if (cls != null) {
            try {
                cls.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
