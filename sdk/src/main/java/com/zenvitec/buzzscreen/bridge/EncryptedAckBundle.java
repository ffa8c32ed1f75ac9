/*
 * Serializable acknowledgement carrying the handshake version, a sequence number and a flag for
 * whether decryption failed, all set once in the constructor.
 */
package com.zenvitec.buzzscreen.bridge;

class EncryptedAckBundle extends BaseBundle {
	private static final long serialVersionUID = 1L;

	private final int sequenceNumber;
	private final boolean failedToDecrypt;

	public EncryptedAckBundle(int handshakeVersion, int sequenceNumber, boolean failedToDecrypt) {
		super(handshakeVersion);
		this.sequenceNumber = sequenceNumber;
		this.failedToDecrypt = failedToDecrypt;
	}

	public int getSequenceNumber() {
		return this.sequenceNumber;
	}

	public boolean isFailedToDecrypt() {
		return this.failedToDecrypt;
	}

}
