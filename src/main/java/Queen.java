// The queen founds the nest: she opens the tunnel, digs straight down to her room
// and lays the colony's eggs there, one at a time, as long as the world has eggs for her.
public class Queen extends Ant{
    long lLastEgg=0;

    public Queen(World w){
        super();
        m_world=w;
        // Math.random() stays below 1, so the random part is 0..47 and the entrance column is
        // 8..55.
        m_x=(int)(Math.random()*48)+8;
        m_y=124;
        iStage=QUEEN;
        bDay=System.currentTimeMillis();
        lastFed=bDay;
        m_world.addThingToWorld(this);

        // open the entrance and dig down to the queen room
        m_world.setTunnel(m_x);
        for (int y=64;y<=m_y;y++)
            m_world.setUnder(m_x,y,NADA);
    }

    // she stays in her room, scents it, and lays an egg at most every 10 sec.
    public void move(){
        m_world.setQueenTrail(m_x,m_y,iHighPhero);
        // lLastEgg starts at 0, so the first move lays at once if the world has an egg.
        if ((System.currentTimeMillis()-lLastEgg>10000)&&m_world.eggAvailable()){
            new Ant(m_x,m_y-1,m_world);
            lLastEgg=System.currentTimeMillis();
        }
    }
}
