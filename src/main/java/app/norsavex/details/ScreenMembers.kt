package app.norsavex.details

import android.content.Context
import app.loading.BaseFragment

/** The application's context, for the connection check of the dialogs' buttons. */
fun BaseFragment.getAppContext(): Context = requireContext().applicationContext
