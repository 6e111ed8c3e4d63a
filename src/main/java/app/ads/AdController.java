package app.ads;

/**
 * Marks the callback the controller a displayed ad may expose (none of the presenters here has one).
 */
public interface AdController {
}
