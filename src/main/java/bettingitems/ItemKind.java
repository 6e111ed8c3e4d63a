package bettingitems;

/** What a base card is; a kind the app does not know is read as null. */
public enum ItemKind {
    GAME
}
