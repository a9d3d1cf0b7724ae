/*
 * Models a response carrying paging counters, a status, a server time and a nested DataBean. The
 * DataBean's list holds TotalSavingBean entries, each with a coupon count and a time. Counts are
 * reached through getData().getTotal_saving(), and either step can return null because neither
 * field has an initializer.
 */
package com.melrolix.shoppingguide.page.index.home.bean;

import java.util.List;

/**
 * 文件描述：优惠券领取次数响应Bean类
 */
public class ResponseGetCouponTimes {
    private String cac_id;
    private DataBean data;
    private int page;
    /**
     * server_time is a long, like the nested time field; nothing here fixes its unit.
     */
    private long server_time;
    private int size;
    private int status;
    /**
     * total is stored on its own and is not derived from page or size.
     */
    private int total;

    public String getCac_id() {
        return cac_id;
    }

    public DataBean getData() {
        return data;
    }

    public int getPage() {
        return page;
    }

    public long getServer_time() {
        return server_time;
    }

    public int getSize() {
        return size;
    }

    public int getStatus() {
        return status;
    }

    public int getTotal() {
        return total;
    }

    public void setCac_id(String cac_id) {
        this.cac_id = cac_id;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void setServer_time(long server_time) {
        this.server_time = server_time;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    /**
     * DataBean is a static nested class, so it can be created without an outer
     * ResponseGetCouponTimes instance.
     */
    public static class DataBean {
        private List<TotalSavingBean> total_saving;

        public List<TotalSavingBean> getTotal_saving() {
            return total_saving;
        }

        public void setTotal_saving(List<TotalSavingBean> total_saving) {
            this.total_saving = total_saving;
        }

        public static class TotalSavingBean {
            /**
             * coupon_num and time default to 0, and their setters accept any long value.
             */
            private long coupon_num;
            private long time;

            public long getCoupon_num() {
                return coupon_num;
            }

            public long getTime() {
                return time;
            }

            public void setCoupon_num(long coupon_num) {
                this.coupon_num = coupon_num;
            }

            public void setTime(long time) {
                this.time = time;
            }
        }
    }
}
