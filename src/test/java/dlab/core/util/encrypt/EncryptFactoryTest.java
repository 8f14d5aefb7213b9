/*
 * Checks that EncryptFactory hands out a DefaultCrypto whose key comes from the
 * default.ENCRYPT_KEY property held in DF_PROPERTY and DF_INSTANCE_PROPERTY, and that the Base64
 * helpers are plain encoding. Before each test the key rows are rewritten, the default group is
 * reloaded and the static DefaultCrypto.key is cleared, in that order, so the crypto picks up the
 * configured key again. Tests that override the static key reset it in a finally block.
 */
package dlab.core.util.encrypt;

import static dlab.TestRows.insert;
import static org.assertj.core.api.Assertions.assertThat;
import static org.assertj.core.api.Assertions.assertThatThrownBy;

import dlab.core.exception.SysException;
import dlab.core.property.PropertyManager;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Base64;

import javax.crypto.spec.SecretKeySpec;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.jdbc.core.JdbcTemplate;

/**
 * 암호화: EncryptFactory 의 DefaultCrypto (AES/GCM, 키는 default.ENCRYPT_KEY), BaseCrypto 의 Base64.
 */
@SpringBootTest
class EncryptFactoryTest {

	/**
	 * The Korean characters make the round trips cover multi-byte UTF-8.
	 */
	static final String PLAIN = "dlab 프레임워크";

	@Autowired
	JdbcTemplate jdbc;

	@BeforeEach
	void configuredKey() throws Exception {
		// Deleting first keeps the inserts from duplicating rows that an earlier test left behind.
		deleteKey();
		insert(jdbc, "DF_PROPERTY", "PROPERTY_GROUP_ID", "default", "PROPERTY_ID", "ENCRYPT_KEY");
		insert(jdbc, "DF_INSTANCE_PROPERTY", "PROPERTY_GROUP_ID", "default", "INSTANCE_ID", "DLAB01",
				"PROPERTY_ID", "ENCRYPT_KEY", "PROPERTY_VALUE", Base64.getEncoder().encodeToString("T-configured-key".getBytes()));
		PropertyManager.reloadGroup("default");
		// Clearing the static key makes DefaultCrypto load the key again instead of reusing one
		// set by an earlier test.
		DefaultCrypto.key = null;
	}

	private void deleteKey() {
		jdbc.update("DELETE FROM DF_INSTANCE_PROPERTY WHERE PROPERTY_GROUP_ID = 'default' AND PROPERTY_ID = 'ENCRYPT_KEY'");
		jdbc.update("DELETE FROM DF_PROPERTY WHERE PROPERTY_GROUP_ID = 'default' AND PROPERTY_ID = 'ENCRYPT_KEY'");
	}

	@Test
	void defaultCryptoStringsAndFiles(@TempDir Path dir) throws Exception {
		BaseCrypto crypto = EncryptFactory.getInstance().getCrypto();
		assertThat(crypto).isInstanceOf(DefaultCrypto.class);

		String encrypted = crypto.encrypt(PLAIN);
		// The ciphertext must differ from a plain Base64 of the same bytes, which proves real
		// encryption happened.
		assertThat(encrypted).isNotEqualTo(PLAIN).isNotEqualTo(crypto.encryptBase64(PLAIN.getBytes(StandardCharsets.UTF_8)));
		assertThat(crypto.decrypt(encrypted)).isEqualTo(PLAIN);
		// Encrypting the same text twice gives different output, so ciphertexts can only be
		// checked by decrypting them, never by comparing them.
		assertThat(crypto.encrypt(PLAIN)).isNotEqualTo(encrypted);

		// 20 UTF-8 bytes repeated 2000 times gives a 40,000-byte file.
		byte[] data = PLAIN.repeat(2000).getBytes(StandardCharsets.UTF_8);
		Path plain = Files.write(dir.resolve("plain.txt"), data);
		crypto.encryptFile(plain.toString(), dir.resolve("plain.enc").toString());
		crypto.decryptFile(dir.resolve("plain.enc").toString(), dir.resolve("plain.dec").toString());
		assertThat(Files.readAllBytes(dir.resolve("plain.enc"))).isNotEqualTo(data);
		assertThat(Files.readAllBytes(dir.resolve("plain.dec"))).isEqualTo(data);
	}

	@Test
	void bytesEncryptAndDecryptBack() throws Exception {
		BaseCrypto crypto = EncryptFactory.getInstance().getCrypto();
		// All 256 byte values are used, including ones that are invalid as UTF-8, so the byte
		// round trip cannot depend on string conversion.
		byte[] binary = new byte[256];
		for (int i = 0; i < binary.length; i++)
			binary[i] = (byte) i;

		assertThat(crypto.decryptBytes(crypto.encryptBytes(binary))).isEqualTo(binary);
		byte[] encrypted = crypto.encryptBytes(PLAIN);
		assertThat(new String(encrypted)).isNotEqualTo(crypto.encryptBase64(PLAIN.getBytes()));
		// The String overload of decryptBytes accepts the text form of encryptBytes output and
		// returns the original bytes.
		assertThat(crypto.decryptBytes(new String(encrypted))).isEqualTo(PLAIN.getBytes());
	}

	@Test
	void callersOwnKeyIsUsedAndAKeyIsRequired() throws Exception {
		BaseCrypto crypto = EncryptFactory.getInstance().getCrypto();
		String withConfiguredKey = crypto.encrypt(PLAIN);
		try {
			// A 16-byte key assigned to the static field replaces the configured one. Failing to
			// decrypt the earlier ciphertext proves this key is really used.
			DefaultCrypto.key = new SecretKeySpec("0123456789abcdef".getBytes(StandardCharsets.UTF_8), "AES");
			String withOwnKey = crypto.encrypt(PLAIN);
			assertThat(crypto.decrypt(withOwnKey)).isEqualTo(PLAIN);
			assertThatThrownBy(() -> crypto.decrypt(withConfiguredKey)).isInstanceOf(Exception.class);
		} finally {
			// The reset lets the check below, and later tests, fall back to the configured key.
			DefaultCrypto.key = null;
		}
		assertThat(crypto.decrypt(withConfiguredKey)).isEqualTo(PLAIN);

		// With the rows removed, the group reloaded and the cache cleared, there is no key left,
		// and encrypt throws SysException.
		deleteKey();
		PropertyManager.reloadGroup("default");
		DefaultCrypto.key = null;
		assertThatThrownBy(() -> crypto.encrypt(PLAIN)).isInstanceOf(SysException.class);
	}

	@Test
	void base64Variant() throws Exception {
		BaseCrypto crypto = EncryptFactory.getInstance().getCrypto();
		byte[] bytes = "base64 값".getBytes();

		String encoded = crypto.encryptBase64(bytes);

		// encryptBase64 uses no key and matches the JDK encoder, while decryptBase64 returns the
		// decoded text as a String.
		assertThat(encoded).isEqualTo(Base64.getEncoder().encodeToString(bytes));
		assertThat(crypto.decryptBase64(encoded.getBytes())).isEqualTo("base64 값");
	}
}
