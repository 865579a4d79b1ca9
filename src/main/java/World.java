import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.util.Vector;

/**
 * Holds the ant list, the surface and underground grids, the scent grids and the colony counters.
 * Surface rows are 0..63 and underground rows are 64..127 in one shared y range.
 */
public class World {

	Component m_c;

	Vector	m_vAnts;


	boolean bShowDoor, bShowFood, bShowQueen, bShowAlert;

	/**
	 * Both grids are indexed [x][row 0..63]. aUnder row 0 is world row 64, so under-ground callers
	 * pass y and the code subtracts 64.
	 */
	int	aUnder [][];
	int	aAbove [][];

	/**
	 * Food, alert and door scent span all 128 rows, so they take world y directly.
	 */
	int	tFood	[][];
	int	tAlert	[][];
	int	tDoor	[][];
	/**
	 * Queen scent exists only underground, so it is indexed with y-64 like aUnder.
	 */
	int	tQueen  [][];
	final int NADA	= 0;
	final int DIRT	= 1;
	final int FOOD	= 2;
	int	iTunnel;

	long	lDirtPile;

	int	iEggsAvail;
	long	lBirths;
	long	lStarves;
	long	lDeaths;

	int	iStored;
	int	iAvailable;
	int	iGenerations;

	final int N	= 0;
	final int NE	= 1;
	final int E	= 2;
	final int SE	= 3;
	final int S	= 4;
	final int SW	= 5;
	final int W	= 6;
	final int NW	= 7;


	public World ( Component c )
	{
		m_c = c;
		bShowDoor = bShowFood = bShowQueen = bShowAlert = false;

		m_vAnts = new Vector ();

		aUnder = new int [64][64];
		aAbove = new int [64][64];
		tFood = new int [64][128];
		tAlert = new int [64][128];
		tDoor = new int [64][128];
		tQueen = new int [64][64];
		lDirtPile = 0;
		iEggsAvail = 24;
		// Starts at -1 so the first non-evil ant added (the queen) brings it to 0. This relies on
		// the queen being added first.
		lBirths = -1; // Don't count the queen as an ant born
		lStarves = 0;
		lDeaths = 0;
		iStored = 0;		// Number of food items stored underground
		iAvailable = 0;		// Which could be collected now.
		iGenerations = 0;

		for (int x=0; x<64; x++)
			for (int y=0; y<64; y++)
			{
				aUnder[x][y] = DIRT;
				aAbove[x][y] = NADA;
				tQueen[x][y] = 0;
				tFood[x][y] = 0;
				tAlert[x][y] = 0;
				tDoor[x][y] = 0;
				tFood[x][y+64] = 0;
				tAlert[x][y+64] = 0;
				tDoor[x][y+64] = 0;
			}
	}

	public long getBirths ()
	{
		return lBirths;
	}
	public long getStarves ()
	{
		return lStarves;
	}
	public long getDeaths ()
	{
		return lDeaths;
	}
	public long getPile ()
	{
		// Each dump adds 5 to the pile.
		return lDirtPile / 5;
	}
	public int getStored ()
	{
		return iStored;
	}
	public int getAvailable ()
	{
		return iAvailable;
	}

	public void addThingToWorld ( Ant thingToAdd )
	{
		m_vAnts.addElement ( thingToAdd );

		// Evil ants are not counted as births.
		if (! thingToAdd.getEvil()) lBirths++;
	}

	public Vector getAnts ()
	{
		return m_vAnts;
	}

	/**
	 * Counts a death. destroy() removes without counting, and starve() counts a starvation
	 * instead.
	 */
	public void remove ( Ant thingToRemove )
	{
		m_vAnts.removeElement ( thingToRemove );
		lDeaths++;
	}

	public void destroy ( Ant thingToDestroy )
	{
		m_vAnts.removeElement ( thingToDestroy );
	}

	public void starve ( Ant thingToStarve )
	{
		m_vAnts.removeElement ( thingToStarve );
		lStarves++;
	}

	public void setAbove ( int iAx, int iAy, int iAfood )
	{
		aAbove [iAx][iAy] = iAfood;
	}

	/**
	 * Any cell off the grid reads as NADA instead of throwing. setAbove has no such guard.
	 */
	public int getAbove ( int iAx, int iAy )
	{
		int	iName;
		try {
			iName = aAbove [iAx][iAy];
		}

		catch (Exception ex) {
			iName = NADA;
		}

		return iName;
	}

