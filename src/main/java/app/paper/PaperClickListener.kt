/*
 * Routes taps on the newspaper screen to PaperFragment behaviour through a fixed action code, with
 * one listener instance for each view and code. Every branch runs with the fragment as receiver,
 * so it reads and writes the fragment's fields (isOnline, paperList, tutorialStep, preferences,
 * binding) directly. Code 0, code 5 and any other value open page or date dialogs. Codes 1 to 4
 * step through the first-run tutorial overlay that checkInstructionShown made visible, and code 4
 * finishes by reusing code 3. The fragment's setupListeners and setupClickListeners decide which
 * view gets which code.
 */
package app.paper

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import app.newspaper.dateselect.DateSelectDialog
import app.newspaper.dateselect.DateSelectionHandler
import com.galmebex.econdailyplus.MainActivity
import com.galmebex.econdailyplus.R
import paper.view.PaperBottomSheetFragment

/**
 * action picks the branch below, and every value outside 0 to 5 falls to the final date dialog
 * branch, which setupListeners wires to topLayout with 6.
 */
class PaperClickListener(val owner: PaperFragment, val action: Int) : View.OnClickListener {
    override fun onClick(view: View) {
            // Inside with, `this` is the fragment rather than this listener, so
            // NetworkStateCallback below is given the fragment.
            with (owner) {
                when (action) {
                    0 -> {
                        // Click paper page
                        if (isOnline == false && paperList.isEmpty())
                            showNoNetworkDialog()
                        else {
                            // Only a known offline state with no dates loaded shows the no-network
                            // dialog. When isOnline is still null, the let yields no fragment, so
                            // nothing opens but the click is still tracked.
                            val dialogFragment: DialogFragment? =
                                isOnline?.let {
                                    PaperBottomSheetFragment(
                                        pageList,
                                        binding.pager.currentItem,
                                        it,
                                        productCode,
                                        sectionCode,
                                        currentDate,
                                          NetworkStateCallback(this, 1)
                                    )
                                }
                            context?.let {
                                // Tracking runs before the dialog is shown and only while the
                                // fragment has a context; the category title is a fixed string.
                                trackEvent(
                                    it,
                                    "click_item",
                                    "\u6240\u6709\u7248\u9762"
                                )
                            }
                            dialogFragment?.show(
                                (activity as AppCompatActivity).supportFragmentManager,
                                dialogFragment.tag
                            )
                        }
                    }

                    // Actions 1 and 2 swap the tutorial icons without touching tutorialStep, so
                    // only taps on the overlay itself (action 4) move that counter.
                    1 -> {
                        binding.secondIcon.visibility = View.GONE
                        binding.firstIcon.visibility = View.VISIBLE
                    }

                    2 -> {
                        binding.firstIcon.visibility = View.GONE
                        binding.thirdIcon.visibility = View.VISIBLE
                    }

                    // Closes the overlay and restores the undimmed status bar, matching the
                    // not-first-time branch of checkInstructionShown. preferences stays null until
                    // checkInstructionShown runs, and in that case the null-checked calls skip the
                    // write, so the flag stays false and the tutorial shows again on the next
                    // check.
                    3 -> {
                        binding.thirdIcon.visibility = View.GONE
                        binding.contentFrame.visibility = View.GONE
                        MainActivity.applyStatusBarColor(
                            requireContext(),
                            requireActivity(),
                            R.color.white,
                            false,
                            true
                        )
                        preferences?.edit()?.putBoolean("alertPaperFragmentShown", true)?.apply()
                    }

                    4 -> {
                        // Example: three overlay taps go from step 0 to 1 (first icon), from 1 to
                        // 2 (third icon), then from 2 back to 0 and close.
                        when (tutorialStep) {
                            0 -> {
                                binding.secondIcon.visibility = View.GONE
                                binding.firstIcon.visibility = View.VISIBLE
                                tutorialStep = 1
                            }

                            1 -> {
                                binding.firstIcon.visibility = View.GONE
                                binding.thirdIcon.visibility = View.VISIBLE
                                tutorialStep = 2
                            }

                            // The last step closes the tutorial as action 3 does (status bar reset, flag saved).
                            2 -> {
                                tutorialStep = 0
                                PaperClickListener(owner, 3).onClick(view)
                            }
                        }
                    }

                    // The call is null-checked, so this does nothing while mainHelper is null.
                    5 -> mainHelper?.showPaperDateSelectDialog(
                        MainActivity.isMember,
                        null
                    )

                    else -> {
                        // Click paper date
                        if (isOnline == false && paperList.isEmpty())
                            showNoNetworkDialog()
                        else {
                            // Follows the same rules as action 0: a null isOnline opens nothing.
                            // The dialog starts from paperDate, and its selection handler is given
                            // the fragment as owner.
                            val dialogFragment: DialogFragment? =
                                isOnline?.let {
                                    DateSelectDialog(
                                        paperDate, paperList, it
                                    ).apply { selectionHandler = DateSelectionHandler(24, owner) }
                                }
                            context?.let {
                                trackEvent(
                                    it,
                                    "click_item",
                                    "\u9078\u64c7\u65e5\u671f"
                                )
                            }
                            dialogFragment?.show(
                                (activity as AppCompatActivity).supportFragmentManager,
                                dialogFragment.tag
                            )
                        }
                    }
                }
            }

    }
}
