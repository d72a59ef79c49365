/*
 * Holds a nested tree of plain data beans: one category with a code, a name and a list of items;
 * each item has a sub-category id and name, udnMobileName, udnMobileType and a list of
 * sub-category entries; each entry groups a country, an entity, an info record, a photo list and a
 * tag list. Nothing here parses, validates or computes. Every getter returns exactly the reference
 * or value its setter last stored. Every field starts as null or 0 until set, so code walking down
 * the tree has to expect a missing level at any depth.
 */
package com.galmebex.econdailyplus.result;

import java.util.List;

/**
 * Root of the tree, and it holds only the category. getCategory returns null until setCategory
 * runs, so any walk from here down to photos or tags has to check this level first.
 */
public class ChannelsDataResult {

    private CategoryBean category;

    /**
     * Returns the stored bean itself, not a copy, so changes made through the returned object are
     * seen by every other holder of this result.
     */
    public CategoryBean getCategory() {
        return category;
    }

    public void setCategory(CategoryBean category) {
        this.category = category;
    }

    /**
     * One category level. Its code and name are kept as given strings, and its items list holds
     * the next level down.
     */
    public static class CategoryBean {
        private String code;
        /**
         * The list is kept by reference: setItem stores the caller's list and getItem hands back
         * that same list, so adding to or clearing the returned list changes this bean. It stays
         * null, not empty, when never set.
         */
        private List<ItemBean> item;
        private String name;

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public List<ItemBean> getItem() {
            return item;
        }

