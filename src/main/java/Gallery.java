/*
 * A shooting-gallery applet with three strips of targets that drift sideways. The player clicks to
 * shoot, and the game tracks score, bonus, shots and a round timer. init loads images whose byte
 * sums are checked, loads sounds, lays out labels and controls at fixed positions, cuts a pixel
 * mask for each target image and builds the first round. The thread that start() launches runs
 * run(), which ticks about every 55 ms: it moves each row into its own offscreen strip, copies the
 * strips to the screen, counts the timer down once a second and calls endRound when shots or time
 * run out. Mouse presses reach takeShot, which finds the row under the cursor, asks each Target in
 * that row whether it was hit and passes a hit to processHit for bonus and score. Per-round tables
 * indexed by round-1 set each row's speed, direction, bob style, gap and zig/zag odds, and
 * initRound copies them into fields that buildTargets and updateTargets read.
 */
import java.applet.Applet;
import java.applet.AudioClip;
import java.awt.Button;
import java.awt.Checkbox;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Label;
import java.awt.MediaTracker;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.image.PixelGrabber;
import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;

/**
 * Runnable so the applet itself is the body of the ticker thread. Methods that touch targets,
 * shots and counters are synchronized on the applet, because mouse events arrive on the AWT thread
 * while the ticker moves targets.
 */
public class Gallery extends Applet implements Runnable
{
	// Constants
	private static final int
		TOP = 0,
		MIDDLE = 1,
		BOTTOM = 2,
		TARGET_AREA_WIDTH = 512,		                // Pixel width of each shooting area
		TARGET_AREA_HEIGHT = 64,		            	// Pixel height for each shooting area
		BORDER_WIDTH = 128,     						// Pixel width of border tiles
		BORDER_HEIGHT = 28,								// Pixel height of border tiles
		SCOREBOX_HEIGHT = 48,							// Pixel height of scorebox panel
		LEVELS = 8,
		TOP_TARGETS = TARGET_AREA_WIDTH/TARGET_AREA_HEIGHT * 2,
		MIDLEFT_TARGETS = TARGET_AREA_WIDTH/TARGET_AREA_HEIGHT,
		MIDRIGHT_TARGETS = TARGET_AREA_WIDTH/TARGET_AREA_HEIGHT,
		BOTTOM_TARGETS = TARGET_AREA_WIDTH/TARGET_AREA_HEIGHT * 2,
		TARGET_IMAGES = 14,
		SOUND_MISS = 0,
		SOUND_HIT_DING = 1,
		SOUND_HIT_BREAK = 2,
		SOUND_HIT_POP = 3,
		SOUND_DING = 4,
		BOB_NONE = 0,
		BOB_LEFT = 1,
		BOB_RIGHT = 2,
		BOB_BOTH = 3,
		MAX_ROUND = 9,
		BONUS_ALL_TOP = 1500,
		BONUS_ALL_MID = 1000,
		BONUS_ALL_BOT = 750,
		BONUS_CONTINUE = 1000,
		TIME_ROUND = 60,
		SHOTS_INIT = 50,
		DIR_LEFT = -1,
		DIR_RIGHT = 1;

	/**
	 * Image column indices for top-row targets, paired by index with smallSounds. One random t
	 * picks both, so index 2 shows image 3 and plays sound code 3 (pop). Index 4 (image 8) also
	 * becomes a TYPE_CYCLE target in buildTargets.
	 */
	private static final int smallTargets[] = {1, 2, 3, 5, 8};
	private static final int smallSounds[] = {2, 2, 3, 3, 1};
	/**
	 * Image indices and matching sound codes for the bottom row. They are picked the same way as
	 * smallTargets.
	 */
	private static final int largeTargets[] = {0, 4, 6, 7, 9};
	private static final int largeSounds[] = {3, 3, 3, 3, 1};
	/**
	 * A middle-row half takes its images from leftTargets when its direction is negative and from
	 * rightTargets otherwise, chosen once per round in buildTargets.
	 */
	private static final int leftTargets[] = {10, 11};
	private static final int rightTargets[] = {12, 13};

	// Settings for each level
	public static final int
		lvlTopSpeed[] =    {2, 2, 3, 4,  5,  8,  6,  8, 10},
		lvlTopDir[] =      {-1, 1, -1, 1,  -1, 1,  -1, 1, -1},
		lvlTopBob[] =      {0, 0, 0, 3,  3, 3, 3, 3, 3},
		lvlTopZig[] =      {0, 0, 0, 0,  0,  0,  0, 20, 30},
		lvlTopZag[] =      {0, 0, 0, 0,  0,  0,  0, 50, 70},
		lvlMiddleSpeed[] = {2, 2, 2, 3,  4, 6, 7, 8, 9},
		lvlMidLeftDir[] =  {1, -1, -1, 1,  -1,  1,  -1,  1, -1},
		lvlMidLeftBob[] =  {1, 1, 1, 1, 1, 1, 1, 1, 1},
		lvlMidRightDir[] = {1, -1, 1, -1, 1,  1,  1, -1, 1},
		lvlMidRightBob[] = {2, 2, 2, 2, 2, 2, 2, 2, 2},
		lvlMiddleZig[] =   {0, 0, 0, 0,  0,  0,  0, 20, 20},
		lvlMiddleZag[] =   {0, 0, 0, 0,  0,  0,  0, 50, 50},
		lvlBottomSpeed[] = {1, 2, 2, 3,  4, 6, 8, 9, 11},
		lvlBottomDir[] =   {-1, 1, 1, -1,  1,  -1,  1, -1, 1},
		lvlBottomBob[] =   {0, 0, 0, 0, 0, 3, 0, 0, 3},
		lvlBottomZig[] =   {0, 0, 0, 0,  30,  0,  0, 20, 20},
		lvlBottomZag[] =   {0, 0, 0, 0,  70,  0,  0, 50, 50};

	/**
	 * The largest random extra spacing, in pixels, added to the 64-pixel minimum between
	 * neighbouring targets in a row, one entry per round.
	 */
	public static final double
		lvlTopGap[] =      {32, 64, 32, 64,  64, 128, 130, 140, 200},
		lvlMiddleGap[] =   {12, 64, 64, 100,  64, 128, 200, 200, 250},
		lvlBottomGap[] =   {12, 64, 32, 64,  64, 100, 128, 150, 200};

	// Score array
	public static final int scoreMult[] = {1, 2, 3, 4, 5, 6, 7, 8, 9};

	// Images
	private Image
		imgAboutLogo,
		imgAboutButton,
		imgTargets,
		imgMasks,
		imgBorders,
		imgSuccess,
		imgTrophy,
		offScr[];
	/**
	 * gOffScr[i] draws into offScr[i]. Index 0 is the top strip, 1 holds both middle halves, 2 is
	 * the bottom strip, and each is 512x64.
	 */
	private Graphics
		gOffScr[];

