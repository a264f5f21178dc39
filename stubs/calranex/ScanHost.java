// Stand-in for the host program: runs the extension on the files named, as the host would.
package calranex;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

public class ScanHost
{
	public static void main(String[] args) throws Exception
	{
		ExtensionScan scan = new ExtensionScan();
		ExtensionInfo info = scan.GetInfo();
		System.out.println(info.extensionName + " " + info.extensionVersion + " " + info.extensionID);
		for(String path : args)
		{
			List<String> code = Files.readAllLines(Paths.get(path));
			Map<String, List<TokenData>> tokens = new HashMap<String, List<TokenData>>();
			for(int i=0; i<code.size(); i++)
			{
				if(!code.get(i).isBlank())
					tokens.put(String.valueOf(i+1), Arrays.stream(code.get(i).trim().split("\\s+")).map(TokenData::new).collect(Collectors.toList()));
			}
			ConfigData cdata = new ConfigData();
			cdata.lang = "auto";
			FileInfo finfo = new FileInfo();
			finfo.path = path;
			finfo.hint = "";
			for(FindingsData f : scan.Start("", code, tokens, cdata, finfo))
				System.out.println(f.path + ":" + f.lineNumber + " " + f.severity + " " + f.title + ": " + f.lineText.trim());
			System.out.println(path + ": " + scan.GetTotalTestsExecuted() + " tests");
		}
	}
}
