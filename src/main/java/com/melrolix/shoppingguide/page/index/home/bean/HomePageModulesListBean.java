/*
 * Groups one module's name, type, settings object and list of data beans behind plain accessors.
 * No field has an initializer, so each one is null until its setter runs.
 */
package com.melrolix.shoppingguide.page.index.home.bean;

import java.util.List;

/**
 * 文件描述：首页模块列表bean类
 */

public class HomePageModulesListBean {
    /**
     * getModule_data returns null, not an empty list, before setModule_data is called, so callers
     * must check for null before iterating.
     */
    private List<HomePageModulesDataBean> module_data;
    private HomePageModulesInfoBean module_info;
    private String module_name;
    private String module_type;

    public List<HomePageModulesDataBean> getModule_data() {
        return module_data;
    }

    public HomePageModulesInfoBean getModule_info() {
        return module_info;
    }

    public String getModule_name() {
        return module_name;
    }

    public String getModule_type() {
        return module_type;
    }

    /**
     * The given list reference is stored as is, so later changes to that list show through
     * getModule_data.
     */
    public void setModule_data(List<HomePageModulesDataBean> module_data) {
        this.module_data = module_data;
    }

    public void setModule_info(HomePageModulesInfoBean module_info) {
        this.module_info = module_info;
    }

    public void setModule_name(String module_name) {
        this.module_name = module_name;
    }

    public void setModule_type(String module_type) {
        this.module_type = module_type;
    }
}
