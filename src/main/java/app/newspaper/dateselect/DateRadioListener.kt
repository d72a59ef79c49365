/*
 * Reacts to a date radio being checked in a DateSelectDialog by finding the checked child and
 * working on the dialog's selectionHandler target as a PaperFragment. When the date changed and
 * the paper is online, it logs a date-click event and asks the view model to load that date's
 * papers. It then records the new date on the fragment, its label and the shared status, and
 * starts a DateDialogTimer on the dialog.
 */
package app.newspaper.dateselect

import analytics2.ArticleEventParameters
import analytics2.ClickArticleState
import analytics2.AppAnalytics
import analytics2.EventCategory
import analytics2.EventSource
import analytics2.Newspaper
import analytics2.SpecialEventParameters
import analytics2.SubCategory
import android.widget.RadioButton
import android.widget.RadioGroup
import app.paper.PaperFragment

/**
 * Keeps the open paper in step with the radio picked in the dialog. It updates the date labels,
 * reloads when needed and starts a DateDialogTimer on the dialog.
 */
class DateRadioListener(dialog: DateSelectDialog) :
    RadioGroup.OnCheckedChangeListener {
    private val dialog: DateSelectDialog = dialog
    override fun onCheckedChanged(group: RadioGroup, checkedId: Int) {
        // Every child of the group is visited, and each pass stores that child in
        // dialog.radioButton, so after the loop the field holds the last child in the group.
        for (i in 0 until dialog.radiosDateSelect.childCount) {
            // Every child of the group must be a RadioButton or this cast throws.
            val radioButton = dialog.radiosDateSelect.getChildAt(i) as RadioButton
            dialog.radioButton= radioButton
            if (radioButton.id == checkedId) {
                //read the selected date
                val dateText = radioButton.text.toString()

                // With no selectionHandler the paper is left unchanged, but the DateDialogTimer
                // still starts. The target must be a PaperFragment or the cast throws.
                dialog.selectionHandler?.run {
                    val fragment = this.target
                    (fragment as PaperFragment).run paper@{
                        //change date which newspaper
                        if (this.internalStore.toString() != dateText && this.isOnline==true) {
                            // With no attached context the event, previousPage and isPaused steps
                            // are skipped, but loadPapers below still runs.
                            context?.run {
                                // Any exception while building or sending the event is caught and
                                // dropped, so an analytics failure never stops previousPage,
                                // isPaused or the reload.
                                try {
                                    val multi = SpecialEventParameters(null, dateText, null, null, null, null, null, null, null, null, null, null)
                                    // currentDate still holds the old date here and in
                                    // previousPage below; switching from A to B logs B in the
                                    // special parameters and "A 00:00" as the article time.
                                    val article = ArticleEventParameters(null, null, this@paper.currentDate + " 00:00", null, null, null, null, null, null, null)
                                    val sectionEvent = EventCategory.home_event
                                    val page = AppAnalytics.getScreenName(Newspaper(this@paper.currentDate, this@paper.productCode, this@paper.sectionCode))
                                    val source = EventSource.app_newspaper //one of EventSource
                                    val targetPageState = ClickArticleState.INSTANCE
                                    AppAnalytics.sendEvent(this, "click_paper_date",
                                        "newspaper_event", page, AppAnalytics.buildTrackingPathWithParent(source, targetPageState, SubCategory(this@paper.productCode, this@paper.sectionCode))
                                        , source.name, AppAnalytics.getSubTypeLabel(targetPageState),
                                        AppAnalytics.getSubTypeKey(SubCategory(this@paper.productCode, this@paper.sectionCode)),
                                        AppAnalytics.getItemKey(SubCategory(this@paper.productCode, this@paper.sectionCode)), multi, article, null)
                                } catch (e: Exception) {
                                    e.toString()
                                }

                                //set page
                                AppAnalytics.previousPage = AppAnalytics.getScreenName(Newspaper(this@paper.currentDate, this@paper.productCode, this@paper.sectionCode))

                                //mark as paused
                                this@paper.isPaused=true
                            }

                            // Runs after the event and previousPage have captured the old date and
                            // after isPaused is set.
                            this.paperViewModel.loadPapers(dateText)
                        }

                        //reassign current date
                        this.paperDate = dateText
                        this.binding.thirdText.text = dateText
                        // These fields are updated whether or not a reload happened, so picking
                        // the current date again still rewrites the label and the shared status.
                        this.currentDate = dateText

                        //set status
                        this.getSharedViewModel().status=dateText
                    }
                }

                // A new DateDialogTimer starts on each check change, even when nothing was
                // reloaded or no handler is set.
                DateDialogTimer(dialog).start()
            }
        }

    }

}
