/*
 * Serializable base that stamps every bridge bundle with the handshake version given at
 * construction, readable but fixed afterwards.
 */
package com.zenvitec.buzzscreen.bridge;

import java.io.Serializable;

abstract class BaseBundle implements Serializable {
	private static final long serialVersionUID = 1L;
	private final int handshakeVersion;

	public BaseBundle(int handshakeVersion) {
		this.handshakeVersion = handshakeVersion;

	}

	public int getHandshakeVersion() {
		return this.handshakeVersion;
	}
}