	public void setUnder ( int iAx, int iAy, int iAfood )
	{
		// Row 64 maps to aUnder row 0. An iAy below 64 or above 127 throws here.
		aUnder [iAx][iAy-64] = iAfood;
	}

	public int getUnder ( int iAx, int iAy )
	{
		int	iName;
		try {
			iName = aUnder [iAx][iAy-64];
		}

		catch (Exception ex) {
			iName = NADA;
		}

		return iName;
	}

	/**
	 * Refills the old entrance at underground row 0, then resets the pile to 1, the eggs to 24 and
	 * counts a new generation.
	 */
	public void setTunnel ( int x )
	{
		// Close the old tunnel entrance and start a new one.
		aUnder[iTunnel][0] = DIRT;
		iTunnel = x;
		lDirtPile = 1;

		//And, she makes 24 eggs.
		iEggsAvail = 24;

		iGenerations ++;

	}
	public void delTunnel ()
	{
		// Collapse the tunnel entrance.
		aUnder[iTunnel][0] = DIRT;
		// Column 0 becomes the entrance column for the next setTunnel refill.
		iTunnel = 0;
	}
	public int getTunnel ()
	{
		return iTunnel;
	}
	public int getGenerations ()
	{
		return iGenerations;
	}

	public void dumpDirt ()
	{
		lDirtPile = lDirtPile + 5;
	}

	public void queenAte ()
	{
		iEggsAvail++;
	}

	public int getEggs ()
	{
		return iEggsAvail;
	}

	/**
	 * Takes an egg when it returns true, so a check without laying wastes one.
	 */
	public boolean eggAvailable ()
	{
		if (iEggsAvail > 0)
		{
			iEggsAvail --;
			return true;
		}

		return false;
	}

	// This is simply the location which has the highest marker.
	public int findHole ( int iAx, int iAy )
	{
		int	iHole;
		int	iBest;

		// Neighbours are read without bounds checks. iAx must stay in 1..62 and iAy in 1..126, or
		// an index exception is thrown.
		iBest = tDoor[iAx][iAy];
		// Stays -1 when no neighbour is strictly stronger than the current cell. On a tie the
		// first direction tested, in order N, NE, E..., wins.
		iHole = -1;

		if (tDoor[iAx][iAy-1] > iBest)
			{iHole = N;  iBest = tDoor[iAx][iAy-1]; }
		if (tDoor[iAx+1][iAy-1] > iBest)
			{iHole = NE; iBest = tDoor[iAx+1][iAy-1]; }
		if (tDoor[iAx+1][iAy] > iBest)
			{iHole = E;  iBest = tDoor[iAx+1][iAy]; }
		if (tDoor[iAx+1][iAy+1] > iBest)
			{iHole = SE; iBest = tDoor[iAx+1][iAy+1]; }
		if (tDoor[iAx][iAy+1] > iBest)
			{iHole = S;  iBest = tDoor[iAx][iAy+1]; }
		if (tDoor[iAx-1][iAy+1] > iBest)
			{iHole = SW; iBest = tDoor[iAx-1][iAy+1]; }
		if (tDoor[iAx-1][iAy] > iBest)
			{iHole = W;  iBest = tDoor[iAx-1][iAy]; }
		if (tDoor[iAx-1][iAy-1] > iBest)
			{iHole = NW; iBest = tDoor[iAx-1][iAy-1]; }

		return iHole;
	}

	// Head towards the strongest food smell.
	public int findFood (  int iAx, int iAy)
	{
		int	iHole;
		int	iBest;

		iBest = tFood[iAx][iAy];
		iHole = -1;

		if (tFood[iAx][iAy-1] > iBest)
			{iHole = N;  iBest = tFood[iAx][iAy-1]; }
		if (tFood[iAx+1][iAy-1] > iBest)
			{iHole = NE; iBest = tFood[iAx+1][iAy-1]; }
		if (tFood[iAx+1][iAy] > iBest)
			{iHole = E;  iBest = tFood[iAx+1][iAy]; }
		if (tFood[iAx+1][iAy+1] > iBest)
			{iHole = SE; iBest = tFood[iAx+1][iAy+1]; }
		if (tFood[iAx][iAy+1] > iBest)
			{iHole = S;  iBest = tFood[iAx][iAy+1]; }
		if (tFood[iAx-1][iAy+1] > iBest)
			{iHole = SW; iBest = tFood[iAx-1][iAy+1]; }
		if (tFood[iAx-1][iAy] > iBest)
			{iHole = W;  iBest = tFood[iAx-1][iAy]; }
		if (tFood[iAx-1][iAy-1] > iBest)
			{iHole = NW; iBest = tFood[iAx-1][iAy-1]; }

		return iHole;
	}

