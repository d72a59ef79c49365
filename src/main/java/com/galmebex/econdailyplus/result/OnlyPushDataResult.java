/*
 * Holds a push-only response as a category whose item list holds articles directly, without the
 * sub-category grouping level of the home result. It also converts one article into a
 * SearchDataResult item. Numeric info and photo fields are primitive int, so an unset value reads
 * as 0 and cannot be told apart from a real 0. Object fields and lists still default to null. The
 * static flatSearchResultItemBeanFromOnlyPushResult reads an item's info, entity and photo list
 * and builds fresh search beans from them, leaving the source item unchanged.
 */
package com.galmebex.econdailyplus.result;

import java.util.ArrayList;
import java.util.List;

/**
 * Root of the tree: a single CategoryBean, null until setCategory stores one.
 */
public class OnlyPushDataResult {
    private CategoryBean category;

    public CategoryBean getCategory() {
        return category;
    }

    public void setCategory(CategoryBean category) {
        this.category = category;
    }

    /**
     * Pushed category: code and name label it and item holds the articles in list order; getItem
     * hands back the stored list itself, so edits through it change this bean.
     */
    public static class CategoryBean{
        private String code;
        private List<ItemBean> item;
        private String name;

        public String getCode() {
            return code;
        }

        public List<ItemBean> getItem() {
            return item;
        }

