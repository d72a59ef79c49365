/*
 * Turns a home-feed JSON string into a tree of plain objects. At the top is one category with a
 * code, a name and an ordered list of items. Each item may hold info, entity and country objects
 * plus photo and tag lists. getHomeDataFromJson builds the tree top-down, filling every bean
 * through its setters in the order the JSON lists its elements. The toString methods walk down the
 * same tree to produce a readable multi-line dump. Nothing is shared between calls: each parse
 * builds a fresh tree.
 */
package com.galmebex.econdailyplus.result;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Wraps a single CategoryBean. getHomeDataFromJson returns an instance only when parsing succeeds
 * and returns null otherwise.
 */
public class HomeDataResult {
    private CategoryBean category;

    /**
     * Parses in one pass. The root must hold a "category" object with "code", "name" and an "item"
     * array, and these are read with get calls that throw JSONException when a key is missing. Any
     * such exception is caught below: the method prints the stack trace and returns null instead
     * of a partly filled result. Inside each item, scalar fields use optInt and optString, so a
     * missing value becomes 0 or an empty string and the parse goes on.
     */
    public static HomeDataResult getHomeDataFromJson(String homeData) {
        // The result is created first but only returned after its category is attached, so a
        // non-null return from this method always has a category.
        HomeDataResult resultData = new HomeDataResult();
        try {
            // A string that is not a JSON object, for example a top-level array, throws here and
            // ends in the catch below.
            JSONObject resultObj = new JSONObject(homeData);
            // The category block is required, so input without a "category" key yields null rather
            // than an empty result.
            JSONObject jsonObject = resultObj.getJSONObject("category");
            CategoryBean categoryBean = new CategoryBean();
            // code and name are required too; if either is missing, the whole parse is abandoned.
            categoryBean.setCode(jsonObject.getString("code"));
            categoryBean.setName(jsonObject.getString("name"));
            List<CategoryBean.ItemBean> itemBeanList = new ArrayList<>();
            // Items keep the JSON array order, and an empty "item" array gives a category with an
            // empty list rather than a null one.
            JSONArray jsonArray = jsonObject.getJSONArray("item");
            for (int i = 0; i < jsonArray.length(); i++) {
                CategoryBean.ItemBean itemBean = new CategoryBean.ItemBean();
                // Every array element must be an object; a bare string or number here throws and
                // makes the whole method return null.
                JSONObject itemJSONObject = jsonArray.getJSONObject(i);
                // Each sub-block is guarded by has(), so an item without "info" simply keeps a
                // null info. If the key exists with a non-object value, such as "info": "x",
                // getJSONObject throws and the entire result is discarded.
                if (itemJSONObject.has("info")) {
                    // info
                    CategoryBean.ItemBean.InfoBean infoBean = new CategoryBean.ItemBean.InfoBean();
                    JSONObject infoJSONObject = itemJSONObject.getJSONObject("info");
                    // optInt yields 0 when the key is absent or not numeric, and it converts a
                    // numeric string such as "123" to 123.
                    infoBean.setArticleId(infoJSONObject.optInt("articleId"));
                    // optString yields an empty string when the key is absent, so string fields
                    // from a parsed info block are not null for missing keys.
                    infoBean.setProvider(infoJSONObject.optString("provider"));
                    infoBean.setSourceName(infoJSONObject.optString("sourceName"));
                    infoBean.setReporter(infoJSONObject.optString("reporter"));
                    infoBean.setUpperCategoryId(infoJSONObject.optInt("upperCategoryId"));
                    infoBean.setCategoryId(infoJSONObject.optInt("categoryId"));
                    infoBean.setCategoryName(infoJSONObject.optString("categoryName"));
                    infoBean.setPublishTime(infoJSONObject.optString("publishTime"));
                    infoBean.setPresentDate(infoJSONObject.optString("presentDate"));
                    infoBean.setPostDate(infoJSONObject.optString("postDate"));
                    infoBean.setWeight(infoJSONObject.optInt("weight"));
                    infoBean.setDuration(infoJSONObject.optInt("duration"));
                    infoBean.setComId(infoJSONObject.optInt("comId"));
                    infoBean.setNewsGPS(infoJSONObject.optString("newsGPS"));
                    infoBean.setSenderGPS(infoJSONObject.optString("senderGPS"));
                    infoBean.setUrl(infoJSONObject.optString("url"));
                    infoBean.setOfflineTime(infoJSONObject.optString("offlineTime"));
                    infoBean.setDocType(infoJSONObject.optInt("docType"));
                    infoBean.setScore(infoJSONObject.optInt("score"));
                    // 判斷是否有影片資訊
                    infoBean.setShowVideo(infoJSONObject.optInt("showVideo"));
                    infoBean.setMemberOnly(infoJSONObject.optInt("memberOnly"));

                    try {
                        infoBean.setWords(infoJSONObject.optInt("words"));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // The info bean is attached only after all its fields are set, so a half-built
                    // InfoBean is never reachable from the item.
                    itemBean.setInfo(infoBean);
                }

                // entity
                if (itemJSONObject.has("entity")) {
                    // Entity text is read with optString, so any of the five fields missing from
                    // the JSON becomes an empty string.
                    CategoryBean.ItemBean.EntityBean entityBean = new CategoryBean.ItemBean.EntityBean();
                    JSONObject jsonObject1 = itemJSONObject.getJSONObject("entity");
                    entityBean.setHeader(jsonObject1.optString("header"));
                    entityBean.setHeadline(jsonObject1.optString("headline"));
                    entityBean.setSubHeadline(jsonObject1.optString("subHeadline"));
                    entityBean.setBody(jsonObject1.optString("body"));
                    entityBean.setSummary(jsonObject1.optString("summary"));
                    itemBean.setEntity(entityBean);
                }

                // country
                if (itemJSONObject.has("country")) {
                    // Country data follows the same pattern; an item without "country" leaves its
                    // country null.
                    CategoryBean.ItemBean.CountryBean countryBean = new CategoryBean.ItemBean.CountryBean();
                    JSONObject jsonObject1 = itemJSONObject.getJSONObject("country");
                    countryBean.setCountryName(jsonObject1.optString("countryName"));
                    countryBean.setCountryFlag(jsonObject1.optString("countryFlag"));
                    countryBean.setPlaceName(jsonObject1.optString("placeName"));
                    itemBean.setCountry(countryBean);
                }

                // photoList
                if (itemJSONObject.has("photoList")) {
                    // Photos keep their array order. An empty "photoList" array gives an empty
                    // list, which prints the same as a missing key in ItemBean.toString.
                    List<CategoryBean.ItemBean.PhotoListBean> photoListBeans = new ArrayList<>();
                    JSONArray jsonArray2 = itemJSONObject.getJSONArray("photoList");
                    for (int k = 0; k < jsonArray2.length(); k++) {
                        CategoryBean.ItemBean.PhotoListBean photoListBean = new CategoryBean.ItemBean.PhotoListBean();
                        // Each photoList element must itself be an object, or the exception aborts
                        // the entire parse.
                        JSONObject jsonObject1 = jsonArray2.getJSONObject(k);
                        photoListBean.setPhotoId(jsonObject1.optInt("photoId"));
                        photoListBean.setFileName(jsonObject1.optString("fileName"));
                        photoListBean.setDescription(jsonObject1.optString("description"));
                        photoListBean.setProducer(jsonObject1.optString("producer"));
                        photoListBean.setWeight(jsonObject1.optInt("weight"));
                        photoListBeans.add(photoListBean);
                    }
                    itemBean.setPhotoList(photoListBeans);
                }

                // tagList
                if (itemJSONObject.has("tagList")) {
                    // Tags are handled like photos: array order is kept, an empty array gives an
                    // empty list, and a missing key leaves tagList null.
                    List<CategoryBean.ItemBean.TagListBean> tagListBeans = new ArrayList<>();
                    JSONArray jsonArray3 = itemJSONObject.getJSONArray("tagList");
                    for (int l = 0; l < jsonArray3.length(); l++) {
                        CategoryBean.ItemBean.TagListBean tagListBean = new CategoryBean.ItemBean.TagListBean();
                        JSONObject jsonObject1 = jsonArray3.getJSONObject(l);
                        tagListBean.setTagId(jsonObject1.optInt("tagId"));
                        tagListBean.setTagName(jsonObject1.optString("tagName"));
                        tagListBeans.add(tagListBean);
                    }
                    itemBean.setTagList(tagListBeans);
                }

                // Every item is added even if it had none of the five known keys, in which case
                // all five of its fields stay null.
                itemBeanList.add(itemBean);
            }
            // The item list is attached to the category only after the loop completes without an
            // exception.
            categoryBean.setItem(itemBeanList);
            resultData.setCategory(categoryBean);
            return resultData;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Reached only after a JSONException has been caught, so callers must check the return
        // value for null.
        return null;
    }

    public CategoryBean getCategory() {
        return category;
    }

    public void setCategory(CategoryBean category) {
        this.category = category;
    }


    /**
     * Delegates to the category's dump. It needs category to be non-null, which holds for any
     * object returned by getHomeDataFromJson.
     */
    @Override
    public String toString() {
        return getCategory().toString();
    }

    /**
     * Top node of the tree: the category code and name from the JSON plus its items in array
     * order.
     */
    public static class CategoryBean {

        private String code;
        private String name;
        /**
         * Set by the parser to a non-null list, possibly empty. toString calls size() on it
         * directly.
         */
        private List<ItemBean> item;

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

        public List<ItemBean> getItem() {
            return item;
        }

        public void setItem(List<ItemBean> item) {
            this.item = item;
        }

        /**
         * Builds the dump by string concatenation. Each item is preceded by a separator carrying
         * its zero-based index, so two items appear as blocks labelled itemBeen_0 and itemBeen_1
         * after the code and name lines. It needs item to be non-null, and each item's own
         * toString must succeed.
         */
        @Override
        public
        String toString() {
            String itemStr = "";
            for (int i = 0; i < getItem().size(); i++) {
                itemStr += "\n\n-----------itemBeen_" + i + "----------: " + getItem().get(i).toString();
            }
            return "\n code: " + getCode()
                    + "\n name: " + getName()
                    + "\n item" + itemStr;
        }

        /**
         * One feed entry. Each of its five parts is null when the item JSON lacked the matching
         * key.
         */
        public static class ItemBean {

            private InfoBean info;
            private EntityBean entity;
            private CountryBean country;
            private List<PhotoListBean> photoList;
            private List<TagListBean> tagList;

            public InfoBean getInfo() {
                return info;
            }

            public void setInfo(InfoBean info) {
                this.info = info;
            }

            public EntityBean getEntity() {
                return entity;
            }

            public void setEntity(EntityBean entity) {
                this.entity = entity;
            }

            public CountryBean getCountry() {
                return country;
            }

            public void setCountry(CountryBean country) {
                this.country = country;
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
             * photoList and tagList are null-checked and print as empty sections when absent.
             * info, entity and country are dereferenced directly, so all three must be set before
             * this is called. For example, an item with two photos and no tagList prints
             * photoBeen_0 and photoBeen_1 blocks followed by an empty [tagList] section.
             */
            @Override
            public
            String toString() {
                String photoListStr = "";
                if (getPhotoList() != null) {
                    for (int i = 0; i < getPhotoList().size(); i++) {
                        photoListStr += "\n\n--photoBeen_" + i + "--: " + getPhotoList().get(i).toString();
                    }
                }
                String tagListStr = "";
                if (getTagList() != null) {
                    for (int i = 0; i < getTagList().size(); i++) {
                        tagListStr += "\n\n--tagBeen_" + i + "--: " + getTagList().get(i).toString();
                    }
                }

                return "\n\n [info]: " + getInfo().toString()
                        + "\n\n [entity]: " + getEntity().toString()
                        + "\n\n [country]: " + getCountry().toString()
                        + "\n\n [photoList]: " + photoListStr
                        + "\n\n [tagList]: " + tagListStr;
            }

            /**
             * Article metadata read from an item's "info" object. After parsing, its int fields
             * hold 0 and its string fields hold an empty string wherever the JSON lacked the key.
             */
            public static class InfoBean {

                private int articleId;
                private String provider;
                private String sourceName;
                private String reporter;
                /**
                 * getHomeDataFromJson never sets this field, so it stays null after parsing unless
                 * a caller sets it.
                 */
                private String author_title;
                private int upperCategoryId;
                private int categoryId;
                private String categoryName;
                /**
                 * Also never set by the parser, so it stays null after parsing unless a caller
                 * sets it.
                 */
                private String upperCategoryName;
                private String publishTime;
                private String presentDate;
                private String postDate;
                private int weight;
                private int duration;
                private int comId;
                private String newsGPS;
                private String senderGPS;
                private String url;
                private String offlineTime;
                private int docType;
                private int score;
                private int showVideo;
                /**
                 * Filled by the parser through optInt like the other counts, 0 when absent.
                 */
                private int words;
                private int memberOnly;
                /**
                 * The parser never reads a showTts key, so after parsing this stays 0 unless a
                 * caller sets it.
                 */
                private int showTts;

                public int getArticleId() {
                    return articleId;
                }

                public void setArticleId(int articleId) {
                    this.articleId = articleId;
                }

                public String getProvider() {
                    return provider;
                }

                public void setProvider(String provider) {
                    this.provider = provider;
                }

                public String getSourceName() {
                    return sourceName;
                }

                public void setSourceName(String sourceName) {
                    this.sourceName = sourceName;
                }

                public String getReporter() {
                    return reporter;
                }

                public void setReporter(String reporter) {
                    this.reporter = reporter;
                }

                public String getAuthor_title() {
                    return author_title;
                }

                public void setAuthor_title(String author_title) {
                    this.author_title = author_title;
                }

                public int getUpperCategoryId() {
                    return upperCategoryId;
                }

                public void setUpperCategoryId(int upperCategoryId) {
                    this.upperCategoryId = upperCategoryId;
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

                public String getUpperCategoryName() {
                    return upperCategoryName;
                }

                public void setUpperCategoryName(String upperCategoryName) {
                    this.upperCategoryName = upperCategoryName;
                }

                public String getPublishTime() {
                    return publishTime;
                }

                public void setPublishTime(String publishTime) {
                    this.publishTime = publishTime;
                }

                public String getPresentDate() {
                    return presentDate;
                }

                public void setPresentDate(String presentDate) {
                    this.presentDate = presentDate;
                }

                public String getPostDate() {
                    return postDate;
                }

                public void setPostDate(String postDate) {
                    this.postDate = postDate;
                }

                public int getWeight() {
                    return weight;
                }

                public void setWeight(int weight) {
                    this.weight = weight;
                }

                public int getDuration() {
                    return duration;
                }

                public void setDuration(int duration) {
                    this.duration = duration;
                }

                public int getComId() {
                    return comId;
                }

                public void setComId(int comId) {
                    this.comId = comId;
                }

                public String getNewsGPS() {
                    return newsGPS;
                }

                public void setNewsGPS(String newsGPS) {
                    this.newsGPS = newsGPS;
                }

                public String getSenderGPS() {
                    return senderGPS;
                }

                public void setSenderGPS(String senderGPS) {
                    this.senderGPS = senderGPS;
                }

                public String getUrl() {
                    return url;
                }

                public void setUrl(String url) {
                    this.url = url;
                }

                public String getOfflineTime() {
                    return offlineTime;
                }

                public void setOfflineTime(String offlineTime) {
                    this.offlineTime = offlineTime;
                }

                public int getDocType() {
                    return docType;
                }

                public void setDocType(int docType) {
                    this.docType = docType;
                }

                public int getScore() {
                    return score;
                }

                public void setScore(int score) {
                    this.score = score;
                }

                public int getShowVideo() {
                    return showVideo;
                }

                public void setShowVideo(int showVideo) {
                    this.showVideo = showVideo;
                }

                public int getWords() {
                    return words;
                }

                public void setWords(int words) {
                    this.words = words;
                }

                public int getMemberOnly() {
                    return memberOnly;
                }

                public void setMemberOnly(int memberOnly) {
                    this.memberOnly = memberOnly;
                }

                public int getShowTts() {
                    return showTts;
                }

                public void setShowTts(int showTts) {
                    this.showTts = showTts;
                }


                /**
                 * Prints one line per field in declaration order, but skips author_title,
                 * upperCategoryName and words. showTts is printed even though the parser always
                 * leaves it at 0.
                 */
                @Override
                public
                String toString() {
                    return "\n articleId: " + getArticleId()
                            + "\n provider: " + getProvider()
                            + "\n sourceName: " + getSourceName()
                            + "\n reporter: " + getReporter()
                            + "\n upperCategoryId: " + getUpperCategoryId()
                            + "\n categoryId: " + getCategoryId()
                            + "\n categoryName: " + getCategoryName()
                            + "\n publishTime: " + getPublishTime()
                            + "\n presentDate: " + getPresentDate()
                            + "\n postDate: " + getPostDate()
                            + "\n weight: " + getWeight()
                            + "\n duration: " + getDuration()
                            + "\n comId: " + getComId()
                            + "\n newsGPS: " + getNewsGPS()
                            + "\n senderGPS: " + getSenderGPS()
                            + "\n url: " + getUrl()
                            + "\n offlineTime: " + getOfflineTime()
                            + "\n docType: " + getDocType()
                            + "\n score: " + getScore()
                            + "\n showVideo: " + getShowVideo()
                            + "\n memberOnly: " + getMemberOnly()
                            + "\n showTts: " + getShowTts();
                }
            }

            /**
             * Text of an item: header, headline, subHeadline, body and summary. When parsed, each
             * one is an empty string if its key is absent.
             */
            public static class EntityBean {

                private String header;
                private String headline;
                private String subHeadline;
                private String body;
                private String summary;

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

                public String getBody() {
                    return body;
                }

                public void setBody(String body) {
                    this.body = body;
                }

                public String getSummary() {
                    return summary;
                }

                public void setSummary(String summary) {
                    this.summary = summary;
                }


                @Override
                public
                String toString() {
                    return "\n header: " + getHeader()
                            + "\n headline: " + getHeadline()
                            + "\n subHeadline: " + getSubHeadline()
                            + "\n body: " + getBody()
                            + "\n summary: " + getSummary();
                }
            }

            /**
             * Location data taken from an item's "country" object: country name, flag and place
             * name, all kept as plain strings.
             */
            public static class CountryBean {

                private String countryName;
                private String countryFlag;
                private String placeName;

                public String getCountryName() {
                    return countryName;
                }

                public void setCountryName(String countryName) {
                    this.countryName = countryName;
                }

                public String getCountryFlag() {
                    return countryFlag;
                }

                public void setCountryFlag(String countryFlag) {
                    this.countryFlag = countryFlag;
                }

                public String getPlaceName() {
                    return placeName;
                }

                public void setPlaceName(String placeName) {
                    this.placeName = placeName;
                }


                @Override
                public
                String toString() {
                    return "\n countryName: " + getCountryName()
                            + "\n countryFlag: " + getCountryFlag()
                            + "\n placeName: " + getPlaceName();
                }
            }

            /**
             * One element of an item's photoList. photoId and weight are ints, 0 when missing; the
             * other fields are strings.
             */
            public static class PhotoListBean {

                private int photoId;
                private String fileName;
                private String description;
                private String producer;
                /**
                 * Stored exactly as read; nothing in this file sorts or filters photos by this
                 * value.
                 */
                private int weight;

                public int getPhotoId() {
                    return photoId;
                }

                public void setPhotoId(int photoId) {
                    this.photoId = photoId;
                }

                public String getFileName() {
                    return fileName;
                }

                public void setFileName(String fileName) {
                    this.fileName = fileName;
                }

                public String getDescription() {
                    return description;
                }

                public void setDescription(String description) {
                    this.description = description;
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

                public void setWeight(int weight) {
                    this.weight = weight;
                }


                @Override
                public
                String toString() {
                    return "\n photoId: " + getPhotoId()
                            + "\n fileName: " + getFileName()
                            + "\n description: " + getDescription()
                            + "\n producer: " + getProducer()
                            + "\n weight: " + getWeight();
                }
            }

            /**
             * One element of an item's tagList, holding a tag id (0 when missing) and a tag name.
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

                @Override
                public
                String toString() {
                    return "\n tagId: " + getTagId()
                            + "\n tagName: " + getTagName();
                }
            }
        }


    }
}
