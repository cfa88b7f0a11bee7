package org.mitetix.stockscan.view

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import dagger.hilt.android.AndroidEntryPoint
import java.text.DateFormat
import java.util.Date
import org.mitetix.stockscan.R
import org.mitetix.stockscan.databinding.ActivityMainBinding
import org.mitetix.stockscan.view.fragments.MainFragment
import org.mitetix.stockscan.view.util.setOnVeryLongClickListener

/**
 * Launcher activity: title, today's date, the logo and MainFragment, which the layout places in
 * mainFragmentContainerView.
 */
@AndroidEntryPoint(AppCompatActivity::class)
class MainActivity : Hilt_MainActivity() {

    private lateinit var binding: ActivityMainBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.tvDate.text = DateFormat.getDateInstance().format(Date())

        // Holding the logo for 5 s shows the about info, while MainFragment is the screen shown
        binding.ivLogo.setOnVeryLongClickListener {
            (supportFragmentManager.findFragmentById(R.id.mainFragmentContainerView) as? MainFragment)
                ?.showAboutInfo()
        }
    }
}
