/**************************************************************
 * The SuccessPanel class implements a simple dialog information dialog, for success.
 * It registers an ActionListener for notification
 * of dialog close events.
 **************************************************************/
public class SuccessPanel5 extends java.awt.Panel
{
	/**********************************************************
	 * Data
	 **********************************************************/
	int imageX;
	int imageY;
	java.awt.Image img;
	protected java.awt.event.ActionListener actionListener;
	java.awt.Button btnOK = new java.awt.Button();
	java.awt.TextArea txtText = new java.awt.TextArea("",0,0,java.awt.TextArea.SCROLLBARS_NONE);

	/**********************************************************
	 * Constructor - Inits the component.
	 *
	 * @param None
	 * @return None
	 **********************************************************/
	public SuccessPanel5()
	{
		super();

		setLayout(null);
		setBackground(java.awt.Color.lightGray);
		setForeground(java.awt.Color.black);
		getInsets();
		setSize( 246,146);
		// Starts hidden; the owner must make it visible, and the OK button hides it again.
		setVisible(false);
		btnOK.setLabel("OK");
		add(btnOK);
		// Centred like the about box button: (246 - 48) / 2 = 99, ending at y 139 inside the
		// 146-pixel height.
		btnOK.setBounds(99,120,48,19);
		txtText.setEditable(false);
		txtText.setCursor(java.awt.Cursor.getPredefinedCursor(java.awt.Cursor.DEFAULT_CURSOR));
		add(txtText);
		txtText.setBackground(java.awt.Color.lightGray);
		txtText.setForeground(java.awt.Color.black);
		txtText.setFont(new java.awt.Font("Dialog", java.awt.Font.PLAIN, 12));
		// The text spans x 72 to 240 within the 246-pixel width.
		txtText.setBounds(72,12,168,101);
		SymAction lSymAction = new SymAction();
		btnOK.addActionListener(lSymAction);
	}

	/**********************************************************
	 * SymAction - Inner class for event routing
	 **********************************************************/
	class SymAction implements java.awt.event.ActionListener
	{
	   public void actionPerformed(java.awt.event.ActionEvent event)
	   {
	      Object object = event.getSource();
	      if ( object == btnOK )
	         btnOK_ActionPerformed(event);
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
		//Close the panel
		setVisible(false);
		// Subscribers are told after the panel is hidden.
		processEvent(event);
	}

	/********************************************************
	*	paint
	*
	*	Paints the success panel.
	*
	* @param g - graphics context.
	* @return None
	********************************************************/
	public void paint(java.awt.Graphics g)
	{
		//Create the shadow box
		g.setColor(java.awt.Color.lightGray);
		// The bevels sit inside the one-pixel black outline drawn next.
		g.draw3DRect(1, 1, getSize().width - 3, getSize().height - 3,true);
		g.draw3DRect(2, 2, getSize().width - 5, getSize().height - 5,true);

		//Create the box
		g.setColor(java.awt.Color.black);
		g.drawRect(0, 0, getSize().width - 1, getSize().height - 1);

		//If there is an image to display, show it in the box
		if (img != null)
		g.drawImage(img,imageX,imageY,null);

	}

	/********************************************************
	* processEvent
	*
	*	Passes events to all registered subscribers.
	*
	*	@param e - An object to pass to the subscribers.
	********************************************************/
	public void processEvent(java.awt.AWTEvent e) {
		// Sends the same "AboutClose" command as AboutBox5, so a listener shared by both can tell
		// them apart only by getSource(). Other events go through the standard processing.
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
		actionListener = java.awt.AWTEventMulticaster.remove(actionListener, removeListener);
	}

	/********************************************************
	* setImage
	*
	*	Sets the image to be displayed in the display
	*
	*	@param newImg - Image to display
	*	@param newImageX - X coordinate to display image at
	*	@param newImageY - Y coordinate to display image at
	* @return None
	********************************************************/
	public void setImage(java.awt.Image newImg, int newImageX,int newImageY) {
		// Does not repaint; the change shows on the next paint.
		img = newImg;
		imageX = newImageX;
		imageY = newImageY;
	}

	/********************************************************
	* setText
	*
	*	Sets the text to display
	*
	*	@param text - Text to display
	* @return None
	********************************************************/
	public void setText(String text) {
		txtText.setText(text);
	}

	/********************************************************
	* update()
	*
	* Update the object by overriding.
	* Don't erase the background.
	********************************************************/
	public void update(java.awt.Graphics g) {
		paint(g);
	}

}