	// Sounds
	private AudioClip
		sndHitDing,
		sndHitBreak,
		sndHitPop,
		sndHitMiss,
		sndSilence;

	/**
	 * Replaced in start() only when null or dead. stop() just clears running and lets the loop
	 * finish.
	 */
	private Thread ticker;
	/**
	 * gcSoon is set by initRound and consumed once by run. silent starts true, so no clip plays
	 * until the checkbox is ticked. paused is set and cleared by disableComponents and
	 * enableComponents. timerOn turns on at the first shot of a round. The three AllHit flags
	 * limit each row's clear bonus to once per round. The zigging flags remember whether a row is
	 * in a reversed spell.
	 */
	private boolean
		gcSoon = true,
		running = false,
		silent = true,
		bgPlaying = false,
		paused = false,
		timerOn = false,
		topAllHit = false,
		middleAllHit = false,
		bottomAllHit = false,
		topZigging = false,
		middleZigging = false,
		bottomZigging = false;
	/**
	 * Row of the previous hit in the current run of hits, or -1 after a miss or a new round.
	 * processHit adds hitsInARow a second time when the row changes.
	 */
	private int
		lastLevel = -1;
	/**
	 * Time of the last timer decrement. Starting at -1, the first check after timerOn passes at
	 * once, so the clock drops one second on the first tick after the first shot.
	 */
	private long
		lastTime = -1L;
	private int 	timeNum = TIME_ROUND;
	/**
	 * Target rows: 16 top, 8 in each middle half and 16 bottom (512/64 = 8, doubled for the full
	 * rows).
	 */
	private Target	top[],
					midLeft[],
					midRight[],
					bottom[];
	/**
	 * One mask per target image, indexed like the image column. Each is 64x128 ints from makeMask,
	 * shared by every Target that uses that image.
	 */
	private int		targetMask[][];
	private double 	topExtraGap = 64,
					middleExtraGap = 64,
					bottomExtraGap = 64;
	/**
	 * StripW fields hold each row's circular track length, the sum of its random spacings. It is
	 * usually wider than the 512-pixel view, so targets wrap around unseen. Dir is -1 or 1, and
	 * Speed is the number of pixels moved per tick.
	 */
	private int 	topSpeed = 2,
					middleSpeed = 2,
					bottomSpeed = 3,
					topBob = 3,
					midLeftBob = 1,
					midRightBob = 2,
					bottomBob = 0,
					topDir = -1,
					midLeftDir = -1,
					midRightDir = 1,
					bottomDir = 1,
					topZig = 0,
					middleZig = 0,
					bottomZig = 5,
					topZag = 0,
					middleZag = 0,
					bottomZag = 20,
					topStripW,
					midLeftStripW,
					midRightStripW,
					bottomStripW,
					shots = SHOTS_INIT,
					round = 1,
					bonus = 0,
					score = 0,
					highScore = 0,
					hitsInARow = 0;
	/**
	 * Scheduled time of the next tick. run adds 55 ms per pass and sleeps until then.
	 */
	private long
		restartTime;
	/**
	 * firstSound makes the checkbox prime the clips only the first time sound is switched on.
	 */
	private boolean
		onWindows = true,
		firstSound = true;

	/**
	 * Child components placed with absolute bounds in init. The about box and finish panel report
	 * closing through the shared SymAction listener.
	 */
	ImgButton5 ibtnAbout = new ImgButton5();
	Label lblScore = new Label();
	Label lblBonus = new Label();
	Label lblScoreNum = new Label();
	Label lblBonusNum = new Label();
	Label lblHigh = new Label();
	Label lblShots = new Label();
	Label lblHighNum = new Label();
	Label lblShotsNum = new Label();
	AboutBox5 aboutBox1 = new AboutBox5();
	SuccessPanel5 spnlFinished = new SuccessPanel5();
	Label lblTime = new Label();
	Label lblRound = new Label();
	Label lblTimeNum = new Label();
	Label lblRoundNum = new Label();
	Checkbox chkSound = new Checkbox();
	Button btnRestart = new Button();

	// Mouse events
	static class SymMouse extends MouseAdapter
	{
		private final Gallery adaptee;
		/**
		 * Forwards presses only when the source is the applet itself, so clicks on child controls
		 * never count as shots.
		 */
		SymMouse(Gallery adaptee)
		{
			this.adaptee = adaptee;
		}
		public void mousePressed(MouseEvent event)
		{
			Object object = event.getSource();
			if (object == adaptee)
				adaptee.Gallery_mousePressed(event);
		}
	}

	/**
	 * Presses while a dialog is up, during the end-of-round tally, or with no shots left are
	 * ignored.
	 */
	void Gallery_mousePressed(MouseEvent event)
	{
		if (!paused && shots > 0)
			takeShot(event.getX(), event.getY());
	}

	// Action events
	class SymAction implements ActionListener
	{
		/**
		 * One listener serves the about button, restart button, about box and finish panel. It
		 * dispatches by comparing the event source against each field.
		 */
		public void actionPerformed(ActionEvent event)
		{
			Object object = event.getSource();
			if (object == ibtnAbout)
				ibtnAbout_actionPerformed(event);
			else if (object == btnRestart)
				btnRestart_ActionPerformed(event);
			else if (object == aboutBox1)
				aboutBox1_actionPerformed(event);
			else if (object == spnlFinished)
				spnlFinished_actionPerformed(event);
		}
	}

	/**
	 * Closing the about box re-enables the controls and unpauses play.
	 */
	void aboutBox1_actionPerformed(ActionEvent event)
	{
		enableComponents();
	}

	/**
	 * Pauses the game while the about box is shown. Its close event resumes through
	 * aboutBox1_actionPerformed.
	 */
	void ibtnAbout_actionPerformed(ActionEvent event)
	{
		disableComponents();
		aboutBox1.setVisible(true);
	}

	/**
	 * Starts over from round 1 with a zero score. initRound rebuilds the targets and resets shots,
	 * time and bonus.
	 */
	void btnRestart_ActionPerformed(ActionEvent event)
	{
		timerOn = false;
		round = 1;
		score = 0;
		initRound();
		paused = false;
	}

	// Item events
	class SymItem implements ItemListener
	{
		public void itemStateChanged(ItemEvent event)
		{
			Object object = event.getSource();
			if (object == chkSound)
				chkSound_ItemStateChanged(event);
		}
	}

	/**
	 * silent follows the checkbox. Sound is set up lazily: the first enable primes every clip
	 * through initSounds, which needs silent already false to play anything. On Windows the quiet
	 * clip loops while sound is on, and bgPlaying records this so start() and stop() can resume or
	 * halt it. A null clip raises an exception, which the empty catches absorb.
	 */
	void chkSound_ItemStateChanged(ItemEvent event)
	{
		silent = !chkSound.getState();
		if (!silent)
		{
			if (firstSound)
			{
				firstSound = false;
				initSounds();
			}
			if (onWindows)
				try
				{
					sndSilence.loop();
					bgPlaying = true;
				}
				catch (Exception e)
				{
				}
		}
		else
		{
			try
			{
				sndSilence.stop();
				bgPlaying = false;
			}
			catch (Exception e)
			{
			}
		}
	}

