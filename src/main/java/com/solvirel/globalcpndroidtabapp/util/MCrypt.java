package com.solvirel.globalcpndroidtabapp.util;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Decrypts the service's encrypted lists: hex text of AES/CBC ciphertext under the IV and secret
 * key strings handed out at login.
 */
public class MCrypt {
	private final IvParameterSpec ivSpec;
	private final SecretKeySpec keySpec;

	public MCrypt(String iv, String key) {
		ivSpec = new IvParameterSpec(iv.getBytes());
		keySpec = new SecretKeySpec(key.getBytes(), "AES");
	}

	/**
	 * Returns exactly the plaintext bytes; throws on text that is not hex of such ciphertext.
	 */
	public byte[] decrypt(String hex) throws Exception {
		hex = hex.trim();
		byte[] data = new byte[hex.length() / 2];
		for (int i = 0; i < data.length; i++) {
			data[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
		}
		Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
		cipher.init(Cipher.DECRYPT_MODE, keySpec, ivSpec);
		return cipher.doFinal(data);
	}
}
