/*
 * Locates, verifies and opens the media files behind update-hint configurations, and records
 * whether an APK download ran on Wi‑Fi. prepareConfigPath builds a per-version folder under the
 * map storage root. isFileDownLoadComplete turns a hint's URL into a local file name with
 * getFileName and checks that file with isFileLegal's MD5 comparison; isUpdateConfigReady and
 * getNativeFilePath both depend on that check. Lottie hints are downloaded as zip archives, which
 * getNativeFilePath extracts the first time they are requested. The Wi‑Fi flags are written and
 * read under keys built from the config version and a start-or-end flag.
 */
package com.autonavi.business.app.update.config.downloader;

import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.text.TextUtils;

import com.autonavi.amap.app.AMapAppGlobal;
import com.autonavi.business.app.update.AppUpdateInfo;
import com.autonavi.business.map.sp.IMapSharedPreferences;
import com.autonavi.foundation.common.AMapServiceManager;
import com.autonavi.foundation.utils.FileUtil;
import com.autonavi.foundation.utils.MapSharePreference;
import com.autonavi.foundation.utils.NetworkUtil;
import com.autonavi.utils.encrypt.MD5Util;
import com.autonavi.utils.io.ZipUtil;

import java.io.File;
import java.util.List;

public class UpdateHintConfigDownloaderHelper {

    private static final String CONFIG_FOLDER = "/zhaozhao/updateConfig/";

    public static final String UPDATE_CONFIG_FILE_TYPE_STATIC = "STATIC";// 静态图像文件类型
    public static final String UPDATE_CONFIG_FILE_TYPE_GIF = "GIF";// GIF图像文件类型
    public static final String UPDATE_CONFIG_FILE_TYPE_VIDEO = "VIDEO";// 视频文件类型
    public static final String UPDATE_CONFIG_FILE_TYPE_LOTTIE = "LOTTIE";// LOTTIE动画类型

    public static final String SP_KEY_UPDATE_HINT_CONFIG_FILE_DOWNLOAD_APK_IS_WIFI = "new_update_hint_config_file_download_apk_is_wifi";
    public static final int APK_DOWNLOAD_START_WIFI_FALG = 0;
    public static final int APK_DOWNLOAD_END_WIFI_FALG = 1;

    private static final String LOTTIE_IMAGE_FOLDER = "images";

    private static final String LOTTIE_DATA_SUFFIX = ".json";

    public static void log(String tag, String msg) {
    }

    /**
     * 获取配置文件存放的路径
     */
    public static String prepareConfigPath(String dataVersion) {
        // The folder is returned with a trailing separator so callers can append file names
        // directly; for example, root "/sdcard/map" and version "v2" give
        // "/sdcard/map/zhaozhao/updateConfig/v2/". With no storage root, the empty string comes
        // back and nothing is created.
        String configPath = "";
        String storageRoot = FileUtil.getMapBaseStorage(AMapAppGlobal.getApplication());
        if (!TextUtils.isEmpty(storageRoot)) {
            String newFilePath = storageRoot + CONFIG_FOLDER + dataVersion + File.separator;
            configPath = newFilePath;
            File newFile = new File(newFilePath);
            if (!newFile.exists()) {
                // The path is returned even when the folder could not be created; a
                // SecurityException is only printed.
                try {
                    newFile.mkdirs();
                } catch (SecurityException e) {
                    e.printStackTrace();
                }
            }
        }

        return configPath;
    }

    /**
     * 添加下载更新配置文件的apk是否是wifi下下载的标识
     *
     * @param downloaderApkFlag APK_DOWNLOAD_START_WIFI_FALG表示下载开始时是wifi网络 APK_DOWNLOAD_END_WIFI_FALG表示下载完成时是wifi网络
     */
    public static void addDownloadrApkWiFiFlag(String newconfigversion, int downloaderApkFlag) {
        // Only flags 0 (start) and 1 (end) with a non-empty version are recorded; any other input
        // is silently ignored.
        if (!TextUtils.isEmpty(newconfigversion)
                && (downloaderApkFlag == APK_DOWNLOAD_START_WIFI_FALG || downloaderApkFlag == APK_DOWNLOAD_END_WIFI_FALG)) {
            boolean isWifi = ConnectivityManager.TYPE_WIFI == NetworkUtil.getCheckNetWork(AMapAppGlobal
                    .getApplication());
            MapSharePreference sp = new MapSharePreference("SharedPreferences");
            // The key is prefix + upper-cased version + flag, so version "v1.2" with flag 0 ends
            // in "V1.20", and "v1.2" and "V1.2" share one key; apply() writes to disk in the
            // background.
            sp.sharedPrefs()
                    .edit()
                    .putBoolean(
                            SP_KEY_UPDATE_HINT_CONFIG_FILE_DOWNLOAD_APK_IS_WIFI
                                    + newconfigversion.toUpperCase()
                                    + downloaderApkFlag, isWifi)
                    .apply();
        }
    }

