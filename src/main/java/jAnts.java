/*
 * Runs an ant-colony simulation applet. init builds the World, the Colony, an off-screen image and
 * a right-hand panel of AWT controls. start launches one thread whose run loop repaints, waits out
 * the chosen loop period, advances the colony, and may drop food or spawn a Raider. Item and mouse
 * handlers change shared fields (sleep time, trail strength, invader count) and World settings
 * that the loop and paint read. paint draws the background, world, colony and statistics into the
 * off-screen image, then copies that image to the screen in one step.
 */
import java.applet.Applet;
import java.awt.Checkbox;
import java.awt.CheckboxGroup;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.TextField;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;

public class jAnts extends Applet implements Runnable,MouseListener,MouseMotionListener,ItemListener 
{
	/**
	 * Simulation thread; start creates it only while this is null.
	 */
	Thread tRunner;
	Colony colony;
	World m_world;
	/**
	 * Target milliseconds per loop, set from the speed radio buttons.
	 */
	long lSleepTime=100;
	/**
	 * Set by done; the run loop exits when it sees this.
	 */
	boolean bThreadDone;
	/**
	 * Strength of the next food-trail cell laid by a mouse drag; reset to 1023 on each press.
	 */
	int iUserTrail; 
	/**
	 * Counts Raiders created by right-clicks and by random invasions, shown in the panel.
	 */
	int iInvaders;

	Image	m_bgImageTile = null;

	Image imgOffScreen;
	Graphics gOffScreen;
	/**
	 * Time the loop last woke, so each wait makes up only what is left of the period.
	 */
	long	lLastTime = System.currentTimeMillis();
	long	lStartTime;



	Checkbox chkFood;
	Checkbox chkDoor;
	Checkbox chkQueen;
	Checkbox chkAlert;
	CheckboxGroup rgSpeed;
	Checkbox radLaidBack;
	Checkbox radNormal;
	Checkbox radHyper;

	Checkbox chkRandomFood;
	Checkbox chkRandomInvader;
	Checkbox chkAutoRandom;
	TextField txtOdds;
	TextField txtBads;


	private KeyAdapter kNum;