	/**
	 * Requires imgMasks fully loaded and targetMask allocated. init does both first.
	 */
	private void buildMasks()
	{
		for (int i = 0; i < TARGET_IMAGES; i++)
			targetMask[i] = makeMask(imgMasks, i);
	}

	/**
	 * Lays each row on its own circular track. A running width starts at 0; each target is placed
	 * at width-64, then width grows by 64 plus a random part of the row's gap. Example with gap
	 * 32: spacings 80 and 70 place the first three targets at -64, 16 and 86. Because every
	 * spacing is at least 64, targets never overlap, and the final width becomes the wrap length
	 * used by updateTargets. Must run after initRound has set the gaps and directions.
	 */
	private synchronized void buildTargets()
	{
		topStripW = 0;
		midLeftStripW = 0;
		midRightStripW = 0;
		bottomStripW = 0;

		int t = 0;
		int s = 0;
		// Top row
		for (int x = 0; x < TOP_TARGETS; x++)
		{
			// t is 0..4 and picks an image and its sound from the same index.
			t = (int)(Math.random() * smallTargets.length);
			top[x] = new Target(imgTargets, targetMask[smallTargets[t]],
								smallSounds[t], smallTargets[t], topStripW - TARGET_AREA_HEIGHT, 0);
			// Marks top targets drawn from smallTargets[4]. processHit uses TYPE_CYCLE to set them
			// upright again on a repeat hit.
			if (t == 4)
				top[x].type = Target.TYPE_CYCLE;
			// Calculate spacing
			s = (int)(TARGET_AREA_HEIGHT + (Math.random() * topExtraGap));
			topStripW += s;
		}

		// Middleleft row
		for (int x = 0; x < MIDLEFT_TARGETS; x++)
		{
			// The image set follows the half's direction at build time. A later zig in
			// updateTargets reverses the motion without swapping images.
			if (midLeftDir < 0)
			{
				t = (int)(Math.random() * leftTargets.length);
				midLeft[x] = new Target(imgTargets, targetMask[leftTargets[t]], SOUND_HIT_DING,
										leftTargets[t], midLeftStripW - TARGET_AREA_HEIGHT, 0);
			}
			else
			{
				t = (int)(Math.random() * rightTargets.length);
				midLeft[x] = new Target(imgTargets, targetMask[rightTargets[t]], SOUND_HIT_DING,
										rightTargets[t], midLeftStripW - TARGET_AREA_HEIGHT, 0);
			}
			// Calculate spacing
			s = (int)(TARGET_AREA_HEIGHT + (Math.random() * middleExtraGap));
			midLeftStripW += s;
		}

		// Middleright row
		for (int x = 0; x < MIDRIGHT_TARGETS; x++)
		{
			if (midRightDir < 0)
			{
				t = (int)(Math.random() * leftTargets.length);
				midRight[x] = new Target(imgTargets, targetMask[leftTargets[t]], SOUND_HIT_DING,
										leftTargets[t], midRightStripW - TARGET_AREA_HEIGHT, 0);
			}
			else
			{
				t = (int)(Math.random() * rightTargets.length);
				midRight[x] = new Target(imgTargets, targetMask[rightTargets[t]], SOUND_HIT_DING,
										rightTargets[t], midRightStripW - TARGET_AREA_HEIGHT, 0);
			}
			// Calculate spacing
			s = (int)(TARGET_AREA_HEIGHT + (Math.random() * middleExtraGap));
			midRightStripW += s;
		}

		// Bottom row
		for (int x = 0; x < BOTTOM_TARGETS; x++)
		{
			t = (int)(Math.random() * largeTargets.length);
			bottom[x] = new Target(imgTargets, targetMask[largeTargets[t]],
									largeSounds[t], largeTargets[t], bottomStripW - TARGET_AREA_HEIGHT, 0);
			// Calculate spacing
			s = (int)(TARGET_AREA_HEIGHT + (Math.random() * bottomExtraGap));
			bottomStripW += s;
		}
	}

	/**
	 * Sleeps only while the ticker thread is alive. Interrupts are ignored, so a delay may end
	 * early.
	 */
	private void delay(int duration)
	{
		if (ticker != null)
			if (ticker.isAlive())
			{
				try
				{
					Thread.sleep(duration);
				}
				catch (InterruptedException e)
				{
				}
			}
	}

	/**
	 * Sets paused so run stops moving targets and mouse shots are ignored.
	 */
	private void disableComponents()
	{
		chkSound.setEnabled(false);
		btnRestart.setEnabled(false);
		ibtnAbout.setEnabled(false);
		paused = true;
	}

	private void enableComponents()
	{
		chkSound.setEnabled(true);
		btnRestart.setEnabled(true);
		ibtnAbout.setEnabled(true);
		paused = false;
	}

	/**
	 * Leaves the controls disabled until the finish panel is closed. pic is 8..13, because
	 * Math.random()*6 is below 6. Drawing the target sheet at x = -pic*64 copies that one 64-pixel
	 * column into the 64x64 imgSuccess. A new high score over a nonzero earlier one shows the
	 * trophy. A first nonzero score is stored as the high score but shown with the plain image.
	 */
	public void endGame()
	{
		disableComponents();
		// Select a pic
		int pic = (int)(Math.random() * 6D) + 8;
		if (pic > 13)
			pic = 13;
		// Display our handiwork
		Graphics gSuccess = imgSuccess.getGraphics();
		gSuccess.drawImage(imgTargets,
									- pic * TARGET_AREA_HEIGHT, 0, null);
		gSuccess.dispose();

		if (highScore < score)
		{
			if (highScore != 0)
			{
				highScore = score;
				updateHighScore();
				spnlFinished.setImage(imgTrophy, 6, 12);
				spnlFinished.setText("CONGRATULATIONS!  You have a new HIGH SCORE!  Play again and try to beat this score!");
			}
			else
			{
				highScore = score;
				updateHighScore();
				spnlFinished.setImage(imgSuccess, 6, 12);
				spnlFinished.setText("GAME OVER!  Play again and try to beat your previous score!");
			}
		}
		else
		{
			spnlFinished.setImage(imgSuccess, 6, 12);
			if (score == 0)
				spnlFinished.setText("GAME OVER!  Play again and see if you can hit something!");
			else
				spnlFinished.setText("GAME OVER!  Play again and try to beat your HIGH SCORE!");
		}
		spnlFinished.setVisible(true);
	}

