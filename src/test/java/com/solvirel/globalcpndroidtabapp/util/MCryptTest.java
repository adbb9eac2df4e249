/*
 * Encrypts a known plaintext with the JDK's AES/CBC/PKCS5Padding cipher under a 16-character IV
 * and key, writes the result as hex, and checks that MCrypt gives back exactly the same bytes. The
 * trailing é makes the plaintext non-ASCII.
 */
package com.solvirel.globalcpndroidtabapp.util;

import static org.junit.Assert.assertArrayEquals;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.junit.Test;

public class MCryptTest
{
	@Test
	public void decryptGivesExactlyThePlaintextBytes() throws Exception
	{
		String iv = "0123456789abcdef";
		String key = "fedcba9876543210";
		Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
		cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key.getBytes(), "AES"),
				new IvParameterSpec(iv.getBytes()));
		// 32 bytes: a whole number of blocks, so the padding is a block of its own
		byte[] plain = "<plist><array></array></plist>\u00e9".getBytes(StandardCharsets.UTF_8);
		StringBuilder hex = new StringBuilder();
		for (byte b : cipher.doFinal(plain))
		{
			// Upper-case hex; MCrypt's parseInt with radix 16 reads either case.
			hex.append(String.format("%02X", b));
		}
		assertArrayEquals(plain, new MCrypt(iv, key).decrypt(hex.toString()));
	}
}
