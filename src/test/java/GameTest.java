/*
 * Checks each job of the game through GameDriver's helpers: the board, target movement, scoring,
 * the clock, round advance, game over, restart, sound, the about box and the host's stop and
 * start. Tests halt the ticker before reading fields or pixels so the targets hold still.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.net.URL;

import org.junit.Test;

/** One test for each job of the game. */
public class GameTest extends GameDriver
{
	@Test
	public void startShowsTheBoardAndMovesTheTargets() throws Exception
	{
		// Every image the game draws must be loaded once the host has run init() and start().
		for (String image : new String[] {"imgAboutLogo", "imgAboutButton", "imgTargets", "imgMasks", "imgBorders", "imgTrophy"})
			assertNotNull(image, field(image));
		assertEquals("SCORE: HIGH: ROUND: BONUS: TIME: SHOTS: Restart Sound",
			String.join(" ", game.lblScore.getText(), game.lblHigh.getText(), game.lblRound.getText(),
				game.lblBonus.getText(), game.lblTime.getText(), game.lblShots.getText(),
				game.btnRestart.getLabel(), game.chkSound.getLabel()));
		assertSame(field("imgAboutButton"), game.ibtnAbout.getButtonImage());
		assertEquals(512, game.getWidth());
		assertEquals(364, game.getHeight());

		// Four border bands, with a strip of targets between each two.
		halt();
		// Paints one frame into an off-screen image of the applet's size so its pixels can be
		// sampled.
		BufferedImage screen = new BufferedImage(512, 364, BufferedImage.TYPE_INT_RGB);
		game.paint(screen.getGraphics());
		// Samples 14 pixels into each border band; the bands start at y 48 and repeat every 96.
		for (int band = 0; band < 4; band++)
			assertNotEquals(0, screen.getRGB(0, 48 + band * 96 + 14) & 0xffffff);
		for (int strip = 0; strip < 3; strip++)
		{
			boolean target = false;
			for (int x = 0; x < 512; x++)
				target |= (screen.getRGB(x, 80 + strip * 96 + 60) & 0xffffff) != 0;
			assertTrue("strip " + strip, target);
		}

		// Round 1 moves the top row left by 2 a tick, and the middle rows bob in their halves.
		Target first = ((Target[])field("top"))[0];
		int x = first.x;
		game.start();
		Thread.sleep(1100);
		halt();
		// floorMod keeps the distance right when a target wraps around the strip; 14 to 26 ticks
		// of 2 pixels allows for timing over 1.1 s.
		int moved = Math.floorMod(x - first.x, (Integer)field("topStripW"));
		assertTrue("moved " + moved, moved >= 2 * 14 && moved <= 2 * 26);
		// Middle targets at the outer edges sit lowered at y 64, while those from x 64 to 127 of
		// the left half are fully up.
		for (Target t : ((Target[])field("midLeft")))
			if (t.x >= 192 || t.x <= 0)
				assertEquals(64, t.y);
			else if (t.x >= 64 && t.x < 128)
				assertEquals(0, t.y);
		for (Target t : ((Target[])field("midRight")))
			if (t.x < 256)
				assertEquals(64, t.y);
	}

	@Test
	public void shootingATargetTipsItAndScores() throws Exception
	{
		Target t = shootNext(TOP, x -> true);
		assertEquals(Target.STATE_TIP, t.state);
		assertEquals("000030", game.lblScoreNum.getText());
		assertEquals("0006", game.lblBonusNum.getText());
		assertEquals("49", game.lblShotsNum.getText());
		runUntil(() -> number(game.lblTimeNum) < 60);
	}

	@Test
	public void aMissCostsAShotAndEndsTheStreak() throws Exception
	{
		shootNext(TOP, t -> t.state == Target.STATE_UP);
		miss();
		assertEquals("48", game.lblShotsNum.getText());
		shootNext(TOP, t -> t.state == Target.STATE_UP);
		// After the miss the second hit adds only its own 6, taking the bonus to 12.
		assertEquals("0012", game.lblBonusNum.getText());
	}

	@Test
	public void clearingTheTopRowPaysItsBonusOnce() throws Exception
	{
		clearRow(TOP, 1);
		int before = number(game.lblBonusNum);
		shootNext(TOP, t -> !t.beenHit);
		// The last unhit target adds the row's 1500 on top of the 48 the hit is worth; hitting a
		// tipped one afterwards adds 48 alone, so the row bonus is paid once.
		assertEquals(before + 1500 + 48, number(game.lblBonusNum));
		before = number(game.lblBonusNum);
		shootNext(TOP, t -> t.state == Target.STATE_TIP);
		assertEquals(before + 48, number(game.lblBonusNum));
	}

	@Test
	public void theTimerCountsDownOnceASecondFromTheFirstShot() throws Exception
	{
		game.start();
		Thread.sleep(1200);
		assertEquals("60", game.lblTimeNum.getText());
		miss();
		// The clock starts at the miss; about 3.2 s later it shows 55 to 57, allowing for where
		// the ticks fall.
		Thread.sleep(3200);
		int time = number(game.lblTimeNum);
		assertTrue("time " + time, time >= 55 && time <= 57);
	}

