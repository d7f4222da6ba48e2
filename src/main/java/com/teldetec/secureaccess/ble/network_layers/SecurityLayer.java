/*
 * Secures a BLE link to a SORC by wrapping a transport layer. It opens the transport and runs a
 * challenge-response handshake (CRAM) over plaintext messages. When needed, it pushes a lease BLOB
 * and reruns the handshake. It then derives a session key and routes every later payload through a
 * SecurityProvider. Transport events arrive through the TransportLayerCallback methods and drive
 * the LayerState machine, which decides whether incoming bytes are parsed as plaintext or
 * decrypted. Status changes are translated and forwarded to the SecurityLayerCallback, which sees
 * CONNECTED only once the final handshake message has been sent.
 */
package com.teldetec.secureaccess.ble.network_layers;

import com.teldetec.secureaccess.ble.SorcInterface;
import com.teldetec.secureaccess.ble.crypto.AESCBCSecurity;
import com.teldetec.secureaccess.ble.crypto.SecurityProvider;
import com.teldetec.secureaccess.ble.log.BLELogUtils;
import com.teldetec.secureaccess.ble.log.LogEventBuilder;
import com.teldetec.secureaccess.ble.log.LoggingInterface;
import com.teldetec.secureaccess.ble.log.SecAccLogParameter;
import com.teldetec.secureaccess.ble.model.PTSMessage;
import com.teldetec.secureaccess.ble.model.SorcMessage;
import com.teldetec.secureaccess.ble.model.lease.LeaseToken;
import com.teldetec.secureaccess.ble.model.lease.LeaseTokenBlob;
import com.teldetec.secureaccess.ble.model.messages.BadResponseChallengeSorcToMobileMessage;
import com.teldetec.secureaccess.ble.model.messages.BlobAckMessage;
import com.teldetec.secureaccess.ble.model.messages.BlobRequestMessage;
import com.teldetec.secureaccess.ble.model.messages.BlobTransferMessage;
import com.teldetec.secureaccess.ble.model.messages.ChallengeMobileToSorcMessage;
import com.teldetec.secureaccess.ble.model.messages.DisconnectRequestMessage;
import com.teldetec.secureaccess.ble.model.messages.ResponseChallengeSorcToMobileMessage;
import com.teldetec.secureaccess.ble.model.messages.ResponseMobileToSorcMessage;
import com.teldetec.secureaccess.ble.utils.MessageParser;

import java.math.BigInteger;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.SecureRandom;
import java.security.Security;
import java.util.Arrays;
import java.util.Locale;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.spongycastle.jce.provider.BouncyCastleProvider;

public class SecurityLayer implements BleTransportLayer.TransportLayerCallback{
    static {
        // Registers the Spongy Castle provider with top priority; startCram requests its cipher by
        // the provider name "SC", which fails with NoSuchProviderException without this
        // registration.
        Security.insertProviderAt(new BouncyCastleProvider(), 1);
    }
    private final static String TAG = SecurityLayer.class.getSimpleName();

    private Cipher cipher;
    private SecurityProvider securityProvider;
    private SecretKeySpec psk;
    private String deviceId;
    /**
     * Set in sendMessage and reported back by onMessageSent for user messages; only the most
     * recently sent id is held.
     */
    private int currentMessageId; //keeps track of which messageId we are sending

	private LeaseToken leaseToken;
	private LeaseTokenBlob leaseTokenBlob;

	/**
	 * Random client nonce nc, redrawn by each getChallenge call; the response check and the
	 * session key both use it.
	 */
	private byte[] clientNonce = new byte[16];
	/**
	 * Remote nonce nr, recovered in step6 from B1 and the challenge; it feeds the session key.
	 */
	private byte[] remoteNonce = new byte[16];
	/**
	 * Kept after sending, so step6 can XOR it with the decryption of B1.
	 */
	private byte[] encryptedChallenge = new byte[16]; // b0
	/**
	 * B1 and B2 from the SORC's response, stored by handleResponse for use in step6.
	 */
	private byte[] responseB1 = new byte[16];
	private byte[] responseB2 = new byte[16];
	/**
	 * For a single 16-byte block, CBC with this IV gives the same output as plain AES on that
	 * block, so each handshake value is one block cipher operation.
	 */
	private byte[] zeroIv =
			new byte[]{
					0x00, 0x00, 0x00, 0x00,
					0x00, 0x00, 0x00, 0x00,
					0x00, 0x00, 0x00, 0x00,
					0x00, 0x00, 0x00, 0x00};

