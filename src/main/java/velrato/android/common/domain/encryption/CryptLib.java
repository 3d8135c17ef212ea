package velrato.android.common.domain.encryption;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import lombok.SneakyThrows;

/**
 * Aes Encryption Encoding
 */
public class CryptLib
{
	// cipher to be used for encryption and decryption
	public Cipher _cx;

	// encryption key and initialization vector
	public byte[] key;
	public byte[] iv;

	@SneakyThrows
	public CryptLib() {

		_cx = Cipher.getInstance("AES/CBC/PKCS5Padding"); // cipher is not thread safe
		key = new byte[32];
		iv = new byte[16];

	}

	/**
	 * The CBC mode, in which each block of plain text is XORed with the previous encrypted block before being encrypted.
	 * @param _inputText - Text to be encrypted or decrypted
	 * @param _encryptionKey - Encryption key to used for encryption / decryption
	 * @return the Base64 encoded result
	 */
	@SneakyThrows
	public String crypt(String _inputText, String _encryptionKey) {

		String _outputText = "";
        String newInputText = randomHexString() + _inputText;

        // hash the key with SHA-256 and use its hex form as the new key
        MessageDigest digest = MessageDigest.getInstance("SHA-256");
        digest.update(_encryptionKey.getBytes(StandardCharsets.UTF_8));
        byte[] keyBytes = digest.digest();

        StringBuilder sb = new StringBuilder();
        int len = keyBytes.length;
        for (int j = 0; j < len; j++) {
            sb.append(String.format("%02x", keyBytes[j]));
        }
        if (32 > sb.toString().length()) {
            _encryptionKey = sb.toString();
        } else {
            _encryptionKey = sb.toString().substring(0, 32);
        }


        // initialization vector is randomly generated.
        EncryptMode mode = EncryptMode.ENCRYPT;
        byte[] results = null;
        String _iv = randomHexString();
        IvParameterSpec _ivSpecForMultiple;
        int _ivLength = _iv.getBytes(StandardCharsets.UTF_8).length;
        int _keyLength = _encryptionKey.getBytes(StandardCharsets.UTF_8).length;

        if(_keyLength > key.length){
            _keyLength = key.length;
        }
        if(_ivLength > iv.length){
            _ivLength = iv.length;
        }

        System.arraycopy(_encryptionKey.getBytes(StandardCharsets.UTF_8), 0, key, 0, _keyLength);
        System.arraycopy(_iv.getBytes(StandardCharsets.UTF_8),0, iv, 0,_ivLength);

        SecretKeySpec keySpec = new SecretKeySpec(key, "AES");
        _ivSpecForMultiple = new IvParameterSpec(iv);

        // check if we need to encrypt or decrypt
        if (mode.equals(EncryptMode.ENCRYPT)) {
            // encryption
            _cx.init(Cipher.ENCRYPT_MODE, keySpec, _ivSpecForMultiple);
            results = _cx.doFinal(newInputText.getBytes(StandardCharsets.UTF_8));
        } else {
            // decryption
            _cx.init(Cipher.DECRYPT_MODE, keySpec, _ivSpecForMultiple);

            byte[] decodedValue = Base64.decode(newInputText.getBytes(), Base64.DEFAULT);
            results = _cx.doFinal(decodedValue);
        }

        _outputText = Base64.encodeToString(results, Base64.NO_WRAP);

        return _outputText;
    }

    public enum EncryptMode {
        ENCRYPT, DECRYPT;
    }

    public String randomHexString() {
        SecureRandom random = new SecureRandom();
        byte bytes[] = new byte[16];
        random.nextBytes(bytes);

        StringBuilder sb = new StringBuilder();
        int len = bytes.length;
        for (int j = 0; j < len; j++) {
            sb.append(String.format("%02x", bytes[j]));
        }
        if (16 > sb.toString().length()) {
            return sb.toString();
        } else {
            return sb.toString().substring(0, 16);
        }
    }

    public String computeCode(Long code) {
        long startkey = 65;
        long multiplier = 754;
        long sum = 9476221;
        long innermost = code + startkey;
        long inside = innermost * multiplier;
        long outer = inside * code;
        long outermost = outer + sum;

        return String.valueOf(outermost);
    }
}
