/*
 * Models one favorite article as the server returns it, in nested blocks: entity text, info
 * metadata, country, score, photos and tags. It converts between that shape and two others.
 * flatResponseToEntity flattens each response into one ArticleFavoriteNewEntity row, keeping only
 * the first photo plus a Gson copy of the whole response, and flatEntityToResponse rebuilds the
 * nested shape from such rows. flatResponseListToMapList turns responses into string-keyed maps,
 * and getTime derives a short display label from info.presentDate. Gson fills the fields by name,
 * so renaming a field changes which JSON key it reads.
 */
package com.galmebex.econdailyplus.favorite.retrofit;

import com.google.gson.Gson;
import com.galmebex.econdailyplus.favorite.room.ArticleFavoriteNewEntity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Nested beans stay null when the JSON omits their block. flatResponseToEntity and
 * flatResponseListToMapList read info, country and entity without null checks, so each item they
 * receive needs all three blocks.
 */
public class ArticleFavoriteNewResponse {

    private EntityBean entity;
    private InfoBean info;
    private CountryBean country;
    /**
     * Stays 0 when the JSON has no score, and is copied unchanged into the entity and back.
     */
    private int score;
    /**
     * May be null or empty; only element 0 ever reaches the flat entity.
     */
    private List<PhotoListBean> photoList;
    /**
     * Uses the Room entity's own TagListBean type, so flatResponseToEntity can hand the list over
     * without converting each tag.
     */
    private List<ArticleFavoriteNewEntity.TagListBean> tagList;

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

    public int getScore() {
        return score;
    }

    public List<ArticleFavoriteNewEntity.TagListBean> getTagList() {
        return tagList;
    }

