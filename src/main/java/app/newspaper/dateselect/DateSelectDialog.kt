/*
 * Shows the paper dates as a full-screen, untitled dialog of radio buttons. onCreateView inflates
 * both layouts, keeps the portrait or landscape one and labels and checks its radios from
 * newsPaperDateList. onActivityCreated then attaches DateRadioListener to that group, so the
 * initial check made while populating never reaches the listener. The caller sets
 * selectionHandler, which DateRadioListener reads on each change.
 */
package app.newspaper.dateselect

import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.fragment.app.DialogFragment
import app.binding.AbstractDateSelectBinding
import app.binding.AbstractRadioDividerBinding
import com.galmebex.econdailyplus.R
import com.galmebex.econdailyplus.paper.model.DateItem

class DateSelectDialog(
    private val dialogSelectDate: String,
    private val newsPaperDateList: List<DateItem>,
    val isFromHome: Boolean) : DialogFragment() {
    // The one the fragment manager uses when it re-creates the dialog.
    constructor() : this("", emptyList<DateItem>(), false)

    lateinit var binding: AbstractDateSelectBinding
    lateinit var binding1: AbstractRadioDividerBinding
    /**
     * Set in onCreateView to the group of the layout for the current orientation;
     * onActivityCreated needs it set first.
     */
    lateinit var radiosDateSelect: RadioGroup
    /**
     * Written by DateRadioListener while it scans the group.
     */
    lateinit var radioButton: RadioButton
    var selectionHandler: DateSelectionHandler? = null

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        //set event listeners
        radiosDateSelect.setOnCheckedChangeListener(DateRadioListener(this))

        binding.root.setOnClickListener(DismissClickListener(this, 0))
        binding1.root.setOnClickListener(DismissClickListener(this, 1))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle only takes effect before the dialog is created, so it has to run in onCreate.
        setStyle(STYLE_NO_TITLE, R.style.DialogFullScreen)
        dialog?.setCanceledOnTouchOutside(true)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = AbstractDateSelectBinding.inflate(inflater, container, false)
        // Both layouts are inflated although only one is returned, so binding and binding1 are
        // both initialised when onActivityCreated adds a click listener to each root.
        binding1 = AbstractRadioDividerBinding.inflate(inflater, container, false)

        if (requireContext().resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
            binding.lifecycleOwner = viewLifecycleOwner
            radiosDateSelect = binding.dateRadioGroup
            populateRadios()
            return binding.root
        }
        else {
            binding1.lifecycleOwner = viewLifecycleOwner
            radiosDateSelect = binding1.radioGroup
            populateRadios()
            return binding1.root
        }
    }

    fun populateRadios() {
        //set RadioButton's text
        for (i in 0 until radiosDateSelect.childCount) {
            for(j in newsPaperDateList.indices) {
                // Child j gets date j and is checked when it matches dialogSelectDate, else child
                // 0 is checked. Checking a radio in a RadioGroup unchecks the others, so a later
                // match replaces the default: with dates A, B, C and B selected, A is checked
                // first, then B. An empty list labels and checks nothing.
                val radioButton = radiosDateSelect.getChildAt(j) as RadioButton
                radioButton.text = newsPaperDateList[j].date
                if(newsPaperDateList[j].date==dialogSelectDate){
                    radioButton.isChecked = true
                }
                else if(j==0){ //default select first item
                    radioButton.isChecked=true
                }
            }
        }
    }

}
