package com.autonavi.business.app.update;

/**
 * 应用更新信息.
 */
public class AppUpdateInfo {

    /**
     * A file of the update hint config: where it is downloaded from, its MD5, its type
     * (UpdateHintConfigDownloaderHelper.UPDATE_CONFIG_FILE_TYPE_*) and its place in the hint.
     */
    public static class UpdateHintInfo {
        public String mURL;
        public String mMD5;
        public String mFileType;
        public int mOrderNum;
    }
}
