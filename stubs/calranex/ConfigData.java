// Stand-in for the host program's type: the scan's settings.
package calranex;

public class ConfigData
{
	public String lang;
	public short scanType;
	public String platform;
	public int scanCategory;
}
