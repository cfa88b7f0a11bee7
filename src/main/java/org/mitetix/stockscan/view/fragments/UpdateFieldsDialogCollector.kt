/*
 * Builds and shows a new dialog for each emitted DBSettingsState, with one text input per extra
 * column taken from the state's column titles. The positive button checks the inputs with
 * isExtraDataValid. Valid input sends the entered texts, in layout order, to updateFields, starts
 * listenToUpdateStatus and dismisses the dialog. Invalid input shows a fix-errors snackbar and
 * leaves the dialog open.
 */
package org.mitetix.stockscan.view.fragments

import android.app.AlertDialog
import android.widget.LinearLayout
import androidx.core.view.children
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.textfield.TextInputLayout
import kotlinx.coroutines.flow.FlowCollector
import org.mitetix.stockscan.R
import org.mitetix.stockscan.data.repository.model.DBSettingsState

internal class UpdateFieldsDialogCollector(
    private val fragment: MainFragment,
) : FlowCollector<DBSettingsState> {
    override suspend fun emit(value: DBSettingsState) {
        // A new layout is created for each emission, so each state gets its own independent set of
        // inputs.
        val layout = LinearLayout(fragment.requireContext())
        layout.orientation = LinearLayout.VERTICAL
        layout.setPadding(10, 10, 10, 10)

        // Inputs for the extra columns 16..19
        (16 until DBSettingsState.MAX_COL_CNT).forEach { i ->
            fragment.buildTextInput(value.columnTitles[i], layout)
        }

        // The message appends the view model's nfcValue to the set-data prompt text.
        val dialog = AlertDialog.Builder(fragment.requireContext())
            .setView(layout)
            .setTitle(fragment.getString(R.string.dlg_update_extra))
            .setMessage("${fragment.getString(R.string.dlg_set_db_data)} ${fragment.viewModel.nfcValue}")
            .setPositiveButton(
                fragment.getString(R.string.dlg_btn_ok_save),
                null
            )
            .setNegativeButton(
                fragment.getString(R.string.dlg_btn_cancel)
            ) { dlg, _ ->
                dlg.cancel()
            }
            .create()

        // Positive button is wired after show so the dialog stays open on invalid input
        dialog.setOnShowListener {
            val button =
                dialog.getButton(AlertDialog.BUTTON_POSITIVE)
            button.setOnClickListener {
                if (fragment.isExtraDataValid(layout)) {
                    val fieldValues: MutableList<String> =
                        mutableListOf()
                    // Only TextInputLayout children are read, in the order they were added, so
                    // index 0 of the array holds the input for column 16 of the state.
                    layout.children.forEach { textLayout ->
                        if (textLayout is TextInputLayout)
                            // If a layout has no EditText, the safe call yields null and toString
                            // turns it into the text "null".
                            fieldValues.add(textLayout.editText?.text.toString())
                    }
                    fragment.viewModel.updateFields(fieldValues.toTypedArray())
                    fragment.listenToUpdateStatus()
                    dialog.dismiss()
                } else {
                    Snackbar.make(
                        layout,
                        fragment.getString(
                            R.string.settings_fix_errors
                        ),
                        Snackbar.LENGTH_SHORT
                    ).show()
                }
            }
        }
        // The OnShowListener runs during show, and at that point getButton can return the positive
        // button.
        dialog.show()
    }
}
