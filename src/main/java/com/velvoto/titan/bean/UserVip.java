/*
 * Holds the membership package reply as a Serializable tree. The outer type and ContentBean give
 * the new-member state, a list of purchasable packages, and one MemberTypeBean with its benefits
 * list. Every field is private, with a getter and setter that only read or write it, so the bean
 * computes nothing. Any price shown, discount rule or limit check is worked out by calling code
 * from the raw values here. Callers walk content, then list or memberType, null-checking each
 * level.
 */
package com.velvoto.titan.bean;

import java.io.Serializable;
import java.util.List;

/**
 * member_recharge_type_list reply: {"type","content":{"is_new_vip","new_vip_expire","list":[packages],"memberType":{"id","benefits":[...]}}}.
 */
public class UserVip implements Serializable {
    private String type;
    private ContentBean content;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public ContentBean getContent() {
        return content;
    }

    public void setContent(ContentBean content) {
        this.content = content;
    }

    public static class ContentBean implements Serializable {
        /**
         * is_new_vip is an int flag here, while the package entries use booleans, so it must be
         * tested by value. new_vip_expire is kept as text and not parsed.
         */
        private int is_new_vip;
        private String new_vip_expire;
        private List<ListBean> list;
        private MemberTypeBean memberType;

        public int getIs_new_vip() {
            return is_new_vip;
        }

        public void setIs_new_vip(int is_new_vip) {
            this.is_new_vip = is_new_vip;
        }

        public String getNew_vip_expire() {
            return new_vip_expire;
        }

        public void setNew_vip_expire(String new_vip_expire) {
            this.new_vip_expire = new_vip_expire;
        }

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public MemberTypeBean getMemberType() {
            return memberType;
        }

        public void setMemberType(MemberTypeBean memberType) {
            this.memberType = memberType;
        }

        /**
         * One package entry. Nothing here keeps orders unique or the list sorted by it, so display
         * order is the list's own order unless the caller sorts.
         */
        public static class ListBean implements Serializable {
            private int id;
            private String code;
            private String name;
            /**
             * An int whose unit this code does not state; 0 is both its default and a possible
             * value.
             */
            private int expire;
            private int orders;
            /**
             * Both prices are doubles and carry binary rounding; for example, 0.1 + 0.2 gives
             * 0.30000000000000004, so round before summing or comparing prices for display.
             */
            private double price_android;
            private double price_discount_android;
            /**
             * The three booleans start false, so a package whose flags were never set reads
             * android_show false and discount false.
             */
            private boolean android_show;
            private boolean discount;
            private boolean discount_limit;
            /**
             * discount_max and already_count are plain ints with no check between them; comparing
             * one with the other is left to the caller.
             */
            private int discount_max;
            private int already_count;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getCode() {
                return code;
            }

            public void setCode(String code) {
                this.code = code;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public int getExpire() {
                return expire;
            }

            public void setExpire(int expire) {
                this.expire = expire;
            }

            public int getOrders() {
                return orders;
            }

            public void setOrders(int orders) {
                this.orders = orders;
            }

            public double getPrice_android() {
                return price_android;
            }

            public void setPrice_android(double price_android) {
                this.price_android = price_android;
            }

            public double getPrice_discount_android() {
                return price_discount_android;
            }

            public void setPrice_discount_android(double price_discount_android) {
                this.price_discount_android = price_discount_android;
            }

            public boolean isAndroid_show() {
                return android_show;
            }

            public void setAndroid_show(boolean android_show) {
                this.android_show = android_show;
            }

            public boolean isDiscount() {
                return discount;
            }

            public void setDiscount(boolean discount) {
                this.discount = discount;
            }

            public boolean isDiscount_limit() {
                return discount_limit;
            }

            public void setDiscount_limit(boolean discount_limit) {
                this.discount_limit = discount_limit;
            }

            public int getDiscount_max() {
                return discount_max;
            }

            public void setDiscount_max(int discount_max) {
                this.discount_max = discount_max;
            }

            public int getAlready_count() {
                return already_count;
            }

            public void setAlready_count(int already_count) {
                this.already_count = already_count;
            }
        }

        public static class MemberTypeBean implements Serializable {
            private int id;
            /**
             * getBenefits returns this list by reference; it is null until set.
             */
            private List<BenefitsBean> benefits;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public List<BenefitsBean> getBenefits() {
                return benefits;
            }

            public void setBenefits(List<BenefitsBean> benefits) {
                this.benefits = benefits;
            }

            /**
             * Each benefit is three strings stored as given; icon is neither checked nor loaded
             * here.
             */
            public static class BenefitsBean implements Serializable {
                private String name;
                private String icon;
                private String info;

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public String getIcon() {
                    return icon;
                }

                public void setIcon(String icon) {
                    this.icon = icon;
                }

                public String getInfo() {
                    return info;
                }

                public void setInfo(String info) {
                    this.info = info;
                }
            }
        }
    }
}