	private SecurityLayerCallback securityLayerCallback;

    private BleTransportLayer transportLayer;

	/**
	 * Only openConnection leaves DISCONNECTED; receiveData decrypts input only in CONNECTED and
	 * BLOB_TRANSFER, and onMessageSent uses the state to tell handshake sends from user sends.
	 */
	private LayerState state = LayerState.DISCONNECTED;

    /**
     * Set after a BLOB ACK, so a further bad response during the rerun handshake is not answered
     * with a second BLOB; it is reset only in startSecurity.
     */
    private boolean blobWasTransferred = false;

    interface SecurityLayerCallback {
        void onReceiveMessage(SorcMessage message);
        void onMessageSent(int messageId);
        void onConnectionStateChanged(SorcInterface.SorcStatusCode statusCode, SorcInterface.SorcErrorCode errorCode);
        void onSignalStrengthChange(int rssi);
        void onError(SorcInterface.InterfaceErrorCode errCode);
    }

	/**
	 * CRAM covers waiting for the SORC's response; CRAM_STAGE_2 lasts until the final response has
	 * been sent.
	 */
	private enum LayerState {
		CONNECTING,
		CRAM,
		BLOB_TRANSFER,
		CRAM_STAGE_2,
		CONNECTED,
		DISCONNECTING,
		DISCONNECTED
	}

	SecurityLayer(SecurityLayerCallback securityLayerCallback, BleTransportLayer transportLayer, LeaseToken leaseToken, LeaseTokenBlob leaseTokenBlob, String deviceId) {

		this.securityLayerCallback = securityLayerCallback;
        this.transportLayer = transportLayer;
        // From here on, transport events are delivered to this object's callback methods.
        this.transportLayer.setTransportLayerCallback(this);

		this.leaseToken = leaseToken;
		this.leaseTokenBlob = leaseTokenBlob;
		this.deviceId = deviceId;
	}

	/**
	 * Only moves forward from DISCONNECTED; the handshake starts later, when the transport reports
	 * CONNECTED.
	 */
	public void openConnection() {
        if(state != LayerState.DISCONNECTED) {
			// already in the process of connecting or already connected
			return;
		}
        state = LayerState.CONNECTING;

		// start the BLE connection
        transportLayer.openConnection();
	}

	/**
	 * The state returns to DISCONNECTED only when the transport reports an error or a status other
	 * than CONNECTING or CONNECTED.
	 */
	public void closeConnection() {
        if(state != LayerState.DISCONNECTED) {
			BLELogUtils.debug(TAG, "closing connection");
            state = LayerState.DISCONNECTING;
            transportLayer.closeConnection();
		}
	}

	public int getMaximumSorcMessageSize() {
        return transportLayer.getMaximumSorcMessageSize();
	}

    /**
     * Messages are dropped without notice unless the layer is CONNECTED and the message is a
     * PTSMessage; the provider turns the message into ciphertext before it reaches the transport.
     */
    public void sendMessage(SorcMessage sorcMessage) {

        BLELogUtils.trace(TAG, String.format(Locale.US, "Sending message ID = %d", sorcMessage.getMessageId()));

        if(state == LayerState.CONNECTED) {
            if(sorcMessage instanceof PTSMessage) {
                currentMessageId = sorcMessage.getMessageId();
                byte[] cipheredPayload = securityProvider.handleOutgoingPayload((PTSMessage) sorcMessage);

                BLELogUtils.trace(TAG, "Message size post encrypt = " + cipheredPayload.length);

                transportLayer.sendData(cipheredPayload);
            }
        }
    }