        public void setItem(List<ItemBean> item) {
            this.item = item;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        /**
         * One item inside a category. It carries its own id and name strings plus the entries
         * below it; no check ties subCategoryId to subCategoryName.
         */
        public static class ItemBean {
            private String subCategoryId;
            /**
             * Like the category's list, this is stored and returned by reference and is null until
             * set, so loops over it need a null check.
             */
            private List<SubCategoryItemBean> subCategoryItem;
            private String subCategoryName;
            /**
             * udnMobileName and udnMobileType are stored exactly as set; nothing in this tree
             * checks, trims or converts them.
             */
            private String udnMobileName;
            private String udnMobileType;

            public String getSubCategoryId() {
                return subCategoryId;
            }

            public void setSubCategoryId(String subCategoryId) {
                this.subCategoryId = subCategoryId;
            }

            public List<SubCategoryItemBean> getSubCategoryItem() {
                return subCategoryItem;
            }

            public void setSubCategoryItem(List<SubCategoryItemBean> subCategoryItem) {
                this.subCategoryItem = subCategoryItem;
            }

            public String getSubCategoryName() {
                return subCategoryName;
            }

            public void setSubCategoryName(String subCategoryName) {
                this.subCategoryName = subCategoryName;
            }

            public String getUdnMobileName() {
                return udnMobileName;
            }

            public void setUdnMobileName(String udnMobileName) {
                this.udnMobileName = udnMobileName;
            }

            public String getUdnMobileType() {
                return udnMobileType;
            }

            public void setUdnMobileType(String udnMobileType) {
                this.udnMobileType = udnMobileType;
            }

            /**
             * One entry under an item, split into five parts. Each part is set on its own, so any
             * of country, entity, info, photoList or tagList may be null while the others are
             * filled.
             */
            public static class SubCategoryItemBean {
                private CountryBean country;
                private EntityBean entity;
                private InfoBean info;
                /**
                 * Both lists are held by reference and keep the order they were set in. Nothing
                 * here sorts them by weight or removes duplicates.
                 */
                private List<PhotoListBean> photoList;
                private List<TagListBean> tagList;

                public CountryBean getCountry() {
                    return country;
                }

                public void setCountry(CountryBean country) {
                    this.country = country;
                }

                public EntityBean getEntity() {
                    return entity;
                }

                public void setEntity(EntityBean entity) {
                    this.entity = entity;
                }

                public InfoBean getInfo() {
                    return info;
                }

                public void setInfo(InfoBean info) {
                    this.info = info;
                }

                public List<PhotoListBean> getPhotoList() {
                    return photoList;
                }

                public void setPhotoList(List<PhotoListBean> photoList) {
                    this.photoList = photoList;
                }

                public List<TagListBean> getTagList() {
                    return tagList;
                }

                public void setTagList(List<TagListBean> tagList) {
                    this.tagList = tagList;
                }

                /**
                 * Per-entry metadata that mixes int and String fields. An unset int reads as 0, so
                 * a value that was never set cannot be told apart from a real 0.
                 */
                public static class InfoBean {
                    /**
                     * articleId, categoryId and comId are plain ints with no range check; negative
                     * values are stored unchanged.
                     */
                    private int articleId;
                    /**
                     * The underscore in author_title is kept in both the field and its accessor
                     * names, so any code that refers to getAuthor_title or setAuthor_title depends
                     * on that exact spelling.
                     */
                    private String author_title;
                    private int categoryId;
                    private String categoryName;
                    private int comId;
                    private int docType;
                    private int duration;
                    /**
                     * freeTime, memberFreeTime, offlineTime, postDate, presentDate and publishTime
                     * are all raw strings. Comparing or ordering them, or doing any date
                     * arithmetic, needs parsing first, since no code here parses them.
                     */
                    private String freeTime;
                    /**
                     * freeTimeType is a separate int stored beside freeTime; the class does not
                     * link the two or check that they agree.
                     */
                    private int freeTimeType;
                    private String memberFreeTime;
                    /**
                     * memberOnly, showTts and showVideo are ints, not booleans, so any value,
                     * including 2 or -1, is stored unchanged, and an unset one reads as 0.
                     */
                    private int memberOnly;
                    /**
                     * newsGPS and senderGPS are kept as strings; no coordinates are split out or
                     * range-checked here.
                     */
                    private String newsGPS;
                    private String offlineTime;
                    private String postDate;
                    private String presentDate;
                    private String provider;
                    private String publishTime;
                    /**
                     * pv, score, words and weight are ints that default to 0 when never set, and
                     * nothing prevents negative values.
                     */
                    private int pv;
                    private String reporter;
                    private int score;
                    private String senderGPS;
                    private int showTts;
                    private int showVideo;
                    private String sourceName;
                    /**
                     * upperCategoryId and upperCategoryName sit beside categoryId and categoryName
                     * as independent fields; nothing checks that a category really belongs under
                     * the upper one.
                     */
                    private int upperCategoryId;
                    private String upperCategoryName;
                    /**
                     * The url is stored as a plain string; it is not parsed or checked for form.
                     */
                    private String url;
                    /**
                     * This weight belongs to the info record and is separate from the weight in
                     * each PhotoListBean; setting one does not touch the other.
                     */
                    private int weight;
                    private int words;

                    public int getArticleId() {
                        return articleId;
                    }

                    public void setArticleId(int articleId) {
                        this.articleId = articleId;
                    }

                    public String getAuthor_title() {
                        return author_title;
                    }

                    public void setAuthor_title(String author_title) {
                        this.author_title = author_title;
                    }

                    public int getCategoryId() {
                        return categoryId;
                    }

                    public void setCategoryId(int categoryId) {
                        this.categoryId = categoryId;
                    }

                    public String getCategoryName() {
                        return categoryName;
                    }

                    public void setCategoryName(String categoryName) {
                        this.categoryName = categoryName;
                    }

                    public int getComId() {
                        return comId;
                    }

                    public void setComId(int comId) {
                        this.comId = comId;
                    }

                    public int getDocType() {
                        return docType;
                    }

                    public void setDocType(int docType) {
                        this.docType = docType;
                    }

                    public int getDuration() {
                        return duration;
                    }

                    public void setDuration(int duration) {
                        this.duration = duration;
                    }

                    public String getFreeTime() {
                        return freeTime;
                    }

                    public void setFreeTime(String freeTime) {
                        this.freeTime = freeTime;
                    }

                    public int getFreeTimeType() {
                        return freeTimeType;
                    }

                    public void setFreeTimeType(int freeTimeType) {
                        this.freeTimeType = freeTimeType;
                    }

                    public String getMemberFreeTime() {
                        return memberFreeTime;
                    }

                    public void setMemberFreeTime(String memberFreeTime) {
                        this.memberFreeTime = memberFreeTime;
                    }

                    public int getMemberOnly() {
                        return memberOnly;
                    }

                    public void setMemberOnly(int memberOnly) {
                        this.memberOnly = memberOnly;
                    }

                    public String getNewsGPS() {
                        return newsGPS;
                    }

                    public void setNewsGPS(String newsGPS) {
                        this.newsGPS = newsGPS;
                    }

                    public String getOfflineTime() {
                        return offlineTime;
                    }

                    public void setOfflineTime(String offlineTime) {
                        this.offlineTime = offlineTime;
                    }

                    public String getPostDate() {
                        return postDate;
                    }

                    public void setPostDate(String postDate) {
                        this.postDate = postDate;
                    }

                    public String getPresentDate() {
                        return presentDate;
                    }

                    public void setPresentDate(String presentDate) {
                        this.presentDate = presentDate;
                    }

                    public String getProvider() {
                        return provider;
                    }

                    public void setProvider(String provider) {
                        this.provider = provider;
                    }

                    public String getPublishTime() {
                        return publishTime;
                    }

                    public void setPublishTime(String publishTime) {
                        this.publishTime = publishTime;
                    }

                    public int getPv() {
                        return pv;
                    }

                    public void setPv(int pv) {
                        this.pv = pv;
                    }

                    public String getReporter() {
                        return reporter;
                    }

                    public void setReporter(String reporter) {
                        this.reporter = reporter;
                    }

                    public int getScore() {
                        return score;
                    }

                    public void setScore(int score) {
                        this.score = score;
                    }

                    public String getSenderGPS() {
                        return senderGPS;
                    }

                    public void setSenderGPS(String senderGPS) {
                        this.senderGPS = senderGPS;
                    }

                    public int getShowTts() {
                        return showTts;
                    }

                    public void setShowTts(int showTts) {
                        this.showTts = showTts;
                    }

                    public int getShowVideo() {
                        return showVideo;
                    }

                    public void setShowVideo(int showVideo) {
                        this.showVideo = showVideo;
                    }

                    public String getSourceName() {
                        return sourceName;
                    }

                    public void setSourceName(String sourceName) {
                        this.sourceName = sourceName;
                    }

                    public int getUpperCategoryId() {
                        return upperCategoryId;
                    }

                    public void setUpperCategoryId(int upperCategoryId) {
                        this.upperCategoryId = upperCategoryId;
                    }

                    public String getUpperCategoryName() {
                        return upperCategoryName;
                    }

                    public void setUpperCategoryName(String upperCategoryName) {
                        this.upperCategoryName = upperCategoryName;
                    }

                    public String getUrl() {
                        return url;
                    }

                    public void setUrl(String url) {
                        this.url = url;
                    }

                    public int getWeight() {
                        return weight;
                    }

                    public void setWeight(int weight) {
                        this.weight = weight;
                    }

                    public int getWords() {
                        return words;
                    }

                    public void setWords(int words) {
                        this.words = words;
                    }
                }

                /**
                 * Text content of one entry in five strings. Each one, body included, is kept
                 * whole as set, with no trimming or length limit.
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

                    public void setBody(String body) {
                        this.body = body;
                    }

                    public String getHeader() {
                        return header;
                    }

                    public void setHeader(String header) {
                        this.header = header;
                    }

                    public String getHeadline() {
                        return headline;
                    }

                    public void setHeadline(String headline) {
                        this.headline = headline;
                    }

                    public String getSubHeadline() {
                        return subHeadline;
                    }

                    public void setSubHeadline(String subHeadline) {
                        this.subHeadline = subHeadline;
                    }

                    public String getSummary() {
                        return summary;
                    }

                    public void setSummary(String summary) {
                        this.summary = summary;
                    }
                }

                /**
                 * Place data for one entry, held as three independent strings. countryFlag is a
                 * string like the others, not a loaded image.
                 */
                public static class CountryBean {
                    private String countryFlag;
                    private String countryName;
                    private String placeName;


                    public String getCountryFlag() {
                        return countryFlag;
                    }

                    public void setCountryFlag(String countryFlag) {
                        this.countryFlag = countryFlag;
                    }

                    public String getCountryName() {
                        return countryName;
                    }

                    public void setCountryName(String countryName) {
                        this.countryName = countryName;
                    }

                    public String getPlaceName() {
                        return placeName;
                    }

                    public void setPlaceName(String placeName) {
                        this.placeName = placeName;
                    }

                }

                /**
                 * One tag on an entry: an int id, which reads 0 when unset, and a name. Nothing
                 * stops the same tag from appearing twice in a tagList.
                 */
                public static class TagListBean {
                    private int tagId;
                    private String tagName;

                    public int getTagId() {
                        return tagId;
                    }

                    public void setTagId(int tagId) {
                        this.tagId = tagId;
                    }

                    public String getTagName() {
                        return tagName;
                    }

                    public void setTagName(String tagName) {
                        this.tagName = tagName;
                    }
                }

                /**
                 * One photo on an entry. fileName is stored as given, with no path or address
                 * built from it here.
                 */
                public static class PhotoListBean {
                    private String description;
                    private String fileName;
                    private int photoId;
                    private String producer;
                    /**
                     * This per-photo weight is only stored; the photo list is not reordered by it
                     * anywhere in this class.
                     */
                    private int weight;

                    public String getDescription() {
                        return description;
                    }

                    public void setDescription(String description) {
                        this.description = description;
                    }

                    public String getFileName() {
                        return fileName;
                    }

                    public void setFileName(String fileName) {
                        this.fileName = fileName;
                    }

                    public int getPhotoId() {
                        return photoId;
                    }

                    public void setPhotoId(int photoId) {
                        this.photoId = photoId;
                    }

                    public String getProducer() {
                        return producer;
                    }

                    public void setProducer(String producer) {
                        this.producer = producer;
                    }

                    public int getWeight() {
                        return weight;
                    }

                    /**
                     * Like every setter in this tree, this one only stores the value, so calling
                     * it after the list has been read still changes what later readers see.
                     */
                    public void setWeight(int weight) {
                        this.weight = weight;
                    }
                }
            }
        }
    }
}
