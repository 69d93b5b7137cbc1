/*
 * Runs the app's whole interface as a state machine keyed on the static screen number. paint hands
 * each value to one drawing method, keyPressed moves between values, and a timer task repaints
 * every 75 ms. At startup the constructor loads the logo and starts a background thread that loads
 * the menu and taskbar images. That thread raises loadProgress for the loading bar and finally
 * sets imagesReady, which makes the next paint of screen 0 switch to screen 1. Choosing a position
 * leads to screen 8, whose paint calls loadExercise to read a text file and pose images from
 * folders picked by exerciseIndex and positionIndex, then shows them on screens 9 and 10.
 */
import com.nokia.mid.ui.FullCanvas;

import java.io.IOException;
import java.io.InputStream;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;
import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class MainCanvas extends FullCanvas
{
	/**
	 * Current screen number that paint switches on, 0 to 15. It is static so the static
	 * AnimationTask can read and change it. Any other value draws only the taskbar, if that is
	 * enabled.
	 */
	static int screen = 0;	
	/**
	 * Key code that the platform maps to FIRE, looked up in the constructor. keyPressed accepts it
	 * alongside code 32 as the select key.
	 */
	int keyFire;
	int keyLeft;
	int keyRight;
	int keyUp;
	int keyDown;
	
	/**
	 * Runs animationTask on its own thread for the life of the canvas.
	 */
	Timer timer;
 	AnimationTask animationTask;
 	
 	/**
 	 * Cached once in the constructor and used for most layout. A few drawing methods call getWidth
 	 * and getHeight directly instead.
 	 */
 	int screenWidth, screenHeight;
 	int spareY = 0;
 	
 // Canvas display params
	Image backBuffer;
	
	// Referencing main Midlet
	Yoga yoga;

	// Logo Image
	Image logo;
	
	// Title Image
	Image titleImage;
	
	///image which goes in the background of all menu
	Image menuBackground;
	
	///sequence of exercises
	public static int exerciseIndex = 0;
	///position of exercises	
	public static int positionIndex = 0;
	
	///main menu
	public static int menuIndex = 0;

	boolean ready = true;
	
	
	static int menuCount = 3;
	
	///thumbnails
	Image[] thumbnails;
	
	/// 0=Arm, 1=Chest, 2=Shoulder, 3=Head, 4=Neck 	
	static String [] exerciseFolders = new String[] {"Armexercises","Chestexercises","Shoulderexercises","Headexercises","Neckexercises"};
	
	/**
	 * Sizes the thumbnails array created in the constructor.
	 */
	public static int thumbnailCount = 4;
	
    /**
     * Index of the first textLines entry shown on screen 10. keyPressed keeps it at or above 0 and
     * stops raising it once textScroll + 12 reaches the line count.
     */
    static int textScroll = 0;
    /**
     * Wrapped lines of the current exercise text. loadTextLines rebuilds it on every load.
     */
    Vector textLines;
    /**
     * Line length in characters at which loadTextLines closes a line and starts the next.
     */
    static final int charsPerLine = 28;

    static int loadSteps = 4; /*Num of steps for loading images. Depends on how many images are there. */
    static int loadProgress = 0; /*Load progress - Increase as each image loads */
	/**
	 * Used as a divisor in drawLoading, so it starts at 1 rather than 0. loadPoseImages sets it to
	 * 3 or 2.
	 */
	static int loadTotal = 1; /*Total number images to load */
	static int loadedCount = 0; /*Images loaded from disk */
	
	/*Random class */
	Random random;

	/*Text string */
	static String pendingText = null;
					
	/**
	 * Set true when screen 10 is opened. drawTextList draws nothing while it is false, and up/down
	 * scrolling is also ignored then.
	 */
	public static boolean showingText = false;

	static boolean active = true;

	// The loader thread (loads the menu images)
	Thread loaderThread = null;

	// Run index for animation
	int animFrame = 0;
	
	
	/**
	 * Bottom bar for screen 9. Its height also places textTaskbarImage on screen 10.
	 */
	Image taskbarImage;
	
	Image textTaskbarImage;
	
	/*An array to store the animation frames of the current exercise position */
	Image[] poseFrames;
	
	/*Current frame */
	int frameIndex = 0;
	
	/* Counter to animate Image of Exercises */
	int frameTicks = 0;
	
	/**
	 * Set on the way into and out of the text screen and by loadExercise.
	 */
	boolean imagesLoaded = false;
	
	/** Should we draw the taskbar? */
	boolean drawTaskbar = false ;
	
	/**Key pressed first time*/
	/**Show different disclaimer for first time*/
	int pressCount = 0;
	
	boolean showHighlight = false;
	
	boolean pendingRedraw = false;
	
	boolean scrollHeld = false;
	/*Whether the current exercise is loaded */
	boolean exerciseLoaded = false;
	/**
	 * Set last by the loader thread. drawLoadingScreen checks it on every paint of screen 0 to
	 * move on to screen 1.
	 */
	boolean imagesReady = false;
    /**
     * paint recomputes taskbarY each time it draws the taskbar, so values stored elsewhere are
     * only starting points.
     */
    int taskbarY, taskbarBaseY = 0;		
    /**
     * When true, paint sets red before drawing the taskbar image.
     */
    boolean highlightRed = false;
    /**
     * Direction, +1 or -1, of the swing through frames 0 to 2 in drawPoseAnimation. It is reset to
     * 1 whenever a pose is left or reloaded.
     */
    int frameStep = 1;
    /**
     * Vertical spacing of menu rows. The main-menu cursor moves by this much, and the exercise and
     * position cursors are placed at 60 plus this times their index.
     */
    int rowHeight = 20;
    /**
     * Y of the main-menu cursor, kept in step with menuIndex: 60, 80, 100 and 120 for indexes 0 to
     * 3.
     */
    int cursorY   = 60;
 	/**
 	 * 1 while a key is held. keyPressed acts only when it is 0 and then sets it, and keyReleased
 	 * clears it, so each press is handled once until the key is released.
 	 */
 	static int keyLock=0; // lock keypresses
 		
 	/*Unused */
	int unusedCounter = 0;
	
	/* Flag to indicate whether to reset vars*/
	boolean resetFlag = false;

	/*Resets the taskbar and highlight state */
	public void resetState()
	{		
		// Clears the taskbar and highlight flags and puts both taskbar positions at the bottom
		// edge. Afterwards it clears resetFlag.
		highlightRed = false;	
		drawTaskbar = false ;
		showHighlight = false;
		pendingRedraw = false;
		taskbarY = screenHeight;
		taskbarBaseY = screenHeight;
		
		resetFlag = false;
	}
	
	/** Creates and initializes the canvas. */
    MainCanvas(Yoga midlet) {
		
		// Kept so the exit confirmation can call exit on the midlet.
		yoga = midlet;
		
		// Timer responsible for animating splash screen
		// Sets up task to fire every 75ms
		timer = new Timer();		
		// The same canvas is passed for both arguments. The task repaints through the owner
		// reference.
		animationTask = new AnimationTask(this, this);
		// First run is immediate, then one every 75 ms. Each run calls repaint, which keeps every
		// screen refreshing about 13 times a second.
		timer.schedule(animationTask, 0, 75);

       // Setup canvas
	   screenWidth = getWidth();
       screenHeight = getHeight();
       // Resolved once because key codes depend on the device. keyPressed compares against these
       // values.
       keyFire=getKeyCode(Canvas.FIRE);
       keyLeft=getKeyCode(Canvas.LEFT);
       keyRight=getKeyCode(Canvas.RIGHT);
       keyUp=getKeyCode(Canvas.UP);
       keyDown=getKeyCode(Canvas.DOWN);	   		

       random = new Random();

	   // Create image arrays
       thumbnails = new Image[thumbnailCount];
       
       /* Disk-based loading. Dont change the order and list of images !!    */
		try
		{			  
		  // Loaded on this thread, before the loader starts, because drawLoadingScreen draws the
		  // logo from the very first paint. An exception here skips starting the loader below.
		  logo = Image.createImage("/logo.png");
		  ready=true;
		  
		   // Starts the loader only once. loadImages then fills the remaining images in the
		   // background while the timer repaints the progress bar.
		   if (loaderThread == null)
				{
					loaderThread = new Thread(new ImageLoader());
				  	loaderThread.start();
				}
				
				// Screen 0 is the loading screen. keyPressed and keyReleased ignore keys while it
				// shows.
				screen = 0;
				repaint();
			}
			catch (Exception e){
			}
       
       // Create a back buffer when the device doesn't double buffer
       try
       {
          // If the device does not double buffer, paint draws everything into this off-screen
          // image and then copies it in one step.
          if (!isDoubleBuffered())
          backBuffer = Image.createImage(screenWidth,screenHeight);
		}
		catch (Exception e) {}
		
    }
    
    
	// Draws the current screen, through the back buffer if there is one
	public void paint(Graphics screenGraphics) 
	{
		// Draw into the back buffer if there is one
		Graphics graphics;
		// With a back buffer, every screen draws into the image rather than straight to the
		// display.
		if (backBuffer != null)
		{
			graphics = backBuffer.getGraphics();
		}
		else graphics = screenGraphics;

	    // Set clipping rect
		graphics.setClip(0, 0, screenWidth, screenHeight);

		// Screens 2 and 12 share drawDisclaimer. Some draw methods change screen or drawTaskbar as
		// they run, and those changes take effect on the next paint.
		switch (screen)
		{
			case 0: drawLoadingScreen(graphics);break;
			case 1: drawPressStart(graphics); break;
			case 2: drawDisclaimer(graphics); break;
			case 3: drawMainMenu(graphics); break;
			case 4: drawExerciseMenu(graphics); break;
			case 5: drawPositionMenu(graphics); break;
			case 6: drawHelpIntro(graphics);break;		
			case 7: drawAbout(graphics); break;
			case 8: drawLoading(graphics); break;
			case 9: drawPoseAnimation(graphics); break;
			case 10: drawTextList(graphics);break;
			case 11: drawExitConfirm(graphics); break;
			case 12: drawDisclaimer(graphics);break;
			case 13: drawPostureDisclaimer(graphics);break;
			case 14: drawLiabilityDisclaimer(graphics);break;
			case 15: drawHelpExercises(graphics);break;
		}	

			// drawTaskbar is raised by drawPoseAnimation and drawTextList and cleared by the menu
			// screens. It is checked after the switch so the bar is drawn over the screen's
			// content.
			if (drawTaskbar == true)
			{	
				// Two taskbar images - one for the pose screen and one for the text screen
				if (highlightRed )
					graphics.setColor(255,0,0);
					
				// The taskbar sits flush with the bottom edge: screen 9 shows taskbarImage and
				// screen 10 shows textTaskbarImage.
				taskbarY = screenHeight - taskbarImage.getHeight();
				
			 	// Only screens 9 and 10 have a taskbar image. On any other screen this block draws
			 	// nothing.
			 	if (screen == 9)
			 	{
				 	graphics.drawImage(taskbarImage, 0, taskbarY, Graphics.TOP|Graphics.LEFT);
			 	}			  
				
				else if (screen == 10)
				{				
					graphics.drawImage(textTaskbarImage, 0, taskbarY, Graphics.TOP|Graphics.LEFT);		 		
				}
			}
	    
	    
         // Leaves the colour black for whatever draws next.
         graphics.setColor(0,0,0);
         
	     // Redraw from back buffer to main graphic
	 	if (graphics != screenGraphics)
			screenGraphics.drawImage(backBuffer, 0, 0, Graphics.TOP|Graphics.LEFT);
		
		}
		

	/** Key release handling. */
	protected void keyReleased(int keyCode)
	{
		/*Ignore keys until current screen loads fully */
		if (screen == 0)
		{
			// Returning here leaves keyLock untouched, but keys are ignored on this screen anyway.
			return;
		}
		
		if (keyLock==1)
		{
		keyLock = 0;
		}
	}
	
	
	/** Key press handling. */
	protected void keyPressed(int keyCode)
	{
				
		/*Ignore keys until current screen loads fully */
		if (screen == 0)
		return;
		
		
		// Every branch below runs only for the first press after a release.
		if (keyLock==0)
		{		
			keyLock = 1;
			
			if (screen == 1)
			{
				// 32 is the space character code, accepted as an alternative to the FIRE key on
				// every select.
				if ( (keyCode == 32) || (keyCode == keyFire))
				{	
					/*If it's the first time after the app has loaded */
					if (pressCount == 0)
					{
						// Only the first press after start-up leads through the three disclaimer
						// pages, 12, 13 and 14. pressCount is never reset, so later presses go
						// straight to the main menu.
						exerciseIndex = 0;
						/*If yes, goto Disclaimer screen */
						screen = 12;
					}
					else
					{
						/*Goto main menu */
						screen = 3;
					}
					pressCount++;
				}				
			}
			
			/* Handling keypress for first disclaimer screen */
			else if (screen == 12)
			{
				// The disclaimer text runs on across screens 12, 13 and 14. Each select press
				// advances one page, and the last one opens the main menu.
				if ( (keyCode == 32) || (keyCode == keyFire))
				{
					/*Draw second disclaimer screen */
					screen = 13;
					repaint();					
				}			
			}
			
			/* Handling keypress for posture disclaimer screen */
			else if (screen == 13)
			{
				if ( (keyCode == 32) || (keyCode == keyFire))
				{
					/*Draw third disclaimer screen */
					screen = 14;
					repaint();
				}
			}
			
			/* Handling keypress for liability disclaimer screen */
			else if (screen == 14)
			{
				if ( (keyCode == 32) || (keyCode == keyFire))
				{
					/*Goto main menu */
					screen = 3;
					repaint();
				}
			}
									
			else if (screen == 3)
			{
				if ( (keyCode == 32) || (keyCode == keyFire))
				{
					// menuIndex picks the target: 0 opens the exercises, 1 the help, 2 the about
					// page and 3 the exit confirmation. Case 3 has no repaint call because the
					// timer repaints within 75 ms.
					switch (menuIndex)
					{
						case 0: screen = 4; 
							repaint(); 
							break;
						case 1: screen = 6; 
							repaint();
							break;
						case 2: screen = 7; 
							repaint();
							break;
						case 3: screen = 11; 
								break;// Exit confirmation
								
					}
				}
					/*Key up pressed - Decrement menu index and move cursor position up */
					else if (keyCode == -1)
			        {
			           // Wraps 0 back to 3. cursorY is moved in step: from 60, up gives 40, which
			           // is below 60 and becomes 120, matching index 3, Exit.
			           menuIndex--;
			          
			           if (menuIndex < 0)
			              menuIndex = 3;
			           
			           cursorY = cursorY - rowHeight;
			           
			           if (cursorY < 60)
			              cursorY = 120;
	           
			        }
			        /*Key down pressed - Increment menu index and move cursor position down*/
			        else if (keyCode == -2)
			        {
			           // Wraps 3 back to 0. From cursorY 120, down gives 140, which is above 120
			           // and becomes 60, matching index 0.
			           menuIndex++;
			           
			           if (menuIndex > 3)
			              menuIndex = 0;
			           
			           cursorY = cursorY + rowHeight;
			           
			           if (cursorY > 120)
			              cursorY = 60;
			           
			        }
			}		
				  
			else if (screen == 4)
			{
				if ( (keyCode == 32) || (keyCode == keyFire))
				{
					// Resets the positions cursor to its first row. cursorY is moved back to the
					// main menu's first row, matching menuIndex, which is still 0 from choosing
					// View Exercises.
					cursorY = 60;
					positionIndex = 0;
					screen = 5;
				} 
				
				else if (keyCode == -7)
			    {       
			    		// Code -7 returns to the main menu. exerciseIndex is kept, so the cursor
			    		// reappears on the same exercise.
			    		screen = 3;
			    }
				
				/*Key up pressed - Decrement menu index and move cursor position up */
				else if (keyCode == -1)
			    {
					// exerciseIndex wraps within 0 to 4, one value per entry in exerciseFolders.
					exerciseIndex--;

					if (exerciseIndex < 0)
			            exerciseIndex = 4;
	           	}
		        
		        /*Key down pressed - Increment menu index and move cursor position down*/
		        else if (keyCode == -2)
		        {
			    	exerciseIndex++;
			       
			       if (exerciseIndex > 4)
			            exerciseIndex = 0;			      
			    }
			}
			
			else if (screen == 5)
			{
				// Select opens screen 8, whose paint loads the chosen exercise and then switches
				// to screen 9.
				if ( (keyCode == 32) || (keyCode == keyFire))
				{
					/*Goto Loading Screen */
					screen = 8;
					repaint();					
				} 
				
				else if (keyCode == -7)
			    {   
			    	/*Back to exercise menu*/    		
			    		screen = 4;
			    }
			    
			    // Only indexes 2 and 3 (shoulder and head) list two positions. For the others,
			    // positionIndex stays 0.
			    if ((exerciseIndex == 2) || (exerciseIndex == 3))
			    {
			    	if (keyCode == -1)
					{
						positionIndex--;
						
						if (positionIndex < 0)
							positionIndex = 1;
					}
					/*Key down pressed - Increment menu index and move cursor position down*/
					else if (keyCode == -2)
					{
						positionIndex++;
						
						if (positionIndex > 1)
							positionIndex = 0;
					}
				}				
			}
			
			else if (screen == 6)
			{
				if ( (keyCode == 32) || (keyCode == keyFire))
				{
					screen = 15;
					repaint();
				}
			}
			
			else if (screen == 15)
			{
				if ( (keyCode == 32) || (keyCode == keyFire))
				{
					cursorY = 80;	
					screen = 3;
					repaint();
				}
			}
			
			/*Return to main menu at left cursor position(about menu item) */
			else if (screen == 7)
			{
				if ( (keyCode == 32) || (keyCode == keyFire))
				{
					cursorY = 100;
					screen = 3;
					repaint();
				}
			}
			
			else if (screen == 9)
			{
				// Opens the scrolling text over the pose, starting at the first line. Code -6
				// works here as well as the select keys.
				if ( (keyCode == -6) || (keyCode == 32) || (keyCode == keyFire))
				{
					drawTaskbar = true;
					
					textScroll = 0;
					imagesLoaded = true;
					
					showingText = true;			
					scrollHeld = true;
					
					screen = 10;		
				}
				else if (keyCode == -7)
		    	{
			   		// Code -7 goes back to the positions menu. Clearing exerciseLoaded makes the
			   		// next visit to screen 8 load the files again.
			   		frameStep = 1;
			   		loadedCount = 0;
	         		textScroll = 0;
					drawTaskbar = false ;				
				
					showingText = false;				
					screen = 5;
					exerciseLoaded = false;
				
					if (Yoga.savedScreen == this)
					{
						//do nothing
					}									
				}
				
				else if (keyCode == -4)
				{
					// Code -4 steps to the next position of a two-position exercise, wrapping 1 to
					// 0. It goes through screen 8 so the new files are loaded.
					if ((exerciseIndex == 2) || (exerciseIndex == 3))
					{
						exerciseLoaded = false;
						
						frameStep = 1;
						screen = 8;
						
						/*Increment the position index */
						positionIndex++;
						
						if (positionIndex > 1)
							positionIndex = 0;
					}						
							
					// serviceRepaints makes the queued paint run before this handler returns, so
					// the switch to the loading screen shows at once.
					scrollHeld = false;
					repaint();
					serviceRepaints();
				}
				
				
				else if (keyCode == -3)
				{	
					// Code -3 is the mirror of -4: it steps to the previous position, wrapping 0
					// to 1.
					if ((exerciseIndex == 2) || (exerciseIndex == 3))
					{					
						exerciseLoaded = false;	
						
						frameStep = 1;
						screen = 8;
						
						positionIndex--;
						
						if (positionIndex < 0)
							positionIndex = 1;					
					}
					repaint();
					serviceRepaints();		
									
				}
			}
			
			/*Scrolling text screen... */
			else if (screen == 10)
			{
				// Returns to the pose animation. The return skips the scroll checks below for this
				// press.
				if ( (keyCode == -6) || (keyCode == 32) || (keyCode == keyFire))
				{
					textScroll = 0;
					showingText = true;

					scrollHeld = false;

					screen = 9;
					return;
				}
				
				/*Exiting text screen */				
				else if (keyCode == -7)
		    	{
			   		frameStep = 1;
			   		loadedCount = 0;
	         		textScroll = 0;

					showingText = false;
					// Clearing exerciseLoaded forces a full reload the next time a position is
					// chosen.
					exerciseLoaded = false;
					screen = 5;
					imagesLoaded = true;

					if (Yoga.savedScreen == this)
					{
						//do nothing
					}
				} 
				
				///Key up pressed 
				if ((keyCode == -1) && (showingText))
				{
					// Stops at the first line.
					if (textScroll > 0)
						textScroll--;
				}
				/*Key down pressed*/
				else if ((keyCode == -2) && (showingText))
				{	
					if ((textScroll + 12) < textLines.size())
						textScroll++;
				}
			}
			
			else if (screen == 11)
			{
				// Yes exits the midlet. Code -7 cancels and returns to the main menu.
				if ( (keyCode == -6) || (keyCode == 32) || (keyCode == keyFire))
					yoga.exit();
				else if (keyCode == -7)
					screen = 3;
			}
		}	
	}
		
	/**
	 * The bar is 120 pixels wide at y 170 and filled 120 / loadSteps = 30 pixels per step, so 4
	 * steps fill it. The screen switches to 1 from inside paint once imagesReady is set, and the
	 * next timer repaint draws the title.
	 */
	public void drawLoadingScreen(Graphics g)
	{
		
		g.setColor(0,0,0);
  	   	g.fillRect(0,0, getWidth(), getHeight());

		g.drawImage(logo, screenWidth/2 - logo.getWidth()/2,
								screenHeight/2 - logo.getHeight()/2,
								Graphics.TOP | Graphics.LEFT);
	
		g.setColor(255,255,255);
		g.fillRect(28,170, 120, 10);
		g.setColor(255,0,0);
		g.fillRect(28,170, (120/loadSteps) * loadProgress, 10);
		g.setColor(252, 255, 0); //yellow
		g.drawRect(28,170, 120, 10);
			
		if (imagesReady == true)
		{
			screen = 1;
		}
	}
		
	/**
	 * titleImage is set by the loader before imagesReady, so it is available whenever this screen
	 * is reached.
	 */
	public void drawPressStart(Graphics g)
	{
		g.setColor(0,0,0);
  	   	g.fillRect(0,0, screenWidth, screenHeight);

		g.drawImage(titleImage, screenWidth/2 - titleImage.getWidth()/2,
								screenHeight/2 - titleImage.getHeight()/2,
								Graphics.TOP | Graphics.LEFT);
	
		g.setColor(255,255,255);
	    g.setFont(Font.getFont(Font.FACE_SYSTEM,Font.STYLE_PLAIN,Font.SIZE_SMALL));	
	   
		// Anchor 20 is TOP | LEFT (16 + 4) in the MIDP Graphics constants.
		g.drawString("Press joystick", 10 , screenHeight - 15, 20);		
		
	}	
	
	/**
	 * "Yes" is drawn bottom left and "No" bottom right, for the two keys keyPressed handles on
	 * screen 11.
	 */
	public void drawExitConfirm(Graphics g)
	{
		g.setColor(255,255,255);
		g.fillRect(0,0, screenWidth, screenHeight);
		g.setColor(0,0,0);
		g.drawString("Do you want to exit?", 10, 20, Graphics.TOP | Graphics.LEFT);
		g.drawString("Yes", 10, screenHeight - 15, Graphics.TOP | Graphics.LEFT);
		g.drawString("No", screenWidth - 10, screenHeight - 15, Graphics.TOP | Graphics.RIGHT);
	}
	
	
   
   /**
    * The three disclaimer pages draw on menuBackground at fixed 15-pixel line steps, and sentences
    * continue from one page to the next, so their text has to be edited together.
    */
   public void drawDisclaimer(Graphics g)
   {
      g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL));
      g.drawImage(menuBackground, 0,0,Graphics.TOP | Graphics.LEFT);
      
      g.drawString("Disclaimer", 65, 10,  Graphics.TOP | Graphics.LEFT);
      g.drawString("Not all of these yoga", 45, 25,  Graphics.TOP | Graphics.LEFT);
      g.drawString("poses are suitable", 45, 40,  Graphics.TOP | Graphics.LEFT);
      g.drawString("for everyone. To ", 45, 55,  Graphics.TOP | Graphics.LEFT);
      g.drawString("reduce the risk of ", 45, 70,  Graphics.TOP | Graphics.LEFT);
      g.drawString("injury, please consult",45, 85,  Graphics.TOP | Graphics.LEFT);
      g.drawString("your doctor before",45, 100,  Graphics.TOP | Graphics.LEFT);
      g.drawString("beginning this or any", 45, 115,  Graphics.TOP | Graphics.LEFT);
      g.drawString("other exercise ", 45, 130,  Graphics.TOP | Graphics.LEFT);
      g.drawString("program. Use your ", 45, 145,  Graphics.TOP | Graphics.LEFT);
      g.drawString("own discretion when", 45, 160,  Graphics.TOP | Graphics.LEFT);
      g.drawString("performing these ", 45, 175,  Graphics.TOP | Graphics.LEFT);
      
      
      g.setColor(255,255,255);
      g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL));
      g.drawString("Press joystick", screenWidth/2 -15, screenHeight - 15, 20);
      
   }
   
    public void drawPostureDisclaimer(Graphics g)
   {
      g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL));
      g.drawImage(menuBackground, 0,0,Graphics.TOP | Graphics.LEFT);
      
      g.drawString("Disclaimer", 65, 10,  Graphics.TOP | Graphics.LEFT);
      g.drawString("postures. Work at", 45, 25,  Graphics.TOP | Graphics.LEFT);
      g.drawString("your own level and",45, 40,  Graphics.TOP | Graphics.LEFT);
      g.drawString("explore your own ", 45, 55,  Graphics.TOP | Graphics.LEFT);
      g.drawString("limits. The ", 45,70,  Graphics.TOP | Graphics.LEFT);
      g.drawString("instructions and ", 45, 85,  Graphics.TOP | Graphics.LEFT);
      g.drawString("advice presented are", 45, 100,  Graphics.TOP | Graphics.LEFT);
      g.drawString("in no way intended ", 45, 115,  Graphics.TOP | Graphics.LEFT);
      g.drawString("as a substitute for", 45, 130,  Graphics.TOP | Graphics.LEFT);
      g.drawString("medical care. ", 45, 145,  Graphics.TOP | Graphics.LEFT);
      g.drawString("Sampleco or any of", 45, 160,  Graphics.TOP | Graphics.LEFT);
      g.drawString("its partners shall  ", 45, 175,  Graphics.TOP | Graphics.LEFT);
 
      
      g.setColor(255,255,255);
      g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL));
      g.drawString("Press joystick", screenWidth/2 - 15, screenHeight - 15, 20);
      
   }
   
   public void drawLiabilityDisclaimer(Graphics g)
   {
      g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL));
      g.drawImage(menuBackground, 0,0,Graphics.TOP | Graphics.LEFT);
      
      g.drawString("Disclaimer", 65, 10,  Graphics.TOP | Graphics.LEFT);
      g.drawString("not be liable for any", 45, 25,  Graphics.TOP | Graphics.LEFT);
      g.drawString("direct, indirect,", 45, 40,  Graphics.TOP | Graphics.LEFT);
      g.drawString("incidental, special or", 45, 55,  Graphics.TOP | Graphics.LEFT);
      g.drawString("consequential ", 45, 70,  Graphics.TOP | Graphics.LEFT);
      g.drawString("damages resulting ", 45, 85,  Graphics.TOP | Graphics.LEFT);
      g.drawString("from use or the", 45, 100,  Graphics.TOP | Graphics.LEFT);
      g.drawString("inability of use ", 45, 115,  Graphics.TOP | Graphics.LEFT);
      g.drawString("of the product." ,45, 130,  Graphics.TOP | Graphics.LEFT);
      
      g.setColor(255,255,255);
      g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL));
      g.drawString("Press joystick", screenWidth/2 -15, screenHeight - 15,20);
      
   }
   
    /**
     * First of two help pages. Select on screen 6 opens screen 15, which continues the text.
     */
    public void drawHelpIntro(Graphics g)
	{
		g.setColor(0, 0, 0);
		g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL));
	        
		g.drawImage(menuBackground, 0, 0, Graphics.TOP | Graphics.LEFT);
		
		g.drawString("Help", 95 , 10, Graphics.TOP | Graphics.HCENTER);
		
		g.drawString("The science which ", 45 , 25, Graphics.TOP | Graphics.LEFT);
		g.drawString("has given the world", 45, 40, Graphics.TOP | Graphics.LEFT);
		g.drawString("the secret of good", 45, 55, Graphics.TOP | Graphics.LEFT);
		g.drawString("health and well ", 45 , 70, Graphics.TOP | Graphics.LEFT);
		g.drawString("being for years, now", 45 , 85, Graphics.TOP | Graphics.LEFT);
		g.drawString("available at your ", 45 , 100, Graphics.TOP | Graphics.LEFT);
		g.drawString("finger tips.", 45, 115, Graphics.TOP | Graphics.LEFT);
		
		g.drawString("Yoga-Right Now ", 45 , 130, Graphics.TOP | Graphics.LEFT);
		g.drawString("teaches you how to", 45 , 145, Graphics.TOP | Graphics.LEFT);
		g.drawString("relieve those  ", 45, 160, Graphics.TOP | Graphics.LEFT);
		
		g.setColor(255, 255, 255);
		g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL));
		g.drawString("Press joystick", screenWidth/2 -15, screenHeight - 15, 20);
	}
	

	
	/**
	 * Select here returns to the main menu with the cursor on the Help row.
	 */
	public void drawHelpExercises(Graphics g)
	{
		g.setColor(0, 0, 0);
		g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL));
	        
		g.drawImage(menuBackground, 0, 0, Graphics.TOP | Graphics.LEFT);
				
		g.drawString("Help", 95 , 10, Graphics.TOP | Graphics.HCENTER);
		
		g.drawString("stressed muscles by", 45, 25, Graphics.TOP | Graphics.LEFT);
		g.drawString("doing a few simple", 45, 40, Graphics.TOP | Graphics.LEFT);
		g.drawString("exercises.", 45, 55, Graphics.TOP | Graphics.LEFT);
		
		g.setColor(255, 255, 255);
		g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL));
		g.drawString("Press joystick", screenWidth/2 -15, screenHeight - 15, 20);
	}
	/**
	 * Select here returns to the main menu with the cursor on the About row.
	 */
	public void drawAbout(Graphics g)
   	{
		g.setColor(0, 0, 0);
		g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL));
	        
		g.drawImage(menuBackground, 0, 0, Graphics.TOP | Graphics.LEFT);
		g.drawString("About", 95 , 10, Graphics.TOP | Graphics.HCENTER);
		
		g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL));
		g.drawString("Yoga 2.1 (Build 1)", 45 , 25, Graphics.TOP | Graphics.LEFT);
		g.drawString("11th Sept., 2003", 45 , 40, Graphics.TOP | Graphics.LEFT);
		g.drawString("Sampleco Ltd.", 45 , 55, Graphics.TOP | Graphics.LEFT);
		g.drawString("www.sampleco.example", 45 , 70, Graphics.TOP | Graphics.LEFT);
		g.drawString("support@sampleco", 45 , 85, Graphics.TOP | Graphics.LEFT);
		g.drawString(".example", 45 , 100, Graphics.TOP | Graphics.LEFT);
		g.drawString("\u00a92003.", 45 , 115, Graphics.TOP | Graphics.LEFT);
		g.drawString("All rights reserved.", 45 , 130, Graphics.TOP | Graphics.LEFT);

		
		g.setColor(255, 255, 255);
		g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL));
		g.drawString("Press joystick", screenWidth/2 -15, screenHeight - 15, 20);	
   }

	/**
	 * Rows sit 20 pixels apart from y 60, matching rowHeight. The ">" is drawn at cursorY, which
	 * keyPressed keeps in step with menuIndex.
	 */
	public void drawMainMenu(Graphics g)
	{
		  drawTaskbar = false;
	      g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL));
	     
	      g.drawImage(menuBackground, 0,0,Graphics.TOP | Graphics.LEFT);
	     
	      g.drawString("Main Menu", 50, 20,  Graphics.TOP | Graphics.LEFT);
	      g.drawString("View Exercises", 60, 60, Graphics.TOP | Graphics.LEFT);
	      g.drawString("Help", 60, 80,  Graphics.TOP | Graphics.LEFT);
	      g.drawString("About", 60, 100,Graphics.TOP | Graphics.LEFT);
	      g.drawString("Exit", 60, 120,Graphics.TOP | Graphics.LEFT);
	      
	      g.setColor(255,255,255);
	     
	      g.drawString(">", 50, cursorY,  Graphics.TOP | Graphics.LEFT);
	}
	
	/**
	 * Clearing drawTaskbar keeps the pose taskbar from being painted over the menu after leaving
	 * screen 9 or 10.
	 */
	public void drawExerciseMenu(Graphics g)
	{	
		drawTaskbar = false ;
		
	    g.drawImage(menuBackground, 0,0,Graphics.TOP | Graphics.LEFT);
	    g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL));

		g.drawString("Exercises", 50, 20,  Graphics.TOP | Graphics.LEFT);
		
	    g.drawString("Arm", 60, 60,  Graphics.TOP | Graphics.LEFT);
	    g.drawString("Chest", 60, 80,  Graphics.TOP | Graphics.LEFT);
	    g.drawString("Shoulder", 60, 100,  Graphics.TOP | Graphics.LEFT);
	    g.drawString("Head", 60, 120,  Graphics.TOP | Graphics.LEFT);
	    g.drawString("Neck", 60, 140,  Graphics.TOP | Graphics.LEFT);
	    
	    g.setColor(255,255,255);
	   
	    g.drawString("Menu", screenWidth - 10, screenHeight - 15,  Graphics.TOP | Graphics.RIGHT);
	                                         	
	   	// The cursor row comes from the index. For example, index 3 gives 60 + 20 * 3 = 120, the
	   	// "Head" row.
	   	g.drawString(">", 50, 60 + (rowHeight * exerciseIndex),  Graphics.TOP | Graphics.LEFT);
		
	}
	
	/**
	 * The cursor is drawn in white before the names, which are drawn in black. Only exercises 2
	 * and 3 show a second row at y 80.
	 */
	public void drawPositionMenu(Graphics g)
	{
		drawTaskbar = false ;
		g.drawImage(menuBackground, 0,0,Graphics.TOP | Graphics.LEFT);
		g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL));
		g.drawString("Positions", 40, 20,  Graphics.TOP | Graphics.LEFT);
	   	g.setColor(255,255,255);
		
	   	g.drawString("Back", screenWidth - 10, screenHeight - 15,  Graphics.TOP | Graphics.RIGHT);
	   	g.drawString(">", 40, 60 + (rowHeight * positionIndex) , Graphics.TOP | Graphics.LEFT);
	    
	    g.setColor(0,0,0);
		switch (exerciseIndex)
		{
			
			case 0: g.drawString("Arm rotation", 50, 60,  Graphics.TOP | Graphics.LEFT);
					break;
					
			case 1: g.drawString("Chest expansion", 50, 60, Graphics.TOP | Graphics.LEFT);
					break;
					
			case 2: g.drawString("Shoulder lift", 50, 60,  Graphics.TOP | Graphics.LEFT);
					g.drawString("Shoulder squeeze", 50, 80,  Graphics.TOP | Graphics.LEFT);
					break;
			
			case 3: g.drawString("Head turn1", 50, 60,  Graphics.TOP | Graphics.LEFT);
					g.drawString("Head turn2", 50, 80,  Graphics.TOP | Graphics.LEFT);
					break;
			
			case 4: g.drawString(" Neck stretch", 50, 60,  Graphics.TOP | Graphics.LEFT);
					break;
		}
		
	}

	 /**
	  * Draws nothing until loadExercise has set exerciseLoaded. After that it advances the frame
	  * on a tick count and draws the frame centred inside a 4-pixel black border.
	  */
	 public void drawPoseAnimation(Graphics g)
   {
      // Check to see if the pose is loaded first
      if (exerciseLoaded == true)
      {        
      	// Reset the load counter
		if (loadedCount >= 3)
		{
			// Returns the load counter to 0 so the next loading bar starts empty.
			loadedCount = 0;
		}		
        
        drawTaskbar = true;
        
		// Requests garbage collection on every frame drawn.
		System.gc();
		
		/* Head exercises swing 0->1->2->1..., shoulder lift cycles 0->1->2, all others toggle between frames 0 and 1 */
		if (frameTicks++ > 40)
	    {
	        // Flip sprite frames so it animates
	    	if (exerciseIndex == 3)
	    	{	    			    		
		    	// frameIndex starts at 1 from loadPoseImages and swings between 0 and 2: 1, 2, 1,
		    	// 0, 1, 2. frameStep flips sign at each end.
		    	frameIndex =  frameIndex + frameStep;
		    		
		    	if (frameIndex == 0 || frameIndex == 2)
		    		frameStep = frameStep * -1;
	    	}
	    	
	    	/* For Shoulder lift exercise toss between frames 0 -> 1 -> 2 -> 0 */	    	
	    	else if ((exerciseIndex == 2) && (positionIndex == 0))
	    	{
	    		// With frameStep 1 this cycles 0, 1, 2, 0. A -1 step is never left over here,
	    		// because frameStep is reset to 1 before each load.
	    		frameIndex =  frameIndex + frameStep;
	    		
	    		if (frameIndex > 2)
	    			frameIndex = 0;			
	    	}
	    	
	    	else
	    	{
		        // Two-frame exercises only use poseFrames 0 and 1.
		        frameIndex = (frameIndex == 0 ? 1 : 0);
		    		      
	      	}
			 
			// The frame changes when frameTicks is found above 40, that is on every 42nd paint.
			// The speed therefore depends on how often paint runs, not on a fixed time.
			frameTicks = 0;		
		}
		
		
		// Requests another paint from inside paint, so the animation keeps redrawing between timer
		// ticks.
		repaint();
        // Render the pose
        
        /*Draw in the center of the canvas */      
		g.drawImage(poseFrames[frameIndex], screenWidth/2 , screenHeight/2 , Graphics.VCENTER | Graphics.HCENTER);
       /** Black border around the animation screen **/
       g.setColor(0,0,0);
       
  	   // Four nested one-pixel rectangles form a 4-pixel black frame around the pose.
  	   g.drawRect(0, 0,  screenWidth, screenHeight);
  	   g.drawRect(1, 1,  screenWidth-2, screenHeight-2);
  	   g.drawRect(2, 2,  screenWidth-4, screenHeight-4);
  	   g.drawRect(3, 3,  screenWidth-6, screenHeight -6);
   

	    } 
                   
   }
	
	/**
	 * Draws only while showingText is set and there are more than 4 lines; otherwise nothing is
	 * drawn. It shows up to 12 lines from textScroll on a black box, with a yellow scroll track on
	 * the right.
	 */
	public void drawTextList(Graphics g)
	{
		int boxWidth, boxHeight, boxX, top, linesOnFullPage;
	    int lineHeight;
        
        if ( (showingText) && (textLines != null) && (textLines.size() > 4) )
        {
	        g.setColor(0,0,0);
	        g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL));
			
	        /* Width and height*/
			boxWidth = getWidth()-5;	
			boxHeight = getHeight()-10;
			
			boxX = (screenWidth/2) - (boxWidth/2);
			top = 0; // Text area top
	        
			g.setColor(0,0,0);
			g.fillRect(boxX, top, boxWidth, boxHeight);
			

			drawTaskbar = true;
	        	
	        lineHeight = 15;
	        
	        int scrollBarWidth		= 5;
	        // The thumb shrinks as the text grows. For example, 20 lines give 250 - 20 * 15 / 2 =
	        // 100, drawn 22 pixels taller.
	        int thumbHeight			= 250 - (textLines.size() * lineHeight / 2) ;
	        int scrollBarX			= screenWidth - scrollBarWidth - 5;	
	        int scrollBarY			= top + 2;
   
	        g.setColor(255,255,0); //yellow
	        g.drawRect(scrollBarX, scrollBarY, scrollBarWidth, boxHeight - 12);
	            	    
	        g.setColor(255,255,255);
	        
			// Don't draw the hidden text part; to ensure more speed
			int maxVisibleLines = 12;
			// At most 12 lines are drawn, the same page size keyPressed uses to limit scrolling.
			if (textLines.size() > maxVisibleLines)
	        {
				linesOnFullPage = maxVisibleLines;
	        }
			else 
			{
				linesOnFullPage = textLines.size();				
	        }
			
	    	top += 2; //Change the top for 1st line			

			// Draw the text
			try
			{
				if (textLines != null)
				{
					// Reads entries textScroll to textScroll + linesOnFullPage - 1. Any index
					// error is swallowed by the catch below.
					for (int i=0; i<linesOnFullPage; i++)
					{
						g.drawString((String)textLines.elementAt(i+textScroll), 10, 1+top+(i*lineHeight),20);
					}
				}		
			}
			catch (Exception e){}
			
			g.drawRect(boxX, top-2, boxWidth, boxHeight - 8);

			// Scroll bar thumb moves down as the text scrolls
			g.fillRect(scrollBarX, scrollBarY + textScroll * 8, scrollBarWidth, thumbHeight+22);
        }
    }
	   
	   /**
	    * Draws the bar, then loads the exercise on the paint thread. The load runs to the end
	    * inside this call, and its repaint requests only take effect afterwards.
	    */
	   public void drawLoading(Graphics g)
	   {
			g.setColor(0, 0, 0);
			
			g.fillRect(0, 0, screenWidth, screenHeight);
			g.setColor(255, 0, 0);
			g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_LARGE));
			g.drawString("Loading...", screenWidth/2, screenHeight/2, Graphics.TOP | Graphics.HCENTER);
			g.setColor(255,255,255);
			g.fillRect(28,170, 120, 6);
			g.setColor(252, 255, 0);
			g.drawRect(28,170, 120, 6);
			
			g.setColor(255, 0, 0);
			// Each counted item fills 120 / loadTotal pixels, for example 40 pixels when loadTotal
			// is 3. loadTotal is only set inside loadPoseImages, so this frame uses the previous
			// value.
			g.fillRect(28, 170, (120/loadTotal) * loadedCount, 6);
		    
	        if(exerciseLoaded == false)
	       		loadExercise();
		}

	
	   protected void hideNotify()
	   {
	       	// When the canvas is hidden on the positions screen, the text state is cleared so it
	       	// starts from the top next time.
	       	if (screen == 5)
	      	{
	         	showingText = false ;
	         	textScroll = 0;
	      	}

	   }
	
		/**
		 * enableAnimation lets the timer task move screen 2 on to screen 1.
		 */
		protected void showNotify()
	   	{
	      	// Let the timer task switch screens again
	      	animationTask.enableAnimation();
		}

		/**
		 * Reads the text file for the current exercise and position one byte at a time into
		 * textLines, wrapping at charsPerLine. Bytes join a word, a space moves the word onto the
		 * line, and at 28 characters the line is stored. The count then restarts at the length of
		 * the unfinished word, which carries over to the next line. Returns false if anything
		 * throws.
		 */
		public boolean loadTextLines()
		{
		 	int charCount;

		 	textScroll = 0;
			  
			charCount = 0;	//char count
				
			StringBuffer word =  new StringBuffer();
			StringBuffer line = new StringBuffer();
			
			textLines = new Vector();
			
			InputStream is = null;
			
	    	try
	    	{
		    	// For example, exerciseIndex 2 and positionIndex 1 give
		    	// "/Shoulderexercises/1/0.txt".
		    	String fileName = "/"+exerciseFolders[exerciseIndex] +"/"+ positionIndex+"/"+ "0"+".txt";	    	

		     	is = this.getClass().getResourceAsStream(fileName);
					
		    	// A single-byte buffer, so each read returns one byte, or -1 at the end.
		    	byte[] tempLineData = new byte[1];  
		    	
		    	while (is.read(tempLineData) != -1)
		    	{
					// word and line are set to null when handed off, so they are recreated here
					// for the next byte.
					if (word == null)
		    		{
		    			word = new StringBuffer();
			     	}
				      
				    if (line == null)
				    {
		    			line = new StringBuffer();
				    }
				     
		    	    /*If the current buffer is less than SCREEN WIDTH, add read chars to the word buffer. */
				    if (charCount < charsPerLine)
				    {						
				    	word.append(new String (tempLineData));
						charCount++;			  			    	
				    }
				    
				    /* If the read char is a space, add the word buffer to line buffer */
				    if ((charCount < charsPerLine) && (new String (tempLineData).equals(" ")))
		    		{
						line.append(word.toString());	
			     		word = null;
					}
		    	
					/* If line buffer fills, add it to the textLines vector */
		    		if(charCount == charsPerLine)
		    		{		    			
		    			// Lines that are blank after trimming are dropped, not stored.
		    			if (!new String(line).trim().equals(""))
		    			{
		    				// Add whole line only if it's not empty
		    				textLines.addElement(new String(line));		
		    			}	 
		    			
		    			line = null;
		    			charCount = word.length();	    			
		    		}
		    		
		    		/* Prevent from searching end of line */
		    		if (charCount > charsPerLine)
		    		{
		    			charCount = 0;		    			
		    		}
		    	} /* End of read()*/
		    	
				is.close();
				
				// At end of file, whatever is left of the line and word becomes the last entry. If
				// the line was just stored, the leftover word is added alone.
				if (line != null)
				{
					line.append((word == null) ? "" : word.toString());
					textLines.addElement(new String(line));
					line = null;
					word = null;
				}

				else
				if (word != null)
				{
					textLines.addElement(new String(word));
					word = null;
				}
				
				// Counts the text as one loaded item for the drawLoading bar.
				loadedCount++;
				repaint();
				
		    	return true;
		    	
			} /* End of try block*/

			catch (IOException e)
			{
			   System.out.println("error in test13" + e); 
			   e.printStackTrace();
			   return false;
			}
			catch(Exception e)
			{
				// getResourceAsStream returns null for a missing file, so the read throws and this
				// catch returns false, leaving textLines empty.
				System.out.println("**Exception in loadText.." + e);
				e.printStackTrace();
				return false;
	        }	
		}		
		
		
		/**
		 * Loads the text and then the pose images for the current selection, marks the exercise
		 * loaded and switches to screen 9. It is called from drawLoading, so it runs during paint.
		 */
		public void loadExercise()
		{
		    try
		    {			
		    	if(exerciseLoaded == false)
		    	{	
		    		showingText = loadTextLines();
		    		imagesLoaded = loadPoseImages();
		    		
		    		// The pose screen always opens with the text hidden, whatever loadTextLines
		    		// returned. Select on screen 9 turns the text on.
		    		showingText = false;
		    		// Stops drawLoading from loading again on later paints before the switch to
		    		// screen 9 is drawn.
		    		exerciseLoaded = true;
		    		screen = 9;
		    	}
			}			
			catch (Exception e)
			{
				System.out.println("error loading images ::" + e);
			}			
		}				
		
		/**
		 * Fills poseFrames from "/<folder>/<position>/<n>.png". Head exercises and shoulder lift
		 * take frames 0 to 2, and all others take 0 and 1. The array of three is allocated once
		 * and reused for every exercise.
		 */
		public boolean loadPoseImages()
		{
		 	String filename;

			try {		    	

				if (poseFrames == null)
				{			
					poseFrames = new Image[3];
				}				
				
				// Head exercises and shoulder lift have three frames, and the rest have two. The
				// value sets the bar step and the final loadedCount.
				if ((exerciseIndex == 3) || ((exerciseIndex == 2) && (positionIndex == 0)))
				{
					loadTotal = 3;
				}
				else loadTotal = 2;
				
				/*Load Head exercise images */
				if (exerciseIndex == 3)
				{					
					// Both head positions read frames 0 to 2 of their own folder, and loadedCount
					// rises once per image for the loading bar.
					if (positionIndex == 0)
					{							
						filename = "/Headexercises/0/0.png";
				    	poseFrames[0] = Image.createImage(filename);
				    	
				    	loadedCount++;
						repaint();
						
						filename = "/Headexercises/0/1.png";
				    	poseFrames[1] = Image.createImage(filename);
				    	
				    	loadedCount++;
						repaint();

						filename = "/Headexercises/0/2.png";
				    	poseFrames[2] = Image.createImage(filename);	
				    	
						loadedCount++;
						repaint();
						
					    // Starts the head swing in the middle frame.
					    frameIndex = 1;
					}
					
				    
					else if (positionIndex == 1)
					{						
						filename = "/"+exerciseFolders[exerciseIndex] +"/"+ positionIndex +"/"+ "0"+".png";
				    	poseFrames[0] = Image.createImage(filename);	
				    			    
				    	loadedCount++;
						repaint();
					
						filename = "/"+exerciseFolders[exerciseIndex] +"/"+ positionIndex +"/"+ "1"+".png";
			    		poseFrames[1] = Image.createImage(filename);	
			    		
						loadedCount++;
						repaint();
					    
						filename = "/"+exerciseFolders[exerciseIndex] +"/"+ positionIndex +"/"+ "2"+".png";
			    		poseFrames[2] = Image.createImage(filename);	 	    		
					    
					    loadedCount++;
						repaint();
					    
					    frameIndex = 1;					
					}
					
				}			
				
				/*Load Shoulder lift Exercise images */
				if ((exerciseIndex == 2) && (positionIndex == 0))
				{				
					// Shoulder lift, position 0, is the only non-head exercise that uses a third
					// frame.
					filename = "/"+exerciseFolders[exerciseIndex] +"/"+ positionIndex +"/"+ "0"+".png";   
			    	poseFrames[0] = Image.createImage(filename);
			    	
			    	loadedCount++;
					repaint();
				    
					filename = "/"+exerciseFolders[exerciseIndex] +"/"+ positionIndex +"/"+ "1"+".png";   
			    	poseFrames[1] = Image.createImage(filename);	
			    	
				    loadedCount++;
					repaint();
				    
					filename = "/"+exerciseFolders[exerciseIndex] +"/"+ positionIndex +"/"+ "2"+".png";   
			    	poseFrames[2] = Image.createImage(filename);	
			    	
				    loadedCount++;
					repaint();
				    
				    frameIndex = 0;
					
				}
				
				/*Load the first two frames of every exercise */
				filename = "/"+exerciseFolders[exerciseIndex] +"/"+ positionIndex +"/"+ "0"+".png";	
		    	// Runs for every exercise, including the three-frame ones, whose frames 0 and 1
		    	// are read again here. poseFrames[2] keeps the image loaded above, or one from an
		    	// earlier exercise.
		    	poseFrames[0] = Image.createImage(filename);
		    	
			    loadedCount++;
				repaint();
			    
				filename = "/"+exerciseFolders[exerciseIndex] +"/"+ positionIndex +"/"+ "1"+".png";	
		    	poseFrames[1] = Image.createImage(filename);	
		    	
			    loadedCount++;
				repaint();
			    
			    // This overrides the earlier start frame for shoulder lift, so every exercise
			    // except the head swing starts on frame 1.
			    frameIndex = 1;			    			    
			    // Sets the bar to full whatever the count reached above.
			    loadedCount = loadTotal;
			    
			    return true;
			    
			}
			catch (IOException e)
			{
			    // Only IOException is caught here. Other exceptions reach the catch in
			    // loadExercise.
			    System.out.println("error in test13" + e); 
			    e.printStackTrace();
			    return false;
			}  
		}
		
		
	    /**
	     * Runs on the loader thread. Each image raises loadProgress by one step for the bar, and
	     * imagesReady is set only after all four images are assigned, because screen 1 and the
	     * menus draw them. If any load throws, imagesReady stays false and the app stays on screen
	     * 0.
	     */
	    public void loadImages()
	    {	     
			/* Load images for Main Menu, exercise taskbar and text screen */
		  	try
			{
				  titleImage = Image.createImage("/title.png");	
				  loadProgress = 1;
				  repaint();			  
				  
				  menuBackground = Image.createImage("/menu.png");	 
				  loadProgress = 2;
				  repaint();
				  
				  // Starts the taskbar position at the bottom edge.
				  taskbarBaseY = screenHeight;
				  taskbarImage = Image.createImage("/taskbar.png");	  
				  loadProgress = 3;
				  repaint();
				  
				  textTaskbarImage = Image.createImage("/taskbar1.png");				    	
				  loadProgress = 4;
				  repaint();
				  
				  taskbarY = screenHeight;
				  
				  // loadSteps is 4, the same value set above. This keeps the bar full if the step
				  // count changes.
				  loadProgress = loadSteps;
								 
				  /*All the images are loaded */
				  imagesReady = true;
				  repaint();		  
			}
			
			catch (Exception e)
			{
				System.out.println("Error loading Images "+e);
			}
			// End of Images for taskbar and menu
		}
		
		// Loader thread
		class ImageLoader implements Runnable
		{
				/**
				 * Runs loadImages once off the UI thread, so the constructor returns while the
				 * images load.
				 */
				public void run()
				{
					try
					{
						loadImages();			   	
					}
					catch (Exception e)
					{
						System.out.println("error loading images ::" + e);
					}
				}
		}

		/** Timer task that advances the animation counter and repaints the canvas. */
		static class AnimationTask extends TimerTask
		{
			/**
			 * Stored but not read; run and the other members use owner.
			 */
			private MainCanvas canvas;
			/**
			 * Off until showNotify calls enableAnimation. It gates only the switch from screen 2
			 * to screen 1.
			 */
			private boolean animating;

			public AnimationTask(MainCanvas ownCanvas, MainCanvas canvas)
			{
				owner = ownCanvas;
				this.canvas = canvas;	       
			}

			/**
			 * Runs on the timer thread every 75 ms. Each run repaints, which refreshes every
			 * screen and lets drawLoadingScreen poll imagesReady.
			 */
			public void run()
			{
			// Increment animation frame
				owner.animFrame++;

				// animFrame counts 0 to 29 and then wraps.
				if (owner.animFrame == 30)
					owner.animFrame = 0;

				// Moves screen 2 on to the title screen once animation is enabled.
				if (animating && (screen == 2))
				{
					// Leave the disclaimer for the title screen
					screen = 1;
				}
				
				owner.repaint();
			}

			public void enableAnimation()
			{
				animating = true;
			}

			public void disableAnimation()
			{
				animating = false;
			}

			/**
			 * Final, and assigned in the constructor. Declaring it after the methods that use it
			 * is legal in Java.
			 */
			private final MainCanvas owner;
		} 
	  
    	
	}
