/*
 * Holds a network response code and body, unset as -1 and null.
 */
package com.selrivia.practiceapp.network;

public class NetworkResponse {
	public int netRespCode = -1;
	public String respStr = null;

	public NetworkResponse() {
		netRespCode = -1;
		respStr = null;
	}
}
