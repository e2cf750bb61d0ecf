/*
 * Writes strings and HTTP downloads into files, each first written to a temp file in the target's
 * directory and then renamed onto the target, and adds recursive size and delete helpers.
 * getInstance lazily builds the singleton, a single-thread executor and the root directory under
 * external storage. The async methods queue saveFile or saveFileFromHttp on that executor, so
 * queued saves run one after another in submit order. Instance methods rely on getInstance having
 * run, since only init sets the executor; the static helpers never create the singleton.
 */
package com.welralix.pingping.utils;

import android.content.Context;
import android.os.Environment;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class StorageUtil {
	
	public static final String DIR_NAME_APP = "downlaodsApp";
	public static final String FILE_NAME_AD_MANIFEST = "admanifest";
	public static final String FILE_NAME_TMP = "tmp";
	public static final String FILE_NAME_RCMD = "rcmd";
	public static final String DIR_NAME_AD = "AD2";

	private static Set<String> sDownloadUrls;

	private static ExecutorService sExecutors;
	private static StorageUtil sInstance;

	private static String sRootDir;

	/**
	 * Runs only from init, after sRootDir is set, and creates the root directory with any missing
	 * parents.
	 */
	private StorageUtil() {
		File fileDir = new File(sRootDir);
		if (!fileDir.exists()) {
			fileDir.mkdirs();
		}
	}

	/**
	 * Synchronized so two threads calling first at once cannot both run init and create two
	 * executors.
	 */
	public static synchronized StorageUtil getInstance() {
		if (null == sInstance) {
			init();
		}
		return sInstance;
	}

	private static void init() {
		sExecutors = Executors.newSingleThreadScheduledExecutor();
		// App存储根目录
		sRootDir = Environment.getExternalStorageDirectory().getPath()
				+ "/17173";
		sInstance = new StorageUtil();
		sDownloadUrls = new HashSet<String>();
	}

	public static String getFileDir() {
		// Computes the same root path as init but neither creates the singleton nor the directory.
		if (null == sRootDir) {
			sRootDir = Environment.getExternalStorageDirectory().getPath()
					+ "/17173";
		}
		return sRootDir;
	}

	public static File getFile(String fileName) {
		return new File(getFileDir(), fileName);
	}

	/**
	 * Hook for saveFileFromHttp: onEndCheck sees the finished temp file before the rename; the
	 * default accepts every file, and an override returning false leaves the download under its
	 * temp name.
	 */
	public static class FileDownloadListener {
		public boolean onEndCheck(File file) {
			return true;
		}
	};

	private void saveFile(File file, String content, boolean deleteIfExist) {
		L.d("Start to save file: " + file.getPath() + ", with content: "
				+ content);
		// With deleteIfExist false an existing target is kept and nothing is written; with true it
		// is deleted first.
		if (!deleteIfExist && file.exists()) {
			L.d("File exist, ignore downloading the file : " + file.getPath()
					+ ", with flag: " + deleteIfExist);
			return;
		} else if (deleteIfExist && file.exists()) {
			file.delete();
		}
		// 先写入同目录下的临时文件
		BufferedOutputStream out = null;
		File parent = file.getParentFile();
		// The temp file sits beside the target so renameTo stays in one directory; target
		// admanifest gives tmpadmanifest.
		File tmpFile = new File(parent, FILE_NAME_TMP + file.getName());
		try {
			if (!parent.exists()) {
				parent.mkdirs();
			}
			if (!tmpFile.exists()) {
				tmpFile.createNewFile();
			} else {
				tmpFile.delete();
				tmpFile.createNewFile();
			}
			out = new BufferedOutputStream(new FileOutputStream(tmpFile));
			byte[] tmp = content.getBytes("UTF-8");
			out.write(tmp, 0, tmp.length);
			out.flush();
			boolean result = false;
			// Checked again because the target can appear during the write; with deleteIfExist
			// false the return leaves the temp file behind, and finally still closes the stream.
			if (!file.exists()) {
				file.createNewFile();
			} else if (!deleteIfExist) {
				L.d("File exist, ignore saving the file : " + file.getPath()
						+ ", with flag: " + deleteIfExist);
				return;
			} else {
				file.delete();
				file.createNewFile();
			}
			result = tmpFile.renameTo(file);
			if (result) {
				L.d("Save file success: " + file.getPath());
			} else {
				L.e("Save file error: " + file.getPath());
			}
		} catch (IOException e) {
			L.d("Save file error: " + file.getPath() + ", with the Exception: "
					+ e.toString());
			e.printStackTrace();
		} finally {
			if (null != out) {
				try {
					out.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}

		}
	}

	/**
	 * These overloads end in the three-argument form with deleteIfExist false, so they never
	 * overwrite an existing file.
	 */
	public void saveFileAsync(final String filePath, final String content) {
		File file = new File(filePath);
		saveFileAsync(file, content);
	}

	public void saveFileAsync(final File file, final String content) {
		saveFileAsync(file, content, false);
	}

	public void saveFileAsync(final File file, final String content,
                              final boolean deleteIfExist) {
		sExecutors.submit(new Runnable() {
			@Override
			public void run() {
				saveFile(file, content, deleteIfExist);
			}
		});
	}

	/**
	 * Blocks the calling thread for the whole transfer; the async overloads run it on the executor
	 * instead. The existence rule of saveFile applies both before and after the download.
	 */
	public void saveFileFromHttp(String urlString, File destFile,
                                 boolean deleteIfExist, FileDownloadListener listener) {

		L.d("Start to download file: " + destFile.getPath() + ", url: "
				+ urlString);
		if (!deleteIfExist && destFile.exists()) {
			L.d("File exist, ignore downloading the file : "
					+ destFile.getPath() + ", with flag: " + deleteIfExist);
			return;
		} else if (deleteIfExist && destFile.exists()) {
			destFile.delete();
		}
		HttpURLConnection urlConnection = null;
		URL url = null;
		BufferedInputStream urlConnectionIn = null;
		BufferedInputStream in = null;
		BufferedOutputStream out = null;
		// The temp name comes from the URL hash, so repeated downloads of one URL share one temp
		// file; a negative hash gives names like tmp-42.
		File tmpFile = new File(destFile.getParentFile(), FILE_NAME_TMP
				+ urlString.hashCode());
		try {
			url = new URL(urlString);
			urlConnection = (HttpURLConnection) url.openConnection();
			// Redirects are followed for this download alone, so the file is the final answer.
			urlConnection.setInstanceFollowRedirects(true);
			// Connect and read each time out after 30000 ms, which surfaces as the IOException
			// handled below.
			urlConnection.setConnectTimeout(30000);
			urlConnection.setReadTimeout(30000);
			urlConnectionIn = new BufferedInputStream(
					urlConnection.getInputStream(), 4096);

			File parentDir = tmpFile.getParentFile();
			if (!parentDir.exists()) {
				parentDir.mkdirs();
			}
			// A leftover temp file from an earlier rejected attempt is replaced so the new data
			// starts from an empty file.
			if (!tmpFile.exists()) {
				tmpFile.createNewFile();
			} else {
				tmpFile.delete();
				tmpFile.createNewFile();
			}
			in = new BufferedInputStream(urlConnection.getInputStream());
			byte[] buff = new byte[4096];
			int len;
			out = new BufferedOutputStream(new FileOutputStream(tmpFile));
			len = in.read(buff);
			while (len != -1) {
				out.write(buff, 0, len);
				out.flush();
				len = in.read(buff);
			}

			boolean result = false;
			if (!deleteIfExist && destFile.exists()) {
				L.d("File exist, ignore downloading the file : "
						+ destFile.getPath() + ", with flag: " + deleteIfExist);
				return;
			} else if (deleteIfExist && destFile.exists()) {
				destFile.delete();
			}
			// An empty download is never renamed, so result stays false and the empty temp file
			// remains.
			if (tmpFile.length() > 0) {

				boolean checkIsEnd = true;
				if (null != listener) {
					checkIsEnd = listener.onEndCheck(tmpFile);
				}

				if (!checkIsEnd) {
					L.d("File check not pass, stay with temp state, "
							+ destFile.getPath());
				} else {
					L.d("File check passed, change into success state, "
							+ destFile.getPath());
					result = tmpFile.renameTo(destFile);
				}
			}

			if (result) {
				L.d("Save file success: " + destFile.getPath());
			} else {
				L.d("Save file error: " + destFile.getPath());
			}
		} catch (IOException e) {
			L.d("Save file error: " + destFile.getPath()
					+ ", with the Exception: " + e.toString());
			e.printStackTrace();
		} finally {
			try {
				if (out != null) {
					out.close();
				}

				if (urlConnectionIn != null) {
					urlConnectionIn.close();
				}
				if (urlConnection != null) {
					urlConnection.disconnect();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	public void saveFileFromHttpAsync(final String urlString,
                                      final File destFile, final FileDownloadListener listener) {
		saveFileFromHttpAsync(urlString, destFile, false, listener);
	}

	public void saveFileFromHttpAsync(final String urlString,
											 final File destFile, final boolean deleteIfExist,
											 final FileDownloadListener listener) {

			sExecutors.submit(new Runnable() {
				@Override
				public void run() {
					saveFileFromHttp(urlString, destFile, deleteIfExist, listener);
				}
			});

	}

	/**
	 * 获取指定文件夹内所有文件大小的和
	 * 
	 * @param file
	 *            file
	 * @return size
	 */
	public static long getDirSize(File file) {
		// 判断文件是否存在
		long size = 0;
		// A missing path adds 0, a plain file its length in bytes, a folder the sum over its whole
		// tree.
		if (file.exists()) {
			// 如果是目录则递归计算其内文件的总大小
			if (file.isDirectory()) {
				File[] children = file.listFiles();
				size = 0;
				// A folder that cannot be listed (no permission) adds nothing.
				if (children != null)
					for (File f : children)
						size += getDirSize(f);
			} else {// 如果是文件则直接返回其大小,以字节为单位
				size = file.length();
			}
		} else {
			L.i("文件或者文件夹不存在，请检查路径是否正确！");
		}
		return size;
	}


	/**
	 * 删除指定文件夹及其中所有文件
	 * 
	 * @param folderPath
	 *            文件夹完整绝对路径
	 */
	public static void delFolder(String folderPath) {
		// The final delete succeeds only if the folder is empty by then; failures are printed, not
		// reported.
		try {
			delAllFile(folderPath); // 删除完里面所有内容
			String filePath = folderPath;
			filePath = filePath.toString();
			File myFilePath = new File(filePath);
			myFilePath.delete(); // 删除空文件夹
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 删除指定文件夹下所有文件
	 * 
	 * @param path
	 *            文件夹完整绝对路径
	 */
	public static boolean delAllFile(String path) {
		// Returns true only when at least one child directory was met; a missing path, a plain
		// file, or a folder holding only files gives false even when files were deleted.
		boolean removedSubdirectory = false;
		File file = new File(path);
		if (!file.exists()) {
			return removedSubdirectory;
		}
		if (!file.isDirectory()) {
			return removedSubdirectory;
		}
		String[] childNames = file.list();
		// null when the folder cannot be listed (no permission)
		if (childNames == null) {
			return removedSubdirectory;
		}
		File childFile = null;
		for (int i = 0; i < childNames.length; i++) {
			// The separator is added only when missing: path /a or /a/ with child b both give
			// /a/b.
			if (path.endsWith(File.separator)) {
				childFile = new File(path + childNames[i]);
			} else {
				childFile = new File(path + File.separator + childNames[i]);
			}
			if (childFile.isFile()) {
				childFile.delete();
			}
			if (childFile.isDirectory()) {
				delAllFile(path + "/" + childNames[i]);// 先删除文件夹里面的文件
				delFolder(path + "/" + childNames[i]);// 再删除空文件夹
				removedSubdirectory = true;
			}
		}
		return removedSubdirectory;
	}

	/**
	 * Copies the stream into a file named pingping inside the directory Utils.getDiskCacheDir
	 * gives for ShareSDK, replacing earlier content; the input is not closed here, so the caller
	 * keeps it. Any exception, including on close, returns false.
	 */
	public static boolean write2SDFromInput(Context context, InputStream input) {

		OutputStream output = null;
		try {
			File file = new File(Utils.getDiskCacheDir(context, "ShareSDK"), "pingping");
			output = new FileOutputStream(file);

			int length;
			byte[] buffer = new byte[4096];
			while ((length = input.read(buffer)) > 0) {
				output.write(buffer, 0, length);
			}
			output.flush();
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		} finally {
			if (null != output) {
				try {
					output.close();
				} catch (IOException e) {
					e.printStackTrace();
					return false;
				}
			}
		}
		return true;
	}

}
