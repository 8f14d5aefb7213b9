/*
 * Base Crypto implementation whose default operations only Base64-encode and decode, with no
 * cipher, and subclasses override the methods they need. String input is turned into bytes with
 * the platform default charset. The file methods do nothing here.
 */
package dlab.core.util.encrypt;

import java.util.Base64;

public abstract class BaseCrypto implements Crypto {

    public BaseCrypto() {
    }

    @Override
    public String encrypt(String plain) throws Exception {
       return encryptBase64(plain.getBytes());
    }

    @Override
    public byte[] encryptBytes(String plain) throws Exception {
       // Calls the byte[] overload through dynamic dispatch, so a subclass override of that
       // overload also serves String input.
       return encryptBytes(plain.getBytes());
    }

    @Override
    public byte[] encryptBytes(byte[] plain) throws Exception {
        return encryptBase64(plain).getBytes();
     }

    /**
     * encrypt with Base64Encoder
     * @param plain
     * @return
     */
    public String encryptBase64(byte[] plain) throws Exception {
        return Base64.getEncoder().encodeToString(plain);
    }

    @Override
    public String decrypt(String encrypted) throws Exception {
        return decryptBase64(encrypted.getBytes());
    }

    public byte[] decryptBytes(String encrypted) throws Exception {
        // Also routes through the byte[] overload, which subclasses may replace.
        return decryptBytes(encrypted.getBytes());
    }

    public byte[] decryptBytes(byte[] encrypted) throws Exception {
        return Base64.getDecoder().decode(encrypted);
    }

    public String decryptBase64(byte[] encrypted) throws Exception {
        // Decoded bytes become a String in the platform default charset.
        byte[] encryptedBytes = Base64.getDecoder().decode(encrypted);
        return new String(encryptedBytes);
    }

    @Override
    public void encryptFile(String infile, String outfile) throws Exception {
    }

    @Override
    public void decryptFile(String infile, String outfile) throws Exception {
    }

}
