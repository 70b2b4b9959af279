package com.selrivia.practiceapp.utility;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Writes the readable form of a content file to outputPath (overwriting it). Content of this
 * build is stored plain (ReleaseConstant.APP_CONTENT_ENC is false), so it is a byte copy.
 */
public class FileEncDec {
	private String mInputPath = null;
	private String mOutputPath = null;

	public FileEncDec(String inputPath, String outputPath) {
		mInputPath = inputPath;
		mOutputPath = outputPath;
	}

	public void decrypt() throws IOException {
		// The nested finally blocks close the output before the input, and close both even when
		// the copy fails. A failed copy can leave the output partly written.
		InputStream in = new FileInputStream(mInputPath);
		try {
			OutputStream out = new FileOutputStream(mOutputPath);
			try {
				byte[] buf = new byte[8192];
				int n;
				// read returns -1 only at the end of the file. Each pass writes only the n bytes
				// just read.
				while ((n = in.read(buf)) != -1)
					out.write(buf, 0, n);
			} finally {
				out.close();
			}
		} finally {
			in.close();
		}
	}
}
