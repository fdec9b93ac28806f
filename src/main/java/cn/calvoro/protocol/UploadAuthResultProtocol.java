/*
 * Holds three strings that Gson reads from and writes to the JSON keys picType, relative and
 * absolute.
 */
package cn.calvoro.protocol;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UploadAuthResultProtocol {
    /**
     * Expose keeps these fields when Gson is set to skip unannotated fields.
     */
    @SerializedName("picType")
    @Expose
    public String picType;
    @SerializedName("relative")
    @Expose
    public String relative;
    @SerializedName("absolute")
    @Expose
    public String absolute;
}
