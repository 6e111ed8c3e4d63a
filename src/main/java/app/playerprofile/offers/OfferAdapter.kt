package app.playerprofile.offers

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.TransferOfferBinding
import com.jalnetix.bundesliga.data.model.PlayerProfileOfferItem

/*  This is the adapter class for the offer list : all the offers relative to an athlete are presented here    */
class OfferAdapter(private val onItemClicked: (PlayerProfileOfferItem) -> Unit) : RecyclerView.Adapter<OfferViewHolder>() {

    // This is the adapter offer list
    private val offers : ArrayList<PlayerProfileOfferItem> = ArrayList()

    // Getter for the adapter offer list
    fun getOffers(): ArrayList<PlayerProfileOfferItem> {
        return offers
    }

    // This method binds the player profile offer items the view holders
    override fun onBindViewHolder(holder: OfferViewHolder, position: Int) {
        val offer : PlayerProfileOfferItem = offers[position]
        holder.bind(offer, onItemClicked)
    }

    // Creation of the ViewHolder which will hold offer adapter
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OfferViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = TransferOfferBinding.inflate(inflater, parent, false)
        return OfferViewHolder(binding)
    }

    // This is the method through we can remove the offer item from the adapter
    fun removeOffer(offerId: String) {
        offers.forEachIndexed { index, item ->
            if (item.offerId?.equals(offerId, ignoreCase = true) == true) {
                offers.removeAt(index)
                notifyItemRemoved(index)
                return
            }
        }
    }


    // This method returns the number of the offers which are linked to a given athlete
    override fun getItemCount(): Int {
        return offers.size
    }

    /**
     * Sorts the given offers from highest to lowest price and adds them to the list
     * @param items The list of offers to add
     */
    fun addSortedOffers(items: List<PlayerProfileOfferItem>) {
        offers.addAll(items.sortedWith (Comparator { offer1, offer2 ->
            compareValues(offer2.offerPrice, offer1.offerPrice)
        }))
        notifyDataSetChanged()
    }
}
