/*
 * Hosts the paper screen. onCreate inflates the activity_paper layout through data binding and
 * places a fresh PaperFragment in the paper container. A change to landscape or portrait places a
 * fresh one again. showPaperFragment fills the fragmentManager field, and back handling reads it:
 * back pops the back stack when the container holds ContenMainPageFragment, and otherwise finishes
 * the activity.
 */
package com.galmebex.econdailyplus.paper

import android.content.res.Configuration
import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentManager

import app.binding.PaperContainerBinding
import app.paper.PaperFragment
import com.galmebex.econdailyplus.ContenMainPageFragment
import com.galmebex.econdailyplus.R

class PaperActivity : AppCompatActivity() {

    /**
     * Null until showPaperFragment runs, which onCreate does before any back press can arrive.
     */
    private var fragmentManager: FragmentManager? = null

    fun showPaperFragment() {
        fragmentManager = supportFragmentManager
        PaperFragment().apply {
            arguments = Bundle().apply {
                putBoolean("isFromMorning", false)
            }
        }.also { fragment ->
            // Put the fragment into the paper container and commit the transaction.
            supportFragmentManager.beginTransaction().replace(R.id.container_paper, fragment).commitAllowingStateLoss()
        }
    }

    override fun onBackPressed() {
        // If fragmentManager were still null, the lookup would yield null, match no branch, and
        // fall through to finish().
        when (fragmentManager?.findFragmentById(R.id.container_paper)) {
            is ContenMainPageFragment -> {
                fragmentManager?.popBackStack()
                return
            }
        }
        finish()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            showPaperFragment()
        } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            showPaperFragment()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding: PaperContainerBinding = DataBindingUtil.setContentView(this, R.layout.activity_paper)
        // Lets LiveData expressions in the bound layout follow this activity's lifecycle.
        binding.lifecycleOwner = this
        showPaperFragment()
    }
}
