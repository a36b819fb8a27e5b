/*
 * Holds a POS terminal's device details, with its SIM card identifiers nested in SimBean. The
 * field names start with capitals, so most setters assign without this, while setSN and setOSVer
 * need it because their parameters share the field names.
 */
package com.ixderio.haifu.haifu.base.modle.chinaUMS;

public class PosInfo {
    //设备制造商
    private String Vendor;
    //设备序列号
    private String SN;
    //设备型号
    private String TermType;
    //操作系统版本
    private String OSVer;
    //固件版本
    private String SoftwareVer;
    //网络状态
    private int NetworkState;
    //SIM 卡相关信息
    private SimBean Sim;

    public String getVendor() {
        return Vendor;
    }

    public void setVendor(String vendor) {
        Vendor = vendor;
    }

    public String getSN() {
        return SN;
    }

    public void setSN(String SN) {
        this.SN = SN;
    }

    public String getTermType() {
        return TermType;
    }

    public void setTermType(String termType) {
        TermType = termType;
    }

    public String getOSVer() {
        return OSVer;
    }

    public void setOSVer(String OSVer) {
        this.OSVer = OSVer;
    }

    public String getSoftwareVer() {
        return SoftwareVer;
    }

    public void setSoftwareVer(String softwareVer) {
        SoftwareVer = softwareVer;
    }

    /**
     * Returns 0 when no state was set, since the field is a primitive int.
     */
    public int getNetworkState() {
        return NetworkState;
    }

    public void setNetworkState(int networkState) {
        NetworkState = networkState;
    }

    /**
     * Null until setSim is called, so read imei or imsi only after checking it.
     */
    public SimBean getSim() {
        return Sim;
    }

    public void setSim(SimBean sim) {
        Sim = sim;
    }

    /**
     * SIM identifiers kept as strings, both null until set.
     */
    public static class SimBean {

        private String imei;
        private String imsi;

        public String getImei() {
            return imei;
        }

        public void setImei(String imei) {
            this.imei = imei;
        }

        public String getImsi() {
            return imsi;
        }

        public void setImsi(String imsi) {
            this.imsi = imsi;
        }
    }
}
