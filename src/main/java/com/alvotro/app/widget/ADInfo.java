/*
 * Holds one banner's three strings; ImageCycleView passes url to its listener to load the image,
 * and on a tap hands back the whole ADInfo, content and needLogin included.
 */
package com.alvotro.app.widget;

/**
 * One banner of the ImageCycleView: the image's url, the page it opens (content) and whether
 * that page needs a login.
 */
public class ADInfo {

    private String url;
    private String content;
    private String needLogin;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getNeedLogin() {
        return needLogin;
    }

    public void setNeedLogin(String needLogin) {
        this.needLogin = needLogin;
    }
}
