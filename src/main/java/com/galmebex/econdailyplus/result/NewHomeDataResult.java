/*
 * Holds a home-feed response as a four-level tree of mutable beans. At the top is one category.
 * Its item list groups articles by sub-category, and each article is made of info, entity,
 * country, photo and tag parts. Every nested class only stores and returns references through
 * plain getters and setters. No field is initialised, so any property that was never set reads as
 * null, lists included, and code walking the tree must check each level before descending. Numeric
 * article fields are boxed Integer, so a missing number stays null instead of becoming 0.
 */
package com.galmebex.econdailyplus.result;

import java.util.List;

/**
 * Root of the tree; it holds one CategoryBean rather than a list, and getCategory returns null
 * until setCategory has stored one.
 */
public class NewHomeDataResult {
    private CategoryBean category;

    public CategoryBean getCategory() {
        return category;
    }

    public void setCategory(CategoryBean category) {
        this.category = category;
    }

    /**
     * Top-level category: code and name label it, and item holds its sub-category groups in the
     * order they were set; all three read null until their setters run.
     */
    public static class CategoryBean {
        private String code;
        private List<ItemBean> item;

        public String getCode() {
            return code;
        }

        /**
         * Returns the very List that setItem stored, not a copy, so adding or removing through the
         * returned list changes this bean; null comes back if no list was ever set.
         */
        public List<ItemBean> getItem() {
            return item;
        }

        public String getName() {
            return name;
        }

        /**
         * Declared below the getter that reads it; Java resolves fields by name regardless of
         * textual order, so moving this line changes nothing.
         */
        private String name;

        public void setCode(String code) {
            this.code = code;
        }

        /**
         * Keeps the caller's list reference, so later changes the caller makes to that list show
         * through getItem.
         */
        public void setItem(List<ItemBean> item) {
            this.item = item;
        }

        public void setName(String name) {
            this.name = name;
        }

        /**
         * One sub-category group: its id and name, udnMobileName and udnMobileType held as plain
         * strings that nothing here interprets, and the group's articles in subCategoryItem.
         */
        public static class ItemBean {
            /**
             * The sub-category id is a String here while the category ids in InfoBean below are
             * Integer, so matching an article to its group by id needs a conversion on one side.
             */
            private String subCategoryId;
            private String subCategoryName;
            private String udnMobileName;
            private String udnMobileType;

            public String getSubCategoryId() {
                return subCategoryId;
            }

            /**
             * Same reference stored by setSubCategoryItem; a group built without articles yields
             * null here, not an empty list, so callers iterating it should check first.
             */
            public List<SubCategoryItemBean> getSubCategoryItem() {
                return subCategoryItem;
            }

            public String getSubCategoryName() {
                return subCategoryName;
            }

            public String getUdnMobileName() {
                return udnMobileName;
            }

            public String getUdnMobileType() {
                return udnMobileType;
            }

            public void setSubCategoryId(String subCategoryId) {
                this.subCategoryId = subCategoryId;
            }

            public void setSubCategoryItem(List<SubCategoryItemBean> subCategoryItem) {
                this.subCategoryItem = subCategoryItem;
            }

            public void setSubCategoryName(String subCategoryName) {
                this.subCategoryName = subCategoryName;
            }

            public void setUdnMobileName(String udnMobileName) {
                this.udnMobileName = udnMobileName;
            }

            public void setUdnMobileType(String udnMobileType) {
                this.udnMobileType = udnMobileType;
            }

            /**
             * Declared after its accessors, as name is in CategoryBean; the position has no effect
             * on compilation or behaviour.
             */
            private List<SubCategoryItemBean> subCategoryItem;

            /**
             * One article within a group: info carries metadata, entity the text, country the
             * location, and photoList and tagList the attachments. Each part is set independently,
             * so any of them can be null while the others are present.
             */
            public static class SubCategoryItemBean {
                private CountryBean country;
                private EntityBean entity;
                private InfoBean info;
                private List<PhotoListBean> photoList;
                private List<TagListBean> tagList;

                public CountryBean getCountry() {
                    return country;
                }

                public EntityBean getEntity() {
                    return entity;
                }

                public InfoBean getInfo() {
                    return info;
                }

                public List<PhotoListBean> getPhotoList() {
                    return photoList;
                }

                public List<TagListBean> getTagList() {
                    return tagList;
                }

                public void setCountry(CountryBean country) {
                    this.country = country;
                }

                public void setEntity(EntityBean entity) {
                    this.entity = entity;
                }

                public void setInfo(InfoBean info) {
                    this.info = info;
                }

                public void setPhotoList(List<PhotoListBean> photoList) {
                    this.photoList = photoList;
                }

                public void setTagList(List<TagListBean> tagList) {
                    this.tagList = tagList;
                }