	/**
	 * Runs on the ticker thread. It pauses play and disables the controls, tallies the bonus into
	 * the score with short delays, then starts the next round or ends the game.
	 */
	public void endRound()
	{
		// roundBonus records whether the bonus reached BONUS_CONTINUE before conversion, which
		// decides if play goes on.
		int roundBonus = 0;
		timerOn = false;
		disableComponents();
		updateTargets();
		repaint();

		// Give bonus from timer
		if (timeNum != 0)
		{
			// Time bonus scales the bonus by remaining seconds, using integer division. Example:
			// bonus 600 with 15 s left adds 2*15*600/60 = 300, giving 900.
			bonus += (2 * timeNum * bonus / TIME_ROUND);
			updateBonus();
			if (!silent)
				playSound(sndHitDing, false);
			delay(500);
		}

		roundBonus = bonus >= BONUS_CONTINUE?1:0;
		
		// Convert some of the bonus
		while (bonus > BONUS_CONTINUE)
		{
			score += BONUS_CONTINUE;
			bonus -= BONUS_CONTINUE;
			updateBonus();
			updateScore();
			if (!silent)
				playSound(sndHitDing, false);
			delay(500);
		}
		
		score += bonus;
		bonus = 0;
		updateBonus();  
		updateScore();
		
		if (!silent)
			playSound(sndHitDing, false);
		delay(500);

		// With nine rounds in every table, round 10 or a bonus under 1000 ends the game. Otherwise
		// the next round starts at once on this thread.
		round++;
		if (round > MAX_ROUND || roundBonus == 0)
			endGame();
		else
		{
			initRound();
			enableComponents();
		}
	}

	/**
	 * Reads the resource byte by byte, keeping a copy and adding each byte value (0..255) to an
	 * int sum. The image is created only when the sum equals the expected value. Otherwise it
	 * returns null, which loadImages treats as a failure.
	 */
	public Image getResourceImage(String rez, int checksum)
	{
		Image image = null;
		InputStream is = getClass().getResourceAsStream(rez);
		if (is == null)
			System.out.println("Resource not found: " + rez);
		int sum = 0;
		int c;
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		BufferedInputStream in = new BufferedInputStream(is);
		try
		{
			while ((c = in.read()) >= 0)
			{
				baos.write(c);
				sum += c;
			}
			in.close();
			if (sum != checksum)
			{
				System.out.println("Wrong checksum in " + rez + ": " + sum);
				return image;
			}
			image = getToolkit().createImage(baos.toByteArray());			
		}
		catch (IOException ioe)
		{
			ioe.printStackTrace();
		}
		return image;
	}

	/**
	 * Vertical offset of a target at track position x. 0 draws it full height, and
	 * TARGET_AREA_HEIGHT (64) shifts it down by the whole strip height. BOB_NONE always gives 0.
	 * With BOB_LEFT the target moves from 64 to 0 over x 0..63, stays at 0 over 64..127, goes back
	 * to 64 over 128..191, and is 64 elsewhere. BOB_RIGHT does the same over 256..447, and
	 * BOB_BOTH over both windows. Example: x=40 with BOB_LEFT gives 24. x=300 with BOB_RIGHT gives
	 * 320-300 = 20. Any x of 0 or below gives 64.
	 */
	private int getTargetY(int targetX, int bob)
	{
		int targetY = 0;
		if (bob != BOB_NONE)
		{
			targetY = TARGET_AREA_HEIGHT;
			if (targetX > 0)
			{
				switch(targetX/TARGET_AREA_HEIGHT)
				{
					case 0:
						if (bob == BOB_RIGHT)
							targetY = TARGET_AREA_HEIGHT;
						else
							targetY = TARGET_AREA_HEIGHT - targetX;
						break;
					case 1:
						if (bob == BOB_RIGHT)
							targetY = TARGET_AREA_HEIGHT;
						else
							targetY = 0;
						break;
					case 2:
						if (bob == BOB_RIGHT)
							targetY = TARGET_AREA_HEIGHT;
						else
							targetY = targetX - TARGET_AREA_HEIGHT*2;
						break;
					case 3:
						targetY = TARGET_AREA_HEIGHT;
						break;
					case 4:
						if (bob == BOB_LEFT)
							targetY = TARGET_AREA_HEIGHT;
						else
							targetY = TARGET_AREA_HEIGHT*5 - targetX;
						break;
					case 5:
						if (bob == BOB_LEFT)
							targetY = TARGET_AREA_HEIGHT;
						else
							targetY = 0;
						break;
					case 6:
						if (bob == BOB_LEFT)
							targetY = TARGET_AREA_HEIGHT;
						else
							targetY = targetX - TARGET_AREA_HEIGHT*6;
						break;
					default:
						targetY = TARGET_AREA_HEIGHT;
						break;
				}
			}
		}
		
		return targetY;
	}

