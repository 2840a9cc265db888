package com.dalteza.utils;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.res.AssetManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Pair;

import androidx.core.content.FileProvider;

import com.app.mylibrary.R;
import com.dalteza.assist.BuildConfigHelper;
import com.dalteza.assist.L;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.nio.ByteBuffer;
import java.nio.charset.CharacterCodingException;
import java.nio.charset.Charset;
import java.nio.charset.CharsetDecoder;
import java.nio.charset.CodingErrorAction;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Holds only static members; the private constructor throws AssertionError, so even a reflective
 * instantiation fails.
 */
public class FileUtil {

    /**
     * Replaced on every createCropFile call with the Uri from getUriFromFile for the crop file, so
     * it always describes the most recent crop file; it stays null until the first such call.
     */
    public static Uri cropUri;

    /**
     * file extension
     */
    public static final String FILE_EXTENSION_SEPARATOR = ".";
    /**
     * sdcard root path
     */
    public final static String SDCARD = Environment.getExternalStorageDirectory().getAbsolutePath();
    /**
     * 普通相机文件夹名
     */
    private static final String CAMERA_PATH = "/demoapp/CameraImage/";
    /**
     * 录像文件路径 注意以'/'结尾
     */
    private static final String RECORD_VIDEO_PATH = "/demoapp/RecordVideo/";
    /**
     * 新存储规范适配
     */
    private static final String NEW_CAMERA_PATH = "/Pictures/demoapp";
    /**
     * The NEW_ paths are picked from API Q on by the create*File methods and appended to an
     * absolute base folder, which is why each begins with a slash.
     */
    private static final String NEW_RECORD_VIDEO_PATH = "/Movies/demoapp";
    private static final String NEW_CROP_PATH = "/Pictures/demoapp/CropImage/";
    public static final String HEIGHT_NEW_CROP_PATH = "/demoapp/CropImage/";

    /**
     * APP名称
     */
    private static final String APP_NAME = "demoapp";
    /**
     * Folder names below are joined to getBasePath with File.separator, so they carry no slashes
     * of their own.
     */
    private static final String FOLDER_NAME_IMAGE = "images";
    //追加音频目录
    private static final String FOLDER_NAME_CACHE_AUDIO = "cacheaudio";

    private static final String DOWNLOAD_DOC_PATH = "/demoapp/Document/";

    private static final String FOLDER_NAME_DOWNLOAD = "download";

    /**
     * 照相机产生的照片的后缀
     */
    private static final String CAMERA_TEMP_FILE_POSTFIX = ".JPEG";
    /**
     * 照相机产生的视频的后缀
     */
    private static final String CAMERA_MP4_FILE_POSTFIX = ".mp4";
    /**
     * 临时文件夹名
     */
    private static final String FOLDER_NAME_TEMP_IMG = ".tempimg";
    /**
     * 裁剪图片文件夹
     */
    private static final String CROP_PATH = "/demoapp/CropImage/";
    /**
     * 裁剪后的图片名
     */
    private static final String CROP_TEMP_IMG_NAME = "crop_temp";
    /**
     * Entries are lower-case without the dot; isPicture lower-cases the name before comparing, so
     * any added entry must also be lower-case to ever match.
     */
    private static final List<String> pictureExtList = new ArrayList<>();
    /**
     * Same rule for videos, matched by isVideo and used by getVideoName to pick video files from a
     * folder.
     */
    private static final List<String> videoExtList = new ArrayList<>();
    /**
     * Compared exactly with getFileExtension's result, which keeps the name's case, so only a
     * lower-case 'url' counts as a link file.
     */
    private static final String LINK_FILE_EXT = "url";

    static {
        // Runs once at class load; getPictureExtList hands out this same list, so an entry a
        // caller adds changes isPicture for the whole app.
        pictureExtList.add("jpg");
        pictureExtList.add("gif");
        pictureExtList.add("png");
        pictureExtList.add("jpeg");
        pictureExtList.add("bmp");
        pictureExtList.add("tiff");
        pictureExtList.add("heic");
        pictureExtList.add("heif");
        pictureExtList.add("webp");
        pictureExtList.add("svg");

        videoExtList.add("mov");
        videoExtList.add("mp4");
        videoExtList.add("avi");
        videoExtList.add("mkv");
        videoExtList.add("3gp");
        videoExtList.add("3g2");
        videoExtList.add("m4v");
        videoExtList.add("rm");
        videoExtList.add("rmvb");
    }



    /**
     * Returns the live list itself, not a copy.
     */
    public static List<String> getPictureExtList() {
        return pictureExtList;
    }


    private FileUtil() {
        throw new AssertionError();
    }

    /**
     * read file
     *
     * @param filePath
     * @param charsetName The name of a supported {@link java.nio.charset.Charset </code>charset<code>}
     * @return if file not exist, return null, else return content of file
     * @throws RuntimeException if an error occurs while operator BufferedReader
     */
    public static StringBuilder readFile(String filePath, String charsetName) {
        File file = new File(filePath);
        // The builder doubles as a flag for the separator: "\r\n" is put in front of a line only
        // once the builder already holds text, so lines "a" and "b" give "a\r\nb" with no trailing
        // separator, and leading empty lines add nothing.
        StringBuilder fileContent = new StringBuilder("");
        // A missing path and a directory both return null rather than throwing.
        if (!file.isFile()) {
            return null;
        }

        BufferedReader reader = null;
        try {
            // An unsupported charsetName throws UnsupportedEncodingException, a kind of
            // IOException, so it also ends up as the RuntimeException below.
            InputStreamReader is = new InputStreamReader(new FileInputStream(file), charsetName);
            reader = new BufferedReader(is);
            String line = null;
            while ((line = reader.readLine()) != null) {
                if (!fileContent.toString().equals("")) {
                    fileContent.append("\r\n");
                }
                fileContent.append(line);
            }
            return fileContent;
        } catch (IOException e) {
            // Checked failures become unchecked, so callers see a RuntimeException with the
            // original cause attached.
            throw new RuntimeException("IOException occurred. ", e);
        } finally {
            // Runs on both success and failure; reader is still null when opening the file threw,
            // and closing the reader also closes the wrapped file stream.
            IOUtils.close(reader);
        }
    }

    /**
     * write file
     *
     * @param filePath
     * @param content
     * @param append   is append, if true, write to the end of file, else clear content of file and write into it
     * @return return false if content is empty, true otherwise
     * @throws RuntimeException if an error occurs while operator FileWriter
     */
    public static boolean writeFile(String filePath, String content, boolean append) {
        // Null or empty content returns false before touching the disk, so no empty file is
        // created or truncated.
        if (TextUtils.isEmpty(content)) {
            return false;
        }

        FileWriter fileWriter = null;
        try {
            // Parent folders are made first; for a bare name without a folder part makeDirs
            // returns false, and FileWriter then resolves the name against the process's current
            // directory.
            makeDirs(filePath);
            // FileWriter writes in the platform default charset; append true writes after the
            // existing bytes, false truncates the file first.
            fileWriter = new FileWriter(filePath, append);
            fileWriter.write(content);
            return true;
        } catch (IOException e) {
            throw new RuntimeException("IOException occurred. ", e);
        } finally {
            IOUtils.close(fileWriter);
        }
    }

    /**
     * write file
     *
     * @param filePath
     * @param content
     * @return
     */
    public static boolean writeFile(String filePath, String content) {
        return writeFile(filePath, content, false);
    }

    /**
     * write file
     *
     * @param filePath
     * @param stream
     * @return
     */
    public static boolean writeFile(String filePath, InputStream stream) {
        return writeFile(filePath, stream, false);
    }

    /**
     * write file
     *
     * @param filePath
     * @param stream
     * @return
     */
    public static boolean writeFile(String filePath, InputStream stream, boolean append) {
        // A null path becomes a null File, which then fails in the File overload when
        // getAbsolutePath is called; that overload's finally block still closes the stream.
        return writeFile(filePath != null ? new File(filePath) : null, stream, append);
    }

    /**
     * write file, the file will be created if not exists
     *
     * @param file
     * @param stream
     * @return
     */
    public static boolean writeFile(File file, InputStream stream) {
        return writeFile(file, stream, false);
    }


