/*
 * Plays whole games through the driver's event helpers to check the scoring rules: second hits,
 * the streak bonus, the last round, the game-over messages with the kept high score, and presses
 * made with no shots left.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** The rules under the jobs, played through the game. */
public class GameRulesTest extends GameDriver
{
	@Test
	public void aSecondHitDropsATippedTargetButStandsATypeOneUp() throws Exception
	{
		Target falls = shootNext(TOP, t -> t.type == Target.TYPE_FALL);
		// Shooting the same falling target again drops it; its two top-row hits score 30 upright
		// plus 60 tipped, making 90.
		shootNext(TOP, t -> t == falls);
		assertEquals(Target.STATE_GONE, falls.state);
		assertEquals("000090", game.lblScoreNum.getText());

		// Picked upright so the first hit tips it; the second hit then stands it up instead of
		// dropping it.
		Target cycles = shootNext(TOP, t -> t.type == Target.TYPE_CYCLE && t.state == Target.STATE_UP);
		assertEquals(Target.STATE_TIP, cycles.state);
		shootNext(TOP, t -> t == cycles);
		assertEquals(Target.STATE_UP, cycles.state);
	}

	@Test
	public void theStreakStepsByRowAndCountsTwiceOnAChangeOfRow() throws Exception
	{
		// Expected bonus after each hit: 6, 12 on the same row, then 26 and 44 after row changes;
		// the score adds upright values 30, 30, 15 and 20.
		int[] bonus = {6, 12, 26, 44};
		int[] row = {TOP, TOP, BOTTOM, MIDDLE};
		for (int i = 0; i < 4; i++)
		{
			shootNext(row[i], t -> t.state == Target.STATE_UP);
			assertEquals(bonus[i], number(game.lblBonusNum));
		}
		assertEquals(30 + 30 + 15 + 20, number(game.lblScoreNum));
	}

	@Test
	public void theGameEndsAfterRoundNineWhateverTheBonus() throws Exception
	{
		halt();
		// Written straight into private fields with the ticker halted, so the 50 misses finish
		// round nine even with a bonus of 1000.
		declared("round").setInt(game, 9);
		declared("bonus").setInt(game, 1000);
		for (int i = 0; i < 50; i++)
			miss();
		runUntil(() -> game.spnlFinished.isVisible());
		assertEquals(10, field("round"));
	}

	@Test
	public void gameOverMessagesAndTheHighScoreKeptAcrossRestart() throws Exception
	{
		playAndEnd(1);
		assertEquals("GAME OVER!  Play again and try to beat your previous score!", game.spnlFinished.txtText.getText());
		assertSame(field("imgSuccess"), game.spnlFinished.img);
		String first = game.lblScoreNum.getText();
		assertEquals(first, game.lblHighNum.getText());

		click(game.spnlFinished.btnOK);
		click(game.btnRestart);
		assertEquals(first, game.lblHighNum.getText());

		playAndEnd(2);
		assertEquals("CONGRATULATIONS!  You have a new HIGH SCORE!  Play again and try to beat this score!", game.spnlFinished.txtText.getText());
		assertSame(field("imgTrophy"), game.spnlFinished.img);
		assertTrue(number(game.lblHighNum) > Integer.parseInt(first));
		assertEquals(game.lblScoreNum.getText(), game.lblHighNum.getText());
	}

	@Test
	public void aPressWithNoShotsLeftCostsNothing() throws Exception
	{
		halt();
		for (int i = 0; i < 51; i++)
			miss();
		assertEquals("0", game.lblShotsNum.getText());
	}

	/** Hits that many top targets, spends the other shots and waits for the game-over panel. */
	void playAndEnd(int hits) throws Exception
	{
		for (int i = 0; i < hits; i++)
			shootNext(TOP, t -> t.state == Target.STATE_UP);
		// Misses spend every shot left so the round can end.
		while (number(game.lblShotsNum) > 0)
			miss();
		runUntil(() -> game.spnlFinished.isVisible());
	}
}
