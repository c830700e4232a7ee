/**************************************************************
 * The ImgButton class implements a button that displays an
 * image and notifies ActionListeners when it is pressed.
 **************************************************************/
public class ImgButton5 extends java.awt.Panel implements java.awt.event.MouseListener, java.awt.event.MouseMotionListener
{
	public boolean buttonDown = false;
	public boolean buttonOver = false;
	protected java.awt.Image image;
	/**
	 * Integer.MIN_VALUE on an axis means centre the image on that axis; any other value is a fixed
	 * offset.
	 */
	protected int imageY = Integer.MIN_VALUE;
	protected int imageX = Integer.MIN_VALUE;
	protected java.awt.event.ActionListener actionListener;

	/**
	 * Off-screen buffer built on first paint and reused afterwards; it keeps the size the panel
	 * had at that time.
	 */
	private java.awt.Image imgOffScr;
	private java.awt.Graphics gOffScr;

	/**
	 * Tracks whether this object is registered as its own mouse listener, so repeated addNotify
	 * calls register it once and removeNotify unregisters it only when registered.
	 */
	private boolean isAdded = false;

	/**********************************************************
	 * Constructor - Inits the component.
	 *
	 * @param None
	 * @return None
	 **********************************************************/
	public ImgButton5()
	{
		setLayout(null);
		setBackground(java.awt.Color.lightGray);
		setSize( 20,33);

	}
	/********************************************************
	* addActionListener
	*
	*	Registers a listener with the control.
	*
	* @param newListener - Subscriber to receive button presses.
	* @return None
	********************************************************/
	public void addActionListener(java.awt.event.ActionListener newListener) {
		actionListener = java.awt.AWTEventMulticaster.add(actionListener, newListener);
	}

	/********************************************************
	* addNotify
	*
	* Adds the component to the screen.
	*
	********************************************************/
	public synchronized void addNotify()
	{
		if( !isAdded)
			addMouseListener(this);
		super.addNotify();
		isAdded = true;
	}

	/********************************************************
	*	getButtonImage
	*
	*	Returns the button image.
	*
	* @return The button image.
	********************************************************/
	public java.awt.Image getButtonImage() {
		return image;
	}

	/********************************************************
	*	getImageX
	*
	*	Gets the x coordinate of the image.
	*
	*	@param None.
	*	@return The x coordinate of the image.
	********************************************************/
	public int getImageX() {
		return imageX;
	}

	/********************************************************
	*	getImageY
	*
	*	Gets the y coordinate of the image.
	*
	*	@param None.
	*	@return The y coordinate of the image.
	********************************************************/
	public int getImageY() {
		return imageY;
	}

	/********************************************************
	* mouseClicked
	*
	*	Really isn't used here.  Part of MouseListener
	*	and MouseMotionListener interfaces.
	*
	* @param event
	* @return None
	********************************************************/
	public void mouseClicked(java.awt.event.MouseEvent event) {
	}

	/********************************************************
	* mouseDragged
	*
	*	Really isn't used here.  Part of MouseListener
	*	and MouseMotionListener interfaces.
	*
	* @param event
	* @return None
	********************************************************/
	public void mouseDragged(java.awt.event.MouseEvent event) {
	}


	/********************************************************
	* mouseEntered
	*
	*	Handles entering into the control.
	*
	* @param event - mouse event.
	* @return None
	********************************************************/
	public void mouseEntered(java.awt.event.MouseEvent event) {
		buttonOver = true;
		repaint();
	}

	/********************************************************
	* mouseExited
	*
	*	Gracefully exits the control.
	*
	* @param event - mouse event
	* @return None
	********************************************************/
	public void mouseExited(java.awt.event.MouseEvent event) {
		buttonOver = false;
		repaint();
	}

	/********************************************************
	* mouseMoved
	*
	*	Really isn't used here.  Part of MouseListener
	*	and MouseMotionListener interfaces.
	*
	* @param event
	* @return None
	********************************************************/
	public void mouseMoved(java.awt.event.MouseEvent event) {
	}

	/********************************************************
	* mousePressed
	*
	*	Handles control selection.
	*
	* @param event - mouse event
	* @return None
	********************************************************/
	public void mousePressed(java.awt.event.MouseEvent event) {
		buttonDown = true;
		// A press arrives only while the pointer is over the button, so buttonOver is set even if
		// no mouseEntered came first.
		buttonOver = true;
		repaint();
	}

	/********************************************************
	* mouseReleased
	*
	*	Handles mouse release events.
	*
	* @param event - mouse event
	* @return None
	********************************************************/
	public void mouseReleased(java.awt.event.MouseEvent event) {
		// Cleared before notifying so the repaint shows the up state; a release after the pointer
		// has left does not fire, because mouseExited already cleared buttonOver.
		buttonDown = false;
		repaint();
		//If the mouse is still over the button when it is released we are happy
		if( buttonOver && actionListener != null)
			actionListener.actionPerformed(new java.awt.event.ActionEvent(this, 0, "pressed"));


	}