    @Override
    public void receiveData(byte[] message) {

        BLELogUtils.trace(TAG, String.format(Locale.US, "Received %d bytes of data", message.length));

        // In CONNECTED and BLOB_TRANSFER, input goes through the security provider; in every other
        // state it is parsed as a plaintext handshake message.
        if(this.state == LayerState.CONNECTED || this.state == LayerState.BLOB_TRANSFER) {

            try {
                SorcMessage sorcMessage = securityProvider.handleIncomingPayload(message);

                BLELogUtils.trace(TAG, "Got SORC message with id: " + sorcMessage.getMessageId());

                // BLOB requests and disconnect requests are handled in this layer; every other
                // decrypted message goes up to the caller.
                if(sorcMessage instanceof BlobRequestMessage) {

                    handleBlobRequest((BlobRequestMessage) sorcMessage);

                } else if(sorcMessage instanceof DisconnectRequestMessage) {

                    BLELogUtils.info(TAG, "Remote SORC requested disconnect.");
                    closeConnection();

                } else {
                    securityLayerCallback.onReceiveMessage(sorcMessage);
                }

            } catch (SecurityException e) {
                BLELogUtils.warn(TAG, "Security exception triggered, closing connection ...");
                securityLayerCallback.onConnectionStateChanged(SorcInterface.SorcStatusCode.ERROR, SorcInterface.SorcErrorCode.SECURITY_ERROR);
                closeConnection();
            }

        } else {

            SorcMessage sorcMessage = MessageParser.parseMessage(message);

            BLELogUtils.debug(TAG, "Got CRAM message with id: " + sorcMessage.getMessageId());
            handleCramMessage(sorcMessage);
        }
    }

    /**
     * Transport CONNECTED is not forwarded as CONNECTED: the caller sees CRAM_STAGE and the
     * handshake begins. Any status other than CONNECTING and CONNECTED resets the state to
     * DISCONNECTED.
     */
    @Override
    public void onConnectionStateChanged(SorcInterface.SorcStatusCode status, SorcInterface.SorcErrorCode errCode) {

        BLELogUtils.debug(TAG, "State changed : " + status.name());

        if(status == SorcInterface.SorcStatusCode.CONNECTING) {
            securityLayerCallback.onConnectionStateChanged(status, errCode);
        } else if(status == SorcInterface.SorcStatusCode.CONNECTED) {
            // next step: start the security handshake
            securityLayerCallback.onConnectionStateChanged(SorcInterface.SorcStatusCode.CRAM_STAGE, SorcInterface.SorcErrorCode.NO_ERROR);
            startSecurity();
        }
        else {
            state = LayerState.DISCONNECTED;
            securityLayerCallback.onConnectionStateChanged(status, errCode);
        }
    }

    @Override
    public void onError(SorcInterface.InterfaceErrorCode errCode) {
        BLELogUtils.debug(TAG, "Error: " + errCode.name());
        state = LayerState.DISCONNECTED;
        securityLayerCallback.onError(errCode);
    }

    /**
     * One completion callback serves three cases, chosen by state: the end of a BLOB send, the end
     * of the final handshake message, or a sent user message.
     */
    @Override
    public void onMessageSent() {

        if(state == LayerState.BLOB_TRANSFER) {

            BLELogUtils.debug(TAG, "BLOB transfer complete, going back to CRAM stage and waiting for RTU ACK");
            // Returning to CRAM makes the BlobAckMessage that follows arrive as plaintext in
            // handleCramMessage.
            state = LayerState.CRAM;
            securityLayerCallback.onConnectionStateChanged(SorcInterface.SorcStatusCode.CRAM_STAGE, SorcInterface.SorcErrorCode.NO_ERROR);

        } else if(state == LayerState.CRAM_STAGE_2) {

            BLELogUtils.info(TAG, "CRAM stage 2 completed, security layer is now fully connected!");
            state = LayerState.CONNECTED;

            // short pause before reporting the connection
            try {
                // Delays the CONNECTED report by 50 ms on this thread; an interruption is only
                // logged, and the report still goes out.
                Thread.sleep(50);
            } catch (InterruptedException e) {
                BLELogUtils.warn(TAG, "Interrupted while sleeping.");
            }

            // connected, send notification to the user
            securityLayerCallback.onConnectionStateChanged(SorcInterface.SorcStatusCode.CONNECTED, SorcInterface.SorcErrorCode.NO_ERROR);

        } else {

            // sent a user message
            securityLayerCallback.onMessageSent(currentMessageId);
        }
    }

