/*
 * Code and description from a JSON reply, filled by CloudApi.parseResponse.
 */
package net.ixtano.common.cloud;

public class ApiResponse {

	public int code;
	public String desc;
}
