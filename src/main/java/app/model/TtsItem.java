package app.model;

import java.util.HashMap;
import java.util.Map;

/**
 * One track of the audio player: an article read by the TTS server (categoryId, articleId) or an
 * item with its own audioUrl. type is content, school, morning or selbeLor.
 */
public class TtsItem {
    public String audioUrl = "";
    public String categoryId = "";
    public String articleId = "";
    public String cookieString;
    public String authorization;
    public String headline = "";
    public String subTitle = "";
    public String type = "content";
    /** faArticleEventParameters, pageFrom, courseId, content_level. */
    public Map<String, Object> extras = new HashMap<>();
}