    @Override
    public void onSignalStrengthChange(int rssi) {
        securityLayerCallback.onSignalStrengthChange(rssi);
    }

	private void startSecurity() {

        BLELogUtils.debug(TAG, "Starting security handshakes ...");

        // A fresh provider for each handshake; it is initialised with the session key only after
        // the SORC's response checks out.
        securityProvider = new AESCBCSecurity();

        // Allows one BLOB transfer per connection attempt.
        blobWasTransferred = false;

        try {
            // Failures, including a lease key of the wrong length, end as an ERROR/SECURITY_ERROR
            // report without closing the transport.
            startCram();
        } catch (NoSuchPaddingException | NoSuchAlgorithmException | NoSuchProviderException | IllegalBlockSizeException | InvalidKeyException | InvalidAlgorithmParameterException | BadPaddingException e) {
            BLELogUtils.warn(TAG, "Exception during CRAM");
            securityLayerCallback.onConnectionStateChanged(SorcInterface.SorcStatusCode.ERROR, SorcInterface.SorcErrorCode.SECURITY_ERROR);
        }
    }

    /**
     * Applies the same counter comparison that a bad response receives during the handshake.
     */
    private void handleBlobRequest(BlobRequestMessage blobRequestMessage) {
        BLELogUtils.debug(TAG, "Handling BLOB request");
        checkAndSendBlobData(blobRequestMessage.getBlobMsgCounter());
    }

	private void handleCramMessage(SorcMessage sorcMessage) {

		BLELogUtils.debug(TAG, "Handling CRAM message");

		// The SORC rejected the challenge and sent its BLOB counter; the reply depends on how that
		// counter compares with the local one.
		if (sorcMessage instanceof BadResponseChallengeSorcToMobileMessage) {

			BadResponseChallengeSorcToMobileMessage message = (BadResponseChallengeSorcToMobileMessage)sorcMessage;
			checkAndSendBlobData(message.getBlobMessageCounter());

		} else if (sorcMessage instanceof ResponseChallengeSorcToMobileMessage) {

			ResponseChallengeSorcToMobileMessage message = (ResponseChallengeSorcToMobileMessage) sorcMessage;

			byte[] firstPart = message.getB1();
			byte[] secondPart = message.getB2();

			BLELogUtils.debug(TAG,"B1= " + new BigInteger(1, firstPart).toString(16));
			BLELogUtils.debug(TAG,"B2= " + new BigInteger(1, secondPart).toString(16));

            try {

                // An empty result means the recovered nonce did not match nc; a correct result is
                // the single 16-byte block b3.
                byte[] responseFinal = handleResponse(firstPart, secondPart);

                if(responseFinal.length == 16) {

                    ResponseMobileToSorcMessage response = new ResponseMobileToSorcMessage();
                    response.setResponse(responseFinal);

                    // authentication phase is over, security layer can be initialized for both parties
                    securityProvider.init(getSessionKey());

                    // Set before sendData so that onMessageSent sees CRAM_STAGE_2 and completes
                    // the connection.
                    state = LayerState.CRAM_STAGE_2;

                    BLELogUtils.debug(TAG, "Sending response mobile to SORC in CRAM stage 2.");

                    // switch to the actual security layer
                    transportLayer.sendData(response.getMessageData());

                } else {
                    BLELogUtils.warn(TAG, "Invalid ResponseChallengeSorcToMobileMessage received.");
                    closeConnection();
                    securityLayerCallback.onConnectionStateChanged(SorcInterface.SorcStatusCode.ERROR, SorcInterface.SorcErrorCode.SECURITY_ERROR);
                }

            } catch (InvalidAlgorithmParameterException | InvalidKeyException | BadPaddingException | IllegalBlockSizeException e) {
                BLELogUtils.error(TAG, e);
            }


		} else if (sorcMessage instanceof BlobAckMessage) {

            BLELogUtils.debug(TAG, "BLOB got ACK from RTU, restarting CRAM");

            // BLOB successfully transferred, but security layer is still not connected

            // need to restart the CRAM
            blobWasTransferred = true;

            // The rerun sends a fresh challenge with a new nonce while blobWasTransferred stays
            // true.
            restart();
		}
	}

