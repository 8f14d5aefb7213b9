/*
 * Encrypts and decrypts strings, byte arrays and files with AES in GCM mode under one shared key.
 * Every operation draws a fresh 12-byte random IV and stores it in front of the ciphertext, so
 * decryption reads the IV back from the first 12 bytes before building its cipher. The key is kept
 * in the shared DefaultCrypto.key field and is built on first use from the default group's
 * ENCRYPT_KEY property, so that property must be set before the first call.
 */
package dlab.core.util.encrypt;

import dlab.core.exception.SysException;
import dlab.core.property.PropertyManager;
import dlab.core.util.StringUtil;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.Key;
import java.security.SecureRandom;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.CipherInputStream;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * DefaultCrypto 가 사용하는 AES(GCM) 암복호화 클래스<br>
 * 키는 DefaultCrypto.key 를 사용하며, 설정되지 않은 경우 default 그룹의 ENCRYPT_KEY 프로퍼티(Base64)로 생성한다.<br>
 * 암호문은 매번 새로 만든 IV 뒤에 이어 붙인다.
 *
 */
public class Encrypter {

	private static final String ALGORITHM = "AES";
	private static final String TRANSFORMATION = "AES/GCM/NoPadding";
	/**
	 * GCM nonce size in bytes; writers and readers both split stored data at this offset.
	 */
	private static final int IV_LENGTH = 12;
	/**
	 * GCM appends a 16-byte tag to each ciphertext, e.g. a 5-byte plaintext becomes 12 + 5 + 16 =
	 * 33 bytes, or 44 Base64 characters.
	 */
	private static final int TAG_BITS = 128;
	private static final SecureRandom random = new SecureRandom();

	private static Key getKey() {
		// Locking on DefaultCrypto.monitor lets only one thread at a time check and build the
		// shared key.
		synchronized(DefaultCrypto.monitor) {
			if(DefaultCrypto.key == null) {
				String encodedKey = PropertyManager.getProperty("default", "ENCRYPT_KEY");
				if(StringUtil.isEmpty(encodedKey))
					throw new SysException("암호화 키(default.ENCRYPT_KEY)가 설정되지 않았습니다.");
				// The decoded byte length sets the AES key size; anything other than 16, 24 or 32
				// bytes makes cipher init fail.
				DefaultCrypto.key = new SecretKeySpec(Base64.getDecoder().decode(encodedKey), ALGORITHM);
			}
			return DefaultCrypto.key;
		}
	}

	private static Cipher getCipher(int mode, byte[] iv) throws Exception {
		Cipher cipher = Cipher.getInstance(TRANSFORMATION);
		cipher.init(mode, getKey(), new GCMParameterSpec(TAG_BITS, iv));
		return cipher;
	}

	private static byte[] newIv() {
		byte[] iv = new byte[IV_LENGTH];
		random.nextBytes(iv);
		return iv;
	}

	public static String encrypt(String plain) throws Exception {
		return encrypt(plain.getBytes(StandardCharsets.UTF_8));
	}

	public static String encrypt(byte[] plain) throws Exception {
		byte[] iv = newIv();
		byte[] encrypted = getCipher(Cipher.ENCRYPT_MODE, iv).doFinal(plain);
		return Base64.getEncoder().encodeToString(ByteBuffer.allocate(iv.length + encrypted.length).put(iv).put(encrypted).array());
	}

	public static String decrypt(String encrypted) throws Exception {
		return new String(decryptBytes(encrypted), StandardCharsets.UTF_8);
	}

	public static byte[] decryptBytes(String encrypted) throws Exception {
		byte[] data = Base64.getDecoder().decode(encrypted);
		return getCipher(Cipher.DECRYPT_MODE, Arrays.copyOf(data, IV_LENGTH)).doFinal(data, IV_LENGTH, data.length - IV_LENGTH);
	}

	public static void encryptFile(String infile, String outfile) throws Exception {
		cryptFile(Cipher.ENCRYPT_MODE, infile, outfile);
	}

	public static void decryptFile(String infile, String outfile) throws Exception {
		cryptFile(Cipher.DECRYPT_MODE, infile, outfile);
	}

	private static void cryptFile(int mode, String infile, String outfile) throws Exception {
		try (InputStream file = new FileInputStream(infile);
				OutputStream out = new FileOutputStream(outfile)) {
			// Decryption takes the IV from the file's first 12 bytes, which is where encryption
			// writes it on the next line.
			byte[] iv = (mode == Cipher.ENCRYPT_MODE) ? newIv() : file.readNBytes(IV_LENGTH);
			if(mode == Cipher.ENCRYPT_MODE)
				out.write(iv);
			// CipherInputStream 은 복호화 시 태그 불일치를 예외로 알린다.
			InputStream in = new CipherInputStream(file, getCipher(mode, iv));
			byte[] buffer = new byte[DefaultCrypto.fileBufferSize];
			int read;
			while((read = in.read(buffer)) != -1) {
				out.write(buffer, 0, read);
			}
		}
	}
}