        public String getName() {
            return name;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public void setItem(List<ItemBean> item) {
            this.item = item;
        }

        public void setName(String name) {
            this.name = name;
        }

        /**
         * One pushed article; every part is null until set. The converter below dereferences info,
         * entity and photoList without checks, so all three must be present before it is called.
         */
        public static class ItemBean{
            private EntityBean entity;
            private InfoBean info;
            private CountryBean country;
            private List<TagListBean> tagList;
            private List<PhotoListBean> photoList;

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
             * Article text; the converter reads only headline, summary and body, so header and
             * subHeadline are dropped when an item becomes a search item.
             */
            public static class EntityBean{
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
             * Article metadata with primitive int numbers: a bean never given an articleId returns
             * 0 from getArticleId rather than null. It lacks several home-result properties, among
             * them adCode, author, freeTime, link, pv, words and activeOnly.
             */
            public static class InfoBean{
                private int articleId;
                /**
                 * categoryId/categoryName and upperCategoryId/upperCategoryName are stored
                 * independently. For example, upperCategoryId 5 with categoryId 12 comes out of
                 * the converter as categoryId 5 and subCategoryId 12 on the search info.
                 */
                private int categoryId;
                private String categoryName;
                private int comId;
                private int docType;
                private int duration;
                private int memberOnly;
                private String newsGPS;
                private String offlineTime;
                private String postDate;
                private String presentDate;
                private String provider;
                private String publishTime;
                private String reporter;
                private int score;
                private String senderGPS;
                private int showTts;
                private int showVideo;
                private String sourceName;
                private int upperCategoryId;
                private String upperCategoryName;
                private String url;
                private int weight;

                public int getArticleId() {
                    return articleId;
                }

                public int getCategoryId() {
                    return categoryId;
                }

                public String getCategoryName() {
                    return categoryName;
                }

                public int getComId() {
                    return comId;
                }

                public int getDocType() {
                    return docType;
                }

                public int getDuration() {
                    return duration;
                }

                public int getMemberOnly() {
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

                public String getReporter() {
                    return reporter;
                }

                public int getScore() {
                    return score;
                }

                public String getSenderGPS() {
                    return senderGPS;
                }

                public int getShowTts() {
                    return showTts;
                }

                public int getShowVideo() {
                    return showVideo;
                }

                public String getSourceName() {
                    return sourceName;
                }

                public int getUpperCategoryId() {
                    return upperCategoryId;
                }

                public String getUpperCategoryName() {
                    return upperCategoryName;
                }

                public String getUrl() {
                    return url;
                }

                public int getWeight() {
                    return weight;
                }

                public void setArticleId(int articleId) {
                    this.articleId = articleId;
                }

                public void setCategoryId(int categoryId) {
                    this.categoryId = categoryId;
                }

                public void setCategoryName(String categoryName) {
                    this.categoryName = categoryName;
                }

                public void setComId(int comId) {
                    this.comId = comId;
                }

                public void setDocType(int docType) {
                    this.docType = docType;
                }

                public void setDuration(int duration) {
                    this.duration = duration;
                }

                public void setMemberOnly(int memberOnly) {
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

                public void setReporter(String reporter) {
                    this.reporter = reporter;
                }

                public void setScore(int score) {
                    this.score = score;
                }

                public void setSenderGPS(String senderGPS) {
                    this.senderGPS = senderGPS;
                }

                public void setShowTts(int showTts) {
                    this.showTts = showTts;
                }

                public void setShowVideo(int showVideo) {
                    this.showVideo = showVideo;
                }

                public void setSourceName(String sourceName) {
                    this.sourceName = sourceName;
                }

                public void setUpperCategoryId(int upperCategoryId) {
                    this.upperCategoryId = upperCategoryId;
                }

                public void setUpperCategoryName(String upperCategoryName) {
                    this.upperCategoryName = upperCategoryName;
                }

                public void setUrl(String url) {
                    this.url = url;
                }

                public void setWeight(int weight) {
                    this.weight = weight;
                }
            }

            /**
             * Article location as three strings, with two fields declared after their accessors,
             * which Java allows. The converter never reads it, so no country data reaches the
             * search item.
             */
            public static class CountryBean{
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
             * One attached photo; photoId and weight are int, so unset values read 0. Only
             * photoId, producer, fileName and description are carried over by the converter.
             */
            public static class PhotoListBean{
                private String description;
                private String fileName;
                private int photoId;
                private String producer;
                private int weight;

                public String getDescription() {
                    return description;
                }

                public String getFileName() {
                    return fileName;
                }

                public int getPhotoId() {
                    return photoId;
                }

                public String getProducer() {
                    return producer;
                }

                public int getWeight() {
                    return weight;
                }

                public void setDescription(String description) {
                    this.description = description;
                }

                public void setFileName(String fileName) {
                    this.fileName = fileName;
                }

                public void setPhotoId(int photoId) {
                    this.photoId = photoId;
                }

                public void setProducer(String producer) {
                    this.producer = producer;
                }

                public void setWeight(int weight) {
                    this.weight = weight;
                }
            }

            /**
             * Tag attached to an article. The converter never reads tagList, so tags are not
             * carried into search items.
             */
            public static class TagListBean{
                private int tagId;
                private String tagName;

                public int getTagId() {
                    return tagId;
                }

                public String getTagName() {
                    return tagName;
                }

                public void setTagId(int tagId) {
                    this.tagId = tagId;
                }

                public void setTagName(String tagName) {
                    this.tagName = tagName;
                }
            }

            // Upper category becomes the search result's category, this item's category its sub category
            public static SearchDataResult.CategoryBean.ItemBean flatSearchResultItemBeanFromOnlyPushResult(OnlyPushDataResult.CategoryBean.ItemBean item) {
                // Allocates new search beans on every call, so the returned item can be modified
                // without touching the source item.
                SearchDataResult.CategoryBean.ItemBean searchResultItemBean = new SearchDataResult.CategoryBean.ItemBean();
                SearchDataResult.CategoryBean.ItemBean.InfoBean infoBean = new SearchDataResult.CategoryBean.ItemBean.InfoBean();
                // Must not be null: the next line calls a getter on it, which would throw
                // NullPointerException.
                OnlyPushDataResult.CategoryBean.ItemBean.InfoBean infoBean1 = item.getInfo();
                // The source getters return int, so each copy passes a concrete value, 0 where the
                // source was never set.
                infoBean.setArticleId(infoBean1.getArticleId());
                infoBean.setPublishTime(infoBean1.getPublishTime());
                infoBean.setPostDate(infoBean1.getPostDate());
                infoBean.setPresentDate(infoBean1.getPresentDate());
                infoBean.setReporter(infoBean1.getReporter());
                infoBean.setProvider(infoBean1.getProvider());
                infoBean.setCategoryId(infoBean1.getUpperCategoryId());
                infoBean.setCategoryName(infoBean1.getUpperCategoryName());
                infoBean.setSubCategoryId(infoBean1.getCategoryId());
                infoBean.setSubCategoryName(infoBean1.getCategoryName());
                infoBean.setUrl(infoBean1.getUrl());
                infoBean.setMemberOnly(infoBean1.getMemberOnly());
                infoBean.setDocType(infoBean1.getDocType());
                // comId, duration, score, weight, showTts, showVideo, sourceName, offlineTime,
                // newsGPS and senderGPS are not copied, so the search info has none of them.
                searchResultItemBean.setInfo(infoBean);
                SearchDataResult.CategoryBean.ItemBean.EntityBean entityBean = new SearchDataResult.CategoryBean.ItemBean.EntityBean();
                // Must not be null for the same reason as info; only three of its five text fields
                // are copied below.
                OnlyPushDataResult.CategoryBean.ItemBean.EntityBean entityBean1 = item.getEntity();
                entityBean.setHeadline(entityBean1.getHeadline());
                entityBean.setSummary(entityBean1.getSummary());
                entityBean.setBody(entityBean1.getBody());
                searchResultItemBean.setEntity(entityBean);
                // A new ArrayList, so the search item never shares the source's list; the for-each
                // keeps the source order.
                List<SearchDataResult.CategoryBean.ItemBean.PhotoListBean> photoListBeans = new ArrayList<>();
                // A null photo list makes the for-each throw NullPointerException; an empty one
                // simply yields an empty search list.
                List<OnlyPushDataResult.CategoryBean.ItemBean.PhotoListBean> photoListBeans1 = item.getPhotoList();
                for (OnlyPushDataResult.CategoryBean.ItemBean.PhotoListBean photoListBean : photoListBeans1) {
                    SearchDataResult.CategoryBean.ItemBean.PhotoListBean searchResultResultPhotoListBean = new SearchDataResult.CategoryBean.ItemBean.PhotoListBean();
                    searchResultResultPhotoListBean.setProducer(photoListBean.getProducer());
                    searchResultResultPhotoListBean.setFileName(photoListBean.getFileName());
                    // String.valueOf turns the int id into text, for example 4821 becomes "4821";
                    // a photo whose id was never set yields "0". The photo weight is not copied.
                    searchResultResultPhotoListBean.setPhotoId(String.valueOf(photoListBean.getPhotoId()));
                    searchResultResultPhotoListBean.setDescription(photoListBean.getDescription());
                    photoListBeans.add(searchResultResultPhotoListBean);
                }
                // Set even when no photos were copied, so the returned item always carries a
                // non-null photo list.
                searchResultItemBean.setPhotoList(photoListBeans);
                return searchResultItemBean;
            }
        }
    }

}
