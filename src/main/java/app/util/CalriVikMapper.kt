/*
 * Turns a store product and its optional pricing phase into the Product model shown in the ticket
 * shop. mapProduct picks the title, membership flag, description and title colour from the Spain
 * flag, the membership type derived from the product id, and the active state. It then splits the
 * formatted price into a currency part and an amount, and hands the benefit list to mapBenefits.
 * mapBenefits resolves each benefit's icon and localized title and marks it active against the
 * product's membership value. All strings come from the context held by App.instance, so that
 * instance must exist before either method runs.
 */
package app.util

import com.android.billingclient.api.ProductDetails
import com.jalnetix.bundesliga.App
import com.jalnetix.bundesliga.R
import app.model.PremiumFeature
import app.model.ProductBenefit
import app.model.ProductData
import app.model.StatsPeriod
import billing.MembershipType
import calrivik.BenefitUiModel
import calrivik.Product

object CalriVikMapper {

    /**
     * Maps raw benefits to UI rows in their original order, and a null or empty list gives an
     * empty list. isMember only changes the ads wording, and currentMemberShip only drives each
     * row's isActive flag.
     */
    private fun mapBenefits(
        rawData: List<ProductBenefit>?,
        currentMemberShip: Int,
        isMember: Boolean
    ): List<BenefitUiModel> {
        if (rawData.isNullOrEmpty()) return emptyList()

        return rawData.map { benefit ->
            val context = App.instance.applicationContext

            val title: String
            val iconRes: Int

            when (benefit.type) {
                PremiumFeature.OfficialPlayerPictures.type -> {
                    iconRes = R.drawable.ic_account_benefit_dfl_photos
                    title =
                        context.resources.getString(R.string.ticket_shop__benefits__official_photos)
                }

                PremiumFeature.StatsForYourPlayers.type -> {
                    iconRes = R.drawable.ic_account_benefit_live_stats
                    title = context.resources.getString(R.string.ticket_shop__benefits__live_stats)
                }

                PremiumFeature.LivePointsForAllPlayers.type -> {
                    iconRes = R.drawable.ic_account_benefit_player_live_points
                    title =
                        context.resources.getString(R.string.ticket_shop__benefits__live_player_points)
                }

                PremiumFeature.LivePointsForAllManagers.type -> {
                    iconRes = R.drawable.ic_account_benefit_manager_live_points
                    title =
                        context.resources.getString(R.string.ticket_shop__benefits__live_manager_points)
                }

                PremiumFeature.LiveClubRanking.type -> {
                    iconRes = R.drawable.ic_account_benefit_club_live_ranking
                    title =
                        context.resources.getString(R.string.ticket_shop__benefits__live_club_ranking)
                }

                PremiumFeature.LigainsiderSquadAnalyzation.type -> {
                    iconRes = R.drawable.ic_account_benefit_ligainsider
                    title = context.resources.getString(R.string.ticket_shop__benefits__ligainsider)
                }

                PremiumFeature.MarketValueDetails.type -> {
                    iconRes = R.drawable.ic_account_benefit_market_value
                    title = context.resources.getString(R.string.ticket_shop__benefits__market_value)
                }

                PremiumFeature.NoAds.type -> {
                    iconRes = R.drawable.ic_account_benefit_adsfree
                    title = if (isMember) {
                        context.resources.getString(R.string.ticket_shop__benefits__no_ads)
                    } else {
                        context.resources.getString(R.string.ticket_shop__benefits__less_ads)
                    }
                }

                PremiumFeature.PlaySimultaneousLeagues.type -> {
                    iconRes = R.drawable.ic_account_benefit_play_league_multiple
                    title = context.resources.getString(R.string.ticket_shop__benefits__leagues)
                }

                else -> {
                    // Any type not listed above falls back to the official-photos icon and title
                    // instead of failing.
                    iconRes = R.drawable.ic_account_benefit_dfl_photos
                    title =
                        context.resources.getString(R.string.ticket_shop__benefits__official_photos)
                }
            }

            // A benefit without a membership value is active for every product. Otherwise it is
            // active only on an exact match: benefit 2 on a product with memberShip 2 is active,
            // and on memberShip 1 it is not.
            val isActive = benefit.memberShip == null || benefit.memberShip == currentMemberShip

            BenefitUiModel(
                iconRes = iconRes,
                title = title,
                isActive = isActive
            )

        }
    }

