/*
 * Holds an app update check result: a download address, a need-update flag, tip text and the
 * current and new version strings. Both version setters remove every dot before storing, so the
 * getters return only the digits.
 */
package dahe.cn.dahelive.bean;

public class UpdateBean {
    private String downLoadAddress ;
    /**
     * An int flag spelled Updata, and the accessors keep that spelling. It reads 0 when absent.
     */
    private int isNeedUpdata ;
    private String versionTips ;
    private String currentVersion ;
    private String newVersion ;

    public String getDownLoadAddress() {
        return downLoadAddress;
    }

    public void setDownLoadAddress(String downLoadAddress) {
        this.downLoadAddress = downLoadAddress;
    }

    public int getIsNeedUpdata() {
        return isNeedUpdata;
    }

    public void setIsNeedUpdata(int isNeedUpdata) {
        this.isNeedUpdata = isNeedUpdata;
    }

    public String getVersionTips() {
        return versionTips;
    }

    public void setVersionTips(String versionTips) {
        this.versionTips = versionTips;
    }

    public String getCurrentVersion() {
        return currentVersion;
    }

    public void setCurrentVersion(String currentVersion) {
        // Removes every dot before storing: "2.1.3" becomes "213". A null argument throws
        // NullPointerException.
        this.currentVersion = currentVersion.replaceAll("[.]","");
    }

    public String getNewVersion() {
        return newVersion;
    }

    public void setNewVersion(String newVersion) {
        // Strips dots the same way as setCurrentVersion, for example "2.2.0" becomes "220", and
        // likewise throws on null.
        this.newVersion = newVersion.replaceAll("[.]","");
    }
}
