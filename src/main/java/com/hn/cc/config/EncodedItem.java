/*
 * Gson item that pairs a plain label ("q4") with a Base64-encoded value ("q5"). It extends
 * AdCredentials, so it can be used wherever those are expected. Callers read the value only
 * through getDecodedValue, which decodes and cleans it on every call.
 */
package com.hn.cc.config;

import android.util.Base64;

import com.google.gson.annotations.SerializedName;

public class EncodedItem extends AdCredentials {

    @SerializedName("q4")
    private String label;

    @SerializedName("q5")
    private String encodedValue;

    public String getDecodedValue() {
        // Decodes with Base64.DEFAULT and builds the text with the platform default charset; a
        // null encodedValue makes this throw.
        String decodedString = new String(Base64.decode(encodedValue, Base64.DEFAULT));
        // Removes every occurrence of the string returned by StringDecoderOther.decode from the
        // decoded text before returning it.
        return decodedString.replace(StringDecoderOther.decode(new byte[]{},
                new byte[]{}), "");
    }

    public String getLabel() {
        return label;
    }

    public void setEncodedValue(String encodedValue) {
        this.encodedValue = encodedValue;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    @Override
    public String toString() {
        return StringDecoderOther.decode(new byte[]{},
                new byte[]{}) +
                label + '\'' +
                StringDecoderOther.decode(new byte[]{},
                        new byte[]{}) +
                encodedValue + '\'' +
                '}';
    }
}
