package com.melrolix.shoppingguide.page.personal.register.presenter;

/**
 * 用户注册相关的Presenter
 */

public interface RegisterPresenter {

    /**
     * 方法：开始执行presenter
     */
    void start();

}
