package cn.calvoro.protocol;

/**
 *
 * 功能描述: 本地相册图片(相册文件夹 Folder 的封面与图片)
 */

public class ImageProtocol {

}