	// Ditto for alert.
	public int getAlert ( int iAx, int iAy)
	{
		return tAlert[iAx][iAy];
	}

	// Ditto for alert.
	public int findAlert ( int iAx, int iAy)
	{
		int	iHole;
		int	iBest;

		iBest = tAlert[iAx][iAy];
		iHole = -1;

		// Tests orthogonal directions before diagonals, so a tie favours N, S, E or W.
		if (iBest > 0)		// only follow an alert already present here
		{
			if (tAlert[iAx][iAy-1] > iBest)
				{iHole = N; iBest = tAlert[iAx][iAy-1]; }
			if (tAlert[iAx][iAy+1] > iBest)
				{iHole = S; iBest = tAlert[iAx][iAy+1]; }
			if (tAlert[iAx+1][iAy] > iBest)
				{iHole = E; iBest = tAlert[iAx+1][iAy]; }
			if (tAlert[iAx-1][iAy] > iBest)
				{iHole = W; iBest = tAlert[iAx-1][iAy]; }
			if (tAlert[iAx+1][iAy-1] > iBest)
				{iHole = NE; iBest = tAlert[iAx+1][iAy-1]; }
			if (tAlert[iAx-1][iAy-1] > iBest)
				{iHole = NW; iBest = tAlert[iAx-1][iAy-1]; }
			if (tAlert[iAx+1][iAy+1] > iBest)
				{iHole = SE; iBest = tAlert[iAx+1][iAy+1]; }
			if (tAlert[iAx-1][iAy+1] > iBest)
				{iHole = SW; iBest = tAlert[iAx-1][iAy+1]; }
		}

		return iHole;
	}

	// This is the location which has the highest marker.
	public int findQueen ( int iAx, int iAy)
	{
		int	iHole;
		int	iBest;

		// Same bounds rule as findHole, but on underground rows 65..126.
		iBest = tQueen[iAx][iAy-64];
		iHole = -1;

		if (tQueen[iAx][iAy-64-1] > iBest)
			{iHole = N;  iBest = tQueen[iAx][iAy-64-1]; }
		if (tQueen[iAx+1][iAy-64-1] > iBest)
			{iHole = NE; iBest = tQueen[iAx+1][iAy-64-1]; }
		if (tQueen[iAx+1][iAy-64] > iBest)
			{iHole = E;  iBest = tQueen[iAx+1][iAy-64]; }
		if (tQueen[iAx+1][iAy-64+1] > iBest)
			{iHole = SE; iBest = tQueen[iAx+1][iAy-64+1]; }
		if (tQueen[iAx][iAy-64+1] > iBest)
			{iHole = S;  iBest = tQueen[iAx][iAy-64+1]; }
		if (tQueen[iAx-1][iAy-64+1] > iBest)
			{iHole = SW; iBest = tQueen[iAx-1][iAy-64+1]; }
		if (tQueen[iAx-1][iAy-64] > iBest)
			{iHole = W;  iBest = tQueen[iAx-1][iAy-64]; }
		if (tQueen[iAx-1][iAy-64-1] > iBest)
			{iHole = NW; iBest = tQueen[iAx-1][iAy-64-1]; }

		return iHole;
	}