    /**
     * 存储bitmap到本地
     *
     * @param destFile
     * @return
     */
    public static boolean writeFile(Bitmap bitmap, File destFile) {
        // The bitmap is encoded fully into memory as PNG before any file work, whatever destFile's
        // extension is, so a target named photo.jpg still receives PNG bytes.
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
        InputStream inputStream = new ByteArrayInputStream(baos.toByteArray());

        // Missing parent folders are created here; if that fails, opening the stream below throws
        // FileNotFoundException and the method returns false.
        if (!destFile.getParentFile().exists()) {
            destFile.getParentFile().mkdirs();
        }

        // Any existing file at the target is removed before the new bytes are written.
        if (destFile != null && destFile.exists()) {
            destFile.delete();
        }

        FileOutputStream outStream;
        try {
            outStream = new FileOutputStream(destFile);
            int byteread = 0; // 读取的字节数
            // 128 KB copy buffer; each read from the in-memory stream returns at most this many
            // bytes, and -1 only once all PNG bytes are consumed.
            byte[] buffer = new byte[128 * 1024];
            while ((byteread = inputStream.read(buffer)) != -1) {
                outStream.write(buffer, 0, byteread);
            }
            /* 将outStream的末尾写入 */
            outStream.flush();
            // Both streams are closed here on the success path; on an exception the stack trace is
            // printed and false is returned instead of throwing.
            outStream.close();
            inputStream.close();
            return true;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return false;

    }

    /**
     * write file, the file will be created if not exists
     *
     * @param file
     * @param stream
     * @param append 存在文件是否追加 true  追加，false 不追加
     * @return
     */
    public static boolean writeFile(File file, InputStream stream, boolean append) {
        // This overload takes ownership of the passed stream: it is closed in finally whether the
        // copy succeeds or fails, so callers must not read it afterwards.
        OutputStream o = null;
        try {
            // The absolute path is used so that a relative File still gets its parent folders
            // created.
            makeDirs(file.getAbsolutePath());
            o = new FileOutputStream(file, append);
            // 1 KB chunks; read returns the count actually filled, so a short read writes only
            // that many bytes and -1 ends the loop.
            byte data[] = new byte[1024];
            int length = -1;
            while ((length = stream.read(data)) != -1) {
                o.write(data, 0, length);
            }
            o.flush();
            return true;
        } catch (FileNotFoundException e) {
            throw new RuntimeException("FileNotFoundException occurred. ", e);
        } catch (IOException e) {
            throw new RuntimeException("IOException occurred. ", e);
        } finally {
            IOUtils.close(o);
            IOUtils.close(stream);
        }
    }

    /**
     * move file
     *
     * @param sourceFilePath
     * @param destFilePath
     */
    public static void moveFile(String sourceFilePath, String destFilePath) {
        // Both paths are required; empty ones throw at once rather than turning into Files for the
        // current directory.
        if (TextUtils.isEmpty(sourceFilePath) || TextUtils.isEmpty(destFilePath)) {
            throw new RuntimeException("Both sourceFilePath and destFilePath cannot be null.");
        }
        moveFile(new File(sourceFilePath), new File(destFilePath));
    }

    /**
     * move file
     *
     * @param srcFile
     * @param destFile
     */
    public static void moveFile(File srcFile, File destFile) {
        // A rename is tried first because it moves without copying bytes; it returns false, for
        // example, when source and target are on different storage volumes, and then the slower
        // copy path runs.
        boolean rename = srcFile.renameTo(destFile);
        if (!rename) {
            // copyFile throws on failure, so deleteFile only runs, and the source is only removed,
            // after the copy finished.
            copyFile(srcFile.getAbsolutePath(), destFile.getAbsolutePath());
            deleteFile(srcFile.getAbsolutePath());
        }
    }

    /**
     * copy file
     *
     * @param sourceFilePath
     * @param destFilePath
     * @return
     * @throws RuntimeException if an error occurs while operator FileOutputStream
     */
    public static boolean copyFile(String sourceFilePath, String destFilePath) {
        InputStream inputStream = null;
        try {
            inputStream = new FileInputStream(sourceFilePath);
        } catch (FileNotFoundException e) {
            throw new RuntimeException("FileNotFoundException occurred. ", e);
        }
        // writeFile closes inputStream when done, creates the destination's folders and overwrites
        // any existing destination because append is false.
        return writeFile(destFilePath, inputStream);
    }

    /**
     * read file to string list, a element of list is a line
     *
     * @param filePath
     * @param charsetName The name of a supported {@link java.nio.charset.Charset </code>charset<code>}
     * @return if file not exist, return null, else return content of file
     * @throws RuntimeException if an error occurs while operator BufferedReader
     */
    public static List<String> readFileToList(String filePath, String charsetName) {

        File file = new File(filePath);
        // Unlike readFile, each line is kept as its own element without separators, and empty
        // lines are kept too.
        List<String> fileContent = new ArrayList<String>();
        // Missing paths and directories give null, not an empty list, so callers can tell "no
        // file" from "empty file".
        if (!file.isFile()) {
            return null;
        }

        BufferedReader reader = null;
        try {
            InputStreamReader is = new InputStreamReader(new FileInputStream(file), charsetName);
            reader = new BufferedReader(is);
            String line = null;
            while ((line = reader.readLine()) != null) {
                fileContent.add(line);
            }
            return fileContent;
        } catch (IOException e) {
            throw new RuntimeException("IOException occurred. ", e);
        } finally {
            IOUtils.close(reader);
        }
    }

    /**
     * get string file name from path
     *
     * @param filePath
     * @return if path is null or empty, return path, else return string file name from path
     */
    public static String getFileNameWithoutExtension(String filePath) {
        if (TextUtils.isEmpty(filePath)) {
            return filePath;
        }

        // Both positions are taken from the end: comparing the last dot with the last separator
        // decides whether the dot belongs to the file name or to a folder.
        int extenPosi = filePath.lastIndexOf(FILE_EXTENSION_SEPARATOR);
        int filePosi = filePath.lastIndexOf(File.separator);
        // No folder part: "a.b.txt" gives "a.b", and "readme" stays "readme".
        if (filePosi == -1) {
            return (extenPosi == -1 ? filePath : filePath.substring(0, extenPosi));
        }
        if (extenPosi == -1) {
            return filePath.substring(filePosi + 1);
        }
        // A dot before the last separator lies in a folder name: "/x.d/file" gives "file", while
        // "/x/file.txt" gives "file" by cutting at the dot.
        return (filePosi < extenPosi ? filePath.substring(filePosi + 1, extenPosi) : filePath
                .substring(filePosi + 1));
    }

    /**
     * get file name from path, include suffix, query params removed
     *
     * @param filePath
     * @return file name from path
     */
    public static String getFileName(String filePath) {
        if (TextUtils.isEmpty(filePath)) {
            return filePath;
        }
        // The path first passes through StringUtil.removeQueryParams, and only then is the last
        // segment taken.
        filePath = StringUtil.removeQueryParams(filePath);

        int filePosi = filePath.lastIndexOf(File.separator);
        // Without a separator the whole remaining string is the name.
        return (filePosi == -1) ? filePath : filePath.substring(filePosi + 1);
    }


    /**
     * get folder name from path
     *
     * @param filePath
     * @return if filepath is null or empty, return filePath, else return fold name from filePath
     */
    public static String getFolderName(String filePath) {

        if (TextUtils.isEmpty(filePath)) {
            return filePath;
        }

        int filePosi = filePath.lastIndexOf(File.separator);
        // Returns "" both for a bare name and for "/file", where the separator sits at index 0;
        // makeDirs treats "" as nothing to create.
        return (filePosi == -1) ? "" : filePath.substring(0, filePosi);
    }

    /**
     * get suffix of file from filePath
     *
     * @param filePath 文件扩展名不带点分隔符
     * @return
     */
    public static String getFileExtension(String filePath) {
        // Every path out of this method returns "" or a substring, never null, which is why
        // callers such as isPdf call toLowerCase on the result directly.
        if (StringUtil.isBlank(filePath)) {
            return "";
        }
        int extenPosi = filePath.lastIndexOf(FILE_EXTENSION_SEPARATOR);
        int filePosi = filePath.lastIndexOf(File.separator);
        if (extenPosi == -1) {
            return "";
        }
        // "x.tar.gz" gives "gz", a trailing dot in "x." gives "", a dot only in a folder as in
        // "/a.b/c" gives "", and the case is kept, so "A.JPG" gives "JPG".
        return (filePosi >= extenPosi) ? "" : filePath.substring(extenPosi + 1);
    }

    /**
     * 获取最后一个点分隔符之后的文件后缀名（不带点）
     * @param filePath
     * @return
     */
    public static String getFileExt(String filePath) {
        if (StringUtil.isBlank(filePath)) {
            return "";
        }
        // Unlike getFileExtension, separators are not considered: "/a.b/c" gives "b/c".
        int extIndex = filePath.lastIndexOf(FILE_EXTENSION_SEPARATOR);
        if (extIndex == -1) {
            return "";
        }
        return filePath.substring(extIndex+1);
    }

    /**
     * 获取最后一个点分隔符之前的部分
     * @param filePath
     * @return
     */
    public static String getFileFrontName(String filePath) {
        if (StringUtil.isBlank(filePath)) {
            return "";
        }
        // Without a dot the result is "" rather than the whole name; "a.b.c" gives "a.b", and
        // folders stay in front, so "/x/y.txt" gives "/x/y".
        int extIndex = filePath.lastIndexOf(FILE_EXTENSION_SEPARATOR);
        if (extIndex == -1) {
            return "";
        }
        return filePath.substring(0, extIndex);
    }

    /**
     * get suffix of file from filePath
     *
     * @param filePath
     * @return
     */
    public static String getFileExtensionWithSeparator(String filePath) {
        if (StringUtil.isBlank(filePath)) {
            return "";
        }
        int extenPosi = filePath.lastIndexOf(FILE_EXTENSION_SEPARATOR);
        int filePosi = filePath.lastIndexOf(File.separator);
        if (extenPosi == -1) {
            return "";
        }
        // Same rules as getFileExtension but the dot is kept: "a.png" gives ".png", and "/a.b/c"
        // still gives "".
        return (filePosi >= extenPosi) ? "" : filePath.substring(extenPosi);
    }

    /**
     * creates the directory or files named by this abstract path name,has included in this function
     * eg: filePath = /data/XX/kq, then will make /data/XX directory
     *
     * @param filePath
     * @return
     */
    public static boolean makeDirs(String filePath) {
        // Only the folder part is created; the last segment is always taken as a file name, so
        // passing a folder path itself would create only its parent.
        String folderName = getFolderName(filePath);
        if (TextUtils.isEmpty(folderName)) {
            return false;
        }

        File folder = new File(folderName);
        // True when the folder already exists as a directory or mkdirs created it; false when, for
        // instance, a plain file occupies that path and mkdirs fails.
        return (folder.exists() && folder.isDirectory()) || folder.mkdirs();
    }

    /**
     * @param filePath
     * @return
     */
    public static boolean isFileExist(String filePath) {
        if (StringUtil.isBlank(filePath)) {
            return false;
        }
        File file = new File(filePath);
        // A directory at the path counts as not existing, since only regular files qualify.
        return (file.exists() && file.isFile());
    }

    /**
     * @param directoryPath
     * @return
     */
    public static boolean isFolderExist(String directoryPath) {
        if (StringUtil.isBlank(directoryPath)) {
            return false;
        }
        File dire = new File(directoryPath);
        return (dire.exists() && dire.isDirectory());
    }

    /**
     * delete file or directory
     * <ul>
     * <li>if path is null or empty, return true</li>
     * <li>if path not exist, return true</li>
     * <li>if path exist, delete recursion. return true</li>
     * <ul>
     *
     * @param path
     * @return
     */
    public static boolean deleteFile(String path) {
        // Blank or missing paths count as already deleted and return true.
        if (StringUtil.isBlank(path)) {
            return true;
        }

        File file = new File(path);
        if (!file.exists()) {
            return true;
        }
        if (file.isFile()) {
            return file.delete();
        }
        // Something that is neither a regular file nor a directory is left alone and reported as
        // false.
        if (!file.isDirectory()) {
            return false;
        }
        // Children go first because File.delete removes only empty directories; child results are
        // not collected, so any leftover child shows up as false from the final delete.
        for (File f : file.listFiles()) {
            if (f.isFile()) {
                f.delete();
            } else if (f.isDirectory()) {
                deleteFile(f.getAbsolutePath());
            }
        }
        return file.delete();
    }

    public static long getFileSize(String filePath) {
        if (StringUtil.isBlank(filePath)) {
            return -1;
        }
        File file = new File(filePath);
        // -1 covers a blank path, a missing file and a directory, so 0 still means an existing
        // empty file.
        return (file.exists() && file.isFile() ? file.length() : -1);
    }


    /**
     * 判断传入的文件名是否为图片文件
     *
     * @param filename 文件名
     * @return 是图片文件则返回true，否则返回false
     */
    public static boolean isPicture(String filename) {
        if (!TextUtils.isEmpty(filename)) {
            // Lower-casing with Locale.ROOT makes "PHOTO.JPG" match "jpg" independent of the
            // device locale.
            return isExtension(filename.toLowerCase(Locale.ROOT), pictureExtList);
        } else {
            return false;
        }
    }

    /**
     * 是否为图片或者视频
     *
     * @return
     */
    public static boolean isPicOrVideo(String filename) {
        return isPicture(filename) || isVideo(filename);
    }

    public static long getVideoDuration(Context context, File videoPath) {
        MediaMetadataRetriever retriever = null;
        // 0 is returned on every failure, including a file without a duration entry, because
        // parsing a null value throws and the exception is caught below.
        long duration = 0;
        try {
            retriever = new MediaMetadataRetriever();
            // Duration comes back in milliseconds; this one opens a plain file Uri, while the
            // width, height and rotation helpers go through getUriFromFile.
            retriever.setDataSource(context, Uri.fromFile(videoPath));
            duration = Long.parseLong(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)); // 调用系统的API获取视频的时长
            retriever.release();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return duration;
    }

    public static int getVideoWidth(Context context, File videoPath) {
        MediaMetadataRetriever retriever = null;
        int width = 0;
        try {
            retriever = new MediaMetadataRetriever();
            // From API N getUriFromFile yields a FileProvider content Uri; the file must lie under
            // a path that provider is set up for, or getUriForFile throws and 0 is returned.
            retriever.setDataSource(context, FileUtil.getUriFromFile(context, videoPath));
            width = Integer.parseInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH));
            retriever.release();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return width;
    }

