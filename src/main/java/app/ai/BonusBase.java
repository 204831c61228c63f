/*
 * Lists four bonus bases, some fixed and some tied to cards dealt.
 */
package app.ai;

public enum BonusBase {
    TEN,
    FIVE,
    FIVE_PLUS_NUM_CARDS_DEALT,
    NUM_CARDS_DEALT,

}
