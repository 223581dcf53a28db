package app.session

import androidx.lifecycle.ViewModel
import api.UnoRepository

/** The session's view model; it holds the repository for screens that share the session. */
class SessionViewModel(val repository: UnoRepository) : ViewModel()
