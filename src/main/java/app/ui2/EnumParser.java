/*
 * Turns stored names back into enum constants, the enum being fixed by the kind given at
 * construction; the same object also serves as a preference summary provider and as a task failure
 * listener. parse maps kinds 0 to 16 and 19 to 28 each to one enum, and any other kind, 17 and 18
 * included, falls to TrumpRule. Kind 0 goes through Seat.fromString; every other branch uses
 * valueOf, which throws IllegalArgumentException on an unknown name and NullPointerException on
 * null.
 */
package app.ui2;

import androidx.preference.Preference;

import app.model.ScoreUnit;

import app.ai.Availability;
import app.ai.BonusBase;
import app.ai.BonusFormula;
import app.ai.GameType;
import app.ai.MaxRoundCards;
import app.ai.RoundDirection;
import app.ai.RoundSelection;
import app.ai.ScoringMethod;
import app.ai.ScoringMethodAlt;
import app.ai.StartingPlayer;
import app.ai.TrumpRule;
import app.prinera.tasks.HandDisplayType;
import bridge.game.Seat;

import review.PlayReviewMovementType;

import sorting.RankSortType;
import sorting.SuitSortType;
import com.google.android.gms.tasks.OnFailureListener;

// kind selects which enum is parsed
public final class EnumParser implements EnumValueParser, OnFailureListener, Preference.SummaryProvider<Preference>
{
	public final int kind;

	public EnumParser(int _kind)
	{
		kind = _kind;
	}

	@Override
	public Enum parse(String text)
	{
		switch(kind)
		{
			case 0:
				return Seat.fromString(text);
			case 1:
				return HandDisplayType.valueOf(text);
			case 2:
				return HighlightTrickWinnerType.valueOf(text);
			case 3:
				return ScreenOrientation.valueOf(text);
			case 4:
				return CardColor.valueOf(text);
			case 5:
				return AdType.valueOf(text);
			case 6:
				return AnimationChoice.valueOf(text);
			case 7:
				return AutoPlayMode.valueOf(text);
			case 8:
				return PlayReviewMovementType.valueOf(text);
			case 9:
				return ScoreUnit.valueOf(text);
			case 10:
				return PromptPolicy.valueOf(text);
			case 11:
				return ColorTheme.valueOf(text);
			case 12:
				return RequestPolicy.valueOf(text);
			case 13:
				return SuitSortType.valueOf(text);
			case 14:
				return RankSortType.valueOf(text);
			case 15:
				return ConsentStatus.valueOf(text);
			case 16:
				return DismissMode.valueOf(text);
			case 19:
				return RoundDirection.valueOf(text);
			case 20:
				return RoundSelection.valueOf(text);
			case 21:
				return ScoringMethod.valueOf(text);
			case 22:
				return BonusFormula.valueOf(text);
			case 23:
				return StartingPlayer.valueOf(text);
			case 24:
				return BonusBase.valueOf(text);
			case 25:
				return ScoringMethodAlt.valueOf(text);
			case 26:
				return GameType.valueOf(text);
			case 27:
				return MaxRoundCards.valueOf(text);
			case 28:
				return Availability.valueOf(text);
			default:
				return TrumpRule.valueOf(text);
		}
	}

	@Override
	public CharSequence provideSummary(Preference preference)
	{
		// A null summary leaves the preference with no summary text.
		return null;
	}

	@Override
	public void onFailure(Exception e)
	{
		// Every failure logs this one fixed message, whatever the parser's kind and whatever the
		// exception.
		GameServices.log.info("incrementLeaderboard failed");
	}
}
