/*
 * Settings screen that binds its layout, fills the version line, syncs the notification switch on
 * every resume and gives each row a click listener holding this fragment.
 */
package app.settings

import android.os.Bundle
import android.view.View
import com.selralin.cylatix.databinding.FragmentSettingsBinding as SettingsBinding
import app.loading.BaseFragment
import app.notification.NotificationStatus
import com.selralin.cylatix.R
import org.koin.androidx.viewmodel.ext.android.viewModel

class SettingsFragment : BaseFragment(R.layout.fragment_settings) {

    private var _binding: SettingsBinding? = null

    override val viewModel: SettingsViewModel by viewModel()

    override fun onDestroyView() {
        // Clearing the binding before super.onDestroyView() ends binding access; any later read
        // throws.
        _binding = null

        super.onDestroyView()
    }


    override fun onResume() {
        super.onResume()
        // Read on each resume, so a change made while the screen was in the background shows when
        // the user returns.
        binding.btnSwitch.isChecked = NotificationStatus(requireContext()).isEnabled
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        _binding = SettingsBinding.bind(view)

        // Two fixed strings fill the resource's format placeholders.
        binding.tvVersion.text =
            resourceProvider.getString(R.string.settings_version_text, "4.0.7", "88")

        with(binding) {
            vgBack.setOnClickListener(BackClickListener(this@SettingsFragment))

            tvLogOut.setOnClickListener(LogoutClickListener(this@SettingsFragment))

            tvSecuritySettings.setOnClickListener(SecuritySettingsClickListener(this@SettingsFragment))

            tvPrivacy.setOnClickListener(PrivacyClickListener(this@SettingsFragment))

            btnSwitch.setOnClickListener(ErrorClickListener(this@SettingsFragment))
        }
    }

    /**
     * Valid only between onViewCreated and onDestroyView; outside that window the !! throws.
     */
    private val binding: SettingsBinding
        get() = _binding!!
}
