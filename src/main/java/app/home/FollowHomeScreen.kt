package app.home

import androidx.fragment.app.Fragment

/** The e-paper screen's link to the page that made it (its adHelper). */
class FollowHomeScreen(val page: Fragment)