	public void init()
        {
		// only digits, backspace and delete may be typed into the odds fields
		kNum = new KeyAdapter()
        {
			public void keyTyped(KeyEvent e)
            {
				char cKey = e.getKeyChar(); 
				if (!(Character.isDigit(cKey) || cKey == KeyEvent.VK_BACK_SPACE || cKey== KeyEvent.VK_DELETE))
                {
					// Consuming the event keeps the rejected character out of the field.
					getToolkit().beep();
					e.consume();
				}
			}
		};

		super.init();
     		setLayout(null);
		iInvaders=0;


		// Width 700 covers the 512-pixel play area plus the 188-pixel control panel that paint
		// fills at x 512.
		imgOffScreen = createImage(700,1024);
                gOffScreen = imgOffScreen.getGraphics();
         	try
		{
      			m_bgImageTile = getImage(getDocumentBase(), "background.gif");
	        }
		catch (Exception e) 
     	        {
               		e.printStackTrace();
        	}

		// The Colony is built on this World, so the World must exist first.
		m_world = new World(this);
		colony = new Colony(m_world);

		addMouseListener(this);
		addMouseMotionListener(this);
		setLayout(null);


		txtOdds = new TextField("1000",6);
		txtBads = new TextField("100000",6);

		chkFood= new Checkbox("Show Food Trail",false);
		chkDoor= new Checkbox("Show Hole Trail",false);
		chkQueen= new Checkbox("Show Queen Trail", false);
		chkAlert= new Checkbox("Show Alert Trail", false);
		chkRandomFood= new Checkbox("Random Feeding:", false);
		chkRandomInvader= new Checkbox("Random Invader:",false);
		chkAutoRandom = new Checkbox("Auto Random",false);


		rgSpeed = new CheckboxGroup();
		radLaidBack = new Checkbox("Laid Back(2 loops/sec)",rgSpeed,false);
		radNormal =  new Checkbox("Normal(10 loops/sec)",rgSpeed,true);
		radHyper = new Checkbox("Hyper(50 loops/sec)",rgSpeed,false);


		chkFood.setBounds(520,50,125,20);
		chkDoor.setBounds(520,70,125,20);
		chkQueen.setBounds(520,90,125,20);
		chkAlert.setBounds(520,110,125,20);
		radLaidBack.setBounds(520,150,175,20);
		radNormal.setBounds(520,170,175,20);
		radHyper.setBounds(520,190,175,20);
		chkRandomFood.setBounds(520,230,125,20);
		chkRandomInvader.setBounds(520,270,125,20);
		chkAutoRandom.setBounds(520,315,125,20);
		txtOdds.setBounds(550,250,50,20);
		txtBads.setBounds(550,290,50,20);



		chkFood.setBackground(Color.black);
		chkDoor.setBackground(Color.black);
		chkQueen.setBackground(Color.black);
		chkAlert.setBackground(Color.black);
		radLaidBack.setBackground(Color.black);
		radNormal.setBackground(Color.black);
		radHyper.setBackground(Color.black);
		chkRandomFood.setBackground(Color.black);
		chkRandomInvader.setBackground(Color.black);
		chkAutoRandom.setBackground(Color.black);
		txtOdds.setBackground(Color.white);
		txtBads.setBackground(Color.white);

		chkFood.setForeground(Color.white);
		chkDoor.setForeground(Color.white);
		chkQueen.setForeground(Color.white);
		chkAlert.setForeground(Color.white);
		radLaidBack.setForeground(Color.white);
		radNormal.setForeground(Color.white);
		radHyper.setForeground(Color.white);
		chkRandomFood.setForeground(Color.white);
		chkRandomInvader.setForeground(Color.white);
		chkAutoRandom.setForeground(Color.white);
		txtOdds.setForeground(Color.black);
		txtOdds.addKeyListener(kNum);
		txtBads.setForeground(Color.black);
		txtBads.addKeyListener(kNum);

		add(chkFood);
		add(chkDoor);
		add(chkQueen);
		add(chkAlert);
		add(radLaidBack);
		add(radNormal);
		add(radHyper);
		add(chkRandomFood);
		add(chkRandomInvader);
		add(chkAutoRandom);
		add(txtOdds);
		add(txtBads);

		chkFood.addItemListener(this);
		chkDoor.addItemListener(this);
		chkQueen.addItemListener(this);
		chkAlert.addItemListener(this);
		radLaidBack.addItemListener(this);
		radNormal.addItemListener(this);
		radHyper.addItemListener(this);
		chkRandomFood.addItemListener(this);
		chkRandomInvader.addItemListener(this);
		chkAutoRandom.addItemListener(this);

		// Elapsed time in the panel is measured from here.
		lStartTime= System.currentTimeMillis();
	}
	public void itemStateChanged(ItemEvent ie)
        {
		// The three speeds map to 500, 100 and 20 ms, matching the 2, 10 and 50 loops/sec in the
		// labels.
		if (radLaidBack.getState())
        	{
			lSleepTime=500;
	        }
		else if (radNormal.getState())
        	{
			lSleepTime=100;
	        }
		else if (radHyper.getState())
        	{
			lSleepTime=20;
		}
		// Every item event re-sends all four trail-display flags, so whichever box changed, World
		// ends up matching the boxes.
		m_world.setQueenShow(chkQueen.getState());
		m_world.setDoorShow(chkDoor.getState());
		m_world.setFoodShow(chkFood.getState());
		m_world.setAlertShow(chkAlert.getState());

		// With Auto Random on, run writes the odds itself, so the user can't edit them.
		txtOdds.setEnabled(!chkAutoRandom.getState());
		txtBads.setEnabled(!chkAutoRandom.getState());
	

	}
	public void start()
        {
		// A second start while the thread exists does nothing.
		if (tRunner==null)
		{
			tRunner = new Thread(this);
			bThreadDone=false;
			tRunner.start();
		}
	}
	public void done()
                {
               bThreadDone=true;
                System.out.println("thread done");
         }

