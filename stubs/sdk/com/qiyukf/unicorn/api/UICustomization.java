// Stand-in for the Qiyu customer-service SDK's UICustomization (not served by any registry): look of the chat screen.
package com.qiyukf.unicorn.api;

public class UICustomization {
    public String leftAvatar;
    public String rightAvatar;
    public int avatarShape;
    public boolean hideLeftAvatar;
    public boolean hideRightAvatar;
    public boolean isRobotSendImage;
}
