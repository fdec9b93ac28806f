/*
 * Tells the prompt's caller whether the user chose to update or to skip.
 */
package cn.calvoro.utils.download;

/**
 * 检测更新回调
 */
public interface UpdateCallBack
{
    public void update(String message);

    public void stopUpdate(String message);
}
