import static org.junit.Assert.fail;

import java.awt.Button;
import java.awt.Component;
import java.awt.EventQueue;
import java.awt.Frame;
import java.awt.Label;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.awt.event.MouseEvent;
import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import org.junit.After;
import org.junit.Before;

/**
 * Starts Gallery the way the README does, through the applet host stand-in, and plays it by
 * dispatching the events a player makes. Where the targets are is read from the applet's fields.
 */
public abstract class GameDriver
{
	static final int TOP = 0, MIDDLE = 1, BOTTOM = 2;

	Frame frame;
	Gallery game;

	@Before
	public void startGame() throws Exception
	{
		AppletViewer.main(new String[] {"Gallery"});
		for (Frame f : Frame.getFrames())
			if (f.isDisplayable() && f.getTitle().equals("Gallery"))
				frame = f;
		game = (Gallery)frame.getComponent(0);
		// Looks at the board before the first shot, as a player does.
		Thread.sleep(300);
	}

	@After
	public void closeGame()
	{
		game.stop();
		game.destroy();
		frame.dispose();
	}

	static Field declared(String name) throws Exception
	{
		Field f = Gallery.class.getDeclaredField(name);
		f.setAccessible(true);
		return f;
	}

	Object field(String name) throws Exception
	{
		return declared(name).get(game);
	}

	/** Stops the ticker and waits for it to end, so the targets hold still. */
	void halt() throws Exception
	{
		game.stop();
		((Thread)field("ticker")).join(2000);
	}

	void onEventThread(Runnable action) throws Exception
	{
		EventQueue.invokeAndWait(action);
	}

	void press(Component c, int id, int x, int y) throws Exception
	{
		onEventThread(() -> c.dispatchEvent(new MouseEvent(c, id, System.currentTimeMillis(), 0, x, y, 1, false, MouseEvent.BUTTON1)));
	}

	void shoot(int x, int y) throws Exception
	{
		press(game, MouseEvent.MOUSE_PRESSED, x, y);
	}

	/** A press in the border band above the top strip, which hits nothing. */
	void miss() throws Exception
	{
		shoot(100, 60);
	}

	void click(Button button) throws Exception
	{
		onEventThread(() -> button.dispatchEvent(new ActionEvent(button, ActionEvent.ACTION_PERFORMED, button.getLabel())));
	}

	void switchSound(boolean on) throws Exception
	{
		onEventThread(() -> {
			game.chkSound.setState(on);
			game.chkSound.dispatchEvent(new ItemEvent(game.chkSound, ItemEvent.ITEM_STATE_CHANGED, game.chkSound, on ? ItemEvent.SELECTED : ItemEvent.DESELECTED));
		});
	}

	void clickAbout() throws Exception
	{
		press(game.ibtnAbout, MouseEvent.MOUSE_PRESSED, 10, 10);
		press(game.ibtnAbout, MouseEvent.MOUSE_RELEASED, 10, 10);
	}

	Target[][] rows(int row) throws Exception
	{
		if (row == MIDDLE)
			return new Target[][] {(Target[])field("midLeft"), (Target[])field("midRight")};
		return new Target[][] {(Target[])field(row == TOP ? "top" : "bottom")};
	}

	/**
	 * Where a press hits the target's solid shape, or null while too little of it shows. The
	 * placeholder targets are solid in cell columns 12-51 from row 8 down when upright, and in
	 * columns 4-59 from row 48 down when tipped.
	 */
	static Point aim(int row, Target t)
	{
		boolean tipped = t.state == Target.STATE_TIP;
		int cellY = tipped ? 56 : 36;
		int x = Math.min(Math.max(t.x + 32, 0), 511);
		int cellX = x - t.x;
		if (t.state == Target.STATE_GONE || t.y + cellY > 63 || cellX < (tipped ? 4 : 12) || cellX > (tipped ? 59 : 51))
			return null;
		return new Point(x, 80 + row * 96 + t.y + cellY);
	}

	/**
	 * Lets the game run in short bursts until a target of the row that passes the test can be hit,
	 * then halts it and shoots that target. Leaves the ticker halted.
	 */
	Target shootNext(int row, Predicate<Target> which) throws Exception
	{
		for (int burst = 0; burst < 300; burst++)
		{
			halt();
			for (Target[] targets : rows(row))
				for (Target t : targets)
				{
					Point p = aim(row, t);
					if (p != null && which.test(t))
					{
						shoot(p.x, p.y);
						return t;
					}
				}
			game.start();
			Thread.sleep(200);
		}
		fail("no target came into view");
		return null;
	}

	long unhit(int row) throws Exception
	{
		return Arrays.stream(rows(row)).flatMap(Arrays::stream).filter(t -> !t.beenHit).count();
	}

	/** Shoots the targets of the row until all but that many have been hit. */
	void clearRow(int row, int left) throws Exception
	{
		while (unhit(row) > left)
			shootNext(row, t -> !t.beenHit);
	}

	/** Lets the ticker run until the condition holds. */
	void runUntil(BooleanSupplier condition) throws Exception
	{
		game.start();
		for (int i = 0; i < 200 && !condition.getAsBoolean(); i++)
			Thread.sleep(50);
		if (!condition.getAsBoolean())
			fail("the game did not get there");
	}

	int number(Label label)
	{
		return Integer.parseInt(label.getText());
	}
}