    /**
     * Compares the local BLOB counter with the SORC's. Local below remote is an error. If local
     * differs and no BLOB has been sent in this attempt, a transfer starts; anything else is
     * reported as an expired lease. For example, local 5 and remote 3 sends the BLOB, local 3 and
     * remote 5 fails, and 5 against 5 gives LEASE_EXPIRED.
     */
    private void checkAndSendBlobData(long sorcBlobMessageCounter) {

        int localBlobMessageCounter = 0;

        try {
            // An unparsable counter leaves the local value at 0, so any positive remote counter
            // ends in the error branch.
            localBlobMessageCounter = Integer.parseInt(leaseTokenBlob.getBlobMessageCounter());
        } catch (NumberFormatException e) {
            BLELogUtils.warn(TAG, "Invalid BLOB message counter: " + leaseTokenBlob.getBlobMessageCounter());
        }

        if (localBlobMessageCounter < sorcBlobMessageCounter) {
            BLELogUtils.warn(TAG, String.format(Locale.US, "BLOB update failed, local version = %d, remote version = %d", localBlobMessageCounter, sorcBlobMessageCounter));
            securityLayerCallback.onConnectionStateChanged(SorcInterface.SorcStatusCode.ERROR, SorcInterface.SorcErrorCode.SECURITY_ERROR);
        } else if(localBlobMessageCounter != sorcBlobMessageCounter && !blobWasTransferred) {
            // Entering BLOB_TRANSFER before sending lets onMessageSent recognise the end of the
            // transfer.
            state = LayerState.BLOB_TRANSFER;

            // send blob data
            BLELogUtils.postLogEvent(new LogEventBuilder(BLELogUtils.SecAccLogID.connectionTransferringBLOB,
                    LoggingInterface.LogLevel.DEBUG, "Connection requires BLOB update, starting transmission")
                    .addParameter(SecAccLogParameter.sorcID, leaseTokenBlob.getSorcId())
                    .buildEvent());

            securityLayerCallback.onConnectionStateChanged(SorcInterface.SorcStatusCode.BLOB_TRANSFER, SorcInterface.SorcErrorCode.NO_ERROR);

            BlobTransferMessage blobTransferMessage = new BlobTransferMessage();
            blobTransferMessage.setData(leaseTokenBlob.getBlobBytes());

            transportLayer.sendData(blobTransferMessage.getMessageData());

        } else {
            BLELogUtils.warn(TAG, "SORC already has most recent BLOB, cannot update. Connection must have failed due to expired lease.");
            securityLayerCallback.onConnectionStateChanged(SorcInterface.SorcStatusCode.ERROR, SorcInterface.SorcErrorCode.LEASE_EXPIRED);
        }
    }

