/*
 * Writes each given file as one entry into a new zip at zipDestPath and reports the outcome as a
 * boolean instead of throwing.
 */
package com.selrivia.practiceapp.utility;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Zips files, each under its base name.
 */
public class ZipUitilty {

	/**
	 * Returns true only when every source file was written into zipDestPath.
	 */
	public boolean isZipCreated(String[] sourceFilePaths, String zipDestPath) {
		try {
			ZipOutputStream zos = new ZipOutputStream(new FileOutputStream(zipDestPath));
			try {
				byte[] buf = new byte[8192];
				for (String path : sourceFilePaths) {
					File file = new File(path);
					// Two sources with the same base name make putNextEntry throw a duplicate
					// entry ZipException, so the method returns false.
					zos.putNextEntry(new ZipEntry(file.getName()));
					InputStream in = new FileInputStream(file);
					try {
						int n;
						while ((n = in.read(buf)) != -1)
							zos.write(buf, 0, n);
					} finally {
						in.close();
					}
					zos.closeEntry();
				}
			} finally {
				zos.close();
			}
			return true;
		} catch (Exception e) {
			return false;
		}
	}
}
