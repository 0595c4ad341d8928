package net.ixtano.base.geom;

/**
 * The answer of a server request: its code (0 is success) and message.
 */
public class ApiResult {

	private int code;

	private String message;

	public void setCode(int code) {
		this.code = code;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	/**
	 * The code of the answer: 0 is success.
	 */
	public int getCode() {
		return code;
	}
}
