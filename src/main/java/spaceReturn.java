/**
 * Mutable holder grouping two boolean flags with one Ant reference.
 */
class spaceReturn
{
	public boolean isAnt;
	public boolean isFree;
	public Ant upgrade;
}
