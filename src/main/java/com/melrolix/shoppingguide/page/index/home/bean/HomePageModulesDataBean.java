/*
 * Read-only title, picture address and link of one home-page module; there are no setters.
 */
package com.melrolix.shoppingguide.page.index.home.bean;

/**
 * 文件描述：首页模块内容bean类
 */
public class HomePageModulesDataBean {
    private String title;
    private String pic;
    private String link;

    public String getTitle() {
        return title;
    }

    public String getPic() {
        return pic;
    }

    public String getLink() {
        return link;
    }
}