    /**
     * 是否是通过wifi下载的了newconfigversion的配置文件
     *
     * @return default false
     */
    public static boolean isDownloaderApkWithWiFiFlag(String newconfigversion, int downloaderApkFlag) {
        if (!TextUtils.isEmpty(newconfigversion)
                && (downloaderApkFlag == APK_DOWNLOAD_START_WIFI_FALG || downloaderApkFlag == APK_DOWNLOAD_END_WIFI_FALG)) {
            // Reads through the preferences service rather than MapSharePreference, using the same
            // "SharedPreferences" name and key layout as addDownloadrApkWiFiFlag; a missing
            // service, invalid input or a key never written all give false.
            IMapSharedPreferences sp = AMapServiceManager.getService(IMapSharedPreferences.class);
            if (sp != null) {
                SharedPreferences preferences = sp
                        .getSharedPreferences("SharedPreferences");

                return preferences
                        .getBoolean(
                                SP_KEY_UPDATE_HINT_CONFIG_FILE_DOWNLOAD_APK_IS_WIFI
                                        + newconfigversion.toUpperCase() + downloaderApkFlag,
                                false);
            }

        }
        return false;
    }

    public static boolean unZipFile(String zipFilePath, String unZipFolder) {
        try {
            // Any exception from extraction is printed and reported as false rather than thrown.
            ZipUtil.decompress(zipFilePath, unZipFolder);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    /**
     * 判断配置产品文件是否下载完全
     */
    public static boolean isUpdateConfigReady(String configPath, List<AppUpdateInfo.UpdateHintInfo> configInfos) {
        // A null or empty list counts as not ready.
        if (TextUtils.isEmpty(configPath) || configInfos == null || configInfos.size() == 0) {
            return false;
        }

        File configFolder = new File(configPath);
        if (!configFolder.exists() || configFolder.isFile()) {
            return false;
        }
        boolean flag = true;
        // Entries lacking a URL or MD5 are skipped, so a list in which every entry lacks them is
        // reported ready; otherwise the loop stops at the first file that is missing or fails its
        // MD5 check.
        for (AppUpdateInfo.UpdateHintInfo info : configInfos) {
            if (TextUtils.isEmpty(info.mURL) || TextUtils.isEmpty(info.mMD5)) {
                continue;
            }
            flag = isFileDownLoadComplete(configPath, info);
            if (!flag) {
                break;
            }
        }
        return flag;
    }

    public static String getNativeFilePath(String configFolder, AppUpdateInfo.UpdateHintInfo info) {
        String filePath = "";
        if (TextUtils.isEmpty(configFolder) || info == null) {
            return filePath;
        }

        // An empty path is returned unless the downloaded file exists and matches its MD5, and
        // also for file types other than the four listed.
        if (isFileDownLoadComplete(configFolder, info)) {
            switch (info.mFileType) {
                case UPDATE_CONFIG_FILE_TYPE_STATIC:
                case UPDATE_CONFIG_FILE_TYPE_GIF:
                case UPDATE_CONFIG_FILE_TYPE_VIDEO:
                    filePath = configFolder + getFileName(info.mURL, true);
                    break;
                case UPDATE_CONFIG_FILE_TYPE_LOTTIE:
                    // For Lottie, the result is the extracted JSON named after the hint's order
                    // number (order 3 gives "<folder>3.json"), while the file verified above is
                    // the zip itself.
                    filePath = configFolder + info.mOrderNum + LOTTIE_DATA_SUFFIX;
                    File jsonFile = new File(filePath);
                    // The archive is extracted only when the JSON is absent; unZipFile's result is
                    // not checked, and the JSON path is returned either way.
                    if (!jsonFile.exists()) {
                        // LOTTIE数据尚未解压，先解压zip包
                        String zipFilePath = configFolder + getFileName(info.mURL, true);
                        unZipFile(zipFilePath, configFolder);
                    }
                    break;
                default:
                    break;
            }
        }

        return filePath;

    }

    public static String getLottieImagePath(String configFolder) {
        // The argument goes through prepareConfigPath, so it is treated as a version name under
        // the storage root rather than a full path, and that folder is created if missing; with no
        // storage root the result is just "images/".
        String configFolderName = prepareConfigPath(configFolder);
        return configFolderName + LOTTIE_IMAGE_FOLDER + File.separator;
    }

    /**
     * 单个文件是否下载完全
     */
    protected static boolean isFileDownLoadComplete(String configPath, final AppUpdateInfo.UpdateHintInfo info) {
        if (info == null || TextUtils.isEmpty(info.mURL)) {
            return false;
        }
        // configPath must end with a separator, as prepareConfigPath's result does, because the
        // name is appended without one.
        String filePath = configPath + getFileName(info.mURL, true);
        File file = new File(filePath);
        if (!file.exists()) {
            return false;
        }

        return isFileLegal(file, info.mMD5);
    }

    public static String getFileName(String url, boolean containSuffix) {
        String urlName = "";
        if (TextUtils.isEmpty(url)) {
            return urlName;
        }

        // Splits on File.separator, which is "/" on Android; a URL without one yields an empty
        // name.
        int mark = url.lastIndexOf(File.separator);
        if (mark >= 0) {
            try {
                if (containSuffix) {
                    urlName = url.substring(mark + 1);
                } else {
                    int point = url.lastIndexOf(".");
                    urlName = url.substring(mark + 1, point);
                }
            } catch (IndexOutOfBoundsException e) {
                e.printStackTrace();
            }
        }

        return urlName;
    }

    public static boolean isFileLegal(File file, final String md5) {
        if (file == null || !file.exists() || TextUtils.isEmpty(md5)) {
            return false;
        }

        // The comparison ignores case, so upper- and lower-case hex digests both match.
        String localmd5 = MD5Util.getFileMD5(file);
        return md5.equalsIgnoreCase(localmd5);
    }
}
