// Stand-in for the host program's type: one finding of a scan.
package calranex;

public class FindingsData
{
	public String groupName;
	public String title;
	public String severity;
	public String path;
	public int lineNumber;
	public String lineText;
}
