// Stand-in for the host program's type: one token of the file being scanned.
package calranex;

public class TokenData
{
	public String token;

	public TokenData(String token)
	{
		this.token = token;
	}
}
