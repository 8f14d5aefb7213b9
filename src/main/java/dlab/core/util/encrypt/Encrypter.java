package dlab.core.util.encrypt;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.security.Key;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.CipherOutputStream;
import javax.crypto.spec.SecretKeySpec;

/**
 * DefaultCrypto 가 사용하는 AES 암복호화 클래스<br>
 * 키는 DefaultCrypto.key 를 사용하며, 설정되지 않은 경우 기본 키를 생성한다.
 *
 */
public class Encrypter {

	private static final String ALGORITHM = "AES";
	private static final byte[] DEFAULT_KEY = "dlab-core-crypto".getBytes(StandardCharsets.UTF_8);

	private static Key getKey() {
		synchronized(DefaultCrypto.monitor) {
			if(DefaultCrypto.key == null)
				DefaultCrypto.key = new SecretKeySpec(DEFAULT_KEY, ALGORITHM);
			return DefaultCrypto.key;
		}
	}

	private static Cipher getCipher(int mode) throws Exception {
		Cipher cipher = Cipher.getInstance(ALGORITHM);
		cipher.init(mode, getKey());
		return cipher;
	}

	public static String encrypt(String plain) throws Exception {
		byte[] encrypted = getCipher(Cipher.ENCRYPT_MODE).doFinal(plain.getBytes(StandardCharsets.UTF_8));
		return Base64.getEncoder().encodeToString(encrypted);
	}

	public static String decrypt(String encrypted) throws Exception {
		byte[] plain = getCipher(Cipher.DECRYPT_MODE).doFinal(Base64.getDecoder().decode(encrypted));
		return new String(plain, StandardCharsets.UTF_8);
	}

	public static void encryptFile(String infile, String outfile) throws Exception {
		cryptFile(Cipher.ENCRYPT_MODE, infile, outfile);
	}

	public static void decryptFile(String infile, String outfile) throws Exception {
		cryptFile(Cipher.DECRYPT_MODE, infile, outfile);
	}

	private static void cryptFile(int mode, String infile, String outfile) throws Exception {
		try (InputStream in = new FileInputStream(infile);
				OutputStream out = new CipherOutputStream(new FileOutputStream(outfile), getCipher(mode))) {
			byte[] buffer = new byte[DefaultCrypto.fileBufferSize];
			int read;
			while((read = in.read(buffer)) != -1) {
				out.write(buffer, 0, read);
			}
		}
	}
}
