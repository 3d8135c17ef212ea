/*
 * Builds a centered column in code, with the feature's message, a button to the price list and a
 * cancel button. Either button finishes this screen.
 */
package velrato.android.common.presentation.screen.pro.features.view

import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import velrato.android.common.presentation.base.BaseActivity
import velrato.android.common.presentation.screen.pro.pricing.view.ProPricingActivity

/**
 * Explains that a feature needs pro (the "pro_message" extra is the string resource of the
 * feature's message) and leads to the price list.
 */
class ProFeaturesActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val column = LinearLayout(this)
        column.orientation = LinearLayout.VERTICAL
        column.gravity = Gravity.CENTER

        val message = TextView(this)
        // 0 is the default for a missing extra, and in that case the message stays empty.
        val messageRes = intent.getIntExtra("pro_message", 0)
        if (messageRes != 0) {
            message.setText(messageRes)
        }
        column.addView(message)

        val upgrade = Button(this)
        upgrade.text = "Pro"
        upgrade.setOnClickListener {
            startActivity(Intent(this, ProPricingActivity::class.java))
            // Finished after pricing is started, so going back from pricing skips this screen.
            finish()
        }
        column.addView(upgrade)

        val close = Button(this)
        close.setText(android.R.string.cancel)
        close.setOnClickListener { finish() }
        column.addView(close)

        setContentView(column)
    }
}
