package calranex;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;
import java.util.List;
import java.util.Map;
import org.junit.Test;

public class ExtensionScanTest
{
	//runs Start as the host does and lists each finding as "line title;"
	private static String scan(String lang, String hint, String path, int type, int category, String... lines)
	{
		ConfigData cdata = new ConfigData();
		cdata.lang = lang;
		cdata.scanType = (short)type;
		cdata.scanCategory = category;
		FileInfo finfo = new FileInfo();
		finfo.path = path;
		finfo.hint = hint;
		String found = "";
		for(FindingsData f : new ExtensionScan().Start("", Arrays.asList(lines), Map.of("1", List.of(new TokenData(lines[0]))), cdata, finfo))
			found += f.lineNumber + " " + f.title + ";";
		return found;
	}

	@Test
	public void getInfoIdentifiesTheExtension()
	{
		ExtensionInfo info = new ExtensionScan().GetInfo();
		assertEquals(ExtensionScan.ID, info.extensionID);
		assertEquals("Extended Secrets Finder", info.extensionName);
	}

	@Test
	public void findsEachRuleAtItsLineSkipsTaggedLinesAndCountsTests()
	{
		assertEquals("1 Hard-coded password or secret;2 Private key;3 AWS access key ID;4 GitHub token;5 Slack token;6 Google API key;7 Credentials in a URL;",
			scan("auto", "", "App.JAVA", 0, 0, "String dbPassword = \"hunter2\";", "-----BEGIN RSA PRIVATE KEY-----", "AKIAABCDEFGHIJKLMNOP",
				"ghp_0123456789abcdefghijklmnopqrstuvwxyz", "xoxb-123-abc", "AIza0123456789abcdefghijklmnopqrstuvwxy", "https://admin:pw1@db.local", "apiKey = \"k1\"; // NOAPPSONARSCAN"));
		assertEquals(49, new ExtensionScan().GetTotalTestsExecuted());
	}

	@Test
	public void bareValuesCountOnlyInConfigurationFiles()
	{
		assertEquals("1 Hard-coded password or secret;", scan("auto", "", "app.env", 0, 0, "DB_PASSWORD=hunter2", "password=${DB_PASS}", "token=$TOKEN", "secret="));
		assertEquals("", scan("auto", "", "App.java", 0, 0, "DB_PASSWORD=hunter2", "password = getPassword();", "password = \"\";"));
	}

	@Test
	public void languageGate()
	{
		assertEquals("", scan("auto", "", "Makefile", 0, 0, "password=\"x1\""));
		assertEquals("", scan("auto", "", "a.xyz", 0, 0, "password=\"x1\""));
		assertEquals(0, new ExtensionScan().GetTotalTestsExecuted());
		assertEquals("1 Hard-coded password or secret;", scan("yaml", "content", "Dockerfile", 0, 0, "password: hunter2"));
	}

	@Test
	public void otherScanTypesAndCategoriesFindNothing()
	{
		assertEquals("", scan("auto", "", "App.java", 2, 0, "password=\"x1\""));
		assertEquals("", scan("auto", "", "App.java", 0, 2, "password=\"x1\""));
	}

	@Test
	public void secondStartDoesNotCarryFindings()
	{
		assertEquals("1 Hard-coded password or secret;", scan("auto", "", "App.java", 0, 0, "password=\"x1\""));
		assertEquals("", scan("auto", "", "App.java", 0, 0, "int x = 1;"));
		assertEquals(7, new ExtensionScan().GetTotalTestsExecuted());
	}
}
