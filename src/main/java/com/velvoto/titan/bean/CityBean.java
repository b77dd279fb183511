/*
 * A three-level tree: the root list of provinces, each holding its own list of areas, and each
 * area a name and code pair.
 */
package com.velvoto.titan.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The province/city list the profile pickers show: {"citylist":[{"id","name","arealist":[{"area","code"}]}]}.
 */
public class CityBean implements Serializable {
    private List<CitylistBean> citylist;

    public List<CitylistBean> getCitylist() {
        return citylist;
    }

    public void setCitylist(List<CitylistBean> citylist) {
        this.citylist = citylist;
    }

    public static class CitylistBean implements Serializable {
        /**
         * Kept as text, so comparisons need equals rather than ==, and any leading zeros survive.
         */
        private String id;
        private String name;
        /**
         * No default is set, so it stays null until a list is assigned; iterate only after a null
         * check.
         */
        private List<ArealistBean> arealist;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public List<ArealistBean> getArealist() {
            return arealist;
        }

        public void setArealist(List<ArealistBean> arealist) {
            this.arealist = arealist;
        }

        public static class ArealistBean implements Serializable {
            private String area;
            /**
             * Text like id, so a code is matched with equals; this class never parses it.
             */
            private String code;

            public String getArea() {
                return area;
            }

            public void setArea(String area) {
                this.area = area;
            }

            public String getCode() {
                return code;
            }

            public void setCode(String code) {
                this.code = code;
            }
        }
    }
}
