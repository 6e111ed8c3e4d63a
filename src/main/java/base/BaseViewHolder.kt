package base

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.util.ImageLoader
import com.jalnetix.bundesliga.R
import com.jalnetix.bundesliga.data.model.LeaguePlayer

/** Base of the older list rows, with the small view setters the rows share. */
abstract class BaseViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    protected fun setImageResource(view: ImageView, resId: Int) = view.setImageResource(resId)

    protected fun setImage(view: ImageView, resId: Int) = view.setImageResource(resId)

    protected fun setBackgroundResource(view: View, resId: Int) = view.setBackgroundResource(resId)

    protected fun setBackgroundColorResource(view: View, colorRes: Int) =
        view.setBackgroundColor(ContextCompat.getColor(view.context, colorRes))

    protected fun setTextColorResource(view: TextView, colorRes: Int) =
        view.setTextColor(ContextCompat.getColor(view.context, colorRes))

    protected fun applyColor(view: TextView, colorRes: Int) = setTextColorResource(view, colorRes)

    /** A status label: its text and its text colour. */
    protected fun applyStatus(view: TextView, colorRes: Int, textRes: Int) {
        setTextColorResource(view, colorRes)
        view.setText(textRes)
    }

    protected fun setVisible(view: View, visible: Boolean) {
        view.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /** Loads [url]; while it loads or when it fails, [placeholderUrl] is shown. */
    protected open fun loadImage(target: ImageView, url: String?, placeholderUrl: String?) =
        ImageLoader.loadImage(url, target, placeholderUrl)

    protected fun setPlaceholder(target: ImageView, placeholderUrl: String?) =
        ImageLoader.loadImage(placeholderUrl, target, null)

    protected fun loadLogo(target: ImageView, url: String?) = ImageLoader.loadImage(url, target, null)

    /** Rows are striped by their place in the list, the odd ones shaded. */
    protected fun showPosition(rank: Int) {
        itemView.setBackgroundColor(if (rank % 2 == 1) 0x0D000000 else 0)
    }

    /** The short name of the player's position (1 goalkeeper ... 4 forward); other values leave the label as it is. */
    protected fun showPositionLabel(view: TextView, player: LeaguePlayer?) {
        when (player?.position) {
            1 -> view.setText(R.string.goalkeeper)
            2 -> view.setText(R.string.defender)
            3 -> view.setText(R.string.player_col_midfielder)
            4 -> view.setText(R.string.forward)
        }
    }
}
