package upgrade;

/** Told when the user chooses to upgrade in LeaguesRestrictionDialog. */
public interface UpgradeListener {
    void onUpgradeClicked();
}
