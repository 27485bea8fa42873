package util;

/** Version and package of the installed app, as read by ToastUtils.getAppInfo(). */
public final class AppInfo {

    public final int versionCode;
    public final String versionName;
    public final String packageName;

    public AppInfo(int versionCode, String versionName, String packageName) {
        this.versionCode = versionCode;
        this.versionName = versionName;
        this.packageName = packageName;
    }
}
