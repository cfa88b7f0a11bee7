/*
 * Edits user settings (the user password, mail server and FTP connection fields) and keeps them in
 * step with viewModel.userSettingsState. Each time that flow emits, its values are copied into the
 * inputs. Edits travel the other way through UserSettingsTextWatcher, which checks the text with
 * the matching view-model validator and, only when it passes, writes it into the current state
 * object in place. The watcher also shows or clears the error on the field's TextInputLayout, and
 * the public isDataValid reads those error flags. The binding exists only between onCreateView and
 * onDestroyView, so every binding access must fall inside that window.
 */
package org.mitetix.stockscan.view.fragments.settings

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.children
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.google.android.material.textview.MaterialTextView
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import org.mitetix.stockscan.R
import org.mitetix.stockscan.databinding.FragmentUserSettingsBinding
import org.mitetix.stockscan.view.viewmodel.SettingsFragmentViewModel

/**
 * The view model comes in through the constructor and is shared by the fragment and every watcher
 * instance it creates.
 */
class UserSettingsFragment(
    private val viewModel: SettingsFragmentViewModel
) :
    Fragment() {
    private var _binding: FragmentUserSettingsBinding? = null
    /**
     * Throws a NullPointerException if read before onCreateView or after onDestroyView, because
     * the backing field is null outside the view's lifetime.
     */
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment manager attaches the returned root itself.
        _binding = FragmentUserSettingsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        initLayout()
    }

    private fun initLayout() {
        // Gives each field its own watcher, which remembers the field so that the watcher's id
        // switch knows which state property to validate and write.
        val watcherFn = { textView: TextInputEditText ->
            textView.addTextChangedListener(UserSettingsTextWatcher(textView))
        }

        // No new value is assigned to the flow, so the change is stored without making collectors
        // run again.
        binding.spinMailServerType.setOnItemClickListener { _, selectedItemView, _, _ ->
            viewModel.userSettingsState.value.apply {
                mailServerType = (selectedItemView as MaterialTextView).text.toString()
            }
        }

        binding.swMailSSLEnabled.setOnCheckedChangeListener { _, isChecked ->
            viewModel.userSettingsState.value.apply {
                mailSSLEnabled = isChecked
            }
        }

        binding.swFTPSSLEnabled.setOnCheckedChangeListener { _, isChecked ->
            viewModel.userSettingsState.value.apply {
                ftpSSLEnabled = isChecked
            }
        }

        // The password fields get their watchers at once, before the state is first collected.
        binding.etNewPassword.apply(watcherFn)
        binding.etRepeatPassword.apply(watcherFn)

        // Watchers are attached only to TextInputLayout children whose edit text is a
        // TextInputEditText, and only once the view lifecycle reaches STARTED; any other child is
        // skipped.
        binding.extraUserSettings.children.forEach { view ->
            viewLifecycleOwner.lifecycleScope.launchWhenStarted {
                launch {
                    if (view is TextInputLayout) {
                        view.editText?.apply {
                            if (this is TextInputEditText) {
                                this.apply(watcherFn)
                            }
                        }
                    }
                }
            }
        }

        // collectLatest cancels the previous fill when a new state arrives. The three child
        // coroutines fill the password, mail and FTP groups. Because setText fires the attached
        // watchers, restored values are validated again and can set or clear errors.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.userSettingsState.collectLatest {
                launch {
                    // user password
                    binding.etNewPassword.setText(it.userPassword)
                    binding.etRepeatPassword.setText(it.userPassword)
                }
                launch {
                    // mail settings
                    binding.etIncomingEmail.setText(it.emailAddress)
                    // Passing false keeps the dropdown from filtering its items on the restored
                    // text.
                    binding.spinMailServerType.setText(it.mailServerType, false)
                    binding.etMailHost.setText(it.mailHost)
                    // Ports are stored as Int and shown as text, so 993 is shown as "993".
                    binding.etMailPort.setText(it.mailPort.toString())
                    binding.swMailSSLEnabled.setChecked(it.mailSSLEnabled)
                    binding.etMailUsername.setText(it.mailUsername)
                    binding.etMailPassword.setText(it.mailPassword)
                }
                launch {
                    // FTP settings
                    binding.etFTPHost.setText(it.ftpHost)
                    binding.etFTPPort.setText(it.ftpPort.toString())
                    binding.swFTPSSLEnabled.setChecked(it.ftpSSLEnabled)
                    binding.etFTPUsername.setText(it.ftpUsername)
                    binding.etFTPPassword.setText(it.ftpPassword)
                }
            }
        }

        // The extra settings are only ever made visible here; a later false flag does not hide
        // them again.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.appSettingsState.collectLatest {
                if (it.extraSettingsEnabled) {
                    binding.extraUserSettings.visibility = View.VISIBLE
                }
            }
        }
    }

    /**
     * The server type dropdown has no text watcher, so it is validated here on demand. Its error
     * is set the same way as the watched fields before they are scanned.
     */
    fun isDataValid(): Boolean {
        val validationResult =
            viewModel.validateServerType(binding.spinMailServerType.text.toString())
        (binding.spinMailServerType.parent.parent as TextInputLayout).apply {
            when {
                !validationResult.valid -> {
                    this.error = getString(validationResult.msgResID)
                    this.isErrorEnabled = true
                }
                else -> {
                    this.error = null
                    this.isErrorEnabled = false
                }
            }
        }

        // Only direct children of userSettingsLayout are checked. A TextInputLayout nested in
        // another container, such as extraUserSettings, is not reached by this loop.
        binding.userSettingsLayout.children.forEach {
           if(it is TextInputLayout && it.isErrorEnabled){
               return false
           }
        }

        return true
    }

    /**
     * An inner class, so it can reach binding, viewModel and getString of the enclosing fragment.
     */
    inner class UserSettingsTextWatcher(private val view: View) : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            // Each branch ends with a ValidationResult, which drives the error display below.
            // apply returns the result itself whether or not the value was stored.
            val validationResult = when (view.id) {
                // userPassword is never written in this branch. For example, if new and repeat are
                // both "abc1", userPassword becomes "abc1". If new then changes to "abc12", the
                // repeat field is checked again, fails, and userPassword stays "abc1".
                R.id.etNewPassword -> {
                    // The repeat field is checked again against the changed new password
                    UserSettingsTextWatcher(binding.etRepeatPassword)
                        .onTextChanged(binding.etRepeatPassword.text, 0, 0, 0)
                    viewModel.validateNewPassword(s.toString())
                }
                // userPassword changes only when the repeat field passes validation against the
                // current new-password text.
                R.id.etRepeatPassword -> {
                    val newPassword = binding.etNewPassword.text.toString()
                    viewModel.validateRepeatPassword(s.toString(), newPassword).apply {
                        if (this.valid) {
                            viewModel.userSettingsState.value.apply {
                                userPassword = newPassword
                            }
                        }
                    }
                }
                // Invalid text leaves the previously stored address in place, so the state keeps
                // the last text that passed.
                R.id.etIncomingEmail -> {
                    viewModel.validateEmail(s.toString()).apply {
                        if (this.valid) {
                            viewModel.userSettingsState.value.apply {
                                emailAddress = s.toString()
                            }
                        }
                    }
                }
                // Both host fields share one validator, and the inner when picks the state
                // property by view id.
                R.id.etMailHost, R.id.etFTPHost -> {
                    viewModel.validateHost(s.toString()).apply {
                        if (this.valid) {
                            when (view.id) {
                                R.id.etMailHost -> {
                                    viewModel.userSettingsState.value.apply {
                                        mailHost = s.toString()
                                    }
                                }
                                R.id.etFTPHost -> {
                                    viewModel.userSettingsState.value.apply {
                                        ftpHost = s.toString()
                                    }
                                }
                            }
                        }
                    }
                }
                // toInt throws on text that is not an integer in Int range, so this relies on
                // validatePort having rejected such text.
                R.id.etMailPort, R.id.etFTPPort -> {
                    viewModel.validatePort(s.toString()).apply {
                        if (this.valid) {
                            when (view.id) {
                                R.id.etMailPort -> {
                                    viewModel.userSettingsState.value.apply {
                                        mailPort = s.toString().toInt()
                                    }
                                }
                                R.id.etFTPPort -> {
                                    viewModel.userSettingsState.value.apply {
                                        ftpPort = s.toString().toInt()
                                    }
                                }
                            }
                        }
                    }
                }
                // Mail and FTP usernames share one validator and are stored only when it accepts
                // them.
                R.id.etMailUsername, R.id.etFTPUsername -> {
                    viewModel.validateServerUsername(s.toString()).apply {
                        if (this.valid) {
                            when (view.id) {
                                R.id.etMailUsername -> {
                                    viewModel.userSettingsState.value.apply {
                                        mailUsername = s.toString()
                                    }
                                }
                                R.id.etFTPUsername -> {
                                    viewModel.userSettingsState.value.apply {
                                        ftpUsername = s.toString()
                                    }
                                }
                            }
                        }
                    }
                }
                // Server passwords follow the same pattern: checked by one validator and stored
                // per field only when valid.
                R.id.etMailPassword, R.id.etFTPPassword -> {
                    viewModel.validateServerPassword(s.toString()).apply {
                        if (this.valid) {
                            when (view.id) {
                                R.id.etMailPassword -> {
                                    viewModel.userSettingsState.value.apply {
                                        mailPassword = s.toString()
                                    }
                                }
                                R.id.etFTPPassword -> {
                                    viewModel.userSettingsState.value.apply {
                                        ftpPassword = s.toString()
                                    }
                                }
                            }
                        }
                    }
                }
                else -> {
                    // A field whose id is not listed here ends up marked with an error on every
                    // change.
                    SettingsFragmentViewModel.ValidationResult(false)
                }
            }
            (view.parent.parent as TextInputLayout).apply {
                // The error is set on the field's grandparent TextInputLayout. isErrorEnabled is
                // the flag that isDataValid later reads.
                when {
                    !validationResult.valid -> {
                        this.error = getString(validationResult.msgResID)
                        this.isErrorEnabled = true
                    }
                    else -> {
                        this.error = null
                        this.isErrorEnabled = false
                    }
                }
            }
        }

        override fun afterTextChanged(s: Editable?) {
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // The fragment can outlive its view, so the reference is dropped here to release the
        // destroyed view hierarchy.
        _binding = null
    }
}
