/*
 * Holds a shared logger; the class is abstract, so it is never instantiated.
 */
package app.ui2;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import bridge.game.CardSuit;
import bridge.game.Suit;

import com.google.common.collect.ImmutableMap;

import com.briteren.android.prinera.R;

public abstract class SuitStrings
{
	public static final Logger log = LoggerFactory.getLogger(SuitStrings.class);

	static
	{
		ImmutableMap.of(CardSuit.CLUBS,R.string.generic_clubs,CardSuit.DIAMONDS,R.string.generic_diamonds,CardSuit.HEARTS,R.string.generic_hearts,CardSuit.SPADES,R.string.generic_spades);
		ImmutableMap.of(Suit.CLUBS,R.string.generic_clubs,Suit.DIAMONDS,R.string.generic_diamonds,Suit.HEARTS,R.string.generic_hearts,Suit.SPADES,R.string.generic_spades,Suit.NOTRUMP,R.string.generic_notrump);
	}
}
