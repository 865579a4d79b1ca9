/**
 * Mutable holder that groups two flags and an Ant reference.
 */
class pickupReturn
{
	public boolean wantsUp;
	public boolean isHungry;
	public Ant helpMe;
}
