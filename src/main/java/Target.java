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
	 * Indexed by the ips argument of scorePoints, so ips must be 0 to 2; a tipped target scores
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
		sx1 = newImageIndex * 64;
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
			if (y >= 0 && y < 64 && x > -64 && x < 512)
			{
				// Clip to the 64-wide cell, cut off rows below y 64, then restore the full 512 by
				// 64 area.
				g.setClip(x, y, 64, 64-y);
				g.drawImage(imgTargets, x - sx1, y, null);
				g.setClip(0,0,512,64);
			}
		}
		else if (state == STATE_TIP)
		{
			if (y >= 0 && y < 64 && x > -64 && x < 512)
			{
				g.setClip(x, y, 64, 64-y);
				// Drawn one target height higher so the lower row of the image falls inside the
				// clip.
				g.drawImage(imgTargets, x - sx1, y - HEIGHT, null);
				g.setClip(0,0,512,64);
			}
		}
		else
		{
			g.setColor(java.awt.Color.black);
			g.fillRect(x, y, 64,64);
		}
	}

	/********************************************************
	*	isHit()
	*
	*	Tests hit area for target
	*
	*	@param iCoord1 - the x coordinate of the mouse
	*	@param iCoord2 - the y coordinate of the mouse
	*	@return boolean object - boolean true if hit false if missed.
	********************************************************/
	public synchronized boolean isHit(int iCoord1, int iCoord2)
	{
		int ix1,iy1;
		boolean hit = false;

		ix1 = iCoord1 - x;
		iy1 = iCoord2 - y;
		//If the coordinates are in the area
		if( ix1 >= 0 && ix1 < WIDTH &&
			iy1 >= 0 && iy1 < HEIGHT )
		{
			//If it is up, check transparency
			if(state == STATE_UP)
			{
				// Only the low 24 bits count; ix1 10, iy1 5 reads entry 330 upright, 4426 tipped.
				hit = ((hitMask[iy1 * 64 + ix1] & 0xffffff) != 0);
			}
			//Otherwise it is tipped
			else if (state == STATE_TIP)
			{
				hit = ((hitMask[(iy1 + 64) * 64 + ix1] & 0xffffff) != 0);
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
	*	@param ix3 - the x coordinate for the target
	*	@param iy3 - the y coordinate for the target
	*	@return - none
	********************************************************/
	public synchronized void move(int ix3, int iy3)
	{
		x = ix3;
		y = iy3;
	}

	/********************************************************
	*	scorePoints
	*
	*	Returns the points that the target is worth
	*
	*	@param ips - index into the points tables
	*	@return the points for the current state, 0 if gone
	********************************************************/
	public int scorePoints(int ips)
	{
		int iScored = 0;

		if (state == STATE_UP)
			iScored = upPoints[ips];
		else if(state == STATE_TIP)
			iScored = tipPoints[ips];
		return iScored;
	}

}