	@Test
	public void aRoundWithABonusOf1000GoesOnAtTheNextLevel() throws Exception
	{
		clearRow(MIDDLE, 0);
		while (number(game.lblShotsNum) > 0)
			miss();
		int score = number(game.lblScoreNum);
		int bonus = number(game.lblBonusNum);
		int time = number(game.lblTimeNum);
		assertTrue(bonus >= 1000);
		runUntil(() -> game.lblRoundNum.getText().equals("2"));
		int total = number(game.lblScoreNum);
		// The end-of-round tally adds the bonus plus a time bonus of 2 × time × bonus / 60, with
		// time one lower if a tick passed after it was read; bonus 1200 and 30 s left give 1200 +
		// 1200.
		assertTrue("score " + total, total == score + bonus + 2 * time * bonus / 60
			|| total == score + bonus + 2 * (time - 1) * bonus / 60);
		assertEquals("50", game.lblShotsNum.getText());
		assertEquals("60", game.lblTimeNum.getText());
		assertEquals("0000", game.lblBonusNum.getText());
		assertTrue(game.btnRestart.isEnabled());
		assertEquals(Gallery.lvlTopDir[1], field("topDir"));
		assertEquals(Gallery.lvlBottomSpeed[1], field("bottomSpeed"));
	}

	@Test
	public void gameOverShowsThePanelAndItsOkStartsANewGame() throws Exception
	{
		halt();
		for (int i = 0; i < 50; i++)
			miss();
		runUntil(() -> game.spnlFinished.isVisible());
		assertEquals("GAME OVER!  Play again and see if you can hit something!", game.spnlFinished.txtText.getText());
		assertSame(field("imgSuccess"), game.spnlFinished.img);
		assertFalse(game.btnRestart.isEnabled());
		click(game.spnlFinished.btnOK);
		assertFalse(game.spnlFinished.isVisible());
		assertTrue(game.btnRestart.isEnabled());
		assertEquals("1", game.lblRoundNum.getText());
		assertEquals("50", game.lblShotsNum.getText());
	}

	@Test
	public void restartStartsANewGame() throws Exception
	{
		shootNext(TOP, t -> true);
		click(game.btnRestart);
		assertEquals("000000", game.lblScoreNum.getText());
		assertEquals("0000", game.lblBonusNum.getText());
		assertEquals("50", game.lblShotsNum.getText());
		assertEquals("1", game.lblRoundNum.getText());
		assertEquals(false, field("timerOn"));
		for (Target t : (Target[])field("top"))
			assertEquals(Target.STATE_UP, t.state);

		// Restart can't be pressed while the end-of-round tally runs.
		for (int i = 0; i < 50; i++)
			miss();
		runUntil(() -> !game.btnRestart.isEnabled());
		// The panel is still hidden, so the disabled button comes from the tally, not from game
		// over.
		assertFalse(game.spnlFinished.isVisible());
	}

	@Test
	public void theSoundBoxSwitchesTheShotSounds() throws Exception
	{
		for (String clip : new String[] {"shotping.au", "shotbrk.au", "shotpop.au", "shotmiss.au", "s4000.au"})
			new URL(game.getCodeBase(), clip).openStream().close();
		switchSound(true);
		assertEquals(false, field("silent"));
		assertEquals(false, field("firstSound"));
		shootNext(TOP, t -> true);
		miss();
		switchSound(false);
		assertEquals(true, field("silent"));
	}

	@Test
	public void theAboutBoxPausesTheGameAndShowsTheWebPage() throws Exception
	{
		clickAbout();
		assertTrue(game.aboutBox1.isVisible());
		assertFalse(game.chkSound.isEnabled() || game.btnRestart.isEnabled() || game.ibtnAbout.isEnabled());
		halt();
		// A press on the top strip while the box is open is not counted; shots stay at 50.
		shoot(100, 112);
		assertEquals("50", game.lblShotsNum.getText());

		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		// The host prints the address it is asked to show, so standard output is caught here and
		// restored in finally.
		System.setOut(new PrintStream(printed, true));
		try
		{
			click(game.aboutBox1.btnWeb);
		}
		finally
		{
			System.setOut(out);
		}
		assertEquals("showDocument: http://www.examplesoft.example", printed.toString().trim());

		click(game.aboutBox1.btnOK);
		assertFalse(game.aboutBox1.isVisible());
		assertTrue(game.chkSound.isEnabled() && game.btnRestart.isEnabled() && game.ibtnAbout.isEnabled());
		shootNext(TOP, t -> true);
		assertEquals("49", game.lblShotsNum.getText());
	}

	@Test
	public void theHostStopsAndStartsTheTicker() throws Exception
	{
		Target first = ((Target[])field("top"))[0];
		halt();
		int x = first.x;
		// Halted, the first top target keeps its place through 300 ms; started again, it moves
		// within the same time.
		Thread.sleep(300);
		assertEquals(x, first.x);
		game.start();
		Thread.sleep(300);
		assertNotEquals(x, first.x);
	}
}
