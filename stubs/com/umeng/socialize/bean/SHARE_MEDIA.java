// Stand-in for Umeng's SHARE_MEDIA: the social platforms used for sign-in and sharing.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    QQ, QZONE, WEIXIN, WEIXIN_CIRCLE, SINA
}
