// Stand-in for the host program's type: how an extension identifies itself.
package calranex;

public class ExtensionInfo
{
	public String extensionID;
	public short extensionType;
	public String extensionName;
	public String extensionAuthor;
	public String extensionDetails;
	public String extensionDate;
	public String extensionVersion;
	public short extensionTemplateVersion;
}
