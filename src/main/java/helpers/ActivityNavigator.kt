/*
 * Every start and close call ends in startActivity or applyBackMode; the many named variants only
 * forward, fixing the mode or request code they pass. Only the mode's animated flag picks the
 * transition, so the enum a caller chooses changes nothing else. Each pending transition is
 * overridden after the start or finish call, since Android applies it to the change just made.
 */
package helpers

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.jalnetix.bundesliga.R

/**
 * Starts and closes the older screens with their slide transitions: NATURAL slides the new screen in
 * from the right (and the closing one out to the right), NONE switches without animation.
 * Callers name the mode BackMode, BackAction, NavigationTransition, Transition or TransitionType; any of them is accepted.
 */
object ActivityNavigator {

    /**
     * Shared by all five enums; only animated is ever read.
     */
    interface Mode { val animated: Boolean }

    /**
     * Every enum has NATURAL and NONE, so BackMode.NONE and TransitionType.NONE behave the same.
     */
    enum class BackMode(override val animated: Boolean) : Mode { NATURAL(true), NONE(false) }
    enum class NavigationTransition(override val animated: Boolean) : Mode { NATURAL(true), NONE(false) }
    enum class TransitionType(override val animated: Boolean) : Mode { NATURAL(true), NONE(false) }
    enum class Transition(override val animated: Boolean) : Mode { NATURAL(true), NONE(false) }
    enum class BackAction(override val animated: Boolean) : Mode { NATURAL(true), NONE(false) }

    /**
     * Runs after the start call: the new screen enters from the right and the old one leaves to
     * the left, or 0, 0 turns animation off.
     */
    private fun applyOpen(activity: Activity, mode: Mode) {
        if (mode.animated) activity.overridePendingTransition(R.anim.translate_left_in, R.anim.translate_left_out)
        else activity.overridePendingTransition(0, 0)
    }

    /** Closes the screen with the transition of the mode. */
    @JvmStatic
    fun applyBackMode(activity: Activity?, mode: Mode = BackMode.NATURAL) {
        // A null activity does nothing, so callers may pass a reference that may be null.
        if (activity == null) return
        // finish comes first; the transition set next then applies to this close.
        activity.finish()
        if (mode.animated) activity.overridePendingTransition(R.anim.translate_right_in, R.anim.translate_right_out)
        else activity.overridePendingTransition(0, 0)
    }

    /** Starts the intent; with a request code the result comes back to the starting activity. */
    @JvmStatic
    @JvmOverloads
    fun startActivity(context: Context?, intent: Intent, mode: Mode = TransitionType.NATURAL, requestCode: Int? = null) {
        // A null context starts nothing and raises no error.
        if (context == null) return
        if (context is Activity) {
            // With a request code, the result comes back to this activity's onActivityResult.
            if (requestCode != null) context.startActivityForResult(intent, requestCode) else context.startActivity(intent)
            applyOpen(context, mode)
        } else {
            // Outside an activity the new-task flag is required, and neither the transition nor
            // the request code applies.
            context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        }
    }

    /**
     * Same as startActivity with every argument given.
     */
    @JvmStatic
    fun startActivityForResult(activity: Activity?, intent: Intent, mode: Mode, requestCode: Int) =
        startActivity(activity, intent, mode, requestCode)

    @JvmStatic
    fun finishWithResult(activity: Activity?, mode: Mode, resultCode: Int, data: Intent?) {
        // The result is set before finishing so that it reaches the caller.
        activity?.setResult(resultCode, data)
        applyBackMode(activity, mode)
    }

    // The same three moves under the names the screens call them by.
    @JvmStatic fun start(context: Context?, intent: Intent, mode: Mode) = startActivity(context, intent, mode)
    /**
     * open has a sliding start as its default; the other start aliases need the mode passed.
     */
    @JvmStatic fun open(context: Context?, intent: Intent, mode: Mode = TransitionType.NATURAL) = startActivity(context, intent, mode)
    @JvmStatic fun navigate(context: Context?, intent: Intent, mode: Mode) = startActivity(context, intent, mode)
    @JvmStatic fun navigateTo(context: Context?, intent: Intent, mode: Mode) = startActivity(context, intent, mode)
    @JvmStatic fun startWithTransition(context: Context?, intent: Intent, mode: Mode) = startActivity(context, intent, mode)
    @JvmStatic fun startActivityWithTransition(context: Context?, intent: Intent, mode: Mode) = startActivity(context, intent, mode)
    /**
     * These four only forward with a request code, so results return to the activity.
     */
    @JvmStatic fun openActivity(activity: Activity?, intent: Intent, mode: Mode, requestCode: Int) =
        startActivity(activity, intent, mode, requestCode)
    @JvmStatic fun startForResult(activity: Activity?, intent: Intent, mode: Mode, requestCode: Int) =
        startActivity(activity, intent, mode, requestCode)
    @JvmStatic fun navigateForResult(activity: Activity?, intent: Intent, mode: Mode, requestCode: Int) =
        startActivity(activity, intent, mode, requestCode)
    @JvmStatic fun navigateToForResult(activity: Activity?, intent: Intent, mode: Mode, requestCode: Int) =
        startActivity(activity, intent, mode, requestCode)

    /**
     * This navigate overload closes rather than starts; it differs from the start variant by
     * taking no intent.
     */
    @JvmStatic fun navigate(activity: Activity?, mode: Mode) = applyBackMode(activity, mode)
    @JvmStatic fun navigateBack(activity: Activity?, mode: Mode) = applyBackMode(activity, mode)
    @JvmStatic fun goBack(activity: Activity?, mode: Mode) = applyBackMode(activity, mode)
    @JvmStatic fun back(activity: Activity?, mode: Mode) = applyBackMode(activity, mode)
    @JvmStatic fun close(activity: Activity?, mode: Mode) = applyBackMode(activity, mode)
    @JvmStatic fun finish(activity: Activity?, mode: Mode) = applyBackMode(activity, mode)
    @JvmStatic fun finishWithBackMode(activity: Activity?, mode: Mode) = applyBackMode(activity, mode)
    /**
     * From Java, JvmOverloads also gives a one-argument version that slides out.
     */
    @JvmStatic @JvmOverloads fun finishActivity(activity: Activity?, mode: Mode = BackMode.NATURAL) = applyBackMode(activity, mode)
    /**
     * Sets a result code without data, then closes like the others.
     */
    @JvmStatic fun closeActivity(activity: Activity?, mode: Mode, resultCode: Int) {
        activity?.setResult(resultCode)
        applyBackMode(activity, mode)
    }
    @JvmStatic fun closeActivity(activity: Activity?, mode: Mode) = applyBackMode(activity, mode)
    @JvmStatic fun goBackWithResult(activity: Activity?, mode: Mode, resultCode: Int, data: Intent?) =
        finishWithResult(activity, mode, resultCode, data)

    /** For callers that reach the navigator through an instance. */
    @JvmStatic val instance: ActivityNavigator get() = this
}
