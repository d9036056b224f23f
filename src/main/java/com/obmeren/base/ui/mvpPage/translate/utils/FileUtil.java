package com.obmeren.base.ui.mvpPage.translate.utils;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

public class FileUtil {
	/**
	 * read file
	 *
	 * @param filePath
	 * @return content of file
	 * @throws FileNotFoundException
	 *             if file not exist
	 * @throws IOException
	 *             if the file is larger than 1 GiB or reading fails
	 */
	public static String readFileAsString(String filePath) throws IOException {
		File file = new File(filePath);
		if (!file.exists()) {
			throw new FileNotFoundException(filePath);
		}
		if (file.length() > 1024 * 1024 * 1024) {
			throw new IOException("File is too large");
		}
		// The 1 GiB check above keeps this int cast from overflowing; 1024*1024*1024 is
		// 1073741824, below Integer.MAX_VALUE.
		StringBuilder sb = new StringBuilder((int) (file.length()));
		FileInputStream fis = new FileInputStream(filePath);
		ByteArrayOutputStream bos = new ByteArrayOutputStream((int) (file.length()));
		byte[] buf = new byte[10240];
		// The chunks are collected first and decoded together with the platform charset.
		for (int len; (len = fis.read(buf)) > 0;) {
			bos.write(buf, 0, len);
		}
		fis.close();
		sb.append(new String(bos.toByteArray()));
		return sb.toString();
	}


	public static byte[] readFileByBytes(String filePath) throws IOException{
		File file = new File(filePath);
		if (!file.exists()) {
			throw new FileNotFoundException(filePath);
		}
		// Presizing to the file length avoids regrowing the buffer; the stream still grows if the
		// file gets longer while being read.
		ByteArrayOutputStream bos = new ByteArrayOutputStream((int) file.length());
		BufferedInputStream in = null;
		try {
			in = new BufferedInputStream(new FileInputStream(file));
			short bufSize = 1024;
			byte[] buffer = new byte[bufSize];
			int len1;
			// Loops until read returns -1 at end of stream.
			while (-1 != (len1 = in.read(buffer, 0, bufSize))) {
				bos.write(buffer, 0, len1);
			}
			byte[] bytes = bos.toByteArray();
			return bytes;
		} finally {
			try {
				if (in != null) {
					in.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
			// The input stream is closed before this, even when reading throws.
			bos.close();
		}
	}
}
