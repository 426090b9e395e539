/*
 * Builds one top-up row from the form and hands it back to the calling screen as the activity
 * result.
 */
package id.zalmenix.dgpos.feature.topup.add

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import id.zalmenix.dgpos.R
import id.zalmenix.dgpos.models.transaction.RequestTopup
import id.zalmenix.dgpos.ui.NumberTextWatcher
import id.zalmenix.dgpos.ui.ext.toast
import kotlinx.android.synthetic.main.activity_add.*
import java.util.UUID

/**
 * Asks for one row of a top-up, a nominal and a note, and returns it under "data".
 */
class AddActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_add)
        supportActionBar?.title = "Add Top-up"
        et_nominal.addTextChangedListener(NumberTextWatcher(et_nominal))
        btn_save.setOnClickListener {
            // Dots are stripped before the check, so "150.000" becomes "150000".
            val nominal = et_nominal.text.toString().replace(".", "")
            // Only the nominal is required; the note may stay empty.
            if (nominal.isEmpty()) {
                toast(this, "Please fill in the nominal")
            } else {
                val data = RequestTopup.Barang()
                // Each row gets a fresh random id.
                data.id = UUID.randomUUID().toString()
                data.nominal = nominal
                data.note = et_note.text.toString().trim()
                // The row goes back as a Serializable extra, and the screen closes only once a
                // nominal is given.
                setResult(RESULT_OK, Intent().putExtra("data", data))
                finish()
            }
        }
    }
}
