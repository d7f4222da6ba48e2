/*
 * Encrypts outgoing messages and decrypts incoming ones with AES in CBC mode without library
 * padding, authenticated by an 8-byte slice of an AES-CMAC. On the wire a frame is the ciphertext
 * followed by those 8 MAC bytes. The plaintext starts with a one-byte header whose high nibble
 * holds the padding count and whose low nibble holds the direction. Each direction keeps its own
 * IV, which after every frame becomes that frame's last ciphertext block, and the MAC covers that
 * IV followed by the ciphertext. init must run before either handler, and frames must be handled
 * in the order they were sent, or the IVs stop matching the peer's.
 */
package com.teldetec.secureaccess.ble.crypto;

import com.teldetec.secureaccess.ble.log.BLELogUtils;
import com.teldetec.secureaccess.ble.model.PTSMessage;
import com.teldetec.secureaccess.ble.model.STPMessage;
import com.teldetec.secureaccess.ble.utils.ByteUtils;
import com.teldetec.secureaccess.ble.utils.MessageParser;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.Security;
import java.util.Arrays;
import java.util.Locale;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.Mac;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.spongycastle.jce.provider.BouncyCastleProvider;

public class AESCBCSecurity implements SecurityProvider {
  private static final String TAG = AESCBCSecurity.class.getSimpleName();

  static {
    // Registering the provider at position 1 lets the "SC" provider name used in init resolve.
    Security.insertProviderAt(new BouncyCastleProvider(), 1);
  }

