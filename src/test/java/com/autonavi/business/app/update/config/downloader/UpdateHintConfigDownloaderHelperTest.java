/*
 * Exercises UpdateHintConfigDownloaderHelper's static methods, each test working in the "v2"
 * config folder prepared before it. The tests cover where the folder and Lottie images go, and
 * when a list of hint files counts as ready. They also check which path each file type resolves
 * to, including unzipping a Lottie archive, plus file names, MD5 checks, and Wi-Fi download flags
 * stored and read back per version. Files are written straight into the folder, under the last
 * segment of their URL, which is where the helper looks for them.
 */
package com.autonavi.business.app.update.config.downloader;

import static com.autonavi.business.app.update.config.downloader.UpdateHintConfigDownloaderHelper.APK_DOWNLOAD_END_WIFI_FALG;
import static com.autonavi.business.app.update.config.downloader.UpdateHintConfigDownloaderHelper.APK_DOWNLOAD_START_WIFI_FALG;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.autonavi.business.app.update.AppUpdateInfo;
import com.autonavi.utils.encrypt.MD5Util;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Collections;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Robolectric supplies the Application, its files directory, the ConnectivityManager shadow and
 * the SharedPreferences used by the helper.
 */
@RunWith(RobolectricTestRunner.class)
public class UpdateHintConfigDownloaderHelperTest {

    /** MD5 of the bytes "hint". */
    private static final String HINT_MD5 = "ee2faeed038501c1deab01c7b54f2fa9";

    private Application app;
    private String folder;

    /**
     * Runs before each test, so every test gets the folder path and app afresh.
     */
    @Before
    public void prepareFolder() {
        app = RuntimeEnvironment.getApplication();
        // The returned path ends in '/', so tests append file names to it directly.
        folder = UpdateHintConfigDownloaderHelper.prepareConfigPath("v2");
    }

    /**
     * Every hint built here has order number 3, the same number the Lottie test uses for its JSON
     * entry name.
     */
    private static AppUpdateInfo.UpdateHintInfo info(String url, String md5, String type) {
        AppUpdateInfo.UpdateHintInfo info = new AppUpdateInfo.UpdateHintInfo();
        info.mURL = url;
        info.mMD5 = md5;
        info.mFileType = type;
        info.mOrderNum = 3;
        return info;
    }

    /**
     * Writes UTF-8 text into the config folder, replacing any file of that name; the text "hint"
     * is what HINT_MD5 belongs to.
     */
    private File write(String name, String content) throws IOException {
        File file = new File(folder, name);
        Files.write(file.toPath(), content.getBytes(StandardCharsets.UTF_8));
        return file;
    }

