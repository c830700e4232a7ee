/*
 * Builds a target over a hand-made mask to check hit tests, cell bounds and the points per row and
 * state.
 */
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import org.junit.Test;

public class TargetTest
{
	/** A mask of opaque black with one solid pixel upright at (10, 5) and one tipped at (20, 5). */
	static Target target()
	{
		// The mask is 64 wide and 128 tall, upright rows above tipped ones, indexed row × 64 +
		// column, so (10, 5) upright is 330.
		int[] mask = new int[8192];
		Arrays.fill(mask, 0xff000000);
		mask[5 * 64 + 10] = 0xffffffff;
		mask[(64 + 5) * 64 + 20] = 0xffffffff;
		return new Target(null, mask, 1, 3, 100, 10);
	}

	@Test
	public void isHitReadsTheMaskRowOfTheTargetsState()
	{
		Target t = target();
		assertFalse(t.isHit(120, 15));
		assertFalse(t.beenHit);
		assertTrue(t.isHit(110, 15));
		assertTrue(t.beenHit);

		t.state = Target.STATE_TIP;
		assertFalse(t.isHit(110, 15));
		assertTrue(t.isHit(120, 15));

		t.state = Target.STATE_GONE;
		assertFalse(t.isHit(120, 15));
	}

	@Test
	public void isHitIsFalseOutsideTheCell()
	{
		Target t = target();
		// The cell now spans x -10 to 53 and y 0 to 63: each false probe lies one past an edge,
		// and (0, 5) lands on cell (10, 5).
		t.move(-10, 0);
		assertFalse(t.isHit(-11, 5));
		assertFalse(t.isHit(54, 5));
		assertFalse(t.isHit(0, 64));
		assertFalse(t.isHit(0, -1));
		assertTrue(t.isHit(0, 5));
	}

	@Test
	public void scorePointsByRowAndState()
	{
		Target t = target();
		int[][] points = {{30, 20, 15}, {60, 40, 30}, {0, 0, 0}};
		int[] states = {Target.STATE_UP, Target.STATE_TIP, Target.STATE_GONE};
		for (int s = 0; s < 3; s++)
		{
			t.state = states[s];
			assertArrayEquals(points[s], new int[] {t.scorePoints(0), t.scorePoints(1), t.scorePoints(2)});
		}
	}
}