    public static int getVideoRotation(Context context, File videoPath) {
        MediaMetadataRetriever retriever = null;
        int rotation = 0;
        try {
            retriever = new MediaMetadataRetriever();
            retriever.setDataSource(context, FileUtil.getUriFromFile(context, videoPath));
            // Rotation in degrees from the file's metadata; failures also give 0, so an unreadable
            // file looks the same as an unrotated one.
            rotation = Integer.parseInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION));
            retriever.release();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return rotation;
    }

    public static int getVideoHeight(Context context, File videoPath) {
        MediaMetadataRetriever retriever = null;
        int height = 0;
        try {
            retriever = new MediaMetadataRetriever();
            retriever.setDataSource(context, FileUtil.getUriFromFile(context, videoPath));
            // Same pattern as getVideoWidth; 0 stands for both "no height" and any failure.
            height = Integer.parseInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT));
            retriever.release();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return height;
    }

    /**
     * 判断传入的文件名是否为视频文件
     *
     * @param filename 文件名
     * @return 是视频文件则返回true，否则返回false
     */
    public static boolean isVideo(String filename) {
        if (!TextUtils.isEmpty(filename)) {
            // Lower-cases with the device's default locale before matching videoExtList.
            return isExtension(filename.toLowerCase(), videoExtList);
        } else {
            return false;
        }
    }

    public static boolean isLinkFile(String filename) {
        if (!TextUtils.isEmpty(filename)) {
            // The comparison is case-sensitive: "a.url" matches, "a.URL" does not.
            return TextUtils.equals(getFileExtension(filename), LINK_FILE_EXT);
        } else {
            return false;
        }
    }

    public static boolean isExtension(String filename, Collection<String> extensionList) {
        // Entries are compared exactly with the extracted extension, so when the list is
        // lower-case the caller must lower-case the name first, as isPicture and isVideo do.
        String extension = FileUtil.getFileExtension(filename);
        // A null or empty list means "no extension wanted": then only names without an extension,
        // such as "README", return true.
        if (extensionList == null || extensionList.isEmpty()) {
            return TextUtils.isEmpty(extension);
        }
        for (String ext : extensionList) {
            if (extension.equals(ext)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 判断传入的文件名是否为gif文件
     *
     * @param fileName 文件名
     * @return 是gif文件则返回true，否则返回false
     */
    public static boolean isGif(String fileName) {
        String gexName = FileUtil.getFileExtension(fileName);
        // Only all-lower or all-upper spellings match; "Gif" does not.
        return gexName.equals("gif") || gexName.equals("GIF");
    }


    /**
     * 判断传入的文件名是否为bmp文件
     *
     * @param fileName 文件名
     * @return 是bmp文件则返回true，否则返回false
     */
    public static boolean isBmp(String fileName) {
        String bexName = FileUtil.getFileExtension(fileName);
        // Any case matches here because the extension is lower-cased before comparing.
        return !TextUtils.isEmpty(bexName) && bexName.toLowerCase().equals("bmp");
    }

    /**######################################
     * 格式化文件大小(四舍五入)
     * xx.xx B
     * xx.xx KB
     * xx.xx MB
     * xx.xx GB
     * xx.xx TB
     * ######################################*/
    public static String getFormatSize(double dataSize) {
        // Each step divides by 1024 and stops at the first unit whose value is below 1: 1536 bytes
        // gives kb 1.5 and "1.50KB", and 500 bytes gives "500.0B" because the raw double is
        // concatenated unrounded.
        double kb = dataSize / 1024;
        // 不足1KB的为单位B
        if (kb < 1) {
            return dataSize + "B";
        }
        double m = kb / 1024;
        // 不足1MB的为单位KB
        if (m < 1) {
            // Double.toString first makes BigDecimal start from the short decimal form rather than
            // the exact binary value, then HALF_UP rounds to two places: a kb value of 1.005
            // becomes "1.01KB".
            return new BigDecimal(Double.toString(kb)).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString()
                    + "KB";
        }
        double gb = m / 1024;
        // 不足1GB的为单位MB
        if (gb < 1) {
            return new BigDecimal(Double.toString(m)).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString()
                    + "MB";
        }
        double tb = gb / 1024;
        // 不足1TB的为单位GB
        if (tb < 1) {
            return new BigDecimal(Double.toString(gb)).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString()
                    + "GB";
        }
        // 超过1TB的为单位TB
        return new BigDecimal(tb).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "TB";

    }

    /**
     * 根据文件名类型获取对应的图片
     *
     * @param fileName 文件名
     * @return 返回相应的图片资源
     */
    public static int getFileTypeImgRes(String fileName) {
        // Every branch, the default included, assigns a drawable, so 0 is never returned.
        int resid = 0;
        // The extension is lower-cased, so "Report.DOCX" maps like "docx"; a name without an
        // extension gives "" and falls to the default icon.
        fileName = FileUtil.getFileExtension(fileName).toLowerCase();

        switch (fileName) {

            case "ppt":
            case "pptx":
                resid = R.drawable.ic_file_ppt;
                break;
            case "doc":
            case "docx":
                resid = R.drawable.ic_file_word;
                break;
            // Only these image extensions get the picture icon; "svg", "heic" and "heif" are in
            // pictureExtList but fall to the default here.
            case "png":
            case "gif":
            case "bmp":
            case "jpg":
            case "tiff":
            case "jpeg":
            case "webp":
                resid = R.drawable.ic_file_pic;
                break;
            case "zip":
                resid = R.drawable.ic_file_zip;
                break;
            case "rar":
                resid = R.drawable.ic_file_rar;
                break;
            case "pdf":
                resid = R.drawable.ic_file_pdf;
                break;
            case "3gp":
            case "avi":
            case "mp4":
            case "flv":
            case "mkv":
            case "wmv":
            case "mov":
            case "swf":
            case "m4v":
            case "rm":
            case "rmvb":
            case "3g2":
            case "mpg":
            case "f4vw":
                resid = R.drawable.ic_file_avi;
                break;
            case "mp3":
            case "wav":
            case "aac":
            case "ape":
            case "flac":
            case "ogg":
            case "m4a":
            case "xmf":
            case "mid":
            case "opus":
            case "mmf":
            case "ogg vorbis":
            case "alac":
            case "wavpack":
            case "au":
            case "aif":
                resid = R.drawable.ic_file_music;
                break;
            case "xlsx":
            case "xls":
                resid = R.drawable.ic_file_exls;
                break;
            case "html":
            case "htm":
            case "shtml":
            case "xhtml":
                resid = R.drawable.ic_file_html;
                break;
            case "apk":
                resid = R.drawable.ic_file_apk;
                break;
            case "vsd":
                resid = R.drawable.ic_file_vsd;
                break;
            case "ai":
                resid = R.drawable.ic_file_ai;
                break;
            case "7z":
                resid = R.drawable.ic_file_7z;
                break;
            case "url":
                resid = R.drawable.ic_file_link;
                break;
            case "mmap": // 导图Mmap
                resid = R.drawable.ic_file_mmap;
                break;
            case "xmind": // 导图XMind
                resid = R.drawable.ic_file_xmind;
                break;
            case "json":
            case "con-fig":
            case "asp":
            case "aspx":
            case "cmd":
            case "cs":
            case "css":
            case "csx":
            case "java":
            case "jsp":
            case "md":
            case "php":
            case "pod":
            case "sql":
                resid = R.drawable.ic_file_json;
                break;
            case "chm":
                resid = R.drawable.ic_file_txt;
                break;
            // Anything not listed above, including an empty extension, gets the unknown-type icon.
            default:
                resid = R.drawable.ic_file_dontknow;
                break;
        }
        return resid;
    }

    /**
     * 检查是否存在SDCard
     *
     * @return
     */
    public static boolean isExternalStorageAvailable() {
        String state = Environment.getExternalStorageState();
        // Only MEDIA_MOUNTED counts; storage mounted read-only reports a different state and gives
        // false.
        if (state.equals(Environment.MEDIA_MOUNTED)) {
            return true;
        }
        return false;
    }

    /**
     * 获取基础路径 /storage/emulated/0/AppName 如果不存在，创建目录
     *
     * @return
     * @throws IOException
     */
    public static String getBasePath(Context context) throws IOException {
        String basePath;
        // From API Q on, with scoped storage, the app-specific external directory is used.
        // Otherwise the folder is created under the shared storage root.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && !Environment.isExternalStorageLegacy()) {
            // An empty type gives the root of the app's own external files folder rather than a
            // typed subfolder.
            basePath = context.getExternalFilesDir("").getPath();
        } else {
            // Legacy layout: a folder named APP_NAME directly under the shared storage root, whose
            // path was captured in SDCARD at class load.
            basePath = SDCARD + File.separator + APP_NAME;
        }
        File destDir = new File(basePath);
        // isDirectory is checked first so an existing folder costs no mkdirs; if a plain file sits
        // at the path, mkdirs fails and IOException is thrown.
        if (destDir.isDirectory())
            return basePath;
        if (destDir.mkdirs())
            return basePath;
        else
            throw new IOException("folder create fail");
    }

    /**
     * 获取基础路径 /storage/emulated/0/AppName/cacheaudio 如果不存在，创建目录
     *
     * @return
     * @throws IOException
     */
    public static String getAudioPath(Context context) throws IOException {
        // Chains on getBasePath, so both levels are created as needed and a failure at either
        // level throws IOException.
        String imgPath = getBasePath(context) + File.separator + FOLDER_NAME_CACHE_AUDIO;
        File destDir = new File(imgPath);
        if (destDir.isDirectory())
            return imgPath;
        if (destDir.mkdirs())
            return imgPath;
        else
            throw new IOException("folder create fail");
    }

    /**
     * 获取基础路径 /storage/emulated/0/AppName/images 如果不存在，创建目录
     *
     * @return
     * @throws IOException
     */
    public static String getImagePath(Context context) throws IOException {
        // Same pattern as getAudioPath, with the images subfolder below the base folder.
        String imgPath = getBasePath(context) + File.separator + FOLDER_NAME_IMAGE;
        File destDir = new File(imgPath);
        if (destDir.isDirectory())
            return imgPath;
        if (destDir.mkdirs())
            return imgPath;
        else
            throw new IOException("folder create fail");
    }

    public static String getSystemDownload(Context context) throws IOException {
        String downLoadPath;
        // Under scoped storage the app's own Downloads folder is used, falling back to the
        // internal cache folder when external files are unavailable; otherwise the shared public
        // Downloads folder.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && !Environment.isExternalStorageLegacy()) {
            if (context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) != null) {
                downLoadPath = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath();
            } else {
                downLoadPath = context.getCacheDir().getAbsolutePath();
            }
        } else {
            downLoadPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath();
        }
        File downLoadDir = new File(downLoadPath);
        if (downLoadDir.isDirectory())
            return downLoadPath;
        if (downLoadDir.mkdirs())
            return downLoadPath;
        else
            throw new IOException("folder create fail");
    }

    /**
     * 生成目录下唯一的文件名
     *
     * @param directoryPath 路径
     * @param fileName      文件名
     * @return
     */
    public static String generateUniqueFileName(String directoryPath, String fileName) {
        File destDir = new File(directoryPath);
        String name = getFileNameWithoutExtension(fileName);
        String suffix = getFileExtension(fileName);
        String[] fileNames = destDir.list();
        // A missing or unreadable directory lists as null, and the name is returned unchanged
        // since nothing in it can clash.
        if (fileNames == null) return fileName;
        List<String> nameList = Arrays.asList(fileNames);
        int i = 1;
        // Tries "name(1).ext", "name(2).ext" and so on until free: with "a.txt" and "a(1).txt"
        // present, "a(2).txt" is returned; each try is built from the original base name, so
        // suffixes never stack.
        while (nameList.contains(fileName)) {
            fileName = name + "(" + i + ")." + suffix;
            i++;
        }
        return fileName;
    }

    /**
     * @param context
     * @return
     * @throws IOException
     */
    public static String getTempImgPath(Context context) throws IOException {
        // Same create-on-demand pattern as the other folder getters, for a dot-prefixed folder
        // below the base folder.
        String basePath = getBasePath(context) + File.separator + FOLDER_NAME_TEMP_IMG;
        File tempImgDirFile = new File(basePath);
        if (tempImgDirFile.isDirectory())
            return basePath;
        if (tempImgDirFile.mkdirs())
            return basePath;
        else
            throw new IOException("folder create fail");
    }

    /**
     * 创建一个图片文件,用于保存拍照后的照片
     *
     * @param context
     * @return 图片文件
     */
    public static File createCameraFile(Context context) {
        // A null name makes createMediaFile build a timestamped "app_" name with the ".JPEG"
        // suffix; from API Q the NEW_CAMERA_PATH folder is used.
        return createMediaFile(context, Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q ? NEW_CAMERA_PATH : CAMERA_PATH, null);
    }

    /**
     * 创建一个MP4文件,用于保存视频
     *
     * @param context
     * @return 视频文件
     */
    public static File createMp4File(Context context) {
        // Milliseconds are part of the stamp so two recordings started within the same second get
        // different names; the fixed locale keeps the digits the same on every device.
        SimpleDateFormat timeStampFormat = new SimpleDateFormat(
                "yyyyMMdd_HHmmssSSS", Locale.CHINA);
        String filename = timeStampFormat.format(new Date());
        return createMp4File(context, Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q ? NEW_RECORD_VIDEO_PATH : RECORD_VIDEO_PATH, filename);
    }

    public static File createCropFile(Context context) {
        // The fixed name means each call returns the same "crop_temp.JPEG" file in the pictures
        // folder, and each call also refreshes cropUri.
        return createCropFile(context, (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S || Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) ? CROP_PATH : NEW_CROP_PATH, CROP_TEMP_IMG_NAME);
    }

    public static File createCropCurrentDateFile(Context context) {
        // Epoch milliseconds as the name give a new file per call, unlike createCropFile's fixed
        // name.
        return createMediaFile(context, Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q ? NEW_CROP_PATH : CROP_PATH, String.valueOf(new Date().getTime()));
    }

    /***
     *
     * @param context
     * @param path
     * @param name
     * @return
     */
    private static File createMediaFile(Context context, String path, String name) {
        File baseFile;
        // Scoped storage uses the app's Pictures folder; legacy mode uses the shared storage root
        // when mounted, else the internal cache folder.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && !Environment.isExternalStorageLegacy()) {
            baseFile = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        } else {
            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                baseFile = Environment.getExternalStorageDirectory();
            } else {
                baseFile = context.getCacheDir();
            }
        }
        // getExternalFilesDir returns null when external storage is unavailable, so the internal
        // cache folder is the last fallback.
        if (baseFile == null) {
            baseFile = context.getCacheDir();
        }
        // path begins with a slash, so plain concatenation to the absolute base path forms the
        // target folder.
        File PICTURES_DIR = new File(baseFile.getAbsolutePath() + path);
        if (!PICTURES_DIR.exists()) {
            // Only the folder is created here; the returned File object has no file behind it yet.
            PICTURES_DIR.mkdirs();
        }
        if (TextUtils.isEmpty(name)) {
            SimpleDateFormat timeStampFormat = new SimpleDateFormat(
                    "yyyyMMdd_HHmmss", Locale.CHINA);
            String filename = timeStampFormat.format(new Date());
            name = "app_" + filename;
        }
        // Every file from this method carries the ".JPEG" suffix, also when a name is passed in.
        return new File(PICTURES_DIR, name + CAMERA_TEMP_FILE_POSTFIX);
    }

    // path is not used: the crop file is always placed in the app's pictures directory
    private static File createCropFile(Context context, String path, String name) {
        File baseFile;
        SimpleDateFormat timeStampFormat = new SimpleDateFormat(
                "yyyyMMdd_HHmmss", Locale.CHINA);
        String filename = timeStampFormat.format(new Date());
        if (name == null || name.isEmpty()) {
            name = "app_" + filename;
        }

        // Always the app's external Pictures folder, whatever the API level or legacy flag, with
        // the internal cache folder as fallback when it is null.
        baseFile = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (baseFile == null) {
            baseFile = context.getCacheDir();
        }
        if (!baseFile.exists()) {
            baseFile.mkdirs();
        }
        File cropFile = new File(baseFile, name + CAMERA_TEMP_FILE_POSTFIX);
        // From API N this is a FileProvider Uri, which needs the crop file to lie within the
        // provider's configured paths, or getUriForFile throws before the file is returned.
        cropUri = getUriFromFile(context, cropFile);
        return cropFile;
    }

    private static File createMp4File(Context context, String path, String name) {
        File baseFile;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && !Environment.isExternalStorageLegacy()) {
            // Same base-folder choice as createMediaFile, including the Pictures folder under
            // scoped storage; the file differs only in its ".mp4" suffix.
            baseFile = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        } else {
            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                baseFile = Environment.getExternalStorageDirectory();
            } else {
                baseFile = context.getCacheDir();
            }
        }
        if (baseFile == null) {
            baseFile = context.getCacheDir();
        }
        File PICTURES_DIR = new File(baseFile.getAbsolutePath() + path);
        if (!PICTURES_DIR.exists()) {
            PICTURES_DIR.mkdirs();
        }
        if (TextUtils.isEmpty(name)) {
            SimpleDateFormat timeStampFormat = new SimpleDateFormat(
                    "yyyyMMdd_HHmmss", Locale.CHINA);
            String filename = timeStampFormat.format(new Date());
            name = "app_" + filename;
        }
        return new File(PICTURES_DIR, name + CAMERA_MP4_FILE_POSTFIX);
    }

    /***
     *
     * @param context
     * @param path
     * @param name
     * @return
     */
    private static File createCacheMediaFile(Context context, String path, String name) {
        File baseFile;
        // Only the external cache folder is used; unlike createMediaFile, the folder is derived
        // from the file's parent and created there, but the file itself is not.
        baseFile = context.getExternalCacheDir();
        String filePath = baseFile.getAbsolutePath() + path;
        if (TextUtils.isEmpty(name)) {
            SimpleDateFormat timeStampFormat = new SimpleDateFormat(
                    "yyyyMMdd_HHmmss", Locale.CHINA);
            String filename = timeStampFormat.format(new Date());
            name = "app_" + filename;
        }
        File tempFile = new File(filePath, name + CAMERA_TEMP_FILE_POSTFIX);
        if (!tempFile.getParentFile().exists()) {
            tempFile.getParentFile().mkdirs();
        }
        return tempFile;
    }

    /**
     * 下载下来的download文件路径 /storage/emulated/0/AppName/download 如果不存在,创建目录
     *
     * @param context
     * @return
     * @throws IOException
     */
    public static String getDownloadDir(Context context) throws IOException {
        String downloadPath = getBasePath(context) + File.separator + FOLDER_NAME_DOWNLOAD;
        File downLoadFileDir = new File(downloadPath);
        // The path is returned when anything already exists there or mkdirs creates it; otherwise
        // IOException.
        if (downLoadFileDir.exists() || downLoadFileDir.mkdirs()) {
            return downloadPath;
        } else
            throw new IOException("folder create fail");
    }

    public static String getCameraPath() {
        // Ends with a slash so a file name can be appended directly.
        return Environment.getExternalStorageDirectory().toString() + "/DCIM/";
    }

    /**
     * 生成下载文件的本地保存路径
     *
     * @param fileName
     * @return
     * @throws IOException
     */
    public static String generateDownloadFilePath(String fileName, boolean needUnique, Context context) throws IOException {
        String filePath = fileName;
        if (needUnique) {  //判断本地文件是否存在
            // replaceStar strips characters before uniqueness is checked, so the checked name is
            // the one saved. When needUnique is false, the name is used as given.
            filePath = replaceStar(fileName);
            filePath = generateUniqueFileName(getDownloadDir(context), filePath);
        }
        // getDownloadDir is called again here; the folder already exists by then, so it returns
        // the same path without creating anything.
        return getDownloadDir(context) + File.separator + filePath;
    }

    public static String getCacheDir(Context context) throws FileNotFoundException {
        File baseDir;
        // External cache when storage is mounted, else internal cache; getExternalCacheDir can
        // still return null, which ends in FileNotFoundException below.
        if (isExternalStorageAvailable()) {
            baseDir = context.getExternalCacheDir();
        } else {
            baseDir = context.getCacheDir();
        }
        // A null folder or one that can be neither found nor created throws, so a returned path
        // always names an existing directory.
        if (baseDir == null || (!baseDir.isDirectory() && !baseDir.mkdirs())) {
            throw new FileNotFoundException();
        }
        return baseDir.getAbsolutePath();
    }

    /**
     * @param uri
     * @param context
     * @return
     */
    public static File getFileFromUri(Uri uri, Context context) {
        if (uri == null) {
            return null;
        }
        // content: URIs go through the provider query, possibly copying into the cache folder;
        // file: URIs map straight to their path; any other scheme gives null.
        switch (uri.getScheme()) {
            case ContentResolver.SCHEME_CONTENT:
                return getFileFromContentUri(uri, context);
            case ContentResolver.SCHEME_FILE:
                return new File(uri.getPath());
            default:
                return null;
        }
    }

    /**
     * 获取相机目录和截图目录中最新修改的一张图片
     *
     * @param context 上下文
     * @return 修改时间和图片路径，没有则返回null
     */
    public static Pair<Long, String> getLatestPhoto(Context context) {
        String camerPath = Environment.getExternalStorageDirectory()
                .toString() + "/DCIM/Camera";
        String shotsPath = FileUtil.getScreenshotsPath();
        // Both queries select rows whose bucket_id equals the decimal hash that getBucketId
        // computes from the lower-cased folder path.
        String cameraBucketId = getBucketId(camerPath);
        String shotsBucketId = getBucketId(shotsPath);
        String[] project = new String[]{MediaStore.Images.Media.DATA,
                MediaStore.Images.Media.DATE_MODIFIED};
        String selection = "bucket_id = ?";
        String[] camerSelectionArgs = new String[]{cameraBucketId};
        String[] shotsSelectionArgs = new String[]{shotsBucketId};

        // Sorted by DATE_MODIFIED descending, so the first row is the newest image in that folder;
        // DATE_MODIFIED is in seconds.
        Cursor cameraCursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, project, selection, camerSelectionArgs, MediaStore.Images.Media.DATE_MODIFIED + " DESC");
        String photofilepath = null;
        long time = 0;
        Pair<Long, String> cameraPair = null;
        if (cameraCursor.moveToFirst()) {
            time = cameraCursor.getLong(cameraCursor.getColumnIndex(MediaStore.Images.Media.DATE_MODIFIED));
            photofilepath = cameraCursor.getString(cameraCursor.getColumnIndex(MediaStore.Images.Media.DATA));
            cameraPair = new Pair<>(time, photofilepath);
        }

        if (!cameraCursor.isClosed()) cameraCursor.close();

        Cursor shotsCursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, project, selection, shotsSelectionArgs, MediaStore.Images.Media.DATE_MODIFIED + " DESC");
        Pair<Long, String> shotsPair = null;
        if (shotsCursor.moveToFirst()) {
            time = shotsCursor.getLong(shotsCursor.getColumnIndex(MediaStore.Images.Media.DATE_MODIFIED));
            photofilepath = shotsCursor.getString(shotsCursor.getColumnIndex(MediaStore.Images.Media.DATA));
            shotsPair = new Pair<>(time, photofilepath);
        }

        if (!shotsCursor.isClosed()) shotsCursor.close();

        // The camera image wins only when strictly newer, so on equal times the screenshot is
        // returned.
        if (null != cameraPair && null != shotsPair) {
            if (cameraPair.first > shotsPair.first) {
                return cameraPair;
            } else {
                return shotsPair;
            }
        } else if (null != cameraPair && null == shotsPair) {
            return cameraPair;
        } else if (null == cameraPair && null != shotsPair) {
            return shotsPair;
        } else {
            // null when neither folder has an indexed image.
            return null;
        }
    }

    private static String getBucketId(String path) {
        // String.hashCode of the lower-cased path turned into decimal text, so a negative hash
        // keeps its minus sign, e.g. "-123".
        return String.valueOf(path.toLowerCase().hashCode());
    }

    public static String getScreenshotsPath() {
        String dcimPath = Environment.getExternalStorageDirectory()
                .toString() + "/DCIM/Screenshots";
        File dcimPathFile = new File(dcimPath);
        // DCIM/Screenshots is preferred when that folder exists; otherwise Pictures/Screenshots is
        // returned without checking that it exists.
        if (!dcimPathFile.exists()) {
            return Environment.getExternalStorageDirectory()
                    .toString() + "/Pictures/Screenshots";
        } else {
            return dcimPath;
        }
    }

    /**
     * @param uri
     * @param context
     * @return
     */
    private static File getFileFromContentUri(Uri uri, Context context) {
        File file = null;
        if (uri == null) {
            return file;
        }
        // The current time in milliseconds becomes the display name when the provider supplies
        // none.
        long cTime = new Date().getTime();

        String filePath = "";
        String displayName = "" + cTime;
        String[] filePathColumn = {MediaStore.Files.FileColumns.DATA, MediaStore.Files.FileColumns.DISPLAY_NAME};
        Cursor cursor = context.getContentResolver().query(uri, filePathColumn, null, null, null);
        if (cursor != null) {
            // Only the first row is read; each column read is wrapped on its own so a missing DATA
            // column still lets DISPLAY_NAME be read, and an empty cursor simply keeps both
            // defaults.
            cursor.moveToFirst();
            try {
                int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
                filePath = cursor.getString(columnIndex);
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                int columnIndex = cursor.getColumnIndex(filePathColumn[1]);
                displayName = cursor.getString(columnIndex);
            } catch (Exception e) {
                e.printStackTrace();
            }
            cursor.close();
            if (!TextUtils.isEmpty(filePath)) {
                file = new File(filePath);
            }
            try {
                // The DATA path is used only when it names an existing, non-empty file; otherwise
                // the content is streamed into the cache folder under the display name.
                if (file == null || !file.exists() || file.length() <= 0 || TextUtils.isEmpty(filePath)) {
                    filePath = getPathFromInputStreamUri(context, uri, displayName);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // When the copy yields null, file keeps the earlier File from the DATA column, or
            // stays null when there was none.
            if (!TextUtils.isEmpty(filePath)) {
                file = new File(filePath);
            }
        }


        // null when the query itself returned no cursor.
        return file;
    }

    /**
     * 用流拷贝文件一份到自己APP私有目录下
     *
     * @param context
     * @param uriOrigin
     * @param fileName
     * @return
     */
    public static String getPathFromInputStreamUri(Context context, Uri uriOrigin, String fileName) {
        InputStream is = null;
        String filePath = null;
        // A Uri without an authority is skipped and gives null.
        if (uriOrigin.getAuthority() != null) {
            try {
                is = context.getContentResolver().openInputStream(uriOrigin); // 此处uri是content类型的
                // The display name becomes the cache file's name, so a later copy with the same
                // name replaces this one.
                File file = createTemporalFileFrom(context, is, fileName);
                filePath = file.getPath();

            } catch (Exception e) {
                // Failures are logged and reported as a null path; nothing is thrown to the
                // caller.
                L.e(e);
            } finally {
                try {
                    if (is != null) {
                        is.close();
                    }
                } catch (Exception e) {
                    L.e(e);
                }
            }
        }
        return filePath;
    }

    private static File createTemporalFileFrom(Context context, InputStream inputStream, String fileName) throws IOException {
        File targetFile = null;
        // openInputStream may return null, in which case no file is made and null is returned.
        if (inputStream != null) {
            int read;
            byte[] buffer = new byte[8 * 1024];

            String cacheDir = getCacheDir(context);
            // Only the last segment of fileName is used: "x/y/report.pdf" becomes report.pdf
            // directly in the cache folder.
            targetFile = new File(cacheDir, new File(fileName).getName());
            File canonicalParent = targetFile.getCanonicalFile().getParentFile();
            // The canonical parent must equal the canonical cache folder; a name such as ".."
            // resolves outside it, so IOException is thrown and no file is written.
            if (canonicalParent == null || !canonicalParent.equals(new File(cacheDir).getCanonicalFile())) {
                throw new IOException("invalid file name: " + fileName);
            }
            // An older file with the same name is deleted so the copy starts from an empty file.
            if (targetFile.exists()) {
                targetFile.delete();
            }
            OutputStream outputStream = new FileOutputStream(targetFile);
            // The caller keeps ownership of inputStream and closes it; only the output stream is
            // closed here.
            while ((read = inputStream.read(buffer)) != -1) {
                outputStream.write(buffer, 0, read);
            }

            outputStream.flush();
            try {
                outputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        return targetFile;
    }

    /**
     * 根据File获取Uri
     *
     * @param context
     * @param destFile
     * @return
     */
    public static Uri getUriFromFile(Context context, File destFile) {
        // From API N a content Uri with the authority "<application id>.fileprovider" is returned,
        // which must match a FileProvider declared in the manifest; below N a plain file Uri.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? FileProvider.getUriForFile(context, BuildConfigHelper.APPLICATION_ID + ".fileprovider", destFile) : Uri.fromFile(destFile);
    }

    /**
     * 获取七牛文件路径,不带文件名
     *
     * @param qiniuKey 七牛key
     * @return 获取七牛文件路径
     */
    public static String getQiNiuKeyNoFileName(String qiniuKey) {
        // Keeps every segment but the last, each followed by "/": "a/b/c.png" gives "a/b/", and
        // "c.png" gives "".
        StringBuilder qiniuKeyNoFileName = new StringBuilder();
        String[] mQiNiuKeys = qiniuKey.split("/");
        for (int j = 0; j < mQiNiuKeys.length - 1; j++) {
            qiniuKeyNoFileName.append(mQiNiuKeys[j]).append("/");
        }
        return qiniuKeyNoFileName.toString();
    }

    /**
     * 是否为网络文件
     *
     * @param filePath
     * @return
     */
    public static boolean isNetFile(String filePath) {
        return !TextUtils.isEmpty(filePath) && (filePath.toLowerCase().startsWith("http") || filePath.toLowerCase().startsWith("https"));
    }

    /**
     * 是否为heif或heic格式图片
     *
     * @param filePath
     * @return
     */
    public static boolean isHEIFImage(String filePath) {
        // Decided by the name's suffix alone, in any case, rather than by getFileExtension.
        return filePath.toLowerCase(Locale.ROOT).endsWith(".heic") || filePath.toLowerCase(Locale.ROOT).endsWith(".heif");
    }

    /**
     * 获取assets下面本地json文件
     *
     * @param context
     * @param fileName
     * @return
     */
    public static String getJsonFromAsset(Context context, String fileName) {
        StringBuilder stringBuilder = new StringBuilder();
        AssetManager assets = context.getAssets();
        BufferedReader bf = null;
        try {
            // InputStreamReader without a charset uses the platform default, which on Android is
            // UTF-8.
            bf = new BufferedReader(new InputStreamReader(
                    assets.open(fileName)));
            String line;
            while ((line = bf.readLine()) != null) {
                // Lines are joined with no separator, so the result is one line; JSON needs no
                // newlines between tokens.
                stringBuilder.append(line);
            }
        } catch (IOException e) {
            e.printStackTrace();
            // On any read error the partial text is discarded and "" is returned.
            stringBuilder.delete(0, stringBuilder.length());
        }
        return stringBuilder.toString().trim();
    }

    public static String getUrlFileName(String filePath){
        if (TextUtils.isEmpty(filePath)) {
            return filePath;
        }

        int extenPosi = filePath.lastIndexOf(FILE_EXTENSION_SEPARATOR);
        int filePosi = filePath.lastIndexOf("/");
        if (filePosi == -1) {
            return (extenPosi == -1 ? filePath : filePath.substring(0, extenPosi));
        }
        if (extenPosi == -1) {
            return filePath.substring(filePosi + 1);
        }
        return (filePosi < extenPosi ? filePath.substring(filePosi + 1, extenPosi) : filePath
                .substring(filePosi + 1));
    }

    /**
     * 是否为pdf文件
     * @param fileName
     * @return
     */
    public static boolean isPdf(String fileName) {
        // getFileExtension never returns null, so this case-insensitive test can call toLowerCase
        // directly.
        return FileUtil.getFileExtension(fileName).toLowerCase().equals("pdf");
    }

    /**
     * 是否为md文件
     * @param fileName
     * @return
     */
    public static boolean isMdFile(String fileName) {
        return FileUtil.getFileExtension(fileName).toLowerCase().equals("md");
    }

    public static boolean isHtmlFile(String fileName) {
        // Case-insensitive; these are the same four extensions that getFileTypeImgRes maps to the
        // HTML icon.
        String fileExtension = FileUtil.getFileExtension(fileName).toLowerCase();
        return "html".equals(fileExtension)
                || "htm".equals(fileExtension)
                || "shtml".equals(fileExtension)
                || "xhtml".equals(fileExtension);
    }

    public static boolean isTxtFile(String fileName) {
        return "txt".equals(FileUtil.getFileExtension(fileName).toLowerCase());
    }

    public static String getSecurePreviewDir(Context context) throws FileNotFoundException {
        // The no-backup files folder is excluded from automatic backups; the cache folder is the
        // fallback when it is null.
        File baseDir = context.getNoBackupFilesDir();
        if (baseDir == null) {
            baseDir = context.getCacheDir();
        }
        File securePreviewDir = new File(baseDir, "secure_preview");
        // Returned only when the folder exists or was just made, otherwise FileNotFoundException.
        if (securePreviewDir.isDirectory() || securePreviewDir.mkdirs()) {
            return securePreviewDir.getAbsolutePath();
        }
        throw new FileNotFoundException();
    }

    public static File getSecurePreviewCacheFile(Context context, String sourceUrl, String fileName) throws FileNotFoundException {
        return getSecurePreviewCacheFile(context, sourceUrl, fileName, null);
    }

    public static File getSecurePreviewCacheFile(Context context, String sourceUrl, String fileName, String fileId) throws FileNotFoundException {
        String previewDir = getSecurePreviewDir(context);
        // The extension comes from fileName alone, "bin" when it has none, so one key seen with
        // different file names maps to different files.
        String extension = getFileExtension(fileName);
        if (TextUtils.isEmpty(extension)) {
            extension = "bin";
        }
        // Key priority: "id:" plus fileId when given, else sourceUrl after
        // StringUtil.removeQueryParams, else fileName.
        String cacheKey = !TextUtils.isEmpty(fileId)
                ? "id:" + fileId
                : (!TextUtils.isEmpty(StringUtil.removeQueryParams(sourceUrl)) ? StringUtil.removeQueryParams(sourceUrl) : fileName);
        byte[] digest = TextUtils.isEmpty(cacheKey) ? null : MD5Util.md5(cacheKey);
        String fileHash;
        // Falls back to the key's String.hashCode in hex when no digest is available.
        if (digest == null || digest.length == 0) {
            fileHash = Integer.toHexString(cacheKey != null ? cacheKey.hashCode() : 0);
        } else {
            // BigInteger(1, digest) reads the digest as unsigned, and toString(16) drops leading
            // zeros, so the hex is left-padded to 32 characters with spaces that then become "0".
            fileHash = String.format("%32s", new BigInteger(1, digest).toString(16)).replace(' ', '0');
        }
        return new File(previewDir, fileHash + "." + extension);
    }

    public static File getSecurePreviewCacheCompleteMarker(File cacheFile) {
        if (cacheFile == null) {
            return null;
        }
        // The marker sits beside the cache file with ".ok" appended to its full name, e.g.
        // "abc.pdf.ok".
        return new File(cacheFile.getAbsolutePath() + ".ok");
    }

    public static void markSecurePreviewCacheComplete(File cacheFile) {
        File marker = getSecurePreviewCacheCompleteMarker(cacheFile);
        if (marker == null) {
            return;
        }
        try {
            if (!marker.exists()) {
                // An existing marker is left as is; an IOException is only logged, so a failed
                // mark just means later checks fall back to the size test.
                marker.createNewFile();
            }
        } catch (IOException e) {
            L.e("标记安全预览缓存完成失败", e);
        }
    }

    public static void clearSecurePreviewCacheCompleteMarker(File cacheFile) {
        File marker = getSecurePreviewCacheCompleteMarker(cacheFile);
        if (marker != null && marker.exists()) {
            // Removes the marker so the file is judged by size again until it is marked once more.
            marker.delete();
        }
    }

    public static boolean isUsableSecurePreviewCache(File cacheFile, long expectedSize) {
        // A missing, non-regular or empty file is never usable, marker or not.
        if (cacheFile == null || !cacheFile.isFile() || cacheFile.length() <= 0) {
            return false;
        }
        File marker = getSecurePreviewCacheCompleteMarker(cacheFile);
        // A marker counts as proof of completeness regardless of the file's size.
        if (marker != null && marker.isFile()) {
            return true;
        }
        // Without a marker and without a known size the file is not reused.
        if (expectedSize <= 0) {
            return false;
        }
        long actualSize = cacheFile.length();
        // Otherwise it is accepted at 95% of expectedSize or within 4096 bytes: expected 1000000
        // accepts 950000 and up, expected 50000 accepts 45904 and up, since the 4096 slack is the
        // lower bound there.
        return actualSize >= expectedSize * 95 / 100
                || Math.abs(actualSize - expectedSize) <= 4096;
    }

    public static String readUtf8Content(File file) throws IOException {
        // -1 means no byte limit.
        return readUtf8Content(file, -1);
    }

    public static String readUtf8Content(File file, int maxBytes) throws IOException {
        // With a limit the read can stop in the middle of a character; detectTextCharset allows
        // for such a cut tail.
        byte[] content = readFileBytes(file, maxBytes);
        if (content == null || content.length == 0) {
            return "";
        }
        // The charset is detected rather than fixed to UTF-8, so UTF-16 or GBK text also decodes;
        // NUL characters are then removed from the result.
        return decodeTextBytes(content).replace("\0", "");
    }

    public static Charset detectTextCharset(File file) throws IOException {
        // Only the first 8 KB are examined, so the choice rests on the start of the file.
        return detectTextCharset(readFileBytes(file, 8 * 1024));
    }

    public static Charset detectTextCharset(byte[] bytes) {
        Charset utf8 = Charset.forName("UTF-8");
        // Order matters: the marker bytes first, then UTF-8 validation, then GBK; pure ASCII is
        // valid UTF-8, so it is never reported as GBK.
        if (bytes == null || bytes.length == 0) {
            return utf8;
        }
        if (bytes.length >= 3
                && (bytes[0] & 0xFF) == 0xEF
                && (bytes[1] & 0xFF) == 0xBB
                && (bytes[2] & 0xFF) == 0xBF) {
            return utf8;
        }
        if (bytes.length >= 2
                && (bytes[0] & 0xFF) == 0xFF
                && (bytes[1] & 0xFF) == 0xFE) {
            return Charset.forName("UTF-16LE");
        }
        if (bytes.length >= 2
                && (bytes[0] & 0xFF) == 0xFE
                && (bytes[1] & 0xFF) == 0xFF) {
            return Charset.forName("UTF-16BE");
        }
        // The truncation variant also accepts data cut inside a multibyte character, as an 8 KB
        // sample can be.
        if (isValidUtf8(bytes) || isValidUtf8IgnoringTruncation(bytes)) {
            return utf8;
        }
        try {
            // GBK is looked up by name; if the runtime doesn't offer it, UTF-8 is returned
            // instead.
            return Charset.forName("GBK");
        } catch (Exception ignored) {
            return utf8;
        }
    }

    public static String decodeTextBytes(byte[] bytes) {
        if (bytes == null || bytes.length == 0) {
            return "";
        }
        // The marker bytes are tested again because the returned charset alone doesn't tell
        // whether a marker was present; skipping them keeps them out of the decoded text.
        Charset charset = detectTextCharset(bytes);
        int offset = 0;
        if (bytes.length >= 3
                && (bytes[0] & 0xFF) == 0xEF
                && (bytes[1] & 0xFF) == 0xBB
                && (bytes[2] & 0xFF) == 0xBF
                && "UTF-8".equals(charset.name())) {
            offset = 3;
        } else if (bytes.length >= 2
                && (((bytes[0] & 0xFF) == 0xFF && (bytes[1] & 0xFF) == 0xFE)
                || ((bytes[0] & 0xFF) == 0xFE && (bytes[1] & 0xFF) == 0xFF))
                && charset.name().startsWith("UTF-16")) {
            offset = 2;
        }
        // Bytes that don't fit the charset become replacement characters instead of throwing.
        return new String(bytes, offset, bytes.length - offset, charset);
    }

    private static boolean isValidUtf8(byte[] bytes) {
        // REPORT on both error kinds makes decode throw at the first bad sequence instead of
        // substituting, turning decoding into a yes/no test.
        CharsetDecoder decoder = Charset.forName("UTF-8").newDecoder()
                .onMalformedInput(CodingErrorAction.REPORT)
                .onUnmappableCharacter(CodingErrorAction.REPORT);
        try {
            decoder.decode(ByteBuffer.wrap(bytes));
            return true;
        } catch (CharacterCodingException ignored) {
            return false;
        }
    }

    private static boolean isValidUtf8IgnoringTruncation(byte[] bytes) {
        if (bytes == null || bytes.length < 2) {
            return false;
        }
        // Drops 1 to 3 trailing bytes, the most an incomplete UTF-8 character can leave at the
        // end; with 10 bytes it tries 9, 8 and 7, and with 2 bytes only 1 so one byte remains.
        int maxTrim = Math.min(3, bytes.length - 1);
        for (int trim = 1; trim <= maxTrim; trim++) {
            if (isValidUtf8(Arrays.copyOf(bytes, bytes.length - trim))) {
                return true;
            }
        }
        return false;
    }

    private static byte[] readFileBytes(File file, int maxBytes) throws IOException {
        // A missing file or a directory gives an empty array rather than null, which callers treat
        // as empty text.
        if (file == null || !file.isFile()) {
            return new byte[0];
        }
        FileInputStream inputStream = null;
        try {
            inputStream = new FileInputStream(file);
            ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            // maxBytes of 0 or less means no limit; remaining then stays at Integer.MAX_VALUE
            // because it is decremented only when a limit is set.
            int remaining = maxBytes > 0 ? maxBytes : Integer.MAX_VALUE;
            int readCount;
            // Each read asks for at most what is still allowed: with maxBytes 5000 the reads
            // request 4096 and then 904 bytes.
            while (remaining > 0 && (readCount = inputStream.read(buffer, 0, Math.min(buffer.length, remaining))) != -1) {
                outputStream.write(buffer, 0, readCount);
                if (maxBytes > 0) {
                    remaining -= readCount;
                }
            }
            return outputStream.toByteArray();
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 替换特殊字符
     * @param fileName
     * @return
     */
    public static String replaceStar (String fileName) {
        if (TextUtils.isEmpty(fileName))return fileName;
        // Only from API R are the characters * ? : < > and " removed, so "a*b?.txt" becomes
        // "ab.txt"; below R the name is returned unchanged.
        if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.R)
            return fileName.replaceAll("\\*|\\?|\\:|\\<|\\>|\\?|\"","");
        return fileName;
    }

    /**
     * 是否为svg文件
     * @param fileName
     * @return
     */
    public static boolean isSvgFile(String fileName) {
        // equalsIgnoreCase against an extension that is never null, so "x.SVG" also matches.
        return "svg".equalsIgnoreCase(FileUtil.getFileExtension(fileName));
    }

    /**
     * 获取图片保存值
     *
     * @param destFile
     * @param cTime
     * @return
     */
    public static ContentValues getImageContentValues(File destFile, long cTime) {
        ContentValues values = new ContentValues();
        // RELATIVE_PATH exists only from API Q, so it is set only there, placing the row under the
        // Pictures folder's CameraImage subfolder.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)
            values.put(MediaStore.Images.ImageColumns.RELATIVE_PATH, Environment.DIRECTORY_PICTURES + "/demoapp/CameraImage/");
        values.put(MediaStore.Images.ImageColumns.TITLE, destFile.getName());
        values.put(MediaStore.Images.ImageColumns.DISPLAY_NAME, destFile.getName());
        // MIME_TYPE is set to image/jpeg only when the name lacks a recognised picture extension.
        if (!FileUtil.isPicture(destFile.getName())) 
            values.put(MediaStore.Images.ImageColumns.MIME_TYPE, "image/jpeg");
        // The same cTime goes into all three date columns, in whatever unit the caller passes.
        values.put(MediaStore.Images.ImageColumns.DATE_TAKEN, cTime);
        values.put(MediaStore.Images.ImageColumns.DATE_MODIFIED, cTime);
        values.put(MediaStore.Images.ImageColumns.DATE_ADDED, cTime);
        values.put(MediaStore.Images.ImageColumns.ORIENTATION, 0);
        // SIZE is the file's length at this moment, 0 when the file doesn't exist yet.
        values.put(MediaStore.Images.ImageColumns.SIZE, destFile.length());
        return values;
    }

    /**
     * 获取视频保存值
     *
     * @param destFile
     * @param cTime
     * @return
     */
    public static ContentValues getVideoContentValues(File destFile, long cTime) {
        ContentValues values = new ContentValues();
        // Video rows are also placed under the Pictures folder, in its RecordVideo subfolder, and
        // MIME_TYPE is always video/mp4.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)
            values.put(MediaStore.Video.VideoColumns.RELATIVE_PATH, Environment.DIRECTORY_PICTURES + "/demoapp/RecordVideo/");
        values.put(MediaStore.Video.VideoColumns.TITLE, destFile.getName());
        values.put(MediaStore.Video.VideoColumns.DISPLAY_NAME, destFile.getName());
        values.put(MediaStore.Video.VideoColumns.MIME_TYPE, "video/mp4");
        values.put(MediaStore.Video.VideoColumns.DATE_TAKEN, cTime);
        values.put(MediaStore.Video.VideoColumns.DATE_MODIFIED, cTime);
        values.put(MediaStore.Video.VideoColumns.DATE_ADDED, cTime);
        values.put(MediaStore.Video.VideoColumns.SIZE, destFile.length());
        return values;
    }

    /**
     * 获取文档保存值
     * @param destFile
     * @param cTime
     * @return
     */
    public static ContentValues getDocumentContentValues(File destFile, long cTime) {
        ContentValues values = new ContentValues();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)
            values.put(MediaStore.Downloads.RELATIVE_PATH, Environment.DIRECTORY_DOWNLOADS + "/demoapp/Document/");
        values.put(MediaStore.Downloads.TITLE, destFile.getName());
        values.put(MediaStore.Downloads.DISPLAY_NAME, destFile.getName());
        values.put(MediaStore.Downloads.DATE_ADDED, cTime);
        values.put(MediaStore.Downloads.SIZE, destFile.length());
        return values;
    }


    /** The download folder of {@link #getDownloadDir(Context)}, for the running app. */
    public static String getDownloadDir() throws IOException {
        return getDownloadDir(com.lorbedor.app.common.LorbedorApp.getContext());
    }

    /** {@link #getAudioPath(Context)} for the application context. */
    public static String getAudioPath() throws IOException {
        return getAudioPath(com.lorbedor.app.common.LorbedorApp.getContext());
    }

    /** The file path of a file: or content: address (a cache copy when needed), or null. */
    public static String getPathByUri(Context context, Uri uri) {
        File file = getFileFromUri(uri, context);
        return file == null ? null : file.getAbsolutePath();
    }

    /** The name of a file without its folder and extension ("a/b.pdf" gives "b"). */
    public static String getFileNameFromPath(String path) {
        return getFileNameWithoutExtension(path);
    }

    /** The name of a file with its extension, without its folder. */
    public static String getFileNameFromPathWithExt(String path) {
        return getFileName(path);
    }

    /** The extension of a file name, without the dot ("" when none). */
    public static String getExtensionName(String fileName) {
        return getFileExtension(fileName);
    }

    /** See {@link #getFileTypeImgRes(String)}. */
    public static int getFileTypeImg(String fileName) {
        return getFileTypeImgRes(fileName);
    }

    /**
     * The icon of the file's type; with {@code big} the large variant used on preview pages
     * (the same icons serve both sizes).
     */
    public static int getFileTypeImgRes(String fileName, boolean big) {
        return getFileTypeImgRes(fileName);
    }

    /** The folder the camera app saves its videos in. */
    public static String getVideoPath() {
        // Public DCIM folder plus "Camera"; nothing is created here.
        return Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getAbsolutePath()
                + File.separator + "Camera";
    }

    /** The name of the newest video in {@link #getVideoPath()} (the one just recorded), "" when none. */
    public static String getVideoName() {
        // listFiles gives null for a missing or unreadable folder, which leads to "".
        File[] files = new File(getVideoPath()).listFiles();
        File newest = null;
        if (files != null) {
            for (File file : files) {
                // Only names with a video extension count, and only a strictly newer lastModified
                // replaces the pick, so on ties the first listed file stays.
                if (isVideo(file.getName()) && (newest == null || file.lastModified() > newest.lastModified())) {
                    newest = file;
                }
            }
        }
        return newest == null ? "" : newest.getName();
    }

    /**
     * A thumbnail of the video file of the {@link MediaStore.Video.Thumbnails} kind, scaled to
     * {@code width} x {@code height} when both are positive; null when none can be made.
     */
    public static Bitmap getVideoThumbnail(String videoPath, int width, int height, int kind) {
        // kind is one of the MediaStore.Video.Thumbnails kinds such as MINI_KIND; null comes back
        // when no frame can be read.
        Bitmap bitmap = android.media.ThumbnailUtils.createVideoThumbnail(videoPath, kind);
        if (bitmap != null && width > 0 && height > 0) {
            // extractThumbnail center-crops to exactly width x height, and OPTIONS_RECYCLE_INPUT
            // recycles the full-size frame, so only the returned bitmap stays usable.
            bitmap = android.media.ThumbnailUtils.extractThumbnail(bitmap, width, height,
                    android.media.ThumbnailUtils.OPTIONS_RECYCLE_INPUT);
        }
        return bitmap;
    }
}