	/**
	 * Validates the lease key, builds the AES key and cipher, and sends the encrypted nonce b0
	 * together with the device, SORC and lease token ids. Also used for the rerun after a BLOB;
	 * each call draws a new nonce.
	 */
	private void startCram() throws NoSuchPaddingException, NoSuchAlgorithmException, NoSuchProviderException, IllegalBlockSizeException, InvalidKeyException, InvalidAlgorithmParameterException, BadPaddingException {
		state = LayerState.CRAM;

		// 32 hex characters decode to exactly 16 bytes, the AES-128 key size, and give
		// hexStringToByteArray the even length it needs.
		if(leaseToken.getSorcAccessKey().length() != 32) {
            throw new InvalidKeyException("Illegal key string length (expecting 32 chars): " + leaseToken.getSorcAccessKey().length());
        }

		// something in hex format
		byte[] psk1 = hexStringToByteArray(leaseToken.getSorcAccessKey());

		if( psk1.length == 0 || psk1.length > 16) {
			throw new InvalidKeyException("Illegal key byte length (expecting 16): " + psk1.length);
		}

		// Uses bytes 0 to 15 as the AES key; the checks above make the array exactly 16 bytes
		// long.
		psk = new SecretKeySpec(psk1, 0, 16, "AES");

		// NoPadding needs input in whole 16-byte blocks, which every handshake value is.
		cipher = Cipher.getInstance("AES/CBC/NoPadding", "SC");

		byte[] b0 = getChallenge();

		ChallengeMobileToSorcMessage challengeMobileToSorcMessage = new ChallengeMobileToSorcMessage();
		challengeMobileToSorcMessage.setDeviceId(deviceId);
		challengeMobileToSorcMessage.setSorcId(leaseToken.getSorcId());			// read from lease token
		challengeMobileToSorcMessage.setLtId(leaseToken.getLeaseTokenId());		// read from lease token
		challengeMobileToSorcMessage.setChallenge(b0);

        BLELogUtils.debug(TAG, "Sending initial challenge to SORC");

		transportLayer.sendData(challengeMobileToSorcMessage.getMessageData());
    }

	/**
	 * Unlike startSecurity, keeps the existing provider and the blobWasTransferred flag.
	 */
	private void restart() {

        BLELogUtils.debug(TAG, "Restarting after BLOB");

        try {
            startCram();
        } catch (NoSuchPaddingException | NoSuchAlgorithmException | NoSuchProviderException | IllegalBlockSizeException | InvalidKeyException | InvalidAlgorithmParameterException | BadPaddingException e) {
            BLELogUtils.error(TAG, e);
            securityLayerCallback.onConnectionStateChanged(SorcInterface.SorcStatusCode.ERROR, SorcInterface.SorcErrorCode.SECURITY_ERROR);
        }
    }

	/**
	 * Each pair of characters becomes one byte, high digit first, so "a1" gives 0xA1; the string
	 * must have an even length.
	 */
	private static byte[] hexStringToByteArray(String s) {
		int len = s.length();
		byte[] data = new byte[len / 2];
		for (int i = 0; i < len; i += 2) {
			data[i / 2] = (byte) ((Character.digit(s.charAt(i), 16) << 4)
					+ Character.digit(s.charAt(i + 1), 16));
		}
		return data;
	}

    /**
     * Draws a new nc and returns b0 = AES(key, nc).
     */
    private byte[] getChallenge() throws BadPaddingException, IllegalBlockSizeException, InvalidAlgorithmParameterException, InvalidKeyException {
		new SecureRandom().nextBytes(clientNonce);  // nc
		cipher.init(Cipher.ENCRYPT_MODE, psk, new IvParameterSpec(zeroIv));
		encryptedChallenge = cipher.doFinal(clientNonce); // b0
		return encryptedChallenge;
	}

    /**
     * Decrypts B2, XORs the result with B1 and rotates it left by one byte. The result matches nc
     * only when the SORC built B2 = AES(perm(nc) XOR B1), and then step6 builds the reply.
     * Otherwise it returns an empty array, which the caller treats as a failed handshake.
     */
    private byte[] handleResponse(byte[] b1, byte[] b2) throws InvalidAlgorithmParameterException, InvalidKeyException, BadPaddingException, IllegalBlockSizeException {
	    byte[] fullResponse = new byte[0];
		responseB1 = b1;
		responseB2 = b2;
		cipher.init(Cipher.DECRYPT_MODE, psk, new IvParameterSpec(zeroIv));
		byte[] c7 = cipher.doFinal(responseB2);
		byte[] r3 = xor(c7, responseB1);
		byte[] test = invPerm(r3);

        BLELogUtils.debug(TAG, "b0: " + new BigInteger(1, encryptedChallenge).toString(16));
        BLELogUtils.debug(TAG, "b1: " + new BigInteger(1, responseB1).toString(16));
        BLELogUtils.debug(TAG, "b2: " + new BigInteger(1, responseB2).toString(16));

		if (Arrays.equals(test,clientNonce)) {
			fullResponse = step6();
		}

		return fullResponse;
	}

