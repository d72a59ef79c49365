/*
 * Bundles one shared news article with its share info, entity, photos and tags; each
 * VipShareSubItemData holds a list of these.
 */
package com.galmebex.econdailyplus.share.data

import com.galmebex.econdailyplus.api.model.NewsEntityBean
import com.galmebex.econdailyplus.api.model.NewsPhotoListBean
import com.galmebex.econdailyplus.api.model.NewsTagListBean
import com.galmebex.econdailyplus.api.model.VipShareNewsInfoBean

data class VipShareListData(
    var info: VipShareNewsInfoBean, //分享新聞資訊
    var entity: NewsEntityBean,
    var photoList: List<NewsPhotoListBean>, //新聞圖片集合
    var tagList: List<NewsTagListBean> //新聞標籤集合
)
