package app.solnotec;

import android.view.View;

import com.galmebex.econdailyplus.result.SolnoTecContentResult;

import java.util.ArrayList;

import app.model.TtsItem;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The course's answer (course/{projectID}.json): keeps its summaries and lessons on the page, makes
 * each lesson the member may hear a track of the player, shows the course and its price, then the tabs and the list.
 */
public final class ContentLoadCallback implements Callback<SolnoTecContentResult> {
    public final SolnoTecContentFragment school;

    public ContentLoadCallback(SolnoTecContentFragment school) {
        this.school = school;
    }

    @Override
    public void onResponse(Call<SolnoTecContentResult> call, Response<SolnoTecContentResult> response) {
        SolnoTecContentResult content = response.body();
        if (content == null || school.getView() == null) {
            return;
        }
        school.solnoTecContent = content;
        school.projectCode = content.getProject_name();
        school.summaries = new ArrayList<>(content.getSummaries());
        school.summary = school.summaries.isEmpty() ? "" : school.summaries.get(0).getTitle();
        school.arts = new ArrayList<>(content.getArts());
        school.artItems = new ArrayList<>();
        boolean bought = Boolean.TRUE.equals(SolnoTecContentFragment.purchased);
        for (SolnoTecContentResult.Art art : school.arts) {
            // Unbought, the tracks end before the first paid lesson, so that the player's next
            // (at a track's end, the notification, the keys) stops there; a track keeps its row's index.
            if (!bought && art.is_audition() != 1) {
                break;
            }
            TtsItem item = new TtsItem();
            item.type = "school";
            item.categoryId = String.valueOf(school.projectId);
            item.articleId = String.valueOf(art.getArt_id());
            item.headline = art.getArt_title();
            item.subTitle = content.getProject_name();
            item.extras.put("courseId", String.valueOf(school.projectId));
            school.artItems.add(item);
        }
        school.titleBarText.setText(content.getProject_name());
        school.titleText.setText(content.getProject_name());
        school.priceText.setText("NT$ " + content.getProduct_originalprice());
        school.purchaseButton.setVisibility(bought ? View.GONE : View.VISIBLE);
        school.successPurchaseButton.setVisibility(bought ? View.VISIBLE : View.GONE);
        school.dataLoaded = true;
        SolnoTecContentFragment.setupTabs(school);
        SolnoTecContentFragment.setupArtList(school);
    }

    @Override
    public void onFailure(Call<SolnoTecContentResult> call, Throwable t) {
        t.printStackTrace();
    }
}