    /**
     * Recovers nr = AES-decrypt(B1) XOR b0, stores it for the session key, and answers with b3 =
     * AES(perm(nr) XOR B2).
     */
    private byte[] step6() throws BadPaddingException, IllegalBlockSizeException, InvalidKeyException, InvalidAlgorithmParameterException {
    	cipher.init(Cipher.DECRYPT_MODE, psk, new IvParameterSpec(zeroIv));
    	byte[] c9 = cipher.doFinal(responseB1);
    	byte[] r5 = xor(c9, encryptedChallenge);
    	remoteNonce = r5;
    	byte[] test1 = perm(r5);
    	cipher.init(Cipher.ENCRYPT_MODE, psk, new IvParameterSpec(zeroIv));
    	byte[] res = xor(test1, responseB2);
    	byte[] b3 = cipher.doFinal(res);

        BLELogUtils.debug(TAG, "b3: " + new BigInteger(1, b3).toString(16));

        return b3;
    }

	/**
	 * Interleaves 4-byte runs of the two 16-byte nonces. With nr = 00..0F and nc = 10..1F, the key
	 * is 00 01 02 03 10 11 12 13 0C 0D 0E 0F 1C 1D 1E 1F.
	 */
	private static byte[] buildSessionKey(byte[] nc, byte[] nr) {
		// session key layout:
		// [nr0 nr1 nr2 nr3 nc0 nc1 nc2 nc3 nr12 nr13 nr14 nr15 nc12 nc13 nc14 nc15]

		byte[] sessionKey = new byte[16];
		for (int ix=0; ix<16; ++ix) {
			if (ix<=3)
				sessionKey[ix] = nr[ix];
			else if (ix>3 && ix<=7)
				sessionKey[ix] = nc[ix-4];
			else if (ix>7 && ix<=11)
				sessionKey[ix] = nr[ix+4];
			else if (ix>11 && ix<=15)
				sessionKey[ix] = nc[ix];
		}
		return sessionKey;
	}

	/**
	 * Meaningful only after step6 has set remoteNonce in the same handshake.
	 */
	private byte[] getSessionKey() {
		return buildSessionKey(clientNonce, remoteNonce);
	}

	/**
	 * Rotates right by one byte: [a0, a1, ..., a15] becomes [a15, a0, ..., a14].
	 */
	private static byte[] perm(byte[] arr) {
		if (arr.length != 16) {
			throw new IllegalArgumentException("input must be 16 byte (128 bit)");
		}

		byte[] b = new byte[16];
		b[0] = arr[15];
		for (int i = 15; i > 0; i--) {
			b[i] = arr[i - 1];
		}
		return b;
	}

	/**
	 * Inverse of perm, a left rotation by one byte: [a0, a1, ..., a15] becomes [a1, ..., a15, a0],
	 * so invPerm(perm(x)) equals x.
	 */
	private static byte[] invPerm(byte[] arr) {
		if (arr.length != 16) {
			throw new IllegalArgumentException("input must be 16 byte (128 bit)");
		}

		byte[] b = new byte[16];
		b[15] = arr[0];
		for (int i = 15; i > 0; i--) {
			b[i - 1] = arr[i];
		}
		return b;
	}

	/**
	 * Bytewise XOR of two equal-length arrays into a new array; the inputs are left unchanged.
	 */
	private static byte[] xor(final byte[] arr0, final byte[] arr1) {
		if (arr0.length != arr1.length) {
			throw new IllegalArgumentException("arr0 and arr1 must have the same length!");
		}

		byte[] result = new byte[arr0.length];
		for (int i = 0; i < arr0.length; i++) {
			result[i] = (byte) ((arr0[i] ^ arr1[i]) & 0xFF);
		}
		return result;
	}
}