	/**
	 * Draws directly instead of letting the default update clear the area first; paint covers the
	 * whole area from the off-screen image anyway.
	 */
	public void update(Graphics g)
        {
                paint(getGraphics());
        }

	public void paint(Graphics g)
	{
		// Background, world, then colony, so ants are drawn on top of terrain.
		gOffScreen.drawImage(m_bgImageTile,0,0,this);
		m_world.display(gOffScreen);
		colony.display(gOffScreen);

		// Blanks the panel area before the stats are written so old numbers don't show through.
		gOffScreen.setColor(Color.black); 
		gOffScreen.fillRect(512,0,188,1024);

		gOffScreen.setColor(Color.white);
		gOffScreen.drawString("Formicidae Emporium",520,20);
		gOffScreen.drawString("1 in ",525,264);
		gOffScreen.drawString("loops",603,264);
		gOffScreen.drawString("1 in ",525,304);
		gOffScreen.drawString("loops",603,304);


		// Whole seconds since init.
		gOffScreen.drawString("Time(secs): "+(int)((System.currentTimeMillis()-lStartTime) / 1000),520,370);
		gOffScreen.drawString("Units of Dirt Moved: "+m_world.getPile(),520,410);
		gOffScreen.drawString("Eggs Laid: "+m_world.getBirths(),520,450);
		gOffScreen.drawString("Ants Died Unnaturally: "+m_world.getStarves(),520,470);
		gOffScreen.drawString("Ants Died Naturally: "+m_world.getDeaths(),520,490);

		gOffScreen.drawString("Oldest Ant(secs): "+colony.igetHighAge(),520,530);
		gOffScreen.drawString("Average Age(secs): "+colony.igetAvgAge(),520,550);
		gOffScreen.drawString("Total Ant Count: "+colony.igetAnts(),520,590);
		gOffScreen.drawString("Ants Below Ground: "+colony.igetBelow(),520,610);
		gOffScreen.drawString("Ants Above Ground: "+colony.igetAbove(),520,630);

		gOffScreen.drawString("Current Egg Count: "+colony.igetEggs(),520,670);
		gOffScreen.drawString("Current Larva Count: "+colony.igetLarva(),520,690);
		gOffScreen.drawString("Current Pupa Count: "+colony.igetPupa(),520,710);
		gOffScreen.drawString("Current Adult Count: "+colony.igetAdult(),520,730);

		gOffScreen.drawString("Food Units To Harvest: "+m_world.getAvailable(),520,770);
		gOffScreen.drawString("Food Units Stored: "+m_world.getStored(),520,790);
		gOffScreen.drawString("Number Of Hungry Ants: "+colony.igetHungry(),520,810);
	
		gOffScreen.drawString("Total Invaders: "+iInvaders,520,850);
		gOffScreen.drawString("Current Invaders: "+colony.igetEvil(),520,870);
		gOffScreen.drawString("Queen Age: "+colony.getQAge(),520,910);
		gOffScreen.drawString("Generations: "+m_world.getGenerations(),520,930);

		// Copying the finished image in one call shows each frame complete.
		g.drawImage(imgOffScreen,0,0,this);

	}

