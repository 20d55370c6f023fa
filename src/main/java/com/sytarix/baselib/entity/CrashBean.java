/*
 * Plain mutable holder for one crash: all seven fields are strings, set by the reporting code
 * before the object is serialized and sent.
 */
package com.sytarix.baselib.entity;

/**
 * One crash report of uploadBugInfo. fastjson writes it through the getters.
 */
public class CrashBean {
    private String gcId;
    private String crashUserName;
    private String crashUserId;
    private String crashDeviceType;
    private String version;
    private String crashTime;
    private String logMsg;

    /**
     * Lets callers create an empty report and fill it field by field.
     */
    public CrashBean() {
    }

    /**
     * Getter names decide the JSON keys, so renaming a getter renames the key the server receives.
     */
    public String getGcId() {
        return gcId;
    }

    public void setGcId(String gcId) {
        this.gcId = gcId;
    }

    public String getCrashUserName() {
        return crashUserName;
    }

    public void setCrashUserName(String crashUserName) {
        this.crashUserName = crashUserName;
    }

    public String getCrashUserId() {
        return crashUserId;
    }

    public void setCrashUserId(String crashUserId) {
        this.crashUserId = crashUserId;
    }

    public String getCrashDeviceType() {
        return crashDeviceType;
    }

    public void setCrashDeviceType(String crashDeviceType) {
        this.crashDeviceType = crashDeviceType;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    /**
     * crashTime is free text; nothing here fixes its format.
     */
    public String getCrashTime() {
        return crashTime;
    }

    public void setCrashTime(String crashTime) {
        this.crashTime = crashTime;
    }

    public String getLogMsg() {
        return logMsg;
    }

    public void setLogMsg(String logMsg) {
        this.logMsg = logMsg;
    }
}