                /**
                 * Article metadata. Numeric properties are Integer so an absent value stays null;
                 * assigning one to an int, as in int id = info.getArticleId(), throws
                 * NullPointerException when it was never set. Dates and times are kept as raw
                 * strings with no parsing or format check.
                 */
                public static class InfoBean {
                    private String adCode;
                    private Integer articleId;
                    private String author;
                    private String author_title;
                    /**
                     * categoryId/categoryName and upperCategoryId/upperCategoryName are two
                     * category levels stored side by side; nothing here checks that they agree
                     * with each other or with the enclosing CategoryBean.
                     */
                    private Integer categoryId;
                    private String categoryName;
                    private Integer comId;
                    private Integer docType;
                    private Integer duration;
                    /**
                     * freeTime and the other date and time properties are free-form strings, so
                     * comparing them as text orders them correctly only when every value shares
                     * one fixed-width format.
                     */
                    private String freeTime;
                    private Integer freeTimeType;
                    private String link;
                    private String memberFreeTime;
                    private Integer memberOnly;
                    private String newsGPS;
                    private String offlineTime;
                    private String postDate;
                    private String presentDate;
                    private String provider;
                    private String publishTime;
                    private Integer pv;
                    private String reporter;
                    private Integer score;
                    private String senderGPS;
                    private Integer showTts;
                    private Integer showVideo;
                    private String sourceName;
                    private Integer upperCategoryId;
                    private String upperCategoryName;
                    private String url;
                    private Integer weight;
                    private Integer words;
                    /**
                     * A list of Integer values, null until set; the setter keeps the caller's
                     * reference, so the bean and the caller share one list.
                     */
                    private List<Integer> activeOnly;

                    public List<Integer> getActiveOnly() {
                        return activeOnly;
                    }

                    public String getAdCode() {
                        return adCode;
                    }

                    public Integer getArticleId() {
                        return articleId;
                    }

                    public String getAuthor() {
                        return author;
                    }

                    /**
                     * The underscore is part of the property name in both the field and its
                     * accessors, so anything that maps this bean by property name must use
                     * author_title exactly.
                     */
                    public String getAuthor_title() {
                        return author_title;
                    }

                    public Integer getCategoryId() {
                        return categoryId;
                    }

                    public String getCategoryName() {
                        return categoryName;
                    }

                    public Integer getComId() {
                        return comId;
                    }

                    public Integer getDocType() {
                        return docType;
                    }

                    public Integer getDuration() {
                        return duration;
                    }

                    public String getFreeTime() {
                        return freeTime;
                    }

                    public Integer getFreeTimeType() {
                        return freeTimeType;
                    }

                    public String getLink() {
                        return link;
                    }

                    public String getMemberFreeTime() {
                        return memberFreeTime;
                    }

                    public Integer getMemberOnly() {
                        return memberOnly;
                    }

                    public String getNewsGPS() {
                        return newsGPS;
                    }

                    public String getOfflineTime() {
                        return offlineTime;
                    }

                    public String getPostDate() {
                        return postDate;
                    }

                    public String getPresentDate() {
                        return presentDate;
                    }

                    public String getProvider() {
                        return provider;
                    }

                    public String getPublishTime() {
                        return publishTime;
                    }

                    public Integer getPv() {
                        return pv;
                    }

                    public String getReporter() {
                        return reporter;
                    }

                    public Integer getScore() {
                        return score;
                    }

                    public String getSenderGPS() {
                        return senderGPS;
                    }

                    public Integer getShowTts() {
                        return showTts;
                    }

                    public Integer getShowVideo() {
                        return showVideo;
                    }

                    public String getSourceName() {
                        return sourceName;
                    }

                    public Integer getUpperCategoryId() {
                        return upperCategoryId;
                    }

                    public String getUpperCategoryName() {
                        return upperCategoryName;
                    }

                    public String getUrl() {
                        return url;
                    }

                    public Integer getWeight() {
                        return weight;
                    }

                    public Integer getWords() {
                        return words;
                    }

                    public void setActiveOnly(List<Integer> activeOnly) {
                        this.activeOnly = activeOnly;
                    }

                    public void setAdCode(String adCode) {
                        this.adCode = adCode;
                    }

                    public void setArticleId(Integer articleId) {
                        this.articleId = articleId;
                    }

                    public void setAuthor(String author) {
                        this.author = author;
                    }

                    public void setAuthor_title(String author_title) {
                        this.author_title = author_title;
                    }

                    public void setCategoryId(Integer categoryId) {
                        this.categoryId = categoryId;
                    }

                    public void setCategoryName(String categoryName) {
                        this.categoryName = categoryName;
                    }

                    public void setComId(Integer comId) {
                        this.comId = comId;
                    }

                    public void setDocType(Integer docType) {
                        this.docType = docType;
                    }

                    public void setDuration(Integer duration) {
                        this.duration = duration;
                    }

                    public void setFreeTime(String freeTime) {
                        this.freeTime = freeTime;
                    }

                    /**
                     * Unlike every other numeric setter in this class, the parameter is primitive
                     * int, autoboxed into the Integer field. This setter therefore can never store
                     * null, and a caller passing a null Integer fails with NullPointerException at
                     * the call. The field still reads null if this setter is never called.
                     */
                    public void setFreeTimeType(int freeTimeType) {
                        this.freeTimeType = freeTimeType;
                    }

                    public void setLink(String link) {
                        this.link = link;
                    }

