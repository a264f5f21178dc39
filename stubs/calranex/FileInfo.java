// Stand-in for the host program's type: the file being scanned.
package calranex;

public class FileInfo
{
	public String path;
	public String hint;
}
