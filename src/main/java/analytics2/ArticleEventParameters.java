/*
 * Holds the ten string values that describe one article event and gives them value semantics.
 * equals compares every field, treating nulls as equal. hashCode folds the fields in declaration
 * order with a multiplier of 31, and toString prints them under snake_case keys. A second
 * constructor takes a subset of the values plus a bit mask that forces chosen ones to null.
 * contentLevel is the only field that is not final, so it is the only value that can change after
 * construction.
 */
package analytics2;

import kotlin.jvm.internal.Intrinsics;

public final class ArticleEventParameters {

    public final String storyTitle;

    public final String contentId;

    public final String publicationDate;

    public final String contentAuthor;

    public final String contentTag;

    /**
     * Not final, unlike the rest. It takes part in equals and hashCode, so changing it while the
     * instance sits in a hash-based collection leaves the instance stored under a stale hash.
     */
    public String contentLevel;

    public final String courseTitle;

    public final String audioTitle;

    public final String reporterName;

    public final String pushId;

    public ArticleEventParameters(String storyTitle, String contentId, String publicationDate, String contentAuthor, String contentTag, String contentLevel, String courseTitle, String audioTitle, String reporterName, String pushId) {
        this.storyTitle = storyTitle;
        this.contentId = contentId;
        this.publicationDate = publicationDate;
        this.contentAuthor = contentAuthor;
        this.contentTag = contentTag;
        this.contentLevel = contentLevel;
        this.courseTitle = courseTitle;
        this.audioTitle = audioTitle;
        this.reporterName = reporterName;
        this.pushId = pushId;
    }

    // Each set bit of mask replaces the matching argument with null; the tag, audio title, reporter and push id stay null.
    public ArticleEventParameters(String storyTitle, String contentId, String publicationDate, String contentAuthor, String contentLevel, String courseTitle, int mask) {
        // Bit values: 1 storyTitle, 2 contentId, 4 publicationDate, 8 contentAuthor, 0x20
        // contentLevel and 0x40 courseTitle. Bit 0x10 is never tested because contentTag has no
        // parameter here. Example: mask 0x22 nulls contentId and contentLevel and keeps the other
        // four arguments.
        this((mask & 1) != 0 ? null : storyTitle, (mask & 2) != 0 ? null : contentId,
                (mask & 4) != 0 ? null : publicationDate, (mask & 8) != 0 ? null : contentAuthor, null,
                (mask & 0x20) != 0 ? null : contentLevel, (mask & 0x40) != 0 ? null : courseTitle, null, null, null);
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ArticleEventParameters)) {
            return false;
        }
        ArticleEventParameters articleEventParameters = (ArticleEventParameters) other;
        // Intrinsics.areEqual returns true when both sides are null and otherwise uses equals, so
        // a field that is null on both instances still matches.
        return Intrinsics.areEqual(this.storyTitle, articleEventParameters.storyTitle) && Intrinsics.areEqual(this.contentId, articleEventParameters.contentId) && Intrinsics.areEqual(this.publicationDate, articleEventParameters.publicationDate) && Intrinsics.areEqual(this.contentAuthor, articleEventParameters.contentAuthor) && Intrinsics.areEqual(this.contentTag, articleEventParameters.contentTag) && Intrinsics.areEqual(this.contentLevel, articleEventParameters.contentLevel) && Intrinsics.areEqual(this.courseTitle, articleEventParameters.courseTitle) && Intrinsics.areEqual(this.audioTitle, articleEventParameters.audioTitle) && Intrinsics.areEqual(this.reporterName, articleEventParameters.reporterName) && Intrinsics.areEqual(this.pushId, articleEventParameters.pushId);
    }

    @Override
    public final int hashCode() {
        // Each step adds the next field's hash, with 0 for null, and multiplies the running total
        // by 31. pushId is added last without a multiply. Example: if only pushId is set, every
        // earlier term is 0 and the result equals pushId.hashCode().
        int result = (storyTitle == null ? 0 : storyTitle.hashCode()) * 31;
        result = (result + (contentId == null ? 0 : contentId.hashCode())) * 31;
        result = (result + (publicationDate == null ? 0 : publicationDate.hashCode())) * 31;
        result = (result + (contentAuthor == null ? 0 : contentAuthor.hashCode())) * 31;
        result = (result + (contentTag == null ? 0 : contentTag.hashCode())) * 31;
        result = (result + (contentLevel == null ? 0 : contentLevel.hashCode())) * 31;
        result = (result + (courseTitle == null ? 0 : courseTitle.hashCode())) * 31;
        result = (result + (audioTitle == null ? 0 : audioTitle.hashCode())) * 31;
        result = (result + (reporterName == null ? 0 : reporterName.hashCode())) * 31;
        return result + (pushId != null ? pushId.hashCode() : 0);
    }

    @Override
    public final String toString() {
        // The label here differs from the class name, and null fields print as the text null.
        // Anything that matches this output depends on these exact key strings.
        return "FAArticleEventParameters(story_title=" + storyTitle + ", content_id=" + contentId
                + ", publication_date=" + publicationDate + ", content_author=" + contentAuthor
                + ", content_tag=" + contentTag + ", content_level=" + contentLevel
                + ", course_title=" + courseTitle + ", audio_title=" + audioTitle
                + ", reporter_name=" + reporterName + ", push_id=" + pushId + ")";
    }
}
