/*
 * Holds a type string and a nested ContentBean with a newspaper id, a size and two password
 * strings, each reached through a getter and a setter.
 */
package com.velvoto.titan.bean;

public class IdToPdfPwdBean {

    /**
     * content : {"newsPaperId":"802280","enpdfsize":1820475,"owner_pass":"<owner_pass>","user_pass":"<user_pass>"}
     * type : NewsPaper
     */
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

    /**
     * Static nested, so it can be created without an IdToPdfPwdBean instance, as reflective object
     * mappers require.
     */
    public static class ContentBean {
        /**
         * newsPaperId : 802280
         * enpdfsize : 1820475
         * owner_pass : <owner_pass>
         * user_pass : <user_pass>
         */

        private int newsPaperId;
        private int enpdfsize;
        private String owner_pass;
        private String user_pass;

        public int getNewsPaperId() {
            return newsPaperId;
        }

        public void setNewsPaperId(int newsPaperId) {
            this.newsPaperId = newsPaperId;
        }

        public int getEnpdfsize() {
            return enpdfsize;
        }

        public void setEnpdfsize(int enpdfsize) {
            this.enpdfsize = enpdfsize;
        }

        public String getOwner_pass() {
            return owner_pass;
        }

        public void setOwner_pass(String owner_pass) {
            this.owner_pass = owner_pass;
        }

        public String getUser_pass() {
            return user_pass;
        }

        public void setUser_pass(String user_pass) {
            this.user_pass = user_pass;
        }
    }
}