    /**
     * Builds the display model for one product. The branches depend on their order: for the title,
     * the Spain flag wins over the membership type, and for the description and colour, an active
     * product wins over both.
     */
    fun mapProduct(
        product: ProductData,
        productPricing: ProductDetails.PricingPhase?,
        isSpain: Boolean,
    ): Product {
        val context = App.instance.applicationContext
        var isMember: Boolean
        var title: String

        // Derived from the product id alone. Only MEMBER leads to the member title, and any other
        // type gives the pro title with isMember false.
        val membershipType = MembershipType.fromProductId(product.productId)

        when {
            isSpain -> {
                isMember = true
                title = when (product.intervalType) {
                    StatsPeriod.Yearly.type ->
                        context.resources.getString(R.string.ticket_shop__spain__yearly)

                    else ->
                        context.resources.getString(R.string.ticket_shop__spain__monthly)
                }
            }

            membershipType != MembershipType.MEMBER -> {
                isMember = false
                title = context.resources.getString(R.string.ticket_shop__pro)
            }

            else -> {
                isMember = true
                title = context.resources.getString(R.string.ticket_shop__member)
            }
        }

        // Starts as the secondary colour and becomes the alert colour only in the active branch or
        // the Spain yearly branch below.
        var titleColorRes = R.color.kb4_secondary
        // when (true) takes the first branch whose condition holds, so an active product always
        // shows the active text, even in Spain. isActive is nullable, and only an explicit true
        // counts.
        var description: String = when (true) {
            (product.isActive == true) -> {
                titleColorRes = R.color.kb4_alert
                context.resources.getString(R.string.ticket_shop__currently_active)
            }

            isSpain -> {
                when (product.intervalType) {
                    StatsPeriod.Yearly.type -> {
                        titleColorRes = R.color.kb4_alert
                        context.resources.getString(R.string.ticket_shop__spain__yearly_description)
                    }

                    else ->
                        context.resources.getString(R.string.ticket_shop__spain__monthly_description)
                }
            }

            (membershipType == MembershipType.MEMBER) -> {
                context.resources.getString(R.string.ticket_shop__member__description)
            }

            else ->
                context.resources.getString(R.string.ticket_shop__pro__description)
        }
        // Matches any digit, dot, or comma
        val priceString = productPricing?.formattedPrice ?: "€0"
        // Stripping digits, dots and commas leaves the currency part, so "€4.99" gives "€" and
        // "4,99 €" gives " €" with its space. With no pricing phase, the "€0" fallback gives "€".
        val currency = Regex("[\\d.,]").replace(priceString, "")
        // Removing the currency part leaves the amount, so "€4.99" becomes "4.99" and "4,99 €"
        // becomes "4,99".
        val price = priceString.replace(currency, "")
        val per = if (product.intervalType == StatsPeriod.Yearly.type) {
            context.resources.getString(R.string.ticket_shop__yearly_price, price)
        } else {
            context.resources.getString(R.string.ticket_shop__monthly_price, price)
        }

        // Each benefit's active flag is compared against the product's own memberShip value.
        val benefits = mapBenefits(
            rawData = product.benefits,
            currentMemberShip = product.memberShip,
            isMember = isMember
        )

        // isCurrentMember uses the same explicit-true check as the description, so a null isActive
        // maps to false.
        return Product(
            productId = product.productId,
            title = title,
            description = description,
            titleColorRes = titleColorRes,
            intervalType = product.intervalType,
            currency = currency,
            price = price,
            per = per,
            isMember = isMember,
            isOneYear = product.intervalType == StatsPeriod.Yearly.type,
            isCurrentMember = product.isActive == true,
            benefits = benefits,
        )
    }

}
