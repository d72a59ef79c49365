/*
 * Holds seven article values, ending in words, with null-safe equals over all seven, a
 * multiply-by-31 hashCode in declaration order and a toString with snake_case keys. contentLevel
 * is the one mutable field, and it feeds both equals and hashCode.
 */
package analytics2;

import kotlin.jvm.internal.Intrinsics;

public final class ArticleParameters {

    public final String storyTitle;

    public final String contentId;

    public final String publicationDate;

    public final String contentAuthor;

    public final String contentTag;

    /**
     * Not final. Changing it alters the equality and hash of an instance already placed in a
     * hash-based set or map.
     */
    public String contentLevel;

    public final String words;

    public ArticleParameters(String storyTitle, String contentId, String publicationDate, String contentAuthor, String contentTag, String contentLevel, String words) {
        this.storyTitle = storyTitle;
        this.contentId = contentId;
        this.publicationDate = publicationDate;
        this.contentAuthor = contentAuthor;
        this.contentTag = contentTag;
        this.contentLevel = contentLevel;
        this.words = words;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ArticleParameters)) {
            return false;
        }
        ArticleParameters articleParameters = (ArticleParameters) other;
        return Intrinsics.areEqual(this.storyTitle, articleParameters.storyTitle) && Intrinsics.areEqual(this.contentId, articleParameters.contentId) && Intrinsics.areEqual(this.publicationDate, articleParameters.publicationDate) && Intrinsics.areEqual(this.contentAuthor, articleParameters.contentAuthor) && Intrinsics.areEqual(this.contentTag, articleParameters.contentTag) && Intrinsics.areEqual(this.contentLevel, articleParameters.contentLevel) && Intrinsics.areEqual(this.words, articleParameters.words);
    }

    @Override
    public final int hashCode() {
        // Null fields contribute 0. The running total is multiplied by 31 before each next field
        // is added, and words is added last without a multiply, so an instance with only words set
        // hashes to words.hashCode().
        int result = (storyTitle == null ? 0 : storyTitle.hashCode()) * 31;
        result = (result + (contentId == null ? 0 : contentId.hashCode())) * 31;
        result = (result + (publicationDate == null ? 0 : publicationDate.hashCode())) * 31;
        result = (result + (contentAuthor == null ? 0 : contentAuthor.hashCode())) * 31;
        result = (result + (contentTag == null ? 0 : contentTag.hashCode())) * 31;
        result = (result + (contentLevel == null ? 0 : contentLevel.hashCode())) * 31;
        return result + (words != null ? words.hashCode() : 0);
    }

    @Override
    public final String toString() {
        // Null fields appear as the text null. The label carries a prefix that the class name
        // lacks.
        return "FAArticleParameters(story_title=" + storyTitle + ", content_id=" + contentId
                + ", publication_date=" + publicationDate + ", content_author=" + contentAuthor
                + ", content_tag=" + contentTag + ", content_level=" + contentLevel
                + ", words=" + words + ")";
    }
}