	/********************************************************
	*	paint
	*
	*	Paints the button with the image to the hidden buffer.
	*
	* @param g - graphics context.
	* @return None
	********************************************************/
	public synchronized void paint(java.awt.Graphics g) {
		int iX,iY;

		// Created lazily because createImage returns null until the component is displayable,
		// which it is once paint runs.
		if( null == gOffScr)
		{
			//Create our buffer
			imgOffScr = createImage(getSize().width, getSize().height);
			//And get a graphics context
			gOffScr = imgOffScr.getGraphics();
		}
		//If the button is down, then paint the button in the down state
		if( buttonDown && buttonOver)
		{
			//Paint the control gray
			gOffScr.setColor(java.awt.Color.lightGray);
			// The pressed look is drawn only while the pointer is still over the button; dragging
			// off shows the up state.
			gOffScr.fillRect(0,0,getSize().width - 1,getSize().height - 1);
			//Make the button look pressed
			gOffScr.setColor(java.awt.Color.darkGray);
			// Dark strips two pixels thick along the top and left edges give the sunken look.
			gOffScr.fillRect(1,1,getSize().width - 2,2);
			gOffScr.fillRect(1,1,2,getSize().height - 2);
			//If the button image exists, place it (centered unless a location is set) for the down state.
			if( null != image)
			{
				// Centring example: panel width 20 and image width 16 give iX = (20 - 16) / 2 = 2;
				// while the width is unknown getWidth returns -1, giving 10.
				if (imageX == Integer.MIN_VALUE)
					iX = (getSize().width - image.getWidth(null)) / 2;
				else iX = imageX;
				if (imageY == Integer.MIN_VALUE)
					iY = (getSize().height - image.getHeight(null)) / 2;
				else iY = imageY;
				// Shifted one pixel right and down so the image looks pressed in.
				gOffScr.drawImage(image, iX + 1, iY + 1,null);
			}
			gOffScr.setColor(java.awt.Color.black);
			gOffScr.drawRect(0,0,getSize().width - 1,getSize().height - 1);
		}
		//Otherwise paint the button in the up state
		else
		{
			//Paint gray to show the button
			gOffScr.setColor(java.awt.Color.lightGray);
			// Full-size fill wipes everything left from the previous state.
			gOffScr.fillRect(0,0,getSize().width,getSize().height);
			//If the button image exists, place it (centered unless a location is set) for the up state.
			if( null != image )
			{
				if (imageX == Integer.MIN_VALUE)
					iX = (getSize().width - image.getWidth(null)) / 2;
				else iX = imageX;
				if (imageY == Integer.MIN_VALUE)
					iY = (getSize().height - image.getHeight(null)) / 2;
				else iY = imageY;
				gOffScr.drawImage(image, iX, iY,null);
			}
			//Make the button look raised
			gOffScr.draw3DRect(1,1,getSize().width - 3, getSize().height - 3,true);
			// The outline is drawn last in both states; the finished buffer is then copied to the
			// screen in one call.
			gOffScr.setColor(java.awt.Color.black);
			gOffScr.drawRect(0,0,getSize().width - 1,getSize().height - 1);
		}
		//Now paint the complete image to the screen.
		g.drawImage(imgOffScr, 0, 0 ,null);
	}

	/********************************************************
	* removeActionListener
	*
	*	Removes the specified action listerner.
	*
	* @param removeListener - Action listener to remove
	* @return None.
	********************************************************/
	public void removeActionListener(java.awt.event.ActionListener removeListener) {
		actionListener = java.awt.AWTEventMulticaster.remove(actionListener, removeListener);
	}

	/********************************************************
	* removeNotify
	*
	*	Removes the component from the screen.
	*
	********************************************************/
	public synchronized void removeNotify()
	{
		if( isAdded)
			removeMouseListener(this);
		super.removeNotify();
		isAdded = false;
	}

	/********************************************************
	* setButtonImage
	*
	*	Displays an image on the button.
	*
	* @param image - Image to display
	* @return None.
	********************************************************/
	public void setButtonImage(java.awt.Image image) {
		// Does not repaint; the new image shows on the next paint.
		this.image = image;
	}

	/********************************************************
	*	setImageLocation
	*
	*	Sets the x,y coordinate to place image.
	*
	* @param iX - x coordinate to place image.
	* @param iY	- y coordinate to place image.
	* @return None.
	********************************************************/
	public void setImageLocation(int iX, int iY) {
		imageX = iX;
		imageY = iY;
	}

	/********************************************************
	*	setImageX
	*
	*	Sets the x coordinate of the image.
	*
	*	@param iImageX - x Coordinate.
	*	@return None.
	********************************************************/
	public void setImageX(int iImageX) {
		imageX = iImageX;
	}

	/********************************************************
	*	setImageY
	*
	*	Sets the y coordinate of the image.
	*
	*	@param iImageY - y Coordinate.
	*	@return None.
	********************************************************/
	public void setImageY(int iImageY) {
		imageY = iImageY;
	}

	/********************************************************
	* update()
	*
	* Update the object by overriding.
	* Don't erase the background.
	********************************************************/
	public void update(java.awt.Graphics g)
	{
		// Skips the background clear; paint covers the whole area from the buffer.
		paint(g);
	}

}
