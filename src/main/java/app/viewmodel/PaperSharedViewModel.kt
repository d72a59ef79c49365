package app.viewmodel

import androidx.lifecycle.ViewModel

/** The e-paper screen's state that its page fragments share: the date picked. */
class PaperSharedViewModel : ViewModel() {
    var status = ""
}
