/*
 * Turns a string into a repeatable base64 SHA-256 hash, served through a lazily created singleton.
 * encode hashes the decoded salt followed by the UTF-8 bytes of the input, rehashes the digest
 * ITERATION_COUNT more times, and base64-encodes the result. Equal input always gives equal
 * output.
 */
package com.yc.weatheralarm.logic;

import android.util.Base64;

import java.io.IOException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class PasswordEncoder {

    /**
     * Iterations for making the hash.
     */
    private static final int ITERATION_COUNT = 5;

    /**
     * Base64 salt used for making the hash.
     */
    private static final String saltKey = "PLACEHOLDERSALT=";
    /**
     * Created on the first getInstance call; both that method and encode are synchronized on their
     * monitors.
     */
    private static PasswordEncoder instance;

    /**
     * Private constructor; use getInstance().
     */
    private PasswordEncoder() {
    }

    /**
     * Convert a string of base64 characters into a byte array of bytes
     *
     * @param str A string representing a compressed byte array using base64
     *            characters.
     * @return A byte array of bytes representing values read from str.
     */
    private byte[] base64ToByte(String str) throws IOException {
        return Base64.decode(str, Base64.DEFAULT);
    }

    /**
     * Convert an array of bytes into a string of base64 characters.
     *
     * @param ba An array of bytes.
     * @return a string representing the bytes in the array.
     */
    private String byteToBase64(byte[] ba) {
        return Base64.encodeToString(ba, Base64.DEFAULT);
    }

    /**
     * Synchronized so concurrent first calls cannot create two instances.
     */
    public static synchronized PasswordEncoder getInstance() {
        if(instance == null) {
            instance = new PasswordEncoder();
        }
        return instance;
    }

    /**
     * Six digest rounds run in total: one over salt plus data, then five over the previous digest.
     */
    public synchronized String encode(String data) throws NoSuchAlgorithmException, IOException {
        byte[] srcDigest;

        // Convert the base64 salt-key to a byte array for use as a digest
        byte[] salt = base64ToByte(saltKey);

        //Get digester
        MessageDigest md = MessageDigest.getInstance("SHA-256");

        // Make the hash buffer from the salt concatenated with the data.
        md.reset();
        md.update(salt);
        // digest(bytes) feeds the data after the salt already given to update, so the first hash
        // covers salt followed by data. getBytes with a charset name can throw
        // UnsupportedEncodingException, which is why IOException is declared.
        srcDigest = md.digest(data.getBytes("UTF-8"));

        //Hash n times
        for (int i = 0; i < ITERATION_COUNT; i++) {
            md.reset();
            srcDigest = md.digest(srcDigest);
        }

        //Convert to String
        final String base64Dest = byteToBase64(srcDigest).trim();
        return base64Dest;
    }
}
