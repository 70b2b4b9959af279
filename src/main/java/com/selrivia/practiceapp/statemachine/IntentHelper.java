package com.selrivia.practiceapp.statemachine;

import java.util.HashMap;

/**
 * Holds objects handed from one screen to the next. Reading an entry does not remove it.
 */
public class IntentHelper {
	/**
	 * One map shared by the whole process, with no locking. Adding under an existing key replaces
	 * the earlier object.
	 */
	private static final HashMap<String, Object> mObjects = new HashMap<String, Object>();

	public static void addObjectForKey(String key, Object obj) {
		mObjects.put(key, obj);
	}

	/**
	 * Returns null for a key that was never added.
	 */
	public static Object getObjectForKey(String key) {
		return mObjects.get(key);
	}
}
