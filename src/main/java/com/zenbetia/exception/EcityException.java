package com.zenbetia.exception;

/**
 * The framework's one checked exception: every driver failure reaches the callers wrapped in it.
 */
public class EcityException extends Exception {

	private static final long serialVersionUID = 1L;

	public EcityException(String message) {
		super(message);
	}

	public EcityException(Throwable cause) {
		super(cause);
	}
}