                    public void setMemberFreeTime(String memberFreeTime) {
                        this.memberFreeTime = memberFreeTime;
                    }

                    public void setMemberOnly(Integer memberOnly) {
                        this.memberOnly = memberOnly;
                    }

                    public void setNewsGPS(String newsGPS) {
                        this.newsGPS = newsGPS;
                    }

                    public void setOfflineTime(String offlineTime) {
                        this.offlineTime = offlineTime;
                    }

                    public void setPostDate(String postDate) {
                        this.postDate = postDate;
                    }

                    public void setPresentDate(String presentDate) {
                        this.presentDate = presentDate;
                    }

                    public void setProvider(String provider) {
                        this.provider = provider;
                    }

                    public void setPublishTime(String publishTime) {
                        this.publishTime = publishTime;
                    }

                    public void setPv(Integer pv) {
                        this.pv = pv;
                    }

                    public void setReporter(String reporter) {
                        this.reporter = reporter;
                    }

                    public void setScore(Integer score) {
                        this.score = score;
                    }

                    public void setSenderGPS(String senderGPS) {
                        this.senderGPS = senderGPS;
                    }

                    public void setShowTts(Integer showTts) {
                        this.showTts = showTts;
                    }

                    public void setShowVideo(Integer showVideo) {
                        this.showVideo = showVideo;
                    }

                    public void setSourceName(String sourceName) {
                        this.sourceName = sourceName;
                    }

                    public void setUpperCategoryId(Integer upperCategoryId) {
                        this.upperCategoryId = upperCategoryId;
                    }

                    public void setUpperCategoryName(String upperCategoryName) {
                        this.upperCategoryName = upperCategoryName;
                    }

                    public void setUrl(String url) {
                        this.url = url;
                    }

                    public void setWeight(Integer weight) {
                        this.weight = weight;
                    }

                    public void setWords(Integer words) {
                        this.words = words;
                    }
                }

                /**
                 * Article text in five parts, each stored exactly as given, with no trimming,
                 * escaping or length limit applied here.
                 */
                public static class EntityBean {
                    private String body;
                    private String header;
                    private String headline;
                    private String subHeadline;
                    private String summary;

                    public String getBody() {
                        return body;
                    }

                    public String getHeader() {
                        return header;
                    }

                    public String getHeadline() {
                        return headline;
                    }

                    public String getSubHeadline() {
                        return subHeadline;
                    }

                    public String getSummary() {
                        return summary;
                    }

                    public void setBody(String body) {
                        this.body = body;
                    }

                    public void setHeader(String header) {
                        this.header = header;
                    }

                    public void setHeadline(String headline) {
                        this.headline = headline;
                    }

                    public void setSubHeadline(String subHeadline) {
                        this.subHeadline = subHeadline;
                    }

                    public void setSummary(String summary) {
                        this.summary = summary;
                    }
                }

                /**
                 * Article location as three plain strings; countryName and placeName are declared
                 * after their accessors, which Java permits with no effect on behaviour.
                 */
                public static class CountryBean {
                    private String countryFlag;

                    public String getCountryFlag() {
                        return countryFlag;
                    }

                    public String getCountryName() {
                        return countryName;
                    }

                    public String getPlaceName() {
                        return placeName;
                    }

                    public void setCountryFlag(String countryFlag) {
                        this.countryFlag = countryFlag;
                    }

                    public void setCountryName(String countryName) {
                        this.countryName = countryName;
                    }

                    public void setPlaceName(String placeName) {
                        this.placeName = placeName;
                    }

                    private String countryName;
                    private String placeName;
                }

                /**
                 * One attached photo. photoId is a boxed Integer and may be null; weight is held
                 * per photo, separate from the article's weight in InfoBean, and nothing in this
                 * class orders the list by it.
                 */
                public static class PhotoListBean {
                    private String description;
                    private String fileName;
                    private Integer photoId;
                    private String producer;
                    private Integer weight;

                    public String getDescription() {
                        return description;
                    }

                    public String getFileName() {
                        return fileName;
                    }

                    public Integer getPhotoId() {
                        return photoId;
                    }

                    public String getProducer() {
                        return producer;
                    }

                    public Integer getWeight() {
                        return weight;
                    }

                    public void setDescription(String description) {
                        this.description = description;
                    }

                    public void setFileName(String fileName) {
                        this.fileName = fileName;
                    }

                    public void setPhotoId(Integer photoId) {
                        this.photoId = photoId;
                    }

                    public void setProducer(String producer) {
                        this.producer = producer;
                    }

                    public void setWeight(Integer weight) {
                        this.weight = weight;
                    }
                }

                /**
                 * Tag attached to an article: a boxed Integer id, which may be null, and its
                 * display name.
                 */
                public static class TagListBean {
                    private Integer tagId;
                    private String tagName;

                    public Integer getTagId() {
                        return tagId;
                    }

                    public String getTagName() {
                        return tagName;
                    }

                    public void setTagId(Integer tagId) {
                        this.tagId = tagId;
                    }

                    public void setTagName(String tagName) {
                        this.tagName = tagName;
                    }
                }
            }
        }
    }
}
