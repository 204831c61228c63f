package app.ui2;

import app.logging.Logger;
import app.logging.LoggerFactory;
import bridge.game.CardSuit;
import bridge.game.Suit;

import com.briteren.android.prinera.R;

public abstract class SuitStrings
{
	public static final Logger log = LoggerFactory.getLogger(SuitStrings.class);

	/**
	 * Runs once at class load, pairing each suit with its string; Suit also covers NOTRUMP.
	 */
	static
	{
		a6.c0_2.i(CardSuit.CLUBS,R.string.generic_clubs,CardSuit.DIAMONDS,R.string.generic_diamonds,CardSuit.HEARTS,R.string.generic_hearts,CardSuit.SPADES,R.string.generic_spades);
		a6.c0_2.j(Suit.CLUBS,R.string.generic_clubs,Suit.DIAMONDS,R.string.generic_diamonds,Suit.HEARTS,R.string.generic_hearts,Suit.SPADES,R.string.generic_spades,Suit.NOTRUMP,R.string.generic_notrump);
	}
}