    /**
     * Builds a short "month/day hh:mm" label from info.presentDate, or returns an empty string
     * when that date is null or empty. It expects a value shaped like yyyy/MM/dd hh:mm:ss: the
     * first five characters (year and slash) and everything from the last colon (the seconds) are
     * cut off. A non-empty value with no colon at index 5 or later makes substring throw
     * StringIndexOutOfBoundsException, and a null info block throws before any of this.
     */
    public String getTime() {
        String result = "";

        if (getInfo().getPresentDate() != null && !getInfo().getPresentDate().equals("") == true) {
            // For a value shaped "yyyy/0M/0D hh:mm:ss" this keeps "0M/0D hh:mm".
            result = getInfo().getPresentDate().substring(5, getInfo().getPresentDate().lastIndexOf(":"));


            String first = result.substring(0, 1).toString();

            // Strips a zero-padded month: "0M/0D hh:mm" becomes "M/0D hh:mm", while a two-digit
            // month starting with 1 is left alone.
            if (first.equals("0")) {

                result = result.substring(1, result.length());
            }

            // After the cut, the only slash left is the one between month and day, so a "/0" match
            // can only mean a zero-padded day; days 10 to 31 start with 1, 2 or 3 and skip this
            // branch.
            if (result.contains("/0")) {
                // drop the leading zero of the day

                String month = result.split("/")[0];

                // split("/")[1] is "0D hh:mm"; dropping its first character gives "D hh:mm", so
                // the result becomes "M/D hh:mm".
                String day = result.split("/")[1].toString().substring(1, result.split("/")[1].length());

                result = month + "/" + day;
            }
        }
        return result;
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

    public void setScore(int score) {
        this.score = score;
    }

    public void setTagList(List<ArticleFavoriteNewEntity.TagListBean> tagList) {
        this.tagList = tagList;
    }

    /**
     * Article text block; its five fields are copied one to one into the flat entity and back.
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
     * Article metadata. Both entity converters carry every field except words, freeTime,
     * freeTimeType and memberFreeTime, which survive only inside the entity's JSON copy.
     * flatResponseListToMapList adds words but not the three free-time fields.
     */
    public static class InfoBean {
        private int showTts;
        private String postDate;
        private String upperCategoryName;
        private String categoryName;
        private int weight;
        private String reporter;
        private String sourceName;
        private String offlineTime;
        private int upperCategoryId;
        private String publishTime;
        private int comId;
        private String url;
        private String senderGPS;
        private int articleId;
        private int memberOnly;
        private String provider;
        private int duration;
        private String newsGPS;
        private int categoryId;
        private String presentDate;
        private int docType;
        private int words;
        private String freeTime;
        private int freeTimeType;
        private String memberFreeTime;

        public int getShowTts() {
            return showTts;
        }

        public String getPostDate() {
            return postDate;
        }

        public String getUpperCategoryName() {
            return upperCategoryName;
        }

        public String getCategoryName() {
            return categoryName;
        }

        public int getWeight() {
            return weight;
        }

        public String getReporter() {
            return reporter;
        }

        public String getSourceName() {
            return sourceName;
        }

        public String getOfflineTime() {
            return offlineTime;
        }

        public int getUpperCategoryId() {
            return upperCategoryId;
        }

        public String getPublishTime() {
            return publishTime;
        }

        public int getComId() {
            return comId;
        }

        public String getUrl() {
            return url;
        }

        public String getSenderGPS() {
            return senderGPS;
        }

        public int getArticleId() {
            return articleId;
        }

        public int getMemberOnly() {
            return memberOnly;
        }

        public String getProvider() {
            return provider;
        }

        public int getDuration() {
            return duration;
        }

        public String getNewsGPS() {
            return newsGPS;
        }

        public int getCategoryId() {
            return categoryId;
        }

        public String getPresentDate() {
            return presentDate;
        }

        public int getDocType() {
            return docType;
        }

        public void setShowTts(int showTts) {
            this.showTts = showTts;
        }

        public void setPostDate(String postDate) {
            this.postDate = postDate;
        }

        public void setUpperCategoryName(String upperCategoryName) {
            this.upperCategoryName = upperCategoryName;
        }

        public void setCategoryName(String categoryName) {
            this.categoryName = categoryName;
        }

        public void setWeight(int weight) {
            this.weight = weight;
        }

        public void setReporter(String reporter) {
            this.reporter = reporter;
        }

        public void setSourceName(String sourceName) {
            this.sourceName = sourceName;
        }

        public void setOfflineTime(String offlineTime) {
            this.offlineTime = offlineTime;
        }

        public void setUpperCategoryId(int upperCategoryId) {
            this.upperCategoryId = upperCategoryId;
        }

        public void setPublishTime(String publishTime) {
            this.publishTime = publishTime;
        }

        public void setComId(int comId) {
            this.comId = comId;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public void setSenderGPS(String senderGPS) {
            this.senderGPS = senderGPS;
        }

        public void setArticleId(int articleId) {
            this.articleId = articleId;
        }

        public void setMemberOnly(int memberOnly) {
            this.memberOnly = memberOnly;
        }

        public void setProvider(String provider) {
            this.provider = provider;
        }

        public void setDuration(int duration) {
            this.duration = duration;
        }

        public void setNewsGPS(String newsGPS) {
            this.newsGPS = newsGPS;
        }

        public void setCategoryId(int categoryId) {
            this.categoryId = categoryId;
        }

        public void setPresentDate(String presentDate) {
            this.presentDate = presentDate;
        }

        public void setDocType(int docType) {
            this.docType = docType;
        }

        public int getWords() {
            return words;
        }

        public void setWords(int words) {
            this.words = words;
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
    }

    /**
     * Place of origin; flattened into the entity's countryName, placeName and countryFlag columns.
     */
    public static class CountryBean {
        private String countryName;
        private String placeName;
        private String countryFlag;

        public String getCountryName() {
            return countryName;
        }

        public String getPlaceName() {
            return placeName;
        }

        public String getCountryFlag() {
            return countryFlag;
        }

        public void setCountryName(String countryName) {
            this.countryName = countryName;
        }

        public void setPlaceName(String placeName) {
            this.placeName = placeName;
        }

        public void setCountryFlag(String countryFlag) {
            this.countryFlag = countryFlag;
        }
    }

    /**
     * One photo entry. weight and photoId are Integer rather than int, so a photo whose JSON lacks
     * them keeps null instead of 0.
     */
    public static class PhotoListBean {
        private Integer weight;
        private Integer photoId;
        private String description;
        private String fileName;
        private String producer;

        public Integer getWeight() {
            return weight;
        }

        public Integer getPhotoId() {
            return photoId;
        }

        public String getDescription() {
            return description;
        }

        public String getFileName() {
            return fileName;
        }

        public String getProducer() {
            return producer;
        }

        public void setWeight(Integer weight) {
            this.weight = weight;
        }

        public void setPhotoId(Integer photoId) {
            this.photoId = photoId;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public void setFileName(String fileName) {
            this.fileName = fileName;
        }

        public void setProducer(String producer) {
            this.producer = producer;
        }
    }

    /**
     * Converts each response, in list order, into a new ArticleFavoriteNewEntity. An empty input
     * gives an empty list and a null input throws NullPointerException.
     */
    public static List<ArticleFavoriteNewEntity> flatResponseToEntity(List<ArticleFavoriteNewResponse> responses) {
        List<ArticleFavoriteNewEntity> list = new ArrayList<>();

        for (int i = 0; i < responses.size(); i++) {
            ArticleFavoriteNewEntity entity = new ArticleFavoriteNewEntity();
            ArticleFavoriteNewResponse temp = responses.get(i);

            // Info
            InfoBean info = temp.getInfo();
            // Info fields are copied one to one under the same names; words and the free-time
            // fields are not among them.
            entity.setShowTts(info.getShowTts());
            entity.setPostDate(info.getPostDate());
            entity.setUpperCategoryName(info.getUpperCategoryName());
            entity.setCategoryName(info.getCategoryName());
            entity.setWeight(info.getWeight());
            entity.setReporter(info.getReporter());
            entity.setSourceName(info.getSourceName());
            entity.setOfflineTime(info.getOfflineTime());
            entity.setUpperCategoryId(info.getUpperCategoryId());
            entity.setPublishTime(info.getPublishTime());
            entity.setComId(info.getComId());
            entity.setUrl(info.getUrl());
            entity.setSenderGPS(info.getSenderGPS());
            entity.setArticleId(info.getArticleId());
            entity.setMemberOnly(info.getMemberOnly());
            entity.setProvider(info.getProvider());
            entity.setDuration(info.getDuration());
            entity.setNewsGPS(info.getNewsGPS());
            entity.setCategoryId(info.getCategoryId());
            // presentDate is stored raw; the trimming done by getTime is not applied to the stored
            // value.
            entity.setPresentDate(info.getPresentDate());
            entity.setDocType(info.getDocType());

            // Country
            CountryBean countryBean = temp.getCountry();
            entity.setCountryName(countryBean.getCountryName());
            entity.setPlaceName(countryBean.getPlaceName());
            entity.setCountryFlag(countryBean.getCountryFlag());

            // Score
            entity.setScore(temp.getScore());

            // Entity
            EntityBean entityBean = temp.getEntity();
            entity.setHeadline(entityBean.getHeadline());
            entity.setHeader(entityBean.getHeader());
            entity.setSummary(entityBean.getSummary());
            entity.setBody(entityBean.getBody());
            entity.setSubHeadline(entityBean.getSubHeadline());

            // PhotoList
            List<PhotoListBean> photoListBean = temp.getPhotoList();

            // Only the first photo is stored in columns, and with no photos the entity's photo
            // fields are not set at all.
            if (photoListBean != null && !photoListBean.isEmpty()) {
                entity.setPhotoWeight(photoListBean.get(0).getWeight());
                entity.setPhotoId(photoListBean.get(0).getPhotoId());
                entity.setPhotoDescription(photoListBean.get(0).getDescription());
                entity.setPhotoProducer(photoListBean.get(0).getProducer());
                entity.setPhotoFileName(photoListBean.get(0).getFileName());
            }

            // TagList
            if (temp.getTagList() != null) {
                // A null tag list is skipped rather than written, so the entity keeps whatever
                // value a new entity starts with.
                entity.setTagList(temp.getTagList());
            }

            // Composite key of category and article id joined by "::"; categoryId 12 and articleId
            // 345 give "12::345".
            entity.setCidAid(info.getCategoryId() + "::"+ info.getArticleId());
            // Serializes the whole response, including every photo, all tags and the info fields
            // not copied above, so the full record is kept in the row.
            entity.setJsonString((new Gson()).toJson(temp));
            list.add(entity);
        }

        return list;
    }

    /**
     * Rebuilds nested responses from flat rows, one per entity, in order. The entity's JSON copy
     * is not read, so words and the free-time fields stay 0 or null, and tagList stays null on
     * each result.
     */
    public static List<ArticleFavoriteNewResponse> flatEntityToResponse(List<ArticleFavoriteNewEntity> entities) {
        List<ArticleFavoriteNewResponse> list = new ArrayList<>();

        for (int i = 0; i < entities.size(); i++) {
            ArticleFavoriteNewResponse response = new ArticleFavoriteNewResponse();
            ArticleFavoriteNewEntity entity = entities.get(i);

            // Info
            InfoBean infoBean = new InfoBean();
            infoBean.setShowTts(entity.getShowTts());
            infoBean.setPostDate(entity.getPostDate());
            infoBean.setUpperCategoryName(entity.getUpperCategoryName());
            infoBean.setCategoryName(entity.getCategoryName());
            infoBean.setWeight(entity.getWeight());
            infoBean.setReporter(entity.getReporter());
            infoBean.setSourceName(entity.getSourceName());
            infoBean.setOfflineTime(entity.getOfflineTime());
            infoBean.setUpperCategoryId(entity.getUpperCategoryId());
            infoBean.setPublishTime(entity.getPublishTime());
            infoBean.setComId(entity.getComId());
            infoBean.setUrl(entity.getUrl());
            infoBean.setSenderGPS(entity.getSenderGPS());
            infoBean.setArticleId(entity.getArticleId());
            infoBean.setMemberOnly(entity.getMemberOnly());
            infoBean.setProvider(entity.getProvider());
            infoBean.setDuration(entity.getDuration());
            infoBean.setNewsGPS(entity.getNewsGPS());
            infoBean.setCategoryId(entity.getCategoryId());
            infoBean.setPresentDate(entity.getPresentDate());
            infoBean.setDocType(entity.getDocType());
            // Each block is a new bean, so later changes to the returned responses do not alter
            // the entities' fields.
            response.setInfo(infoBean);

            // Country
            CountryBean countryBean = new CountryBean();
            countryBean.setCountryName(entity.getCountryName());
            countryBean.setPlaceName(entity.getPlaceName());
            countryBean.setCountryFlag(entity.getCountryFlag());
            response.setCountry(countryBean);

            // Score
            response.setScore(entity.getScore());

            // Entity
            EntityBean entityBean = new EntityBean();
            entityBean.setHeadline(entity.getHeadline());
            entityBean.setHeader(entity.getHeader());
            entityBean.setSummary(entity.getSummary());
            entityBean.setBody(entity.getBody());
            entityBean.setSubHeadline(entity.getSubHeadline());
            response.setEntity(entityBean);

            // PhotoList
            List<PhotoListBean> temp = new ArrayList<>();
            // A one-element photo list is built for every row, even when the row never had a
            // photo; in that case the bean just carries whatever the entity's photo fields hold.
            PhotoListBean bean = new PhotoListBean();
            bean.setWeight(entity.getPhotoWeight());
            bean.setPhotoId(entity.getPhotoId());
            bean.setDescription(entity.getPhotoDescription());
            bean.setProducer(entity.getPhotoProducer());
            bean.setFileName(entity.getPhotoFileName());
            temp.add(bean);
            response.setPhotoList(temp);

            list.add(response);
        }
        return list;
    }

    /**
     * Turns each response into a HashMap keyed by the bean field names, with int values boxed as
     * Integer. Photos and tags are left out, and the same need for non-null info, country and
     * entity blocks applies as in flatResponseToEntity.
     */
    public static List<Map<String, Object>> flatResponseListToMapList(List<ArticleFavoriteNewResponse> responseList) {
        List<Map<String, Object>> newsMaps = new ArrayList<>();

        for (int i = 0; i < responseList.size(); i++) {
            ArticleFavoriteNewResponse response = responseList.get(i);
            Map<String, Object> article = new HashMap<>();

            // Info
            InfoBean infoBean = response.getInfo();
            // Keys equal the InfoBean field names, so a map reader uses the same names as the
            // JSON.
            article.put("showTts", infoBean.getShowTts());
            article.put("postDate", infoBean.getPostDate());
            article.put("upperCategoryName", infoBean.getUpperCategoryName());
            article.put("categoryName", infoBean.getCategoryName());
            article.put("weight", infoBean.getWeight());
            article.put("reporter", infoBean.getReporter());
            article.put("sourceName", infoBean.getSourceName());
            article.put("offlineTime", infoBean.getOfflineTime());
            article.put("upperCategoryId", infoBean.getUpperCategoryId());
            article.put("publishTime", infoBean.getPublishTime());
            article.put("comId", infoBean.getComId());
            article.put("url", infoBean.getUrl());
            article.put("senderGPS", infoBean.getSenderGPS());
            article.put("articleId", infoBean.getArticleId());
            article.put("memberOnly", infoBean.getMemberOnly());
            article.put("provider", infoBean.getProvider());
            article.put("duration", infoBean.getDuration());
            article.put("newsGPS", infoBean.getNewsGPS());
            article.put("categoryId", infoBean.getCategoryId());
            article.put("presentDate", infoBean.getPresentDate());
            article.put("docType", infoBean.getDocType());
            try {
                article.put("words", infoBean.getWords());
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Country
            CountryBean countryBean = response.getCountry();
            // The country block is flattened into top-level keys, as in the entity row.
            article.put("countryName", countryBean.getCountryName());
            article.put("placeName", countryBean.getPlaceName());
            article.put("countryFlag", countryBean.getCountryFlag());

            // Score
            article.put("", response.getScore());

            // Entity
            EntityBean entityBean = response.getEntity();
            // The key "headline" matches the one ArticleFavoriteResponse.flatItemListToMapList
            // fills from ItemData.title, so both kinds of map expose the headline under the same
            // key.
            article.put("headline", entityBean.getHeadline());
            article.put("header", entityBean.getHeader());
            article.put("summary", entityBean.getSummary());
            article.put("body", entityBean.getBody());
            article.put("subHeadline", entityBean.getSubHeadline());

            newsMaps.add(article);
        }
        return newsMaps;
    }
}
