package com.liulishuo.share.model;

/**
 * A WeChat mini program card: userName is the mini program's id, path the page it opens,
 * miniProgramType 0 release, 1 test, 2 preview. Old WeChat versions open webpageUrl instead.
 */
public class ShareContentMiniProgram extends ShareContent {
    private final String userName;
    private final String path;
    private final int miniProgramType;

    public ShareContentMiniProgram(String userName, String path, int miniProgramType, String title, String desc,
                                   String imageUrl, String webpageUrl) {
        super(SHARE_WAY_MINI_PROGRAM, title, desc, desc, imageUrl, webpageUrl);
        this.userName = userName;
        this.path = path;
        this.miniProgramType = miniProgramType;
    }

    public String getUserName() {
        return userName;
    }

    public String getPath() {
        return path;
    }

    public int getMiniProgramType() {
        return miniProgramType;
    }
}
