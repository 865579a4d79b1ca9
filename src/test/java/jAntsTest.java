/*
 * Drives a real jAnts placed in a Frame the way a viewer does: pack makes it displayable, init
 * builds it, and tearDown calls done() and disposes the frame. Mouse, checkbox and key events are
 * built by hand and handed straight to the applet's listener methods, so nothing waits on the AWT
 * event queue. The two tests that call start() pick the hyper speed and then sleep 300 ms to let
 * the running applet act.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Checkbox;
import java.awt.Frame;
import java.awt.TextField;
import java.awt.event.ItemEvent;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

// The panel's jobs, through a real jAnts in a Frame, init()ed as a viewer does it.
public class jAntsTest {
    Frame frame;
    jAnts applet;

    @Before
    public void setUp(){
        applet=new jAnts();
        frame=new Frame();
        frame.add(applet);
        frame.pack();
        applet.init();
    }

    @After
    public void tearDown(){
        applet.done();
        frame.dispose();
    }

    /**
     * Counts the FOOD cells on the 64 by 64 surface grid.
     */
    int foodAbove(){
        int iFood=0;
        for (int x=0;x<64;x++)
            for (int y=0;y<64;y++)
                if (applet.m_world.getAbove(x,y)==applet.m_world.FOOD)
                    iFood++;
        return iFood;
    }

    /**
     * Pixel coordinates are passed as given; the tests expect the applet to map them to cells of 8
     * pixels.
     */
    void mouse(int iId,int iButton,int x,int y){
        MouseEvent e=new MouseEvent(applet,iId,0,0,x,y,1,false,iButton);
        if (iId==MouseEvent.MOUSE_CLICKED)
            applet.mouseClicked(e);
        else if (iId==MouseEvent.MOUSE_PRESSED)
            applet.mousePressed(e);
        else
            applet.mouseDragged(e);
    }

    void select(Checkbox box,boolean bState){
        // Checkbox.setState fires no ItemEvent, so the event is built and delivered here as well.
        box.setState(bState);
        applet.itemStateChanged(new ItemEvent(box,ItemEvent.ITEM_STATE_CHANGED,box,bState?ItemEvent.SELECTED:ItemEvent.DESELECTED));
    }

    @Test
    public void leftClickDropsFoodAroundTheSpotAndNoInvader(){
        // Five clicks at pixel 200,200, which is cell 25,25, must put food only within one cell of
        // it and add no ant.
        for (int i=0;i<5;i++)
            mouse(MouseEvent.MOUSE_CLICKED,MouseEvent.BUTTON1,200,200);
        assertTrue(foodAbove()>0);
        for (int x=0;x<64;x++)
            for (int y=0;y<64;y++)
                if (applet.m_world.getAbove(x,y)==applet.m_world.FOOD)
                    assertTrue(Math.abs(x-25)<=1&&Math.abs(y-25)<=1);
        assertEquals(0,applet.iInvaders);
        assertEquals(1,applet.m_world.getAnts().size());
    }

    @Test
    public void rightClickDropsAnInvaderAtTheTopEdge(){
        // A right click at 200,300 must add one evil ant in column 25, which the colony counts
        // apart from its own ants.
        mouse(MouseEvent.MOUSE_CLICKED,MouseEvent.BUTTON3,200,300);
        assertEquals(1,applet.iInvaders);
        assertEquals(0,foodAbove());
        Ant raider=(Ant)applet.m_world.getAnts().lastElement();
        assertTrue(raider.getEvil());
        assertEquals(25,raider.getX());
        applet.colony.move();
        assertEquals(1,applet.colony.igetEvil());
        assertEquals(applet.m_world.getAnts().size()-1,applet.colony.igetAnts());
    }

    @Test
    public void dragLaysAFoodTrailThatFades(){
        // Dragging from pixel 100 to 160 along row 100 covers cells 12 to 20; the trail must start
        // full at 1023 in cell 12 and fall, still positive, up to cell 19.
        mouse(MouseEvent.MOUSE_PRESSED,MouseEvent.BUTTON1,100,100);
        for (int x=100;x<=160;x+=8)
            mouse(MouseEvent.MOUSE_DRAGGED,MouseEvent.BUTTON1,x,100);
        int[][] tFood=applet.m_world.tFood;
        assertEquals(1023,tFood[12][12]);
        for (int x=13;x<=19;x++)
            assertTrue(tFood[x][12]<tFood[x-1][12]&&tFood[x][12]>0);
    }

    @Test
    public void trailBoxesSwitchTheirOwnShowFlag(){
        Checkbox[] boxes={applet.chkFood,applet.chkDoor,applet.chkQueen,applet.chkAlert};
        World w=applet.m_world;
        // Each box, when set alone, must raise only its own flag, and it is cleared again before
        // the next box.
        for (int i=0;i<boxes.length;i++){
            select(boxes[i],true);
            boolean[] flags={w.bShowFood,w.bShowDoor,w.bShowQueen,w.bShowAlert};
            for (int j=0;j<flags.length;j++)
                assertEquals(i==j,flags[j]);
            select(boxes[i],false);
        }
        assertFalse(w.bShowFood||w.bShowDoor||w.bShowQueen||w.bShowAlert);
    }

    @Test
    public void speedButtonsSetTheLoopsSleep(){
        select(applet.radLaidBack,true);
        assertEquals(500,applet.lSleepTime);
        select(applet.radHyper,true);
        assertEquals(20,applet.lSleepTime);
        select(applet.radNormal,true);
        assertEquals(100,applet.lSleepTime);
    }

    @Test
    public void autoRandomSetsBothOddsAndGreysOutTheFields() throws Exception{
        select(applet.radHyper,true);
        // With auto random on, the fields are disabled, and the loop must fill both of them
        // itself, here with 999999 while no ant is above ground.
        select(applet.chkAutoRandom,true);
        assertFalse(applet.txtOdds.isEnabled()||applet.txtBads.isEnabled());
        applet.start();
        Thread.sleep(300);
        // no ant above ground yet
        assertEquals("999999",applet.txtOdds.getText());
        assertEquals("999999",applet.txtBads.getText());
        select(applet.chkAutoRandom,false);
        assertTrue(applet.txtOdds.isEnabled()&&applet.txtBads.isEnabled());
    }

    @Test
    public void randomFeedingAndInvadersComeAtOneInNAndNotFromAnEmptyField() throws Exception{
        select(applet.radHyper,true);
        select(applet.chkRandomFood,true);
        select(applet.chkRandomInvader,true);
        // Empty odds fields must bring no food and no invaders; odds of 1 must bring both within
        // 300 ms.
        applet.txtOdds.setText("");
        applet.txtBads.setText("");
        applet.start();
        Thread.sleep(300);
        assertEquals(0,foodAbove());
        assertEquals(0,applet.iInvaders);
        applet.txtOdds.setText("1");
        applet.txtBads.setText("1");
        Thread.sleep(300);
        assertTrue(foodAbove()>0);
        assertTrue(applet.iInvaders>0);
    }

    boolean typeIsDropped(TextField field,char cKey){
        // The KEY_TYPED event goes to every key listener on the field, and a consumed event means
        // the character was refused.
        KeyEvent e=new KeyEvent(field,KeyEvent.KEY_TYPED,0,0,KeyEvent.VK_UNDEFINED,cKey);
        for (KeyListener k:field.getKeyListeners())
            k.keyTyped(e);
        return e.isConsumed();
    }

    @Test
    public void oddsFieldsTakeDigitsBackspaceAndDeleteOnly(){
        assertTrue(typeIsDropped(applet.txtOdds,'a'));
        assertTrue(typeIsDropped(applet.txtBads,'-'));
        assertFalse(typeIsDropped(applet.txtOdds,'7'));
        assertFalse(typeIsDropped(applet.txtBads,'\b'));
        assertFalse(typeIsDropped(applet.txtOdds,(char)KeyEvent.VK_DELETE));
    }
}
