package app.ai;

public enum TrumpRule {
    TURN_UP_CARD_NOTRUMP_IF_NO_CARD,
    TURN_UP_CARD_MAX_CARDS_ALWAYS_NOTRUMP,
    TURN_UP_CARD_NOTRUMP_IF_TWO_TO_SIX_OR_NO_CARD,
    SPADES_ALWAYS_TRUMP,
    NOTRUMP_ALWAYS,
    FIXED_ORDER_SDCHN,  /* Trump order: Spades, Diamonds, Clubs, Hearts, No Trump */
    /**
     * Same as FIXED_ORDER_SDCHN, but without the No Trump step.
     */
    FIXED_ORDER_SDCH,   // Spades, Diamonds, Clubs, Hearts

}
