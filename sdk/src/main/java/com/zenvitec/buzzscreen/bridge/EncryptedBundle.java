/*
 * Serializable carrier for a sequence number, encrypted data bytes and optional id bytes on top of
 * the handshake version. ByteString arguments are turned into raw arrays for storage, and each
 * getter call wraps them in a new ByteString.
 */
package com.zenvitec.buzzscreen.bridge;

import crypto.ByteString;

class EncryptedBundle extends BaseBundle {
	private static final long serialVersionUID = 1L;

	private final int sequenceNumber;

	private byte[] idBytes;
	private byte[] dataBytes;

	public EncryptedBundle(int handshakeVersion, int sequenceNumber, ByteString data) {
		this(handshakeVersion, sequenceNumber, data.toByteArray());
	}

	public EncryptedBundle(int handshakeVersion, int sequenceNumber, ByteString id, ByteString data) {
		this(handshakeVersion, sequenceNumber, id.toByteArray(), data.toByteArray());
	}

	public EncryptedBundle(int handshakeVersion, int sequenceNumber, byte[] dataBytes) {
		super(handshakeVersion);

		this.sequenceNumber = sequenceNumber;
		this.dataBytes = dataBytes;
	}
	
	public EncryptedBundle(int handshakeVersion, int sequenceNumber, byte[] idBytes, byte[] dataBytes) {
		super(handshakeVersion);
		
		this.sequenceNumber = sequenceNumber;
		this.idBytes = idBytes;
		this.dataBytes = dataBytes;
	}

	public ByteString getData() {
		return new ByteString(this.dataBytes);
	}
	
	public ByteString getId() {
		// Bundles built without an id keep idBytes null, so callers must handle a null result
		// here.
		return (this.idBytes == null) ? null : new ByteString(this.idBytes);
	}

	public int getSequenceNumber() {
		return this.sequenceNumber;
	}
}