	/**
	 * Setup order matters. Images must be loaded before the strips are created and before
	 * buildMasks reads imgMasks. Masks and target arrays must exist before initRound builds
	 * targets. The ticker is started later by start().
	 */
	public void init()
	{
		int i;
		try
		{
			// A missing property or a security exception leaves onWindows at its default of true.
			onWindows = System.getProperty("os.name").toUpperCase().indexOf("WIN") >= 0;
		}
		catch (Exception e)
		{
		}
		
		loadImages();

		offScr = new Image[3];
		gOffScr = new Graphics[3];
		for (i = 0; i < 3; i++)
		{
			offScr[i] = createImage(TARGET_AREA_WIDTH, TARGET_AREA_HEIGHT);
			gOffScr[i] = offScr[i].getGraphics();
			gOffScr[i].setColor(Color.black);
			gOffScr[i].fillRect(0, 0, TARGET_AREA_WIDTH, TARGET_AREA_HEIGHT);
		}
		
		loadSounds();

		// The layout is absolute. Height 364 is the 48-pixel score box plus three rows of 28
		// border + 4 + 64 strip, plus a final 28-pixel border.
		setLayout(null);
		setCursor(Cursor.getPredefinedCursor(java.awt.Cursor.CROSSHAIR_CURSOR));
		setBackground(Color.black);
		setForeground(Color.white);
		setSize(512,364);
		ibtnAbout.setLayout(null);
		add(ibtnAbout);
		ibtnAbout.setBackground(Color.lightGray);
		ibtnAbout.setForeground(Color.black);
		ibtnAbout.setBounds(482,4,26,36);
		lblScore.setText("SCORE:");
		lblScore.setAlignment(Label.RIGHT);
		add(lblScore);
		lblScore.setForeground(Color.orange);
		lblScore.setFont(new Font("SansSerif", Font.BOLD, 18));
		lblScore.setBounds(4,4,81,18);
		lblBonus.setText("BONUS:");
		lblBonus.setAlignment(Label.RIGHT);
		add(lblBonus);
		lblBonus.setForeground(Color.orange);
		lblBonus.setFont(new Font("SansSerif", Font.BOLD, 18));
		lblBonus.setBounds(161,26,76,18);
		lblScoreNum.setText("000000");
		add(lblScoreNum);
		lblScoreNum.setForeground(Color.yellow);
		lblScoreNum.setFont(new Font("SansSerif", Font.BOLD, 20));
		lblScoreNum.setBounds(88,6,72,18);
		lblBonusNum.setText("0000");
		add(lblBonusNum);
		lblBonusNum.setForeground(Color.yellow);
		lblBonusNum.setFont(new Font("SansSerif", Font.BOLD, 20));
		lblBonusNum.setBounds(239,27,50,18);
		lblHigh.setText("HIGH:");
		lblHigh.setAlignment(Label.RIGHT);
		add(lblHigh);
		lblHigh.setForeground(Color.orange);
		lblHigh.setFont(new Font("SansSerif", Font.BOLD, 18));
		lblHigh.setBounds(4,26,81,18);
		lblShots.setText("SHOTS:");
		lblShots.setAlignment(Label.RIGHT);
		add(lblShots);
		lblShots.setForeground(Color.orange);
		lblShots.setFont(new Font("SansSerif", Font.BOLD, 18));
		lblShots.setBounds(289,26,72,20);
		lblHighNum.setText("000000");
		add(lblHighNum);
		lblHighNum.setForeground(Color.yellow);
		lblHighNum.setFont(new Font("SansSerif", Font.BOLD, 20));
		lblHighNum.setBounds(88,27,72,18);
		lblShotsNum.setText("50");
		add(lblShotsNum);
		lblShotsNum.setForeground(Color.yellow);
		lblShotsNum.setFont(new Font("SansSerif", Font.BOLD, 20));
		lblShotsNum.setBounds(365,27,30,18);
		add(aboutBox1);
		aboutBox1.setBackground(Color.lightGray);
		aboutBox1.setBounds(134,66,246,178);
		aboutBox1.setVisible(false);
		spnlFinished.setLayout(null);
		add(spnlFinished);
		spnlFinished.setBackground(Color.lightGray);
		spnlFinished.setForeground(Color.black);
		spnlFinished.setBounds(136,90,246,146);
		spnlFinished.setVisible(false);
		lblTime.setText("TIME:");
		lblTime.setAlignment(Label.RIGHT);
		add(lblTime);
		lblTime.setForeground(Color.orange);
		lblTime.setFont(new Font("SansSerif", Font.BOLD, 18));
		lblTime.setBounds(289,4,72,18);
		lblRound.setText("ROUND:");
		lblRound.setAlignment(Label.RIGHT);
		add(lblRound);
		lblRound.setForeground(Color.orange);
		lblRound.setFont(new Font("SansSerif", Font.BOLD, 18));
		lblRound.setBounds(162,4,76,18);
		lblTimeNum.setText("60");
		add(lblTimeNum);
		lblTimeNum.setForeground(Color.yellow);
		lblTimeNum.setFont(new Font("SansSerif", Font.BOLD, 20));
		lblTimeNum.setBounds(365,6,30,18);
		lblRoundNum.setText("1");
		add(lblRoundNum);
		lblRoundNum.setForeground(Color.yellow);
		lblRoundNum.setFont(new Font("SansSerif", Font.BOLD, 20));
		lblRoundNum.setBounds(239,6,30,18);
		chkSound.setLabel("Sound");
		add(chkSound);
		chkSound.setBounds(402,26,64,20);
		btnRestart.setLabel("Restart");
		add(btnRestart);
		btnRestart.setBackground(Color.orange);
		btnRestart.setForeground(Color.black);
		btnRestart.setFont(new Font("Dialog", Font.BOLD, 12));
		btnRestart.setBounds(402,4,64,20);

		addMouseListener(new Gallery.SymMouse(this));

		SymAction lSymAction = new SymAction();
		ibtnAbout.addActionListener(lSymAction);
		btnRestart.addActionListener(lSymAction);

		SymItem lSymItem = new SymItem();
		chkSound.addItemListener(lSymItem);

		aboutBox1.addActionListener(lSymAction);

		spnlFinished.addActionListener(lSymAction);

    aboutBox1.setImageX(4);
    aboutBox1.setImageY(8);
    aboutBox1.setImgAbout(imgAboutLogo);
		aboutBox1.setAboutText("Instructions:\n\n" +
			"This is a shooting gallery game. The object is to score points by shooting at targets. " +
			"To take a shot, position the mouse cursor over the target and click the mouse button. Each click uses up one shot. " +
			"Points are scored if a target is hit. The upper rows score more than the lower rows. A second hit on the same target scores extra points. " +
			"Bonus points are awarded for successive hits without a miss. The bonus amount increases with each successive hit. " +
			"Hit all of the targets in the same row to get extra bonus points. " +
			"Each level ends when the timer reaches zero or all of the shots have been used. Score extra bonus points for each second " +
			"remaining on the timer. Score at least " + BONUS_CONTINUE + 
			" bonus points in order to continue to the next level.\n\n" +
			"This program is Copyright \251 2000 by Examplesoft, all rights reserved.");
    aboutBox1.setWebText("Visit the Examplesoft Website...");
    
    try
    {
			aboutBox1.setWebURL(this, new URL("http://www.examplesoft.example"));
		}
		catch (MalformedURLException exception)
		{
			System.out.println("can't visit Examplesoft");
		}
		ibtnAbout.setButtonImage(imgAboutButton);

		// Masks and target arrays come before initRound, because buildTargets indexes targetMask
		// and fills these arrays.
		targetMask = new int[TARGET_IMAGES][];
		buildMasks();

		top = new Target[TOP_TARGETS];
		midLeft = new Target[MIDLEFT_TARGETS];
		midRight = new Target[MIDRIGHT_TARGETS];
		bottom = new Target[BOTTOM_TARGETS];

		spnlFinished.setImage(imgTrophy, 6, 12);

		timerOn = false;
		round = 1;
		score = 0;
		initRound();
	}

	/**
	 * Same reset as the restart button, without touching paused or the controls.
	 */
	private void initGame()
	{
		timerOn = false;
		round = 1;
		score = 0;
		initRound();
	}

