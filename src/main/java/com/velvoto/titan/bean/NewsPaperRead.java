/*
 * Models the rows of an e-newspaper page as one Serializable holder. An instance records its row
 * kind in TYPE and carries references to three reply beans. Each reply bean is a nested tree of
 * public fields with plain getters and setters. Data flows one way: a reply is parsed into
 * LoopImageItemBean, RecentItemBean or MiddleItemBean, placed in a NewsPaperRead row, and read
 * from there. No state is shared and no method does more than read or write one field, so any call
 * order works, but nothing fills in defaults, so callers must null-check every level.
 */
package com.velvoto.titan.bean;

import java.io.Serializable;
import java.util.List;

/**
 * One row of the e-newspaper page: TYPE picks the row (1 carousel, 2 recent issues, 3 a newspaper type, 4 books); the three item beans hold the replies that fill the rows.
 */
public class NewsPaperRead implements Serializable {
    /**
     * Set only by the one-argument constructor or by direct assignment. The no-argument
     * constructor leaves it at 0, which is none of the four row kinds, so a row built that way
     * must get TYPE before use.
     */
    public int TYPE;
    /**
     * All three bean references start null because neither constructor touches them. Nothing here
     * links TYPE to which of them is set, so a reader must null-check the one it needs.
     */
    public LoopImageItemBean mLoopImageItemBean;
    public RecentItemBean mRecentItemBean;
    public MiddleItemBean mMiddleItemBean;

    /**
     * Leaves every field at its Java default: TYPE is 0 and all three beans are null.
     */
    public NewsPaperRead() {
    }

    /**
     * Stores the kind only; there is no check limiting it to 1 through 4, so any int is accepted.
     */
    public NewsPaperRead(int type) {
        this.TYPE = type;
    }

    /**
     * res.newspaper_carousel reply: {"datas":[{"id","image","type","url"}]}.
     */
    public static class LoopImageItemBean implements Serializable {
        /**
         * getDatas returns this same list reference, not a copy, so changes made through it show
         * up in the bean. The field stays null until set.
         */
        public List<DatasBean> datas;

        public List<DatasBean> getDatas() {
            return datas;
        }

        public void setDatas(List<DatasBean> datas) {
            this.datas = datas;
        }

        public static class DatasBean implements Serializable {
            /**
             * id and type are ints, so each reads 0 until set; 0 is also a legal value, so reading
             * alone can't tell an unset id from id 0.
             */
            public int id;
            public String image;
            public int type;
            public String url;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getImage() {
                return image;
            }

            public void setImage(String image) {
                this.image = image;
            }

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }
        }
    }

    /**
     * pdf_recent reply: {"type","content":{"list":[issues]}}.
     */
    public static class RecentItemBean implements Serializable {
        /**
         * type here is a String, while LoopImageItemBean.DatasBean.type is an int, so the two
         * can't be compared without conversion.
         */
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
             * getList hands out this very list. Null and empty are both possible states, and
             * readers should handle both.
             */
            public List<ListBean> list;

            public List<ListBean> getList() {
                return list;
            }

            public void setList(List<ListBean> list) {
                this.list = list;
            }

            /**
             * Has the same four fields as MiddleItemBean's NewspapersBean but is a separate type.
             * A list of one can't be assigned to a list of the other, so code that shows both must
             * copy field by field.
             */
            public static class ListBean implements Serializable {
                public int id;
                public String imgurl;
                public String newspapertype;
                /**
                 * updatetime is kept as text; nothing here parses it, so any ordering by it is
                 * string ordering unless the caller converts it.
                 */
                public String updatetime;

                public int getId() {
                    return id;
                }

                public void setId(int id) {
                    this.id = id;
                }

                public String getImgurl() {
                    return imgurl;
                }

                public void setImgurl(String imgurl) {
                    this.imgurl = imgurl;
                }

                public String getNewspapertype() {
                    return newspapertype;
                }

                public void setNewspapertype(String newspapertype) {
                    this.newspapertype = newspapertype;
                }

                public String getUpdatetime() {
                    return updatetime;
                }

                public void setUpdatetime(String updatetime) {
                    this.updatetime = updatetime;
                }
            }
        }
    }

    /**
     * pdf_top3List reply: {"type","content":{"list":[{"type_id","type_name","newspapers":[...]}],"books":[...]}}.
     */
    public static class MiddleItemBean implements Serializable {
        /**
         * Same outer shape as RecentItemBean (a String type and a content object), but its
         * ContentBean is a different class that holds two lists.
         */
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
             * list and books are set independently, so either can be null while the other holds
             * items.
             */
            public List<ListBean> list;
            public List<BooksBean> books;

            public List<ListBean> getList() {
                return list;
            }

            public void setList(List<ListBean> list) {
                this.list = list;
            }

            public List<BooksBean> getBooks() {
                return books;
            }

            public void setBooks(List<BooksBean> books) {
                this.books = books;
            }

            public static class ListBean implements Serializable {
                public int type_id;
                /**
                 * type_id and type_name come paired per group. newspapers is that group's own
                 * issue list and stays null until set.
                 */
                public String type_name;
                public List<NewspapersBean> newspapers;

                public int getType_id() {
                    return type_id;
                }

                public void setType_id(int type_id) {
                    this.type_id = type_id;
                }

                public String getType_name() {
                    return type_name;
                }

                public void setType_name(String type_name) {
                    this.type_name = type_name;
                }

                public List<NewspapersBean> getNewspapers() {
                    return newspapers;
                }

                public void setNewspapers(List<NewspapersBean> newspapers) {
                    this.newspapers = newspapers;
                }

                public static class NewspapersBean implements Serializable {
                    public int id;
                    public String imgurl;
                    public String newspapertype;
                    public String updatetime;

                    public int getId() {
                        return id;
                    }

                    public void setId(int id) {
                        this.id = id;
                    }

                    public String getImgurl() {
                        return imgurl;
                    }

                    public void setImgurl(String imgurl) {
                        this.imgurl = imgurl;
                    }

                    public String getNewspapertype() {
                        return newspapertype;
                    }

                    public void setNewspapertype(String newspapertype) {
                        this.newspapertype = newspapertype;
                    }

                    public String getUpdatetime() {
                        return updatetime;
                    }

                    public void setUpdatetime(String updatetime) {
                        this.updatetime = updatetime;
                    }
                }
            }

            /**
             * Book entries sit beside the newspaper groups, not inside them, so a book carries no
             * type_id tying it to a group.
             */
            public static class BooksBean implements Serializable {
                public int id;
                /**
                 * The text fields stay null and id stays 0 until a setter or a direct write fills
                 * them. Because the fields are public, code can bypass the setters entirely.
                 */
                public String book_name;
                public String author_name;
                public String image;
                public String intro_text;

                public int getId() {
                    return id;
                }

                public void setId(int id) {
                    this.id = id;
                }

                public String getBook_name() {
                    return book_name;
                }

                public void setBook_name(String book_name) {
                    this.book_name = book_name;
                }

                public String getAuthor_name() {
                    return author_name;
                }

                public void setAuthor_name(String author_name) {
                    this.author_name = author_name;
                }

                public String getImage() {
                    return image;
                }

                public void setImage(String image) {
                    this.image = image;
                }

                public String getIntro_text() {
                    return intro_text;
                }

                public void setIntro_text(String intro_text) {
                    this.intro_text = intro_text;
                }
            }
        }
    }
}
