import java.awt.MediaTracker;
import java.net.URL;

/**************************************************************
 * The AboutBox class implements a simple about dialog and
 * registers an ActionListener for notification of dialog
 * close events.
 **************************************************************/
public class AboutBox5 extends java.awt.Panel
{
	/**********************************************************
	 * Classes
	 *
	 * The application driver sets up a frame and
	 * initializes the AboutBox component.
	 **********************************************************/
	class DriverFrame extends java.awt.Frame
	{
		/**
		 * Test frame for running the panel on its own; closing the window disposes the frame and
		 * ends the JVM.
		 */
		public DriverFrame()
		{
			addWindowListener(new java.awt.event.WindowAdapter() {
				public void windowClosing( java.awt.event.WindowEvent event ) {
					dispose();
					System.exit( 0 );
				}
			});
			// With no layout manager the about box keeps the 246 by 178 size set in its own
			// constructor and sits at 0,0 in the frame.
			setLayout(null);
			setSize(400,300);
			AboutBox5 aboutBox = new AboutBox5();
			add(aboutBox);
		}
	}

	/**********************************************************
	 * Data
	 **********************************************************/
	java.awt.Button btnOK = new java.awt.Button();
	java.awt.Button btnWeb = new java.awt.Button();
	java.awt.TextArea txtAboutText = new java.awt.TextArea("",0,0,java.awt.TextArea.SCROLLBARS_VERTICAL_ONLY);
	protected java.awt.Image imgAbout;	//Where the image is stored
	protected int imageY;
	protected int imageX;
	protected URL imageURL;

	protected URL webURL;
	protected java.applet.Applet callingApplet;
	protected java.awt.event.ActionListener actionListener;

	/**********************************************************
	 * Constructor - Inits the component.
	 *
	 * @param None
	 * @return None
	 **********************************************************/
	public AboutBox5()
	{
		// No layout manager, so every child below needs explicit bounds or it stays at zero size.
		setLayout(null);
		setBackground(java.awt.Color.lightGray);
		setSize( 246,178);
		btnOK.setLabel("OK");
		add(btnOK);
		btnOK.setForeground(java.awt.Color.black);
		// A 48-pixel button at x 99 is centred in the 246-pixel panel: (246 - 48) / 2 = 99.
		btnOK.setBounds(99,120,48,24);
		add(btnWeb);
		btnWeb.setForeground(java.awt.Color.black);
		btnWeb.setBounds(29,156,187,16);
		txtAboutText.setEditable(false);
		txtAboutText.setCursor(java.awt.Cursor.getPredefinedCursor(java.awt.Cursor.DEFAULT_CURSOR));
		add(txtAboutText);
		txtAboutText.setBackground(java.awt.Color.lightGray);
		txtAboutText.setForeground(java.awt.Color.black);
		txtAboutText.setFont(new java.awt.Font("Dialog", java.awt.Font.PLAIN, 12));
		txtAboutText.setBounds(41,6,198,105);

		// One listener serves both buttons and routes by event source.
		SymAction lSymAction = new SymAction();
		btnOK.addActionListener(lSymAction);
		btnWeb.addActionListener(lSymAction);

	}
	/********************************************************
	* SymAction - Inner class for event routing
	*
	*
	********************************************************/
	class SymAction implements java.awt.event.ActionListener
	{
	   public void actionPerformed(java.awt.event.ActionEvent event)
	   {
	      Object object = event.getSource();
	      // Compared by identity, so only these two button instances are routed; any other source
	      // is ignored.
	      if ( object == btnOK )
	         btnOK_ActionPerformed(event);
	      else if ( object == btnWeb )
	      	btnWeb_ActionPerformed(event);
	   }
	}


	/********************************************************
	* addActionListener
	*
	*	Registers a listener with the control.
	*
	* @param newListener - Subscriber to receive close events.
	* @return None
	********************************************************/
	public void addActionListener(java.awt.event.ActionListener newListener) {
		// AWTEventMulticaster returns the new listener alone when none is registered and a chain
		// otherwise, so null means no subscribers.
		actionListener = java.awt.AWTEventMulticaster.add(actionListener, newListener);
	}

