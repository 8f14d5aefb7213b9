package dlab.core.util.encrypt;

import static org.assertj.core.api.Assertions.assertThat;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Base64;

import javax.crypto.spec.SecretKeySpec;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.springframework.boot.test.context.SpringBootTest;

/**
 * 암호화: EncryptFactory 의 DefaultCrypto (AES), BaseCrypto 의 Base64.
 */
@SpringBootTest
class EncryptFactoryTest {

	static final String PLAIN = "dlab 프레임워크";

	@Test
	void defaultCryptoStringsAndFiles(@TempDir Path dir) throws Exception {
		BaseCrypto crypto = EncryptFactory.getInstance().getCrypto();
		assertThat(crypto).isInstanceOf(DefaultCrypto.class);

		String encrypted = crypto.encrypt(PLAIN);
		assertThat(encrypted).isNotEqualTo(PLAIN).isNotEqualTo(crypto.encryptBase64(PLAIN.getBytes(StandardCharsets.UTF_8)));
		assertThat(crypto.decrypt(encrypted)).isEqualTo(PLAIN);

		byte[] data = PLAIN.repeat(2000).getBytes(StandardCharsets.UTF_8);
		Path plain = Files.write(dir.resolve("plain.txt"), data);
		crypto.encryptFile(plain.toString(), dir.resolve("plain.enc").toString());
		crypto.decryptFile(dir.resolve("plain.enc").toString(), dir.resolve("plain.dec").toString());
		assertThat(Files.readAllBytes(dir.resolve("plain.enc"))).isNotEqualTo(data);
		assertThat(Files.readAllBytes(dir.resolve("plain.dec"))).isEqualTo(data);
	}

	@Test
	void callersOwnKeyIsUsed() throws Exception {
		BaseCrypto crypto = EncryptFactory.getInstance().getCrypto();
		String withDefaultKey = crypto.encrypt(PLAIN);
		try {
			DefaultCrypto.key = new SecretKeySpec("0123456789abcdef".getBytes(StandardCharsets.UTF_8), "AES");
			String withOwnKey = crypto.encrypt(PLAIN);
			assertThat(withOwnKey).isNotEqualTo(withDefaultKey);
			assertThat(crypto.decrypt(withOwnKey)).isEqualTo(PLAIN);
		} finally {
			DefaultCrypto.key = null;
		}
		assertThat(crypto.encrypt(PLAIN)).isEqualTo(withDefaultKey);
	}

	@Test
	void base64Variant() throws Exception {
		BaseCrypto crypto = EncryptFactory.getInstance().getCrypto();
		byte[] bytes = "base64 값".getBytes();

		String encoded = crypto.encryptBase64(bytes);

		assertThat(encoded).isEqualTo(Base64.getEncoder().encodeToString(bytes));
		assertThat(crypto.decryptBase64(encoded.getBytes())).isEqualTo("base64 값");
		assertThat(crypto.decryptBytes(encoded)).isEqualTo(bytes);
	}
}
