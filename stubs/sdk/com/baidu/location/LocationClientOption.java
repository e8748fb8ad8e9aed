// Stand-in for Baidu's location SDK LocationClientOption: the fix interval (scanSpan, ms) and the
// GPS switch; the coordinate type is kept but fixes are passed on as Android reports them.
package com.baidu.location;

public class LocationClientOption {
    boolean openGps;
    String coorType;
    int scanSpan;

    public void setOpenGps(boolean openGps) {
        this.openGps = openGps;
    }

    public void setCoorType(String coorType) {
        this.coorType = coorType;
    }

    public void setScanSpan(int scanSpan) {
        this.scanSpan = scanSpan;
    }
}
