package com.galmebex.econdailyplus.result;

/**
 * One related article of search/related/{cid}/{aid}: an article of the channel-feed item shape
 * (country, entity, info, photoList, tagList). The list goes back to JSON for the article page's
 * recommendation block, which reads entity, info and country.
 */
public class RelatedDataResult extends ChannelsDataResult.CategoryBean.ItemBean.SubCategoryItemBean {
}
