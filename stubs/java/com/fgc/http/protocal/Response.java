/*
 * Stand-in for the fgc HTTP file-download library (com.fgc.http.protocal.Response).
 * Does: the state of a request: RUNNING while it goes on, then OK or FAILED.
 * Doesn't: carry headers or a body.
 */
package com.fgc.http.protocal;

public abstract class Response {
	public enum State {
		RUNNING, OK, FAILED
	}

	private final State state;

	protected Response(State state) {
		this.state = state;
	}

	public State getResponseState() {
		return state;
	}
}
