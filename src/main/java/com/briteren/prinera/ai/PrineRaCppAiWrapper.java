package com.briteren.prinera.ai;

import app.ai.GameSettings;
import app.ai.StartingPlayer;
import app.model.BidModel;

import bidding.Bid;
import bridge.game.Card;
import bridge.game.CardSelection;
import bridge.game.CardSuit;
import bridge.game.Suit;
import bridge.game.Trick;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Random;

/**
 * The game's rules and computer player, written in Java in place of the native library the app
 * once loaded through JNI. query() answers the text commands the app sends:
 * "opt|code" the preset config of a built-in game type, "ncar|config" the cards of each hand,
 * "cw|trick" the trick with its current winner, and for a computer seat, given the state string
 * of AiMovePlayer, "bm|" a bid, "pm|" a card or "claim", "cc|" "accept" or "reject".
 */
public final class PrineRaCppAiWrapper {

    private GameSettings settings;
    private String level = "3";
    /** The state on which this player last claimed, so that a rejected claim is not repeated. */
    private String lastClaimState;

    public void setBidModel(BidModel bidModel) {
        settings = (GameSettings) bidModel;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public String query(String command) {
        int bar = command.indexOf('|');
        String argument = command.substring(bar + 1);
        switch (command.substring(0, bar)) {
            case "opt":
                return preset(argument);
            case "ncar":
                String[] config = argument.split(":", -1);
                List<Integer> counts = cardCounts(Integer.parseInt(config[22]), Integer.parseInt(config[23]),
                        config[26], config[24]);
                List<String> parts = new ArrayList<>();
                for (int count : counts) {
                    parts.add(Integer.toString(count));
                }
                return String.join(",", parts);
            case "cw":
                // suit:leader:cards[:winner[:reversed...]]; a full trick may come without its winner
                String[] field = argument.split(":", -1);
                String cards = field.length > 2 ? field[2] : "";
                Trick trick = new Trick(Integer.parseInt(field[1]),
                        Suit.fromSuit((bridge.game.CardSuit) Trick.suitBySymbol.get(field[0])),
                        field.length > 4 && field[4].equals("1"));
                for (Card card : Card.cardListFromString(cards)) {
                    trick.addCard(card);
                }
                String winner = trick.getCardCount() == 0 ? "" : Integer.toString(trickWinner(trick));
                return field[0] + ":" + field[1] + ":" + cards + ":" + winner;
            case "bm":
                return chooseBid(new AiState(argument)).toString();
            case "pm":
                return choosePlay(argument, new AiState(argument));
            case "cc":
                return answerClaim(new AiState(argument));
            default:
                throw new IllegalArgumentException(command);
        }
    }

    // ---- rules ---------------------------------------------------------------------------

    /** The preset config strings of the built-in game types; custom types start as Oh Hell. */
    public static String preset(String code) {
        switch (code) {
            case "rw":
                // hands 1 (four times), 2 to 7, 8 (four times), 7 to 2, 1 (four times); 8-card hands
                // in notrump; 5 + bid for a made bid, minus the difference for a missed one
                return "4:rw:0:nh:100:-100000:0::4:0:pe:0:0::0:0:1:e:fpb:f:pbtdp:pbtdp:8:1:mnxr:ld:ud:tucmn:-1";
            case "lp":
                // hands 1 up to 13 (four times) and back to 1; 10 + twice the bid for a made bid
                return "4:lp:0:nh:100:-100000:0::4:0:pe:0:0::0:0:1:e:tpttb:t:z:z:13:1:mxr:ld:ud:tucnn:-1";
            default:
                // Oh Hell: hands 10 down to 1 and back up; 10 + bid for a made bid, the tricks taken
                // for a missed one
                return "4:" + code + ":0:nh:100:-100000:0::4:0:pe:0:0::0:0:1:e:tpb:t:t:t:10:1:n:ld:du:tucnn:-1";
        }
    }

    /**
     * The cards of each hand, in order, from the largest and smallest hand (at most 13 with four
     * seats), the deal pattern code and the repeat code: a repeated hand size is played four
     * times, once per dealer.
     */
    public static List<Integer> cardCounts(int max, int min, String pattern, String repeat) {
        max = Math.min(max, 13);
        min = Math.min(min, max);
        List<Integer> sizes = new ArrayList<>();
        switch (pattern) {
            case "m":
                sizes.add(max);
                break;
            case "u":
            case "ud":
                for (int n = min; n <= max; n++) sizes.add(n);
                if (pattern.equals("ud")) for (int n = max - 1; n >= min; n--) sizes.add(n);
                break;
            default:
                for (int n = max; n >= min; n--) sizes.add(n);
                if (pattern.equals("du")) for (int n = min + 1; n <= max; n++) sizes.add(n);
                break;
        }
        List<Integer> counts = new ArrayList<>();
        for (int n : sizes) {
            boolean repeated = repeat.equals("a")
                    || (n == max && (repeat.equals("mxr") || repeat.equals("mnxr")))
                    || (n == min && (repeat.equals("mnr") || repeat.equals("mnxr")));
            counts.addAll(Collections.nCopies(repeated ? 4 : 1, n));
        }
        return counts;
    }

    /** The seat whose card wins the trick so far: the highest trump, else the highest card of the suit led. */
    public static int trickWinner(Trick trick) {
        int best = 0;
        for (int i = 1; i < trick.getCardCount(); i++) {
            if (beats((Card) trick.cards.get(i), (Card) trick.cards.get(best), trick.trump)) {
                best = i;
            }
        }
        return seatOf(trick, best);
    }

    /** The seat that played card i of a trick. */
    public static int seatOf(Trick trick, int i) {
        return trick.reversed ? (trick.leader - i + 4) % 4 : (trick.leader + i) % 4;
    }

    /** True when card a, played after card b, beats it. */
    private static boolean beats(Card a, Card b, CardSuit trump) {
        if (a.getSuit() == b.getSuit()) {
            return a.getRank().isGreaterThan(b.getRank());
        }
        return a.getSuit() == trump;
    }

    /** Bids from 0 to the hand size, less the bid that would make the bids add up to it when the hook applies to the last bidder. */
    public static ArrayList<Bid> legalBids(int handSize, List<Bid> bids, app.ai.Availability hook) {
        ArrayList<Bid> legal = new ArrayList<>();
        int sum = 0;
        for (Bid bid : bids) {
            if (bid != null) sum += bid.toInt();
        }
        boolean lastBidder = Bid.getNumCompleteBids(bids) == bids.size() - 1;
        boolean hooked = lastBidder && (hook == app.ai.Availability.ENABLED
                || (hook == app.ai.Availability.ENABLED_WHEN_SIX_PLUS_CARDS_DEALT && handSize >= 6));
        for (int n = 0; n <= handSize; n++) {
            if (!(hooked && sum + n == handSize)) {
                legal.add(Bid.fromInt(n));
            }
        }
        return legal;
    }

    /**
     * The cards a hand may play: the suit led when it has one; else a trump when trump must be
     * played and it has one; on the lead no trump until trump is broken, unless trump may be led
     * any time or the hand holds only trumps.
     */
    public static List<Card> legalCards(CardSelection hand, Trick trick, boolean mustTrump,
                                        boolean trumpCanBeLedAnytime, boolean trumpBroken) {
        List<Card> cards = hand.getCards();
        CardSuit trump = trick.trump;
        if (trick.getCardCount() == 0) {
            if (trump == null || trumpCanBeLedAnytime || trumpBroken) {
                return cards;
            }
            List<Card> others = ofSuit(cards, trump, false);
            return others.isEmpty() ? cards : others;
        }
        List<Card> following = ofSuit(cards, ((Card) trick.cards.get(0)).getSuit(), true);
        if (!following.isEmpty()) {
            return following;
        }
        if (mustTrump && trump != null && !ofSuit(cards, trump, true).isEmpty()) {
            return ofSuit(cards, trump, true);
        }
        return cards;
    }

    private static List<Card> ofSuit(List<Card> cards, CardSuit suit, boolean in) {
        List<Card> result = new ArrayList<>();
        for (Card card : cards) {
            if ((card.getSuit() == suit) == in) {
                result.add(card);
            }
        }
        return result;
    }

    /** True once a trump has been played to any of the hand's tricks; each trick holds its trump. */
    public static boolean trumpBroken(List<Trick> tricks) {
        for (Trick trick : tricks) {
            if (trick.trump != null && !ofSuit(trick.cards, trick.trump, true).isEmpty()) {
                return true;
            }
        }
        return false;
    }

    /** The first leader of a hand: left of the dealer, the dealer, or the first highest bidder from the left of the dealer. */
    public static int firstLeader(StartingPlayer rule, int dealer, List<Bid> bids) {
        switch (rule) {
            case DEALER:
                return dealer;
            case HIGHEST_BIDDER:
                int best = (dealer + 1) % 4;
                for (int i = 1; i < 4; i++) {
                    int seat = (dealer + 1 + i) % 4;
                    if (bids.get(seat).toInt() > bids.get(best).toInt()) {
                        best = seat;
                    }
                }
                return best;
            default:
                return (dealer + 1) % 4;
        }
    }

    // ---- computer player -----------------------------------------------------------------

    /** The fields of AiMovePlayer's state string that the computer reads. */
    private static final class AiState {
        final CardSelection hand;
        final CardSuit trump;
        final List<Bid> bids;
        final List<Trick> tricks = new ArrayList<>();
        final Trick currentTrick;
        final int seat;

        AiState(String state) {
            String[] fields = state.split(";", -1);
            hand = new CardSelection(fields[1]);
            trump = Suit.fromString(fields[3]).toCardSuit();
            bids = Bid.listFromString(fields[5]);
            if (!fields[7].isEmpty()) {
                for (String trick : fields[7].split(",")) {
                    tricks.add(new Trick(trick));
                }
            }
            currentTrick = fields[8].isEmpty() ? null : new Trick(fields[8]);
            seat = Integer.parseInt(fields[10]);
        }

        int taken() {
            int taken = 0;
            for (Trick trick : tricks) {
                if (trick.getWinner() == seat) taken++;
            }
            return taken;
        }

        /** The cards no one has played yet that this seat does not hold. */
        List<Card> unseen() {
            List<Card> cards = new ArrayList<>(Card.deck());
            cards.removeAll(hand.getCards());
            for (Trick trick : tricks) cards.removeAll(trick.cards);
            if (currentTrick != null) cards.removeAll(currentTrick.cards);
            return cards;
        }

        boolean trumpBroken() {
            List<Trick> played = new ArrayList<>(tricks);
            if (currentTrick != null) {
                played.add(currentTrick);
            }
            return PrineRaCppAiWrapper.trumpBroken(played);
        }
    }

    /** A random source that depends only on the state, so a seat answers the same state the same way. */
    private Random random(String state) {
        return new Random(state.hashCode() * 31L + level.hashCode());
    }

    /** Counts likely tricks: high cards and trumps, and bids the legal value nearest to that count. */
    private Bid chooseBid(AiState s) {
        double tricks = 0;
        for (Card card : s.hand.getCards()) {
            int rank = card.getRank().ordinal();
            if (card.getSuit() == s.trump) {
                tricks += rank >= 9 ? 1.0 : 0.4;
            } else if (rank == 12) {
                tricks += 0.9;
            } else if (rank == 11) {
                tricks += 0.5;
            }
        }
        int target = (int) Math.round(tricks * (1 + settings.computerSettings.biddingAggressiveness / 4));
        List<Bid> legal = legalBids(s.hand.count, s.bids, settings.hookType);
        Bid best = legal.get(0);
        for (Bid bid : legal) {
            if (Math.abs(bid.toInt() - target) < Math.abs(best.toInt() - target)) {
                best = bid;
            }
        }
        return best;
    }

    /**
     * Claims when it leads and every card it holds is sure to win; otherwise, while it still needs
     * tricks it wins as cheaply as it can, and once it has its bid it plays its highest card that
     * loses.
     */
    private String choosePlay(String state, AiState s) {
        Trick trick = s.currentTrick;
        if (trick.getCardCount() == 0 && !state.equals(lastClaimState) && canClaim(s)) {
            lastClaimState = state;
            return "claim";
        }
        List<Card> legal = legalCards(s.hand, trick, settings.mustTrump, settings.trumpCanBeLedAnytime, s.trumpBroken());
        Bid bid = s.bids.get(s.seat);
        boolean wantTricks = bid == null || s.taken() < bid.toInt();
        List<Card> winners = new ArrayList<>();
        List<Card> losers = new ArrayList<>();
        for (Card card : legal) {
            Trick test = new Trick(trick.toString());
            test.addCard(card);
            boolean wins = trick.getCardCount() == 0 ? isTop(card, s.unseen()) : trickWinner(test) == s.seat;
            (wins ? winners : losers).add(card);
        }
        Comparator<Card> byRank = Comparator.comparingInt(card -> card.getRank().ordinal() + (card.getSuit() == s.trump ? 13 : 0));
        Card card;
        if (wantTricks) {
            card = !winners.isEmpty() ? Collections.min(winners, byRank) : Collections.min(legal, byRank);
        } else {
            card = !losers.isEmpty() ? Collections.max(losers, byRank) : Collections.min(legal, byRank);
        }
        if (random(state).nextInt(20) < 6 - Math.min(6, levelNumber())) {
            card = legal.get(random(state).nextInt(legal.size()));
        }
        return card.toString();
    }

    /** Levels "1".."6"; the custom level "c:strength:randomness:..." counts as its strength. */
    private int levelNumber() {
        if (level.startsWith("c")) {
            return (int) Math.round(1 + 5 * (1 - settings.computerSettings.playRandomness));
        }
        return Integer.parseInt(level);
    }

    /** True when no unseen card outranks this one in its suit, and no trump can cut it. */
    private static boolean isTop(Card card, List<Card> unseen) {
        for (Card other : unseen) {
            if (other.getSuit() == card.getSuit() && other.getRank().isGreaterThan(card.getRank())) {
                return false;
            }
        }
        return true;
    }

    private boolean canClaim(AiState s) {
        if (!settings.computerCanClaim || (s.tricks.isEmpty() && !settings.computerClaimsOnFirstTrick)) {
            return false;
        }
        List<Card> unseen = s.unseen();
        for (Card card : s.hand.getCards()) {
            if (!isTop(card, unseen)) return false;
        }
        return s.trump == null || ofSuit(unseen, s.trump, true).isEmpty();
    }

    /** Accepts a claim unless it holds a trump or a card that no unseen card outranks. */
    private String answerClaim(AiState s) {
        if (settings.computerAlwaysAcceptsClaims) {
            return "accept";
        }
        List<Card> unseen = s.unseen();
        for (Card card : s.hand.getCards()) {
            if (card.getSuit() == s.trump || isTop(card, unseen)) {
                return "reject";
            }
        }
        return "accept";
    }
}
