package id.zalmenix.dgpos.feature.maintenance

import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity

/**
 * Says why the app can't go on: the server's maintenance, or an update it requires.
 */
class MaintenanceActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The screen is one padded TextView showing the "data" extra. With no extra the text is
        // left empty.
        setContentView(TextView(this).apply {
            text = intent.getStringExtra("data")
            setPadding(48, 48, 48, 48)
        })
    }
}