	public void display (Graphics g)
	{
		// Draw the cross section, counting the food items
		// underground and on the surface.

		iStored = 0;
		// Both tallies are rebuilt on every redraw, so their getters report the last display()
		// call.
		iAvailable = 0;

		for (int x=0; x<64; x++)
		{
			for (int y=0; y<64; y++)
			{
				if ((aUnder[x][y] == NADA) || (aUnder[x][y] == FOOD))
				{
					// Blacken the tunnels.
					g.setColor ( Color.black );
					g.fillRect (x*8, y*8+512, 8, 8);
				}
				if (aUnder[x][y] == FOOD)
				{
					// Draw floor food.
					g.setColor ( Color.yellow );
					g.fillRect (x*8+1, y*8+1+512, 6, 6);
					iStored++;		// tally it.
				}

				// Each redraw resets surface food scent to 1023. Scent is therefore only emitted
				// while display() runs. 1023/8+127 = 254 keeps the yellow within 0..255.
				if (aAbove[x][y] == FOOD)
				{
					// Draw surface food.
					g.setColor ( Color.yellow );
					g.fillRect (x*8+1, y*8+1, 6, 6);

					// Set the food pointer to this to spark interest.
					setFoodTrail (x, y, 1023);
					iAvailable++;
				}
			}
		}

		// draw the dirt pile.
		g.setColor ( Color.darkGray );

		long lRemain = lDirtPile;
		int	iLeft = 0;
		int	iRight = 0;
		int	iHeight = 511;

		// A pile is drawn only after about ten dumps. For lRemain 100 the row is 12 px wide; the
		// next row uses 87, then 76, and so on.
		while ( lRemain > 50)
		{
			// Dump content by decreasing width on
			// each level.
			iRight = (int) ( 0.125 * lRemain);
			// Half the width is subtracted so each row centres on pixel iTunnel*8+4.
			iLeft  = (int)( iTunnel * 8 - 0.0625 * lRemain);
			g.fillRect (iLeft+4, iHeight, iRight, 1);
			lRemain =  (int) (lRemain * 0.875);
			iHeight --;	// draw pile positively upward
		}


		// Draw pheremones as colored points in the dirt.
		// Color by setting the value to a range which
		// amounts to a shade of color.
		// Also note that zero values are present from the 
		// ctor so we don't need to rebaseline everything.
		for (int x=0; x<64; x++)
		{
			for (int y=0; y<128; y++)
			{
				// Color rejects components above 255, so door scent must stay at or below 1031.
				if (tDoor[x][y] > 0  && bShowDoor == true)
				{
					// escape hole = blue
					g.setColor ( new Color (0, 0, (tDoor[x][y]/8)+127) );
					g.fillRect (x*8, y*8, 2, 2);
				}

				if (tFood[x][y] > 0  && bShowFood == true)
				{
					// food gradiant = yellow
					g.setColor ( new Color ((tFood[x][y]/8)+127, (tFood[x][y]/8)+127, 0) );
					g.fillRect (x*8+6, y*8+6, 2, 2);
				}

				// The >5 guard keeps red at or above 0 (6/4-1 = 0). Values above 1027 would exceed
				// 255.
				if (tAlert[x][y] > 5  && bShowAlert == true) {
					// this enemy gradiant = red
					g.setColor ( new Color ((tAlert[x][y]/4)-1, 0, 0) );
					g.fillRect (x*8, y*8+6, 2, 2);
				}

			}

			// Tqueen only goes under, so treat
			// as a seperate section for nicer looping.
			for (int y=0; y<64; y++)
			{
				if (tQueen[x][y] > 5  && bShowQueen == true) {
					// enemy queen gradiant = magenta
					g.setColor ( new Color ((tQueen[x][y]/4)-1, 0, (tQueen[x][y]/4)-1) );
					g.fillRect (x*8+6, (y+64)*8, 2, 2);
				}
			}
		}
	}

	public void decayPhero ()
	{
		// Reduce the strength of any markers which remain
		// on the virtual floor.
		// Alert decays quicker than food and door markers.

		for (int x=0; x<64; x++)
		{
			for (int y=0; y<128; y++)
			{
				// A value of 1 drops to -1 here and is cleared to 0 on the next pass.
				if (tFood[x][y] > 0)
					tFood[x][y] = tFood[x][y] - 2;
				else
					tFood[x][y] = 0;

				// Alert loses 15 per call and is clamped at 0.
				if (tAlert[x][y] > 15)
					tAlert[x][y] = tAlert[x][y] - 15;
				else
					tAlert[x][y] = 0;

				if (tDoor[x][y] > 0)
					tDoor[x][y] --;
			}

			// Tqueen only goes under, so treat
			// as a seperate section for nicer looping.
			for (int y=0; y<64; y++)
			{
				if (tQueen[x][y] > 0)
					tQueen[x][y] --;
			}
		}

	}

	public void setDoorTrail ( int iAx, int iAy, int iAmount )
	{
		// Only raises a cell, so a weaker trail never overwrites a stronger one.
		if (iAmount > tDoor[iAx][iAy])
			tDoor[iAx][iAy] = iAmount;
	}

	public void setFoodTrail ( int iAx, int iAy, int iAmount )
	{
		if (iAmount > tFood[iAx][iAy])
			tFood[iAx][iAy] = iAmount;
	}