	/**
	 * level = round-1 indexes every per-round table, so round must stay in 1..9. Gaps and
	 * directions are copied before buildTargets, which reads them. restartTime is reset so the
	 * tick schedule does not race to catch up after the sleeps of the end-of-round tally.
	 */
	private synchronized void initRound()
	{
		int level = round - 1;
		shots = SHOTS_INIT;
		timeNum = TIME_ROUND;
		bonus = 0;
		hitsInARow = 0;
		lastLevel = -1;
		updateBonus();
		lblShotsNum.setText(String.valueOf(shots));
		lblRoundNum.setText(String.valueOf(round));
		updateScore();
		updateHighScore();
		lblTimeNum.setText(String.valueOf(timeNum));
		
		topSpeed = lvlTopSpeed[level];
		topDir = lvlTopDir[level];
		topBob = lvlTopBob[level];
		topExtraGap = lvlTopGap[level];
		topZig = lvlTopZig[level];
		topZag = lvlTopZag[level];
		middleSpeed = lvlMiddleSpeed[level];
		midLeftDir = lvlMidLeftDir[level];
		midLeftBob = lvlMidLeftBob[level];
		middleExtraGap = lvlMiddleGap[level];
		midRightDir = lvlMidRightDir[level];
		midRightBob = lvlMidRightBob[level];
		middleZig = lvlMiddleZig[level];
		middleZag = lvlMiddleZag[level];
		bottomSpeed = lvlBottomSpeed[level];
		bottomDir = lvlBottomDir[level];
		bottomBob = lvlBottomBob[level];
		bottomExtraGap = lvlBottomGap[level];
		bottomZig = lvlBottomZig[level];
		bottomZag = lvlBottomZag[level];

		buildTargets();

		topAllHit = false;
		middleAllHit = false;
		bottomAllHit = false;
		restartTime = System.currentTimeMillis();
		gcSoon = true;
	}

	/**
	 * Calls playSound with loadSound true, so each clip is started and stopped at once to get it
	 * loaded. It only has an effect while silent is false.
	 */
	private synchronized void initSounds()
	{
		playSound(sndHitDing, true);
		playSound(sndHitBreak, true);
		playSound(sndHitPop, true);
		playSound(sndHitMiss, true);
		playSound(sndSilence, true);
	}

	/**
	 * All six resource images must pass their byte-sum check, or an ExceptionInInitializerError
	 * aborts init. imgSuccess is a blank 64x64 buffer that endGame draws into. waitForAll blocks
	 * until everything in group 0 has loaded.
	 */
	public void loadImages()
	{
		MediaTracker tracker = new MediaTracker(this);
		if ((imgAboutLogo = getResourceImage("mplg.gif", 92409)) != null)
			tracker.addImage(imgAboutLogo, 0);
		if ((imgAboutButton = getResourceImage("mpsm.gif", 52672)) != null)
			tracker.addImage(imgAboutButton, 0);
		if ((imgBorders = getResourceImage("borders.gif", 1321244)) != null)
			tracker.addImage(imgBorders, 0);
		if ((imgMasks = getResourceImage("masks.gif", 413324)) != null)
			tracker.addImage(imgMasks, 0);
		if ((imgTargets = getResourceImage("targets.gif", 3306552)) != null)
			tracker.addImage(imgTargets, 0);
		if ((imgTrophy = getResourceImage("trophy.gif", 373557)) != null)
			tracker.addImage(imgTrophy, 0);
		if (imgAboutLogo == null || imgAboutButton == null ||
			imgMasks == null || imgBorders == null || imgTargets == null || imgTrophy == null)
		{
			System.out.println("Invalid Image");
			throw new ExceptionInInitializerError();
		}
		imgSuccess = createImage(TARGET_AREA_HEIGHT, TARGET_AREA_HEIGHT);
		tracker.addImage(imgSuccess, 0);
		try
		{
			tracker.waitForAll();
		}
		catch (InterruptedException e)
		{
		}
	}

	/**
	 * Clips load relative to the code base. Any failure returns null, and the callers guard their
	 * uses with catch blocks.
	 */
	public AudioClip loadSound(String nameOfSound)
	{
		try
		{
			return getAudioClip(getCodeBase(), nameOfSound);
		}
		catch (Exception e)
		{
		}
		return null;
	}

	public void loadSounds()
	{
		sndHitDing = loadSound("shotping.au");
		sndHitBreak = loadSound("shotbrk.au");
		sndHitPop = loadSound("shotpop.au");
		sndHitMiss = loadSound("shotmiss.au");
		sndSilence = loadSound("s4000.au");
	}

	/**
	 * Grabs a 64-wide, 128-tall column starting at x = target*64 from the mask sheet, with scan
	 * width 64, into 8192 ints. Example: target 3 reads columns 192..255. If grabbing fails, the
	 * array keeps its zeros.
	 */
	public int[] makeMask(Image img, int target)
	{
		int mask[] = new int[TARGET_AREA_HEIGHT * TARGET_AREA_HEIGHT * 2];
		PixelGrabber pg = new PixelGrabber(img, target * TARGET_AREA_HEIGHT, 0, TARGET_AREA_HEIGHT, TARGET_AREA_HEIGHT * 2, mask, 0, TARGET_AREA_HEIGHT);
		try
		{
			pg.grabPixels();
		}
		catch (Exception e)
		{
		}
		return mask;
	}

	/**
	 * Targets first, then borders over the gaps between strips. update calls this directly,
	 * skipping the default background clear.
	 */
	public void paint(Graphics g)
	{
		paintTargets(g);
		paintBorders(g);
	}

	/**
	 * Four border bands, each tiled four times across 128*4 = 512 pixels. Band y is drawn at 48 +
	 * y*96 (48, 144, 240, 336), using source bands 4, 1, 2, 3 in that order.
	 */
	public void paintBorders(Graphics g)
	{
		if (imgBorders != null)
		{
			// Draw the borders
			int y, col;
			int x1, y1, x2, y2, srcY;
			int srcBand = 0;
			for (y = 0; y < 4; y++)
			{
				switch (y)
				{
					case 0: srcBand = 4; break;
					case 1: srcBand = 1; break;
					case 2: srcBand = 2; break;
					case 3: srcBand = 3; break;
				}
				for (col = 0; col < 4; col++)
				{
					x1 = col * BORDER_WIDTH;
					y1 = y * (BORDER_HEIGHT + 4 + TARGET_AREA_HEIGHT) + SCOREBOX_HEIGHT;
					x2 = x1 + BORDER_WIDTH;
					y2 = y1 + BORDER_HEIGHT;
					srcY = srcBand * BORDER_HEIGHT;
					g.drawImage(imgBorders, x1, y1, x2, y2, 0, srcY, BORDER_WIDTH, srcY + BORDER_HEIGHT, null);
				}
			}
		}
	}

	/**
	 * Strip y is blitted at 80 + y*96 (80, 176, 272), the same row tops takeShot tests against. g
	 * may be null when getGraphics has no screen yet.
	 */
	public void paintTargets(Graphics g)
	{
		int y;
		if (gOffScr != null)
			for (y = 0; y < 3; y++)
				if (offScr[y] != null && g != null)
				{
					g.drawImage(offScr[y], 0, y * (BORDER_HEIGHT + 4 + TARGET_AREA_HEIGHT) + BORDER_HEIGHT + 4 + SCOREBOX_HEIGHT, null);
				}
	}

	/**
	 * Plays only when sound is on. With loadSound true the clip is stopped right after starting,
	 * which preloads it without an audible sound.
	 */
	private void playSound(AudioClip clip, boolean loadSound)
	{
		if (!silent)
			try
			{
				clip.play();
				if (loadSound)
					clip.stop();
			}
			catch (Exception e)
			{
			}
	}

