/*
 * Models the on-sale coupon list: a gold value and rows describing each coupon offered. Fields are
 * public and also exposed through accessors that read and write the same values. The row class
 * shares most of its fields with CouponBuyDetail.OneBean, but neither extends the other, so
 * converting between them needs a field-by-field copy.
 */
package com.velvoto.titan.bean;

import java.io.Serializable;
import java.util.List;

/**
 * coupon_list reply (coupons on sale): {"type","content":{"gold","list":[...]}}.
 */
public class CouponBuy implements Serializable {
    public String type;
    public ContentBean content;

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
         * This content-level gold is separate from each row's own gold; nothing here links them.
         */
        public int gold;
        public List<ListBean> list;

        public int getGold() {
            return gold;
        }

        public void setGold(int gold) {
            this.gold = gold;
        }

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * Has no intro field, unlike CouponBuyDetail.OneBean, so a row cannot hold one.
         */
        public static class ListBean implements Serializable {
            public int id;
            public String name;
            /**
             * price, min, expire and gold are ints and read 0 when a row never sets them.
             */
            public int price;
            public int min;
            public int expire;
            public int gold;
            /**
             * Text while the neighbouring counts are ints, so arithmetic on it needs parsing
             * first.
             */
            public String left;
            /**
             * An int, not a boolean, so tests compare it with a number; when it is unset it reads
             * as 0.
             */
            public int hasMore;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public int getPrice() {
                return price;
            }

            public void setPrice(int price) {
                this.price = price;
            }

            public int getMin() {
                return min;
            }

            public void setMin(int min) {
                this.min = min;
            }

            public int getExpire() {
                return expire;
            }

            public void setExpire(int expire) {
                this.expire = expire;
            }

            public int getGold() {
                return gold;
            }

            public void setGold(int gold) {
                this.gold = gold;
            }

            public String getLeft() {
                return left;
            }

            public void setLeft(String left) {
                this.left = left;
            }

            public int getHasMore() {
                return hasMore;
            }

            public void setHasMore(int hasMore) {
                this.hasMore = hasMore;
            }
        }
    }
}
