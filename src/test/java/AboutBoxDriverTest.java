/*
 * Runs the about box's own main, finds the driver frame it opened, checks its 400 by 300 size,
 * then fires OK and checks the box is hidden, disposing the frame either way.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Frame;
import java.awt.event.ActionEvent;

import org.junit.Test;

public class AboutBoxDriverTest
{
	@Test
	public void theAboutBoxDriverShowsTheBoxAlone() throws Exception
	{
		AboutBox5.main(new String[0]);
		Frame driver = null;
		for (Frame f : Frame.getFrames())
			if (f.isDisplayable() && f instanceof AboutBox5.DriverFrame)
				driver = f;
		try
		{
			// The box is taken as the frame's first component.
			AboutBox5 box = (AboutBox5)driver.getComponent(0);
			assertEquals(400, driver.getWidth());
			assertEquals(300, driver.getHeight());
			assertTrue(box.isShowing());
			box.btnOK.dispatchEvent(new ActionEvent(box.btnOK, ActionEvent.ACTION_PERFORMED, "OK"));
			assertFalse(box.isVisible());
		}
		finally
		{
			driver.dispose();
		}
	}
}