    /**
     * Makes a connected active network of the given type, which NetworkUtil.getCheckNetWork then
     * returns as that type.
     */
    private void network(int type) {
        ConnectivityManager manager = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(manager).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                type, 0, true, NetworkInfo.State.CONNECTED));
    }

    @Test
    public void prepareConfigPathCreatesTheVersionFolderUnderTheStorageRoot() {
        // The version becomes the last folder under updateConfig, inside the app's files
        // directory, and the path keeps its trailing slash.
        assertEquals(app.getFilesDir().getAbsolutePath() + "/zhaozhao/updateConfig/v2/", folder);
        assertTrue(new File(folder).isDirectory());
        // Lottie images go in an images/ folder inside the version folder.
        assertEquals(folder + "images/", UpdateHintConfigDownloaderHelper.getLottieImagePath("v2"));
    }

    @Test
    public void configIsReadyOnlyWhenEveryListedFileHasItsMd5() throws IOException {
        // a.png is the last segment of the good entry's URL, so its content is found under that
        // name.
        write("a.png", "hint");
        // The upper-case MD5 still passes, so the comparison ignores case.
        AppUpdateInfo.UpdateHintInfo good = info("https://cdn.example.com/hint/a.png", HINT_MD5.toUpperCase(), "STATIC");
        // An entry with an empty URL and no MD5 does not make the list unready.
        AppUpdateInfo.UpdateHintInfo unchecked = info("", null, "STATIC");

        assertTrue(UpdateHintConfigDownloaderHelper.isUpdateConfigReady(folder, Arrays.asList(unchecked, good)));
        // One missing file makes the whole list unready, even though the other file passes.
        assertFalse(UpdateHintConfigDownloaderHelper.isUpdateConfigReady(folder,
                Arrays.asList(good, info("https://cdn.example.com/hint/missing.png", HINT_MD5, "STATIC"))));
        // A file that exists but whose MD5 differs is not ready either.
        assertFalse(UpdateHintConfigDownloaderHelper.isUpdateConfigReady(folder,
                Collections.singletonList(info("https://cdn.example.com/hint/a.png", "0123", "STATIC"))));
        // An empty list is reported as not ready.
        assertFalse(UpdateHintConfigDownloaderHelper.isUpdateConfigReady(folder,
                Collections.<AppUpdateInfo.UpdateHintInfo>emptyList()));
    }

    @Test
    public void nativeFilePathOfStaticGifAndVideoHintsIsTheirFile() throws IOException {
        write("b.gif", "hint");
        // A GIF that is present and matches its MD5 gives its full path in the folder.
        assertEquals(folder + "b.gif", UpdateHintConfigDownloaderHelper.getNativeFilePath(folder,
                info("https://cdn.example.com/hint/b.gif", HINT_MD5, "GIF")));
        // The same file under type AUDIO gives an empty string.
        assertEquals("", UpdateHintConfigDownloaderHelper.getNativeFilePath(folder,
                info("https://cdn.example.com/hint/b.gif", HINT_MD5, "AUDIO")));
        // For VIDEO, the wrong MD5 alone makes the result empty.
        assertEquals("", UpdateHintConfigDownloaderHelper.getNativeFilePath(folder,
                info("https://cdn.example.com/hint/b.gif", "0123", "VIDEO")));
    }

    @Test
    public void lottieHintUnzipsItsJsonWhenMissing() throws IOException {
        // The zip is built in the folder itself under the name its URL ends with, which is where
        // the helper looks for it.
        File zip = new File(folder, "anim.zip");
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip))) {
            // 3.json is the entry the helper is expected to return; the images entry is extracted
            // beside it.
            out.putNextEntry(new ZipEntry("3.json"));
            out.write("{\"v\":\"5\"}".getBytes(StandardCharsets.UTF_8));
            out.putNextEntry(new ZipEntry("images/img_0.png"));
            // A single byte is enough, since only the extracted file's existence is checked.
            out.write(1);
        }
        // The MD5 is taken from the zip just written, so the helper's MD5 check on it passes.
        AppUpdateInfo.UpdateHintInfo lottie = info("https://cdn.example.com/hint/anim.zip", MD5Util.getFileMD5(zip), "LOTTIE");

        // No 3.json exists in the folder yet, so this call has to unzip anim.zip first.
        String path = UpdateHintConfigDownloaderHelper.getNativeFilePath(folder, lottie);

        assertEquals(folder + "3.json", path);
        // The returned file holds exactly the bytes of the zip's JSON entry.
        assertEquals("{\"v\":\"5\"}", new String(Files.readAllBytes(new File(path).toPath()), StandardCharsets.UTF_8));
        // The whole archive is extracted, not only the JSON.
        assertTrue(new File(folder, "images/img_0.png").isFile());
    }

    @Test
    public void fileNamesMd5CheckAndBrokenZip() throws IOException {
        // With true the URL's last segment is kept whole; with false its extension is dropped.
        assertEquals("a.png", UpdateHintConfigDownloaderHelper.getFileName("https://cdn.example.com/hint/a.png", true));
        assertEquals("a", UpdateHintConfigDownloaderHelper.getFileName("https://cdn.example.com/hint/a.png", false));
        // A null URL gives an empty name instead of throwing.
        assertEquals("", UpdateHintConfigDownloaderHelper.getFileName(null, true));

        File file = write("c.png", "hint");
        // isFileLegal also ignores the case of the MD5.
        assertTrue(UpdateHintConfigDownloaderHelper.isFileLegal(file, HINT_MD5.toUpperCase()));
        assertFalse(UpdateHintConfigDownloaderHelper.isFileLegal(file, "0123"));
        // A file that doesn't exist is never legal, whatever MD5 is given.
        assertFalse(UpdateHintConfigDownloaderHelper.isFileLegal(new File(folder, "none.png"), HINT_MD5));

        // c.png holds plain text, not a zip, so unZipFile returns false and the failure does not
        // escape as an exception.
        assertFalse(UpdateHintConfigDownloaderHelper.unZipFile(file.getPath(), folder));
    }

    @Test
    public void wifiFlagIsReadBackForItsVersionAndFlag() {
        // Recorded while on Wi-Fi, so v3's END flag is expected to read back true.
        network(ConnectivityManager.TYPE_WIFI);
        UpdateHintConfigDownloaderHelper.addDownloadrApkWiFiFlag("v3", APK_DOWNLOAD_END_WIFI_FALG);
        // Recorded on a mobile network, so v3's START flag reads back false.
        network(ConnectivityManager.TYPE_MOBILE);
        UpdateHintConfigDownloaderHelper.addDownloadrApkWiFiFlag("v3", APK_DOWNLOAD_START_WIFI_FALG);
        network(ConnectivityManager.TYPE_WIFI);
        // v4 with flag 2 is recorded on Wi-Fi, yet the check below reads false for it.
        UpdateHintConfigDownloaderHelper.addDownloadrApkWiFiFlag("v4", 2);
        // An empty version is passed too; the entry count at the end is taken after all four
        // calls.
        UpdateHintConfigDownloaderHelper.addDownloadrApkWiFiFlag("", APK_DOWNLOAD_END_WIFI_FALG);

        assertTrue(UpdateHintConfigDownloaderHelper.isDownloaderApkWithWiFiFlag("v3", APK_DOWNLOAD_END_WIFI_FALG));
        assertFalse(UpdateHintConfigDownloaderHelper.isDownloaderApkWithWiFiFlag("v3", APK_DOWNLOAD_START_WIFI_FALG));
        assertFalse(UpdateHintConfigDownloaderHelper.isDownloaderApkWithWiFiFlag("v4", 2));
        // The file is opened the same way BaseMapApplication's IMapSharedPreferences service opens
        // it; four calls leave just two entries in it.
        assertEquals(2, app.getSharedPreferences("SharedPreferences", Context.MODE_PRIVATE).getAll().size());
    }
}
