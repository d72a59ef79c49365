/*
 * Callback for the player's id and category pair. It always records the reported category on the
 * content fragment. Only for the "school" category with both lists loaded and non-empty does it
 * store the article id as the playing one and persist it to shared preferences with PAUSE cleared.
 */
package app.solnotec;

import app.audio.player.PairResultCallback;

/*
 * Remembers the article the player reports
 */
public final class ArticleChangeListener implements PairResultCallback {

    public final SolnoTecContentFragment school;

    public ArticleChangeListener(SolnoTecContentFragment school) {
        this.school = school;
    }

    @Override
    public final void onPairResult(String artId, String category) {

        school.category = category;
        if (school.arts == null ||
                school.artItems == null) {
            return;
        }
        if (category.equals("school") && school.arts.size() != 0 && school.artItems.size() != 0) {
            // artId must be integer text, because Integer.parseInt throws on anything else.
            school.playingArtId = Integer.parseInt(artId);
            for (int i = 0; i < school.artItems.size(); i++) {
                if (school.playingArtId != 0 && school.arts.get(i).getArt_id() == school.playingArtId) {
                    String.valueOf(school.arts.get(i).is_audition());
                    break;
                }
            }
            school.preferences.edit().putInt("ARTICLE_ID", school.playingArtId).putBoolean("PAUSE", false).apply();
        }

    }

}
