/*
 * Handles a settings click whose behaviour depends on kind. A kind of 0 toggles the fragment's
 * search checkbox. Any other value opens a dialog listing every OptionType title. Picking a title
 * makes that option the view model's only pattern type.
 */
package app.profile

import android.view.View
import androidx.appcompat.app.AlertDialog
import options.OptionType

class SettingsClickListener(private val fragment: EventTypeMap, private val kind: Int) :
    View.OnClickListener {
    override fun onClick(view: View){
        when(kind){
            0 ->{
                fragment.binding.searchCheckBox.toggle()
            }
            else ->{
                AlertDialog.Builder(fragment.requireContext()).apply {
                    fragment.viewModel.run {
                        val context = fragment.requireContext()
                        val modeList = OptionType.values().map {
                            context.resources.getString(it.titleRes)
                        }.toTypedArray()
                        // which is the tapped row index. It maps back to an option because the
                        // labels were built from OptionType.values() in the same order.
                        setItems(modeList) { _, which: Int ->
                            fragment.viewModel.dataByPatterns?.run {
                                patternType = setOf(OptionType.values()[which])
                            } ?: OptionType.values().run{
                                fragment.viewModel.dataByPatterns = DataByPatterns(
                                    defaultOpen = false,
                                    patternType = setOf(get(which)),
                                    general = false,
                                    keyword = arrayListOf()
                                )
                            }
                        }
                        show()
                    }
                }
            }
        }
    }
}
