package com.zalnolix.android.commons.entity;

import java.io.File;

/**
 * 上传文件相关参数
 */
public class UploadParams {
    //目标文件Key
    public String key;
    //文件名称
    public String fileName;
    //目标文件
    public File targetFile;
    //文件contentType
    public String contentType;
}
