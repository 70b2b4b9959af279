package com.selrivia.practiceapp.utility;

import android.util.Base64;

import com.selrivia.practiceapp.relaseconstant.ReleaseConstant;

import java.nio.charset.Charset;
import java.security.GeneralSecurityException;

import javax.crypto.Cipher;

/**
 * Envelope of every server message: AES/CTR with the ciphers SplashActivity sets up, then
 * Base64 (URL-safe, no padding, no wrap). Each message starts at counter 0.
 */
public class CipherUtils {
	private static final Charset UTF8 = Charset.forName("UTF-8");
	private static final CipherUtils mCipherUtils = new CipherUtils();

	private CipherUtils() {
	}

	/**
	 * Returns null until SplashActivity has set up ReleaseConstant.mCipher and mEncCipher.
	 */
	public static CipherUtils getInstance() {
		if (ReleaseConstant.mCipher == null || ReleaseConstant.mEncCipher == null)
			return null;
		return mCipherUtils;
	}

	public String encrypt(String plain) {
		byte[] enc = run(ReleaseConstant.mEncCipher, plain.getBytes(UTF8));
		return Base64.encodeToString(enc, Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP);
	}

	/**
	 * Accepts either Base64 alphabet, with or without padding; whitespace is ignored.
	 */
	public String decrypt(String body) {
		// Maps the standard alphabet to the URL-safe one and drops '=', so a single decode flag
		// reads both forms.
		String b64 = body.replaceAll("\\s", "").replace('+', '-').replace('/', '_').replace("=", "");
		return new String(run(ReleaseConstant.mCipher, Base64.decode(b64, Base64.URL_SAFE)), UTF8);
	}

	// doFinal leaves the cipher as it was after init, so the next message starts at counter 0 again.
	private static byte[] run(Cipher cipher, byte[] in) {
		// A Cipher holds state from init through doFinal, so calls from several threads on the
		// same cipher take turns.
		synchronized (cipher) {
			try {
				return cipher.doFinal(in);
			} catch (GeneralSecurityException e) {
				// A failure is thrown unchecked. Callers never receive null from this method.
				throw new IllegalStateException(e);
			}
		}
	}
}