	/********************************************************
	* btnOK_ActionPerformed
	*
	*	Processes an OK button click.
	*
	* @param event - the event object
	* @return None
	********************************************************/
	void btnOK_ActionPerformed(java.awt.event.ActionEvent event) {
		// The panel is hidden before subscribers hear of the close, so they already see it
		// invisible.
		setVisible(false);
		processEvent(event);
	}

	/********************************************************
	* btnWeb_ActionPerformed
	*
	*	Processes URL button click.
	*
	* @param event - the event object
	* @return None
	********************************************************/
	void btnWeb_ActionPerformed(java.awt.event.ActionEvent event) {
		// Whenever webURL is non-null, callingApplet must also have been set through setWebURL;
		// with a null URL the button does nothing.
		if ( webURL != null)
			callingApplet.getAppletContext().showDocument(webURL);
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
	*	getImgAbout
	*
	*	Gets the image.
	*
	*	@param None.
	*	@return The image.
	********************************************************/
	public java.awt.Image getImgAbout() {
		return imgAbout;
	}

	/**********************************************************
	 * Driver - used to drive the component
	 *
	 * @param String arguments[]: The command line arguments.
	 * @return None
	 **********************************************************/
	static public void main(String arguments[])
	{
		/*****************************************************
		 * Create the driver frame and initialize the component
     *****************************************************/
    DriverFrame driver = new AboutBox5().new DriverFrame();
    driver.show();
	}

	/********************************************************
	*	paint
	*
	*	Paints the about box.
	*
	* @param g - graphics context.
	* @return None
	********************************************************/
	public void paint(java.awt.Graphics g) {
		//Create the shadow box
		g.setColor(java.awt.Color.lightGray);
		// The fill stops one pixel short on the right and bottom; the black outline drawn
		// afterwards covers that edge.
		g.fillRect(0, 0, getSize().width - 1, getSize().height - 1);
		g.draw3DRect(1, 1, getSize().width - 3, getSize().height - 3,true);
		g.draw3DRect(2, 2, getSize().width - 5, getSize().height - 5,true);

		//Create the box
		g.setColor(java.awt.Color.black);
		// The outline comes after the bevels so it stays on top; the image, drawn last, overlays
		// both, and with a null observer it shows only the pixels already loaded.
		g.drawRect(0, 0, getSize().width - 1, getSize().height - 1);

		//Put up the image on the screen.
		if( null != imgAbout)
			g.drawImage(imgAbout, imageX, imageY, null);
	}

	/********************************************************
	* processEvent
	*
	*	Passes events to all registered subscribers.
	*
	*	@param e - An object to pass to the subscribers.
	********************************************************/
	public void processEvent(java.awt.AWTEvent e) {
		// Events other than the OK button's go through the standard processing to their listeners.
		// The OK button's is not forwarded: each sends one new ActionEvent from this panel with id 0
		// and command "AboutClose".
		if (!(e instanceof java.awt.event.ActionEvent))
			super.processEvent(e);
		else if (actionListener != null)
			actionListener.actionPerformed(new java.awt.event.ActionEvent(this, 0, "AboutClose"));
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
		// Removing the last listener leaves actionListener null, which processEvent treats as no
		// subscribers.
		actionListener = java.awt.AWTEventMulticaster.remove(actionListener, removeListener);
	}

	/********************************************************
	* setAboutText
	*
	*	Sets the text of the about box.
	*
	* @param text - text string
	* @return None
	********************************************************/
	public void setAboutText(String text) {
		txtAboutText.setText(text);
	}

	/********************************************************
	* setImageLocation
	*
	*	Sets the location of the image.
	*
	* @param x - x coordinate of the image.
	* @param y - y coordinate of the image.
	* @return None
	********************************************************/
	public void setImageLocation(int x, int y) {
		// Nothing is repainted here; the new position shows on the next paint.
		imageX = x;
		imageY = y;
	}

	/********************************************************
	* setImageURL
	*
	*	Opens the image.  If null is passed in, no image
	* is shown.
	*
	* @param imageURL - URL of the image.
	* @param x - x coordinate of the image.
	* @param y - y coordinate of the image.
	* @return None
	********************************************************/
	public void setImageURL(URL imageURL,int x, int y) {
		//First remove any image that is up.
		if( null != imgAbout)
			imgAbout.flush();
		// Cleared first so a null URL leaves the box with no image.
		imgAbout = null;

		//Now bring up the new image
		this.imageURL = imageURL;
		imageX = x;
		imageY = y;
		//If there is a URL, load the image.
		if( null != imageURL)
		{
			imgAbout = getToolkit().getImage(this.imageURL);
			if( null != imgAbout)
			{
				// Blocks the calling thread until the image has loaded or failed, so paint, which
				// passes no image observer, can draw it complete.
				MediaTracker mediaTracker = new MediaTracker( this );
				if (null != mediaTracker)
				{
					try
					{
						mediaTracker.addImage( imgAbout, 0 );
						mediaTracker.waitForAll();
					}
					catch(InterruptedException e) {}

					// An interruption ends the wait early and the error check still runs; on a
					// load error the method returns without repainting.
					if (mediaTracker.isErrorAny())
					{
						System.err.println("ErrorLoadingImage");
						return;
					}

				}

			}
		}
		// Also reached for a null URL, so removal of the old image is shown.
		repaint();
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
	*	setImgAbout
	*
	*	Sets the image.
	*
	*	@param newImgAbout - The image.
	*	@return None.
	********************************************************/
	public void setImgAbout(java.awt.Image newImgAbout) {
		// Does not repaint; the image shows on the next paint.
		imgAbout = newImgAbout;
	}

	/********************************************************
	* setOKBounds
	*
	* Sets the bounds of the OK button
	* within the parent.
	*
	* @return None
	********************************************************/
	public void setOKBounds(int x, int y, int width, int height) {
		btnOK.setBounds(x,y,width,height);
	}

	/********************************************************
	* setTextBounds
	*
	* Sets the bounds of the text component
	* within the parent.
	*
	* @return None
	********************************************************/
	public void setTextBounds(int x, int y, int width, int height) {
		txtAboutText.setBounds(x,y,width,height);
	}

	/********************************************************
	* setWebBounds
	*
	* Sets the bounds of the web URL button
	* within the parent.
	*
	* @return None
	********************************************************/
	public void setWebBounds(int x, int y, int width, int height) {
		btnWeb.setBounds(x,y,width,height);
	}

	/********************************************************
	* setWebText
	*
	*	Sets the text of the web url button.
	*
	* @param text - text string
	* @return None
	********************************************************/
	public void setWebText(String text) {
		btnWeb.setLabel(text);
	}

	/********************************************************
	* setWebURL
	*
	*	Sets the URL for the web URL button.
	*
	* @return None
	********************************************************/
	public void setWebURL(java.applet.Applet newCallingApplet, URL newWebURL) {
		// Both are kept for btnWeb_ActionPerformed; the applet supplies the context that opens the
		// URL.
		callingApplet = newCallingApplet;
		webURL = newWebURL;
	}

	/********************************************************
	* setWebVisible
	*
	*	Shows or hides the web URL button.
	*
	* @return None
	********************************************************/
	public void setWebVisible(boolean visible) {
		btnWeb.setVisible(visible);
	}

	/********************************************************
	* update()
	*
	* Update the object by overriding.
	* Don't erase the background.
	********************************************************/
	public void update(java.awt.Graphics g)
	{
		// Skips the background clear before painting; paint fills the whole panel itself, which
		// avoids flicker.
		paint(g);
	}

}