	public void run()
        {
            Integer odds;
            Integer bads;	


		// Stops when done sets bThreadDone.
		while (tRunner != null && !bThreadDone)
		{
			repaint();



          		try 
            		{
	        		// Sleeps only what remains of the period since the last wake: with lSleepTime
	        		// 100 and 30 ms already spent, it sleeps 70; if the loop overran, it still
	        		// sleeps 1 ms.
	        		long sleep = lLastTime - System.currentTimeMillis() + lSleepTime;
				if (sleep < 1) sleep = 1;
	        		Thread.sleep(sleep); 
               
		       		lLastTime = System.currentTimeMillis();    
           		}                                                            
           		catch (InterruptedException e)
		 	{
		   		System.out.println("exception in thread run: "+e.getMessage());
        		}
			colony.move();

			// Odds scale inversely with the ants above ground. With 20 above at Normal, food odds
			// are 175/2.0+50 = 137 and invader odds 2450/2.0+50 = 1275; at Hyper, 1000/2.0+100 =
			// 600 and 10000/3.0+100 = 3433.
			if(chkAutoRandom.getState())
			{
				if (colony.igetAbove()>0)
				{
					if (radHyper.getState())
					{
						odds = new Integer((int) (1000.0 / (0.1*colony.igetAbove()))+100);
						bads = new Integer((int) (10000.0 / (0.15*colony.igetAbove()))+100);
					}
					else
					{	
						odds = new Integer((int) (175.0 / (0.1*colony.igetAbove()))+50);
						bads = new Integer((int) (2450.0 / (0.1*colony.igetAbove()))+50);
					}
						txtOdds.setText(odds.toString());
						txtBads.setText(bads.toString());
				}
				else 
				{
					// With no ants above ground, both events become almost impossible.
					txtOdds.setText("999999");
					txtBads.setText("999999");
				}
			}
			if (chkRandomFood.getState())
			{
				try
				{
					// An empty or non-numeric field throws here, and the catch skips this loop's
					// feeding.
					odds= new Integer(txtOdds.getText());
					// Fires with chance 1 in odds; 1 or 0 makes it fire every loop.
					if ((int)(Math.random()*odds.intValue())==0)
					{
	
						// Centre cell falls in 2..61, so its 3x3 neighbourhood stays within cells
						// 1..62.
						int x = (int)(Math.random()*60.0)+2;
						int y = (int)(Math.random()*60.0)+2;
						for (int dx = -1; dx < 2; dx++)
            					{
		    					for (int dy = -1; dy < 2; dy++)
            					        {
			    				         // Each of the nine cells gets food with a 50% chance,
			    				         // giving a ragged patch.
			    				         if ((int)(Math.random()*2.0) == 0)
									m_world.setAbove(x+dx,y+dy,m_world.FOOD);
						       }
						  }
					}
				}
				catch (Exception e){}
			}
			if (chkRandomInvader.getState())
			{
				try
				{
					bads=new Integer(txtBads.getText());
					if  ((int)(Math.random()*bads.intValue())==0)
					{				
						// Raiders enter on row 1 at a random column from 4 to 61.
						int x=(int)(Math.random()*58.0)+4;
						new Raider(m_world,x,1);
						iInvaders++;
					}
				}
				catch (Exception e) {}
			}
		}
	}

      public void mouseClicked(MouseEvent e)
      {
		// Right-click (or meta-click) adds an invader; any other click drops food.
		if(e.isMetaDown() || e.getButton()==MouseEvent.BUTTON3)
		{
			if (e.getX()>16 && e.getX()<496)
			{
		      	 	// Cells are 8 pixels wide, so a click at x 100 puts the Raider in column 12.
		      	 	new Raider(m_world,e.getX()/8,1);
				iInvaders++;
			}
		}
		else if ((e.getY()<494 && e.getY()>17) && (e.getX()>17 && e.getX()<494))
		{
			for (int dx = -1; dx < 2; dx++)
			{
				for (int dy = -1; dy < 2; dy++)
				{
					if ((int)(Math.random()*2.0) == 0)
						m_world.setAbove(e.getX()/8+dx,e.getY()/8+dy,m_world.FOOD);
				}
			}
		}
	 	e.consume();
	} 
      public void mousePressed(MouseEvent e)
      {
 	  	// Each new drag starts its trail at full strength.
 	  	iUserTrail=1023;
		e.consume();
      }
      public void mouseReleased(MouseEvent e)
      {
	}
      public void mouseEntered(MouseEvent e)
      {
      }   
      public void mouseExited(MouseEvent e)
      {
      }
      public void mouseDragged(MouseEvent e)
      {
		if((e.getY()<494 && e.getY()>17) && (e.getX()>17 && e.getX()<494))
		{
			// Each drag event weakens the trail by 3, so from 1023 it reaches 0 after 341 events
			// and stays at 0.
			m_world.setFoodTrail(e.getX()/8,e.getY()/8,iUserTrail);
			iUserTrail-=3;
			if(iUserTrail<0)
				iUserTrail=0;
			e.consume();
 		}
	}
     public void mouseMoved(MouseEvent e)
      {
	}



}
