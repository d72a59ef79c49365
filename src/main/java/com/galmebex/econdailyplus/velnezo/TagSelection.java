/*
 * Carries the tag list and the chosen tag handed to TagDeleteFragment when it opens.
 */
package com.galmebex.econdailyplus.velnezo;

import com.galmebex.econdailyplus.result.NewHomeDataResult;

public final class TagSelection {

    public TagList2 tagList;
    public String tagName;
    public String tagId;
    public NewHomeDataResult.CategoryBean category;
}
