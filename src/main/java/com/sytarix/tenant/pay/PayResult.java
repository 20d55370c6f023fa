/*
 * Splits the raw payment string into its three bracketed values once, in the constructor; the
 * getters only return what was found.
 */
package com.sytarix.tenant.pay;

import android.text.TextUtils;

/**
 * Reads the string the payment SDK returns, for example
 * "resultStatus={9000};memo={...};result={...}". resultStatus "9000" means paid, "8000" still
 * being processed, "6001" cancelled by the user.
 */
public class PayResult {
    private String resultStatus;
    private String result;
    private String memo;

    public PayResult(String rawResult) {
        // An empty or null string leaves all three values null.
        if (TextUtils.isEmpty(rawResult)) {
            return;
        }
        resultStatus = valueOf(rawResult, "resultStatus");
        result = valueOf(rawResult, "result");
        memo = valueOf(rawResult, "memo");
    }

    /**
     * The text between "key={" and the next "};" (or the last "}"); null when the key is absent.
     */
    private static String valueOf(String raw, String key) {
        String prefix = key + "={";
        int start = raw.indexOf(prefix);
        if (start < 0) {
            return null;
        }
        start += prefix.length();
        // For "resultStatus={9000};memo={};result={ok}", memo ends at the first "};" and comes out
        // empty, while result has no "};" after it, so it ends at the last "}" and gives "ok".
        int end = raw.indexOf("};", start);
        if (end < 0) {
            end = raw.lastIndexOf("}");
        }
        // When the last "}" lies before the value's start, as with a value that has no closing
        // brace, the result is null.
        return end >= start ? raw.substring(start, end) : null;
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getMemo() {
        return memo;
    }

    public String getResult() {
        return result;
    }

    @Override
    public String toString() {
        // Values that are null print as the word null.
        return "resultStatus={" + resultStatus + "};memo={" + memo + "};result={" + result + "}";
    }
}
