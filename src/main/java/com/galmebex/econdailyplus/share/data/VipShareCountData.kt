package com.galmebex.econdailyplus.share.data

//vip分享文章總數

data class VipShareCountData(
    var shareMaxCount: Int, //總數
    var shareRemaingCount: Int //剩餘分享數
)
