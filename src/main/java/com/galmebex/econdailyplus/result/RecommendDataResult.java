package com.galmebex.econdailyplus.result;

/**
 * One recommended article of the recommendation service: an article of the channel-feed item
 * shape (country, entity, info, photoList, tagList).
 */
public class RecommendDataResult extends ChannelsDataResult.CategoryBean.ItemBean.SubCategoryItemBean {
}