	/**
	 * Run length grows by 3, 2 or 1 for a hit in the top, middle or bottom row, but only while
	 * that row is not yet fully cleared. The first time allHit sees a row fully hit, its clear
	 * bonus is added. Example: three straight top hits after a miss give hitsInARow 3, 6 and 9.
	 * The first adds 3 twice because lastLevel is still -1, so the bonus grows by 6 + 6 + 9 = 21.
	 * takeShot sets lastLevel after this returns, so the comparison sees the previous hit's row.
	 * Points are multiplied by scoreMult[round-1], e.g. 3 in round 3.
	 */
	private synchronized void processHit(Target t, int level)
	{
		if (level == TOP && !topAllHit)
		{
			topAllHit = allHit(top);
			hitsInARow += 3;
			if (topAllHit)
				bonus += BONUS_ALL_TOP;
		}
		if (level == MIDDLE && !middleAllHit)
		{
			middleAllHit = (allHit(midLeft) && allHit(midRight));
			hitsInARow += 2;
			if (middleAllHit)
				bonus += BONUS_ALL_MID;
		}
		if (level == BOTTOM && !bottomAllHit)
		{
			bottomAllHit = allHit(bottom);
			hitsInARow++;
			if (bottomAllHit)
				bonus += BONUS_ALL_BOT;
		}
		bonus += hitsInARow;
		if (level != lastLevel)
			bonus += hitsInARow;
		score += (t.scorePoints(level) * scoreMult[round-1]);
		updateBonus();
		updateScore();
		// A first hit tips an upright target. A later hit makes it gone, except TYPE_CYCLE
		// targets, which stand upright again.
		if (t.state == Target.STATE_UP)
			t.state = Target.STATE_TIP;
		else
			if (t.type == Target.TYPE_CYCLE)
				t.state = Target.STATE_UP;
			else
				t.state = Target.STATE_GONE;
	}

	/**
	 * Fixed-rate loop of about 18 ticks a second. When the loop runs late the sleep is zero until
	 * it has caught up. While paused it only sleeps, so endRound's tally, dialogs and timer all
	 * hold still. endRound runs on this thread and blocks ticking until the tally finishes.
	 */
	public void run()
	{
		restartTime = System.currentTimeMillis();
		while (running)
		{
			// Don't do updates when paused
			if (!paused)
			{
				updateTargets();
				Graphics g = getGraphics();
				paintTargets(g);
				if (g != null)
					g.dispose();

				// Do timer tick
				if (timerOn && (lastTime + 1000L) <= System.currentTimeMillis())
				{
					timeNum--;
					lblTimeNum.setText(String.valueOf(timeNum));
					lastTime = System.currentTimeMillis();
				}

				// Check for end-of-round condition
				if (shots == 0 || timeNum == 0)
					endRound();
			}

			// Insert a pause depending on speed of computer
			try
			{
				restartTime += 55L;
				Thread.sleep(Math.max(0L,  restartTime - System.currentTimeMillis()));
			}
			catch (InterruptedException e)
			{
			}
			
			// Suggest a GC from time to time
			if(gcSoon)
			{
				gcSoon = false;
				System.gc();
			}
		}
	}

	/**
	 * Closing the finish panel re-enables controls and starts a new game from round 1.
	 */
	void spnlFinished_actionPerformed(ActionEvent event)
	{
		enableComponents();
		timerOn = false;
		round = 1;
		score = 0;
		initRound();
	}

	/**
	 * True when every target has beenHit set; an empty array also gives true.
	 */
	private boolean allHit(Target targets[])
	{
		boolean someNotHit = false;
		for (int i = 0; i < targets.length; i++) 
			if (!targets[i].beenHit)
			{
				someNotHit = true;
				break;
			}
		if (someNotHit)
			return false;
		return true;
	}

	/**
	 * Resumes the looping quiet clip only if it was playing before stop().
	 */
	public synchronized void start()
	{
		if (bgPlaying && !silent && onWindows)
			try
			{
				sndSilence.loop();
			}
			catch (Exception e)
			{
			}
		// Starts a new ticker only if none is alive; one that is still finishing keeps going.
		running = true;
		if (ticker == null || (!ticker.isAlive()))
		{
			ticker = new Thread(this);
			ticker.setPriority(Thread.MIN_PRIORITY + 1);
			ticker.start();
		}
	}

	/**
	 * Clearing running makes run's loop exit after its current pass.
	 */
	public synchronized void stop()
	{
		if (bgPlaying)
			try
			{
				sndSilence.stop();
			}
			catch (Exception e)
			{
			}
		// The thread is not interrupted. It ends after its current tick, unless start() comes first.
		running = false;
	}

	/**
	 * Only clicks with x in 0..511 count; others use no shot. The row is found from rowTop = 80 +
	 * row*96. Example: y=200 falls in row 1 (176..239) with vert 24. A click between strips leaves
	 * level -1 and counts as a miss. Every counted click uses a shot and starts the timer.
	 */
	private synchronized void takeShot(int mx, int my)
	{
		boolean missed = true;
		int horiz = 0;
		int vert = 0;
		int level = -1;
		int soundToPlay = SOUND_MISS;

		// Get the horizontal offset
		if (mx >= 0 && mx < TARGET_AREA_WIDTH)
		{
			horiz = mx;

			// Get the vertical offset
			for (int row = 0; row < 4; row++)
			{
				int rowTop = row * (BORDER_HEIGHT + 4 + TARGET_AREA_HEIGHT) + BORDER_HEIGHT + 4 + SCOREBOX_HEIGHT;
				if (my >= rowTop && my < rowTop + TARGET_AREA_HEIGHT)
				{
					vert = my - rowTop;
					level = row;
					break;
				}
			}

			switch (level)
			{
				case TOP:
				for (int i = 0; i < TOP_TARGETS; i++)
				{
					if (top[i].isHit(horiz, vert))
					{
						missed = false;
						soundToPlay = top[i].sound;
						processHit(top[i], TOP);
						lastLevel = TOP;
						break;
					}
				}
				break;

				// Both halves are searched, so one click can register a hit in each half.
				case MIDDLE:
				for (int i = 0; i < MIDLEFT_TARGETS; i++)
				{
					if (midLeft[i].isHit(horiz, vert))
					{
						missed = false;
						soundToPlay = midLeft[i].sound;
						processHit(midLeft[i], MIDDLE);
						lastLevel = MIDDLE;
						break;
					}
				}
				for (int i = 0; i < MIDRIGHT_TARGETS; i++)
				{
					if (midRight[i].isHit(horiz, vert))
					{
						missed = false;
						soundToPlay = midRight[i].sound;
						processHit(midRight[i], MIDDLE);
						lastLevel = MIDDLE;
						break;
					}
				}
				break;

				case BOTTOM:
				for (int i = 0; i < BOTTOM_TARGETS; i++)
				{
					if (bottom[i].isHit(horiz, vert))
					{
						missed = false;
						soundToPlay = bottom[i].sound;
						processHit(bottom[i], BOTTOM);
						lastLevel = BOTTOM;
						break;
					}
				}
				break;
			}

			// Play a sound
			if (!silent)
			{
				switch (soundToPlay)
				{
					case SOUND_HIT_DING:
						playSound(sndHitDing, false);
						break;
					case SOUND_HIT_BREAK:
						playSound(sndHitBreak, false);
						break;
					case SOUND_HIT_POP:
						playSound(sndHitPop, false);
						break;
					default:
						playSound(sndHitMiss, false);
						break;
				}
			}

			// A miss breaks the run, so the next hit starts building the bonus from zero again.
			if (missed)
			{
				hitsInARow = 0;
				lastLevel = -1;
			}
			shots--;
			timerOn = true;
			updateShots();
		}
	}

