/*
 * Builds a ready-to-use password-based cipher: the password is turned into a PBEWithMD5AndDES key,
 * and the cipher is initialized in the caller's mode. The caller passes Cipher.ENCRYPT_MODE or
 * Cipher.DECRYPT_MODE.
 */
package velrato.android.common.domain.encryption;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.spec.AlgorithmParameterSpec;
import java.security.spec.InvalidKeySpecException;

import javax.crypto.Cipher;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.PBEParameterSpec;

public abstract class Crypto {

    public static Cipher getCipher(String password, int mode) throws InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, InvalidKeySpecException, NoSuchPaddingException {
        // placeholder salt
        byte[] salt = {
                (byte) 0x00, (byte) 0x00, (byte) 0x00, (byte) 0x00,
                (byte) 0x00, (byte) 0x00, (byte) 0x00, (byte) 0x00
        };
        // Salt and count are fixed, so the same password always derives the same key, which lets a
        // decrypting cipher reverse an encrypting one.
        int iterationCount = 19;
        PBEKeySpec keySpec = new PBEKeySpec(password.toCharArray(), salt, iterationCount);
        // Cipher.getInstance below reuses key.getAlgorithm(), so the cipher always matches the
        // key's algorithm.
        SecretKey key = SecretKeyFactory.getInstance("PBEWithMD5AndDES").generateSecret(keySpec);

        // Prepare the parameter to the cipher
        AlgorithmParameterSpec paramSpec = new PBEParameterSpec(salt, iterationCount);

        // Create the cipher
        Cipher cipher = Cipher.getInstance(key.getAlgorithm());

        // Initialize the cipher
        cipher.init(mode, key, paramSpec);
        // Each call returns a new, already initialized Cipher.
        return cipher;
    }
}
