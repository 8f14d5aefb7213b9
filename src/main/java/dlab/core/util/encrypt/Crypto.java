/*
 * Declares a contract for encrypting and decrypting strings, byte arrays and files, leaving the
 * algorithm, key and text encoding to implementations.
 */
package dlab.core.util.encrypt;

public interface Crypto {

    /**
     * Every operation declares a checked Exception, so callers must catch or propagate failures.
     */
    public String encrypt(String plain) throws Exception;
    public byte[] encryptBytes(String plain) throws Exception;
    public byte[] encryptBytes(byte[] plain) throws Exception;
    public String decrypt(String plain) throws Exception;

    public void encryptFile(String infile, String outfile) throws Exception;
    public void decryptFile(String infile, String outfile) throws Exception;
}