  private Mac macEnc;
  private Mac macDec;
  private Cipher encCipher;
  private Cipher decCipher;
  private SecretKeySpec psk;
  /**
   * IV for the next outgoing frame. handleOutgoingPayload replaces it with the last ciphertext
   * block after each send.
   */
  private byte[] eIv = new byte[] {0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
  /**
   * IV for the next incoming frame. decryptData replaces it with the last ciphertext block after
   * each decryption.
   */
  private byte[] dIv = new byte[] {0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};

  /**
   * The MAC check must run before decryptData, because both use dIv and decryption overwrites it.
   * A mismatch throws SecurityException, which is not in the catch list and so reaches the caller.
   * The caught crypto and index errors are logged and return null instead.
   */
  @Override
  public STPMessage handleIncomingPayload(byte[] payload) {
    try {
      if (!checkMac(payload)) {
        BLELogUtils.debug(TAG, "MacCheck not ok : " + ByteUtils.bytesToHex(payload, false));
        throw new SecurityException("mac mismatch");
      }

      byte[] plainText = decryptData(payload);

      CryptoHeader cryptoHeader = new CryptoHeader();
      cryptoHeader.parse(plainText[0]);

      // Drops the header byte and passes the remaining bytes to MessageParser.
      byte[] messageContent = new byte[plainText.length - 1];
      System.arraycopy(plainText, 1, messageContent, 0, messageContent.length);

      return MessageParser.parseMessage(messageContent);
    } catch (ArrayIndexOutOfBoundsException
        | IllegalBlockSizeException
        | BadPaddingException
        | InvalidKeyException
        | InvalidAlgorithmParameterException e) {
      BLELogUtils.error(TAG, e);
      return null;
    }
  }

  /**
   * Decrypts everything except the trailing 8 MAC bytes. With NoPadding that part must be a whole
   * number of 16-byte blocks, or IllegalBlockSizeException is thrown. For a 40-byte frame, bytes
   * 0-31 are decrypted and bytes 16-31 become the next dIv.
   */
  private byte[] decryptData(byte[] cipherData)
      throws InvalidKeyException,
          InvalidAlgorithmParameterException,
          IllegalBlockSizeException,
          BadPaddingException {
    byte[] paddedData = new byte[cipherData.length - 8];
    System.arraycopy(cipherData, 0, paddedData, 0, cipherData.length - 8);

    decCipher.init(Cipher.DECRYPT_MODE, psk, new IvParameterSpec(dIv));
    byte[] result = decCipher.doFinal(paddedData);

    System.arraycopy(paddedData, paddedData.length - 16, dIv, 0, 16);

    return result;
  }

  /**
   * Recomputes the MAC as a CMAC over dIv followed by the ciphertext, keeps bytes 8-15 of the
   * 16-byte result, and compares them with the frame's last 8 bytes.
   */
  private boolean checkMac(byte[] cipherData) throws InvalidKeyException {
    byte[] receivedMacData = new byte[8];
    System.arraycopy(cipherData, cipherData.length - 8, receivedMacData, 0, 8);
    byte[] paddedData = new byte[cipherData.length - 8];
    System.arraycopy(cipherData, 0, paddedData, 0, cipherData.length - 8);

    macDec.init(psk);
    macDec.update(dIv);
    byte[] macData = macDec.doFinal(paddedData);
    byte[] resultArr = new byte[8];
    System.arraycopy(macData, 8, resultArr, 0, 8);
    BLELogUtils.trace(
        TAG,
        String.format(
            Locale.US,
            "MacCheck: %s =?= %s",
            ByteUtils.bytesToHex(resultArr, false),
            ByteUtils.bytesToHex(receivedMacData, false)));

    return MessageDigest.isEqual(resultArr, receivedMacData);
  }

  /**
   * Builds the header plus payload, pads it with zero bytes to a 16-byte boundary, encrypts it,
   * then appends the MAC. For a 20-byte payload: 21 bytes with the header, padding 16 - 21 % 16 =
   * 11, 32 bytes encrypted, and a 40-byte frame. Caught errors are logged and an empty array is
   * returned; this includes an empty payload, whose payload[0] read throws.
   */
  @Override
  public byte[] handleOutgoingPayload(PTSMessage message) {
    byte[] result = new byte[0];
    try {
      byte[] paddedData;
      byte[] payload = message.getMessageData();

      BLELogUtils.trace(TAG, String.format(Locale.US, "Encrypting message, data[0] = %02X", payload[0]));
      paddedData = new byte[payload.length + 1];
      final CryptoHeader cryptoHeader = new CryptoHeader();
      cryptoHeader.setDirectionToSorc();
      // A length already on a block boundary gets padding 16, a full extra block, so padding is
      // never 0.
      int padding = (16 - (paddedData.length % 16));
      cryptoHeader.setPadding(padding);

      ByteUtils.writeUInt8(paddedData, cryptoHeader.buildHeader(), 0);

      System.arraycopy(payload, 0, paddedData, 1, payload.length);

      // New Java arrays are zero-filled, so the padding bytes after the copied data are zeros.
      byte[] p = new byte[paddedData.length + padding];
      System.arraycopy(paddedData, 0, p, 0, paddedData.length);

      byte[] encData = encryptData(p);
      byte[] mac = calculateMac(encData);

      result = mergeDataAndMac(encData, mac);
      // eIv may change only after calculateMac, because the MAC mixes in the IV this frame was
      // encrypted with.
      System.arraycopy(encData, encData.length - 16, eIv, 0, 16);
    } catch (ArrayIndexOutOfBoundsException
        | IllegalBlockSizeException
        | BadPaddingException
        | InvalidKeyException
        | InvalidAlgorithmParameterException e) {
      BLELogUtils.error(TAG, e);
    }
    return result;
  }

  private byte[] mergeDataAndMac(byte[] encData, byte[] mac) {

    byte[] result = new byte[encData.length + 8];
    System.arraycopy(encData, 0, result, 0, encData.length);
    System.arraycopy(mac, 0, result, encData.length, 8);

    return result;
  }

  private byte[] encryptData(byte[] data)
      throws InvalidKeyException,
          InvalidAlgorithmParameterException,
          IllegalBlockSizeException,
          BadPaddingException {

    // The cipher is re-initialized on every call because the IV changes with each frame.
    encCipher.init(Cipher.ENCRYPT_MODE, psk, new IvParameterSpec(eIv));
    return encCipher.doFinal(data);
  }

  /**
   * The key goes directly into the AES key spec, so a key length AES rejects surfaces later as
   * InvalidKeyException inside the handlers. Provider or algorithm lookup failures are logged and
   * not rethrown.
   */
  @Override
  public void init(byte[] key) {
    psk = new SecretKeySpec(key, "AES");

    try {
      encCipher = Cipher.getInstance("AES/CBC/NoPadding", "SC");
      decCipher = Cipher.getInstance("AES/CBC/NoPadding", "SC");
      macDec = Mac.getInstance("aescmac", new BouncyCastleProvider());
      macEnc = Mac.getInstance("aescmac", new BouncyCastleProvider());
    } catch (NoSuchAlgorithmException | NoSuchProviderException | NoSuchPaddingException e) {
      BLELogUtils.error(TAG, e);
    }
  }

  /**
   * Mirrors checkMac for outgoing frames: a CMAC over eIv followed by the ciphertext, truncated to
   * bytes 8-15.
   */
  private byte[] calculateMac(byte[] data) throws InvalidKeyException {
    macEnc.init(psk);
    macEnc.update(eIv);
    byte[] macData = macEnc.doFinal(data);
    byte[] resultArr = new byte[8];
    System.arraycopy(macData, 8, resultArr, 0, 8);

    return resultArr;
  }

  /**
   * Describes the single header byte: the padding count in the high nibble and the direction in
   * the low nibble.
   */
  private static final class CryptoHeader {

    private static final int DIRECTION_TO_SORC = 0;
    private static final int DIRECTION_TO_MOBILE = 1;

    private int padding = 0;
    private int direction = DIRECTION_TO_SORC;

    private void setDirectionToSorc() {
      this.direction = DIRECTION_TO_SORC;
    }

    private void setPadding(int padding) {
      this.padding = padding;
    }

    /**
     * For the byte 0xB1 this gives padding 11 and direction 1 (to mobile).
     */
    public void parse(byte inputByte) {
      this.padding = (ByteUtils.readUInt8(inputByte) >> 4) & 0x0F;
      this.direction = ByteUtils.readUInt8(inputByte) & 0x0F;
    }

    public void setDirectionToMobile() {
      this.direction = DIRECTION_TO_MOBILE;
    }

    /**
     * Padding 11 with the sorc direction (0) gives (11 << 4) | 0 = 0xB0.
     */
    private byte buildHeader() {

      int header = ((padding << 4) | direction);
      return (byte) (header & 0xFF);
    }
  }
}