	public void update(Graphics g)
	{
		paint(g);
	}

	/**
	 * Left-pads with zeros and keeps the last four characters. 75 shows as 0075, and 12345 would
	 * show as 2345.
	 */
	private void updateBonus()
	{
		String bonusStr = "0000" + String.valueOf(bonus);
		lblBonusNum.setText(bonusStr.substring(bonusStr.length() - 4));
	}

	/**
	 * Same padding as updateBonus, six digits wide.
	 */
	private void updateHighScore()
	{
		String scoreStr = "000000" + String.valueOf(highScore);
		lblHighNum.setText(scoreStr.substring(scoreStr.length() - 6));
	}

	private void updateRound()
	{
		lblRoundNum.setText(String.valueOf(round));
	}

	private void updateScore()
	{
		String scoreStr = "000000" + String.valueOf(score);
		lblScoreNum.setText(scoreStr.substring(scoreStr.length() - 6));
	}

	private void updateShots()
	{
		lblShotsNum.setText(String.valueOf(shots));
	}

	/**
	 * Each call redraws all three strips from black, after an optional random direction flip per
	 * row. When not zigging, a row reverses with probability zig/1000 per tick; while zigging, it
	 * reverses back with probability zag/1000. Example: zig 20 is a 2% chance per tick. Moving
	 * positions wrap by the strip width past either end, so spacing is kept.
	 */
	private synchronized void updateTargets()
	{
		int i, x, y, bob;
		y = 0;
		// Clear surface
		gOffScr[0].setColor(Color.black);
		gOffScr[0].fillRect(0, 0,
									TARGET_AREA_WIDTH, TARGET_AREA_HEIGHT);
		gOffScr[1].setColor(Color.black);
		gOffScr[1].fillRect(0, 0,
									TARGET_AREA_WIDTH, TARGET_AREA_HEIGHT);
		gOffScr[2].setColor(Color.black);
		gOffScr[2].fillRect(0, 0,
									TARGET_AREA_WIDTH, TARGET_AREA_HEIGHT);

		// Change direction for top targets
		if (topZag != 0 && topZigging)
		{
			if ((int)(Math.random() * 1000D) < topZag)
			{
				topDir = -topDir;
				topZigging = false;
			}
		}
		else
			if (topZig != 0 && !topZigging)
				if ((int)(Math.random() * 1000D) < topZig)
				{
					topDir = -topDir;
					topZigging = true;
				}

		// Change direction for middle targets
		if (middleZag != 0 && middleZigging)
		{
			if ((int)(Math.random() * 1000D) < middleZag)
			{
				midLeftDir = -midLeftDir;
				// The right half is set to the negation of the new left direction, so after any
				// flip the two middle halves move in opposite directions.
				midRightDir = -midLeftDir;
				middleZigging = false;
			}
		}
		else
			if (middleZig != 0 && !middleZigging)
				if ((int)(Math.random() * 1000D) < middleZig)
				{
					midLeftDir = -midLeftDir;
					midRightDir = -midLeftDir;
					middleZigging = true;
				}

		// Change direction for bottom targets
		if (bottomZag != 0 && bottomZigging)
		{
			if ((int)(Math.random() * 1000D) < bottomZag)
			{
				bottomDir = -bottomDir;
				bottomZigging = false;
			}
		}
		else
			if (bottomZig != 0 && !bottomZigging)
				if ((int)(Math.random() * 1000D) < bottomZig)
				{
					bottomDir = -bottomDir;
					bottomZigging = true;
				}

		// Move topRow targets across the top strip
		bob = topBob;
		for (i = 0; i < TOP_TARGETS; i++)
		{
			// Calculate next location based on current postion and speed
			x = top[i].x + topDir * topSpeed;
			// Wrap the strip
			if (x > topStripW - TARGET_AREA_HEIGHT)
				x -= topStripW;
			else
				if (x < -TARGET_AREA_HEIGHT)
					x += topStripW;
			y = getTargetY(x, bob);
			// Move target
			top[i].move(x, y);
			// Draw target
			top[i].draw(gOffScr[0]);
		}

		// Move left middle targets across the middle strip
		bob = midLeftBob;
		for (i = 0; i < MIDLEFT_TARGETS; i++)
		{
			// Calculate next location based on current postion and speed
			x = midLeft[i].x + midLeftDir * middleSpeed;
			// Wrap the strip
			if (x > midLeftStripW - TARGET_AREA_HEIGHT)
				x -= midLeftStripW;
			else
				if (x < -TARGET_AREA_HEIGHT)
					x += midLeftStripW;
			y = getTargetY(x, bob);
			// Move target
			midLeft[i].move(x, y);
			// Draw target
			midLeft[i].draw(gOffScr[1]);
		}

		// Move right middle targets across the middle strip
		bob = midRightBob;
		for (i = 0; i < MIDRIGHT_TARGETS; i++)
		{
			// Calculate next location based on current postion and speed
			x = midRight[i].x + midRightDir * middleSpeed;
			// Wrap the strip
			if (x > midRightStripW - TARGET_AREA_HEIGHT)
				x -= midRightStripW;
			else
				if (x < -TARGET_AREA_HEIGHT)
					x += midRightStripW;
			y = getTargetY(x, bob);
			// Move target
			midRight[i].move(x, y);
			// Draw target
			midRight[i].draw(gOffScr[1]);
		}

		// Move bottom targets across the bottom strip
		bob = bottomBob;
		for (i = 0; i < BOTTOM_TARGETS; i++)
		{
			// Calculate next location based on current postion and speed
			x = bottom[i].x + bottomDir * bottomSpeed;
			// Wrap the strip
			if (x > bottomStripW - TARGET_AREA_HEIGHT)
				x -= bottomStripW;
			else
				if (x < -TARGET_AREA_HEIGHT)
					x += bottomStripW;
			y = getTargetY(x, bob);
			// Move target
			bottom[i].move(x, y);
			// Draw target
			bottom[i].draw(gOffScr[2]);
		}
	}
}
