/*
 * Lists seven bonus formulas built from constants, the bid and cards dealt.
 */
package app.ai;

public enum BonusFormula {
    TEN_PLUS_BID,
    FIVE_PLUS_BID,
    TEN_TIMES_BID,
    TEN_PLUS_BID_SQUARED,
    TEN_PLUS_TWO_TIMES_BID,
    BID_PLUS_NUM_CARDS_DEALT,
    TEN_TIMES_BID_PLUS_BID,

}
