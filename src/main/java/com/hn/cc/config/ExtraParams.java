/*
 * Plain Gson-mapped holder for nine optional string parameters, keyed a1 through a9, each with a
 * getter and a setter that do no validation and supply no defaults.
 */
package com.hn.cc.config;

import com.google.gson.annotations.SerializedName;

/**
 * 额外参数
 */

public class ExtraParams {

    /**
     * Keys map in order, so a1 fills param1 and so on up to a9 for param9. A field stays null
     * until it is set or deserialized.
     */
    @SerializedName("a1")
    private String param1;
    @SerializedName("a2")
    private String param2;
    @SerializedName("a3")
    private String param3;
    @SerializedName("a4")
    private String param4;
    @SerializedName("a5")
    private String param5;
    @SerializedName("a6")
    private String param6;
    @SerializedName("a7")
    private String param7;
    @SerializedName("a8")
    private String param8;
    @SerializedName("a9")
    private String param9;

    /**
     * Getters return the stored value as is, so a key missing from the JSON reads as null rather
     * than an empty string.
     */
    public String getParam9() {
        return param9;
    }

    public String getParam1() {
        return param1;
    }

    public String getParam3() {
        return param3;
    }

    public String getParam2() {

        return param2;
    }

    public String getParam6() {
        return param6;
    }

    public String getParam7() {
        return param7;
    }

    public String getParam4() {
        return param4;
    }

    public String getParam5() {
        return param5;
    }

    public String getParam8() {
        return param8;
    }

    /**
     * Setters accept any value, including null, and overwrite the previous one without checks.
     */
    public void setParam9(String param9) {
        this.param9 = param9;
    }

    public void setParam1(String param1) {
        this.param1 = param1;
    }

    public void setParam3(String param3) {
        this.param3 = param3;
    }

    public void setParam2(String param2) {
        this.param2 = param2;
    }

    public void setParam6(String param6) {
        this.param6 = param6;
    }

    public void setParam7(String param7) {
        this.param7 = param7;
    }

    public void setParam4(String param4) {
        this.param4 = param4;
    }

    public void setParam5(String param5) {
        this.param5 = param5;
    }

    public void setParam8(String param8) {
        this.param8 = param8;
    }
}