	public void setAlertTrail ( int iAx, int iAy, int iAmount )
	{
		// Catch out-of-bounds cells without terminating.

		try {
			// Set the current spot
			if (tAlert[iAx][iAy] < iAmount)
				tAlert[iAx][iAy] = iAmount;

			// Set the 8 next-closest
			for (int i=-1; i<2; i++)
			{
				// For iAmount 100 the rings get 90, 80, 70 and then 60. Corner cells are visited
				// more than once, which is harmless because only higher values are written.
				if (tAlert[iAx+i][iAy-1] < (int)(iAmount*0.9) )
					tAlert[iAx+i][iAy-1] = (int)(iAmount*0.9);
				if (tAlert[iAx+i][iAy+1] < (int)(iAmount*0.9) )
					tAlert[iAx+i][iAy+1] = (int)(iAmount*0.9);
				if (tAlert[iAx-1][iAy+i] < (int)(iAmount*0.9) )
					tAlert[iAx-1][iAy+i] = (int)(iAmount*0.9);
				if (tAlert[iAx+1][iAy+i] < (int)(iAmount*0.9) )
					tAlert[iAx+1][iAy+i] = (int)(iAmount*0.9);
			}

			// Set the 16 next-closest
			for (int i=-2; i<3; i++)
			{
				if (tAlert[iAx+i][iAy-2] < (int)(iAmount*0.8) )
					tAlert[iAx+i][iAy-2] = (int)(iAmount*0.8);
				if (tAlert[iAx+i][iAy+2] < (int)(iAmount*0.8) )
					tAlert[iAx+i][iAy+2] = (int)(iAmount*0.8);
				if (tAlert[iAx-2][iAy+i] < (int)(iAmount*0.8) )
					tAlert[iAx-2][iAy+i] = (int)(iAmount*0.8);
				if (tAlert[iAx+2][iAy+i] < (int)(iAmount*0.8) )
					tAlert[iAx+2][iAy+i] = (int)(iAmount*0.8);
			}

			// Set the 24 next-closest
			for (int i=-3; i<4; i++)
			{
				if (tAlert[iAx+i][iAy-3] < (int)(iAmount*0.7) )
					tAlert[iAx+i][iAy-3] = (int)(iAmount*0.7);
				if (tAlert[iAx+i][iAy+3] < (int)(iAmount*0.7) )
					tAlert[iAx+i][iAy+3] = (int)(iAmount*0.7);
				if (tAlert[iAx-3][iAy+i] < (int)(iAmount*0.7) )
					tAlert[iAx-3][iAy+i] = (int)(iAmount*0.7);
				if (tAlert[iAx+3][iAy+i] < (int)(iAmount*0.7) )
					tAlert[iAx+3][iAy+i] = (int)(iAmount*0.7);
			}

			// Set the next ring, without its corners
			for (int i=-3; i<4; i++)
			{
				// The loop runs -3..3, so the four corners at distance 4 are left out.
				if (tAlert[iAx+i][iAy-4] < (int)(iAmount*0.6) )
					tAlert[iAx+i][iAy-4] = (int)(iAmount*0.6);
				if (tAlert[iAx+i][iAy+4] < (int)(iAmount*0.6) )
					tAlert[iAx+i][iAy+4] = (int)(iAmount*0.6);
				if (tAlert[iAx-4][iAy+i] < (int)(iAmount*0.6) )
					tAlert[iAx-4][iAy+i] = (int)(iAmount*0.6);
				if (tAlert[iAx+4][iAy+i] < (int)(iAmount*0.6) )
					tAlert[iAx+4][iAy+i] = (int)(iAmount*0.6);
			}
		} catch (Exception err) { }

	}

	public void setQueenTrail ( int ix, int iy, int iAmount )
	{
		// This is the queen scent.
		if (iAmount > tQueen[ix][iy-64])
			tQueen[ix][iy-64] = iAmount;
	}

	public void setQueenShow ( boolean bAQueenShow )
	{
		bShowQueen = bAQueenShow;
	}
	public void setDoorShow ( boolean bADoorShow )
	{
		bShowDoor = bADoorShow;
	}
	public void setFoodShow ( boolean bAFoodShow )
	{
		bShowFood = bAFoodShow;
	}
	public void setAlertShow ( boolean bAAlertShow )
	{
		bShowAlert = bAAlertShow;
	}
}
