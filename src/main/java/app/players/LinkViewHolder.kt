/*
 * Binds a sponsor row: once bind is called, a tap on its container opens one fixed URL through
 * openUrl, using the tapped view's context.
 */
package app.players

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.util.openUrl
import app.ui.binding.CompetitionSponsorBinding

internal class LinkViewHolder(private val binding: CompetitionSponsorBinding) :
    RecyclerView.ViewHolder(binding.root) {

    fun bind() {
        binding.container.setOnClickListener(::openSponsorLink)
    }

    private fun openSponsorLink(view: View) {
        val context = view.context
        val sponsorUrl = "https://link.example/partner"
        openUrl(context, sponsorUrl)
    }
}
