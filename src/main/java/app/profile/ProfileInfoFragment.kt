/*
 * Shows the profile-name step of open chat creation, sharing the activity-scoped FabScreen view
 * model. onCreateView inflates the binding, and onActivityCreated wires the toolbar, the done
 * button and the observers; it needs that binding and a CreateOpenChatActivity host. Tapping done
 * calls storeProfile, and the done item is disabled while isProcessFinish is true.
 */
package app.profile

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.google.android.gms.internal.mlkit_vision_internal_vkp.mh_2
import com.linecorp.linesdk.openchat.ui.CreateOpenChatActivity
import com.galmebex.econdailyplus.R
import ui.binding.SearchNameBinding

class ProfileInfoFragment : Fragment(){
    lateinit var viewModel: FabScreen
    lateinit var binding: SearchNameBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.setHasOptionsMenu(true)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = SearchNameBinding.inflate(inflater, container, false)
        binding.lifecycleOwner = this
        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Scoping the view model to the activity gives every owner that asks the same activity the
        // same instance, which supplies openChatName read below.
        viewModel = ViewModelProvider(requireActivity()).get(FabScreen::class.java)
        binding.viewModel = viewModel
        val openChatActivity = requireActivity() as CreateOpenChatActivity
        val toolbar = openChatActivity.binding.toolbar as Toolbar
        toolbar.title = getString(R.string.openchat_create_profile_title)
        // Clearing first keeps items inflated earlier out of the toolbar menu.
        toolbar.menu.clear()
        toolbar.inflateMenu(R.menu.menu_profile_info)
        val btnDone = toolbar.menu.findItem(R.id.menu_item_create_profile_done)
        btnDone.setOnMenuItemClickListener {
            viewModel.storeProfile()
            return@setOnMenuItemClickListener true
        }

        viewModel.isProcessFinish.observe(this, Observer { isProcessFinish ->
            btnDone.isEnabled = if (isProcessFinish) {
                false
            } else {
                true
            }
        })

        mh_2.a(binding.displayNameEditText) {
            viewModel.isValidPreference()
        }

        // openChatName is read once here, so later changes to it do not update this text.
        binding.nameTextView.text = resources.getString(R.string.openchat_create_profile_input_guide, viewModel.openChatName.value)
    }
}
