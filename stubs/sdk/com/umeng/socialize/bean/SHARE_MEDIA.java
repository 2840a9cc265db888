// Stand-in for Umeng share's SHARE_MEDIA (not served by any registry; a retired Umeng SDK): the share targets.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    WEIXIN,
    WEIXIN_CIRCLE,
    SINA
}
