package app.api

import androidx.lifecycle.ViewModel
import api.UnoRepository

// View models that the container binds and no screen asks for yet.
class ApiViewModel(val repository: UnoRepository) : ViewModel()

class EmptyViewModel : ViewModel()
