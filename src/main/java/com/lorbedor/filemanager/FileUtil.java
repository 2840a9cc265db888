/*
 * Maps a file name to a drawable resource id by its lowercased extension. getFileTypeImg gets the
 * extension from getExtensionName and switches on it. Unknown or missing extensions fall to the
 * default branch.
 */
package com.lorbedor.filemanager;

public class FileUtil {

	/**
	 * 根据文件名，判断文件类型，并设置相应的icon
	 * 
	 * @param fileName
	 *            文件名
	 */
	public static int getFileTypeImg(String fileName) {
		// 获得后缀名
		String end = getExtensionName(fileName);
		int resId;

		// getExtensionName never returns null, so a name without a usable extension reaches the
		// default case as "". For example, "Report.DOCX" becomes "docx" and maps to
		// R.drawable.word.
		switch (end) {
		case "m4a":
		case "mp3":
		case "mid":
		case "xmf":
		case "ogg":
		case "wav":
			// The audio group, and the video groups below, get the same drawable as the default
			// case.
			resId = R.drawable.dontknow;
			break;
		case "3gp":
		case "mp4":
			resId = R.drawable.dontknow;
			break;
		case "mkv":
		case "avi":
			resId = R.drawable.dontknow;
			break;
		case "jpg":
		case "gif":
		case "png":
		case "jpeg":
		case "bmp":
			resId = R.drawable.pic_knowledge;
			break;
		case "apk":
			resId = R.drawable.file_apk;
			break;
		case "ppt":
		case "pptx":
			resId = R.drawable.ppt;
			break;
		case "xls":
		case "xlsx":
			resId = R.drawable.exls;
			break;
		case "doc":
		case "docx":
			resId = R.drawable.word;
			break;
		case "pdf":
			resId = R.drawable.pdf;
			break;
		case "chm":
			// chm shares the txt icon.
			resId = R.drawable.txt;
			break;
		case "txt":
			resId = R.drawable.txt;
			break;
		case "zip":
			resId = R.drawable.zip;
			break;
		case "7z":
			resId = R.drawable._7z;
			break;
		case "rar":
			resId = R.drawable.rar;
			break;
		case "htm":
		case "html":
			resId = R.drawable.link;
			break;

		case "vsd":
			resId = R.drawable.vsd;
			break;

		case "ai":
			resId = R.drawable.ai;
			break;

		case "mmap":
			resId = R.drawable.mmap;

			break;

		case "xmind":
			resId = R.drawable.xmind;
			break;

		default:
			resId = R.drawable.dontknow;
			break;
		}

		return resId;
	}

	/*
	 * Java文件操作 获取文件扩展名
	 */
	public static String getExtensionName(String filename) {
		// A null or empty name returns "".
		if ((filename != null) && (filename.length() > 0)) {
			int dot = filename.lastIndexOf('.');
			// The dot must exist and must not be the last character. "a.tar.gz" gives "gz",
			// "name." gives "", and ".bashrc" gives "bashrc" because a dot at index 0 passes.
			if ((dot > -1) && (dot < (filename.length() - 1))) {
				// Lowercasing makes the switch match regardless of the extension's case.
				return filename.substring(dot + 1).toLowerCase();
			}
		}
		return "";
	}
}
