class Target
{
/**********************************************************
 * Constants
 **********************************************************/
	public final static int TYPE_FALL = 0;
	public final static int TYPE_CYCLE = 1;
	public final static int STATE_UP = 0;
	public final static int STATE_TIP = 1;
	public final static int STATE_GONE = 3;
	public final static int WIDTH = 64;
	public final static int HEIGHT = 64;
	/**
	 * Indexed by the level argument of scorePoints, so level must be 0 to 2; a tipped target scores
	 * twice an upright one, 30 against 60.
	 */
	public static final int upPoints[]=
	{
		30,
		20,
		15
	};
	public static final int tipPoints[]=
	{
		60,
		40,
		30
	};

/**********************************************************
 * Data
 **********************************************************/
	//Members
	private java.awt.Image imgTargets;
	public int iImage;
	public int sound = 1;
	public int state = STATE_UP;
	public int type = TYPE_FALL;
	public int x;
	public int y;
	public int sx1;
	public int sy1;
	/**
	 * Read 64 entries per row: rows 0 to 63 for upright, 64 to 127 for tipped, so at least 8192
	 * entries.
	 */
	public int[] hitMask;   //Program tracks which pixels of the image are opaque
													//To detect hits
	public boolean beenHit = false;	//Tells us when it has been hit, all we need to know.

	public Target(java.awt.Image newImgTargets, int[] newHitMask,int newSound,int newImageIndex,int newX,int newY)
	{
		imgTargets = newImgTargets;
		iImage = newImageIndex;
		hitMask = newHitMask;
		x = newX;
		y = newY;
		sound = newSound;
		beenHit = false;
		// Column offset of this target in the image strip, e.g. index 3 gives 192.
		sx1 = newImageIndex * WIDTH;
	}

	/********************************************************
	*	draw
	*
	*	Draws the target clipped to its cell; a tipped target
	*	shows the lower row of the target image.
	*
	*	@param g - graphics context.
	********************************************************/
	public void draw(java.awt.Graphics g)
	{
		if (state == STATE_UP)
		{
			// Drawn only when part of the cell lies on the 512-pixel-wide strip and y is 0 to 63.
			if (y >= 0 && y < HEIGHT && x > -WIDTH && x < 512)
			{
				// Clip to the 64-wide cell, cut off rows below y 64, then restore the full 512 by
				// 64 area.
				g.setClip(x, y, WIDTH, HEIGHT-y);
				g.drawImage(imgTargets, x - sx1, y, null);
				g.setClip(0,0,512,64);
			}
		}
		else if (state == STATE_TIP)
		{
			if (y >= 0 && y < HEIGHT && x > -WIDTH && x < 512)
			{
				g.setClip(x, y, WIDTH, HEIGHT-y);
				// Drawn one target height higher so the lower row of the image falls inside the
				// clip.
				g.drawImage(imgTargets, x - sx1, y - HEIGHT, null);
				g.setClip(0,0,512,64);
			}
		}
		else
		{
			g.setColor(java.awt.Color.black);
			g.fillRect(x, y, WIDTH,HEIGHT);
		}
	}

	/********************************************************
	*	isHit()
	*
	*	Tests hit area for target
	*
	*	@param mouseX - the x coordinate of the mouse
	*	@param mouseY - the y coordinate of the mouse
	*	@return boolean object - boolean true if hit false if missed.
	********************************************************/
	public synchronized boolean isHit(int mouseX, int mouseY)
	{
		int offsetX,offsetY;
		boolean hit = false;

		offsetX = mouseX - x;
		offsetY = mouseY - y;
		//If the coordinates are in the area
		if( offsetX >= 0 && offsetX < WIDTH &&
			offsetY >= 0 && offsetY < HEIGHT )
		{
			//If it is up, check transparency
			if(state == STATE_UP)
			{
				// Only the low 24 bits count; offsetX 10, offsetY 5 reads entry 330 upright, 4426 tipped.
				hit = ((hitMask[offsetY * WIDTH + offsetX] & 0xffffff) != 0);
			}
			//Otherwise it is tipped
			else if (state == STATE_TIP)
			{
				hit = ((hitMask[(offsetY + HEIGHT) * WIDTH + offsetX] & 0xffffff) != 0);
			}
		}
		//Let's calculate if the target is hit in this function
		if (hit)
			beenHit = true;
		// beenHit only latches true here; a gone target never registers a hit.
		return hit;
	}

	/********************************************************
	*	move
	*
	*	Moves the target
	*
	*	@param newX - the x coordinate for the target
	*	@param newY - the y coordinate for the target
	*	@return - none
	********************************************************/
	public synchronized void move(int newX, int newY)
	{
		x = newX;
		y = newY;
	}

	/********************************************************
	*	scorePoints
	*
	*	Returns the points that the target is worth
	*
	*	@param level - index into the points tables
	*	@return the points for the current state, 0 if gone
	********************************************************/
	public int scorePoints(int level)
	{
		int iScored = 0;

		if (state == STATE_UP)
			iScored = upPoints[level];
		else if(state == STATE_TIP)
			iScored = tipPoints[level];
		return iScored;
	}

}
