/*
 * Crypto implementation that hands encryption and decryption of strings, bytes and files to the
 * static methods of Encrypter. Inherited encryptBytes(String) and decryptBytes(String) reach the
 * overrides here, while inherited encryptBase64 and decryptBase64 still do plain Base64.
 */
package dlab.core.util.encrypt;

import java.security.Key;

/**
 * Encrypter 를 사용하는 기본 암호화 구현 클래스
 *
 */
public class DefaultCrypto extends BaseCrypto {
	static Object monitor = new Object();

	public static final int fileBufferSize = 8192;

	public static Key key = null;

	public DefaultCrypto() {
	}
	
	@Override
	public String encrypt(String plain) throws Exception {
		return Encrypter.encrypt(plain);
	}

	@Override
	public byte[] encryptBytes(byte[] data) throws Exception {
		return Encrypter.encrypt(data).getBytes();
	}

	@Override
	public byte[] decryptBytes(byte[] encrypted) throws Exception {
		// Encrypted bytes are turned back into a String with the platform default charset before
		// Encrypter decodes them.
		return Encrypter.decryptBytes(new String(encrypted));
	}

	@Override
	public void encryptFile(String infile, String outfile) throws Exception {
		Encrypter.encryptFile(infile, outfile);
	}

	@Override
	public String decrypt(String plain) throws Exception {
		return Encrypter.decrypt(plain);
	}

	@Override
	public void decryptFile(String infile, String outfile) throws Exception {
		Encrypter.decryptFile(infile, outfile);
	}

	/**
	 * Demo that encrypts a sample string, prints it, then decrypts and prints the round trip.
	 */
	public static void main(String[] args) {
		String str = "dlab framework";
		
		try {
			DefaultCrypto c = new DefaultCrypto();
			String encStr = c.encrypt(str);
			
			System.out.println(encStr);
			
			String decStr = c.decrypt(encStr);
			
			System.out.println(decStr);
		} catch(Exception e) {
			e.printStackTrace();
		}
	}
}
