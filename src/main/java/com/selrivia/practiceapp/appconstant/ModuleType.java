/*
 * Codes for internal modules; MAXMODULETYPES equals the count of codes 0 to 4, and UNKNOWN -1 lies
 * below them.
 */
package com.selrivia.practiceapp.appconstant;

public class ModuleType {
	public static final int UNKNOWN = -1;
	public static final int STATEMACHINE = 0;
	public static final int DATABASE = 1;
	public static final int NETWORK = 2;
	public static final int SYNCMGR = 3;
	public static final int APP_UTILITY = 4;
	
	public static final int MAXMODULETYPES = 5;
		
}
